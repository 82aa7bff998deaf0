/*
 * Binds the reading fragment's three text views and its pager to views under the given root by ID,
 * failing with the quoted field name if any is missing or has another type. unbind clears the
 * target before nulling the fields, so a second call throws instead of running again.
 */
package com.alsatia.ncee.ui.measur;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.ViewPagerSlide;
import butterknife.internal.Utils;


public class ReadMeasureFragment_ViewBinding implements Unbinder {
  private ReadMeasureFragment target;

  @UiThread
  public ReadMeasureFragment_ViewBinding(ReadMeasureFragment target, View source) {
    this.target = target;

    target.measure_read_tip = Utils.findRequiredViewAsType(source, R.id.measure_read_tip, "field 'measure_read_tip'", TextView.class);
    target.measure_read_tv = Utils.findRequiredViewAsType(source, R.id.measure_read_tv, "field 'measure_read_tv'", TextView.class);
    // The layout's view must be a ViewPagerSlide, since the fragment calls setSlide on this field.
    target.measure_read_vp = Utils.findRequiredViewAsType(source, R.id.measure_read_vp, "field 'measure_read_vp'", ViewPagerSlide.class);
    target.fragment_read2_questidx = Utils.findRequiredViewAsType(source, R.id.fragment_read2_questidx, "field 'fragment_read2_questidx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadMeasureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the null check above rejects any repeat call.
    this.target = null;

    target.measure_read_tip = null;
    target.measure_read_tv = null;
    target.measure_read_vp = null;
    target.fragment_read2_questidx = null;
  }
}
