/*
 * Binds SenAnalysisResolveFragment's ViewPager and TabLayout from its inflated view and clears
 * them on unbind. Each lookup fails, naming the quoted field, if the id is missing or the view has
 * another type. unbind throws IllegalStateException when called twice, because target is nulled on
 * the first call.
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


public class SenAnalysisResolveFragment_ViewBinding implements Unbinder {
  private SenAnalysisResolveFragment target;

  @UiThread
  public SenAnalysisResolveFragment_ViewBinding(SenAnalysisResolveFragment target, View source) {
    this.target = target;

    target.mSectionResolveVp = Utils.findRequiredViewAsType(source, R.id.section_resolve_vp, "field 'mSectionResolveVp'", ViewPager.class);
    target.section_resolve_tablayout = Utils.findRequiredViewAsType(source, R.id.section_resolve_tablayout, "field 'section_resolve_tablayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SenAnalysisResolveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to its destroyed view hierarchy.
    target.mSectionResolveVp = null;
    target.section_resolve_tablayout = null;
  }
}
