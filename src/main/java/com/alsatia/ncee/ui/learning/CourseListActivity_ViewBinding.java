/*
 * Binding that finds CourseListActivity's title text, tab layout, view pager and empty layout in
 * the source view and stores them in its fields. unbind clears the target reference first and then
 * the four fields.
 */
package com.alsatia.ncee.ui.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the id is missing or the
    // view has the wrong type.
    target.mTitleTv = Utils.findRequiredViewAsType(
        source, R.id.title_iframe_title_tv, "field 'mTitleTv'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(
        source, R.id.activity_test_data_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(
        source, R.id.activity_test_data_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mEmptyRl = Utils.findRequiredViewAsType(
        source, R.id.activity_test_data_empty_rl, "field 'mEmptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListActivity target = this.target;
    // unbind is single-use: after the first call target is null, and any repeat throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mEmptyRl = null;
  }
}
