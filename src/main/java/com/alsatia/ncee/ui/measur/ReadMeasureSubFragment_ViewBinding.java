/*
 * Binds the views of ReadMeasureSubFragment's layout into the fragment's fields and clears them
 * again. The constructor looks up each id in the inflated view and casts it. ButterKnife's
 * findRequiredViewAsType fails with an error naming the field when a view is missing or of another
 * type. unbind nulls those same fields.
 */
package com.alsatia.ncee.ui.measur;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.DrawableLineTopRadio;
import com.alsatia.ncee.ui.view.fillblankview.FillBlankView;
import butterknife.internal.Utils;


public class ReadMeasureSubFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; it is null afterwards, which is how a second
   * unbind is detected.
   */
  private ReadMeasureSubFragment target;

  @UiThread
  public ReadMeasureSubFragment_ViewBinding(ReadMeasureSubFragment target, View source) {
    this.target = target;

    target.measureReadQuest = Utils.findRequiredViewAsType(source, R.id.measure_read_quest, "field 'measureReadQuest'", FillBlankView.class);
    target.measureReadGroup = Utils.findRequiredViewAsType(source, R.id.measure_read_group, "field 'measureReadGroup'", RadioGroup.class);
    target.mReadAnswerA = Utils.findRequiredViewAsType(source, R.id.measure_read_ra_answer_a, "field 'mReadAnswerA'", DrawableLineTopRadio.class);
    target.mReadAnswerB = Utils.findRequiredViewAsType(source, R.id.measure_read_ra_answer_b, "field 'mReadAnswerB'", DrawableLineTopRadio.class);
    target.mReadAnswerC = Utils.findRequiredViewAsType(source, R.id.measure_read_ra_answer_c, "field 'mReadAnswerC'", DrawableLineTopRadio.class);
    target.mReadAnswerD = Utils.findRequiredViewAsType(source, R.id.measure_read_ra_answer_d, "field 'mReadAnswerD'", DrawableLineTopRadio.class);
    target.mReadAnswerE = Utils.findRequiredViewAsType(source, R.id.measure_read_ra_answer_e, "field 'mReadAnswerE'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadMeasureSubFragment target = this.target;
    // Because target is cleared before the fields, a repeated unbind throws instead of nulling the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.measureReadQuest = null;
    target.measureReadGroup = null;
    target.mReadAnswerA = null;
    target.mReadAnswerB = null;
    target.mReadAnswerC = null;
    target.mReadAnswerD = null;
    target.mReadAnswerE = null;
  }
}
