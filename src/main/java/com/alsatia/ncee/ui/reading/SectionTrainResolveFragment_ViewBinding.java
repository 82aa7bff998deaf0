/*
 * Butter Knife view binding for the resolve fragment. The constructor finds the ViewPager and
 * TabLayout by id in the inflated layout and stores them in the target's fields, throwing if
 * either is missing or of another type; unbind nulls both fields.
 */
package com.alsatia.ncee.ui.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class SectionTrainResolveFragment_ViewBinding implements Unbinder {
  private SectionTrainResolveFragment target;

  @UiThread
  public SectionTrainResolveFragment_ViewBinding(SectionTrainResolveFragment target, View source) {
    this.target = target;

    target.section_resolve_vp = Utils.findRequiredViewAsType(source, R.id.section_resolve_vp, "field 'section_resolve_vp'", ViewPager.class);
    target.section_resolve_tablayout = Utils.findRequiredViewAsType(source, R.id.section_resolve_tablayout, "field 'section_resolve_tablayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionTrainResolveFragment target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.section_resolve_vp = null;
    target.section_resolve_tablayout = null;
  }
}
