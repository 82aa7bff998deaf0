/*
 * Binds GuideActivity's pager, two buttons and dot layout, and routes clicks on both buttons to
 * its onClicked. The clickable views are kept in their own fields so unbind can detach their
 * listeners as well as clear the activity's fields.
 */
package com.alsatia.ncee.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;


public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    /**
     * These hold the button views so unbind can remove their click listeners after the activity
     * fields are nulled.
     */
    private View registerView;
    private View loginView;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_guide_ViewPager, "field 'mViewPager'", ViewPager.class);
        // findRequiredView throws if the id is absent; the quoted description names both the field
        // and the click method for that error.
        View registerBtnView = Utils.findRequiredView(source, R.id.activity_guide_register_btn, "field 'mRegisterBtn' and method 'onClicked'");
        target.mRegisterBtn = Utils.castView(registerBtnView, R.id.activity_guide_register_btn, "field 'mRegisterBtn'", TextView.class);
        registerView = registerBtnView;
        // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double
        // tap opens the account screen only once.
        registerBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        View loginBtnView = Utils.findRequiredView(source, R.id.activity_guide_login_btn, "field 'mLoginBtn' and method 'onClicked'");
        target.mLoginBtn = Utils.castView(loginBtnView, R.id.activity_guide_login_btn, "field 'mLoginBtn'", TextView.class);
        loginView = loginBtnView;
        loginBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        target.mDotLayout = Utils.findRequiredViewAsType(source, R.id.activity_guide_dot_layout, "field 'mDotLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // A second unbind throws, since target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mRegisterBtn = null;
        target.mLoginBtn = null;
        target.mDotLayout = null;

        // Each listener captures target, so removing it stops the buttons from holding on to the
        // activity after unbind.
        registerView.setOnClickListener(null);
        registerView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
