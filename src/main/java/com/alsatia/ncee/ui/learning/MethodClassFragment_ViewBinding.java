/*
 * Connects MethodClassFragment's tab layout and pager fields to views found by id, and unbind
 * nulls them. A binding can be cleared only once.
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


public class MethodClassFragment_ViewBinding implements Unbinder {
  private MethodClassFragment target;

  @UiThread
  public MethodClassFragment_ViewBinding(MethodClassFragment target, View source) {
    this.target = target;

    // Fails if either view is missing or has another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_tablayout_view_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_tablayout_view_viewpager, "field 'mViewPager'", ViewPagerSlide.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodClassFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
