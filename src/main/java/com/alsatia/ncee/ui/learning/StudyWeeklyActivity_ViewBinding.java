/*
 * Butter Knife binding for StudyWeeklyActivity: the constructor looks up its five views by id in
 * source and writes them into the activity's fields, and unbind clears them again.
 */
package com.alsatia.ncee.ui.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.ViewPagerSlide;
import butterknife.internal.Utils;


public class StudyWeeklyActivity_ViewBinding implements Unbinder {
    private StudyWeeklyActivity target;

    @UiThread
    public StudyWeeklyActivity_ViewBinding(StudyWeeklyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name is used in that error message.
        target.title_iframe_back_btn = Utils.findRequiredViewAsType(source, R.id.title_iframe_back_btn, "field 'title_iframe_back_btn'", ImageButton.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_iframe_title_tv, "field 'title_tv'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.study_week_tab, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.study_week_vp, "field 'mViewPager'", ViewPagerSlide.class);
        target.mRootRL = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'mRootRL'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying the field and then nulling it makes a second unbind throw instead of silently
        // running again.
        StudyWeeklyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Setting each field to null drops the activity's references to the bound views.
        target.title_iframe_back_btn = null;
        target.title_tv = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mRootRL = null;
    }
}
