/*
 * Binds WritingMeasureFragment's tip, prompt, index label and text box into the fragment's fields
 * through ButterKnife's findRequiredViewAsType, which fails with an error naming the field if a
 * view is missing or of another type. unbind nulls the same four fields and clears target first,
 * so a second unbind throws IllegalStateException.
 */
package com.alsatia.ncee.ui.measur;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class WritingMeasureFragment_ViewBinding implements Unbinder {
  private WritingMeasureFragment target;

  @UiThread
  public WritingMeasureFragment_ViewBinding(WritingMeasureFragment target, View source) {
    this.target = target;

    target.write_measure_tip = Utils.findRequiredViewAsType(source, R.id.write_measure_tip, "field 'write_measure_tip'", TextView.class);
    target.write_measure_questtv = Utils.findRequiredViewAsType(source, R.id.write_measure_questtv, "field 'write_measure_questtv'", TextView.class);
    target.write_measure_edit = Utils.findRequiredViewAsType(source, R.id.write_measure_edit, "field 'write_measure_edit'", EditText.class);
    target.write_measure_idx = Utils.findRequiredViewAsType(source, R.id.write_measure_idx, "field 'write_measure_idx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WritingMeasureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.write_measure_tip = null;
    target.write_measure_questtv = null;
    target.write_measure_edit = null;
    target.write_measure_idx = null;
  }
}
