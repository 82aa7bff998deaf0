/*
 * Binds the reading start fragment's three text fields to views under the given root by ID,
 * failing with the quoted field name if one is missing or is not a TextView. unbind clears the
 * target first and then nulls each field, so calling it a second time throws.
 */
package com.alsatia.ncee.ui.measur;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class ReadFirstMeasureFragment_ViewBinding implements Unbinder {
  private ReadFirstMeasureFragment target;

  @UiThread
  public ReadFirstMeasureFragment_ViewBinding(ReadFirstMeasureFragment target, View source) {
    this.target = target;

    target.firstfragment_tip = Utils.findRequiredViewAsType(source, R.id.measurefirstfragment_tip, "field 'firstfragment_tip'", TextView.class);
    target.firstfragment_readtv = Utils.findRequiredViewAsType(source, R.id.measurefirstfragment_readtv, "field 'firstfragment_readtv'", TextView.class);
    target.fragment_read1_questidx = Utils.findRequiredViewAsType(source, R.id.fragment_read1_questidx, "field 'fragment_read1_questidx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadFirstMeasureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the null check above catches any repeat call.
    this.target = null;

    target.firstfragment_tip = null;
    target.firstfragment_readtv = null;
    target.fragment_read1_questidx = null;
  }
}
