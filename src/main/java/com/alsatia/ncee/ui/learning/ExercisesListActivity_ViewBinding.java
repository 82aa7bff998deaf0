/*
 * Binding that looks up ExercisesListActivity's title text, tab layout, pager and empty layout in
 * the source view and clears them on unbind. It keeps the target reference only until the first
 * unbind.
 */
package com.alsatia.ncee.ui.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.ViewPagerSlide;
import butterknife.internal.Utils;


public class ExercisesListActivity_ViewBinding implements Unbinder {
  private ExercisesListActivity target;

  @UiThread
  public ExercisesListActivity_ViewBinding(ExercisesListActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(
        source, R.id.title_iframe_title_tv, "field 'mTitleTv'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(
        source, R.id.activity_test_data_tablayout, "field 'mTabLayout'", TabLayout.class);
    // The pager is required as ViewPagerSlide, so the activity can call setSlide on it. A plain
    // ViewPager at this id would make the lookup throw.
    target.mViewPager = Utils.findRequiredViewAsType(
        source, R.id.activity_test_data_viewpager, "field 'mViewPager'", ViewPagerSlide.class);
    target.mEmptyRl = Utils.findRequiredViewAsType(
        source, R.id.activity_test_data_empty_rl, "field 'mEmptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExercisesListActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mEmptyRl = null;
  }
}
