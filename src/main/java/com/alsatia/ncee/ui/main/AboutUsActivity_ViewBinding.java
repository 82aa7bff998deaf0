/*
 * Connects the four views of the about screen to their AboutUsActivity fields and later releases
 * them. The constructor must run after the layout is inflated, and unbind may run only once.
 */
package com.alsatia.ncee.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class AboutUsActivity_ViewBinding implements Unbinder {
    private AboutUsActivity target;

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not
        // the stated type; the quoted text names the field in that error.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_iframe_title_tv, "field 'mTitleTv'", TextView.class);
        target.mBackButton = Utils.findRequiredViewAsType(source, R.id.title_iframe_back_btn, "field 'mBackButton'", ImageButton.class);
        target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.activity_about_us_app_version, "field 'mVersionTv'", TextView.class);
        target.mUserProtocol = Utils.findRequiredViewAsType(source, R.id.activity_about_us_user_protocol, "field 'mUserProtocol'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsActivity target = this.target;
        // A second unbind finds target already null and throws, so unbinding twice fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mBackButton = null;
        target.mVersionTv = null;
        target.mUserProtocol = null;
    }
}
