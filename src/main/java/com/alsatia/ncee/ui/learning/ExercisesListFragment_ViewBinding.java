/*
 * Binds ExercisesListFragment's tab layout and pager by id from the fragment's root view and
 * clears them again on unbind. Both lookups are optional, so a layout missing either id leaves
 * that field null instead of failing at bind time.
 */
package com.alsatia.ncee.ui.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.ViewPagerSlide;
import butterknife.internal.Utils;


public class ExercisesListFragment_ViewBinding implements Unbinder {
    private ExercisesListFragment target;

    @UiThread
    public ExercisesListFragment_ViewBinding(ExercisesListFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findOptionalViewAsType(source, R.id.fragment_tablayout_view_tab, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findOptionalViewAsType(source, R.id.fragment_tablayout_view_viewpager, "field 'mViewPager'", ViewPagerSlide.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExercisesListFragment target = this.target;
        // target is cleared below, so a second unbind is detected here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
