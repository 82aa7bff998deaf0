/*
 * Binds the fragment's six annotated view fields by finding each id in the inflated root and
 * casting it to the field's type; unbind nulls the same fields.
 */
package com.alsatia.ncee.ui.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class AnswerSheetFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the same fragment's fields.
   */
  private AnswerSheetFragment target;

  @UiThread
  public AnswerSheetFragment_ViewBinding(AnswerSheetFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain all six ids.
    target.answer_sheep_analysis_step_two = Utils.findRequiredViewAsType(source, R.id.answer_sheep_analysis_step_two, "field 'answer_sheep_analysis_step_two'", TextView.class);
    target.answer_sheep_analysis_step_one = Utils.findRequiredViewAsType(source, R.id.answer_sheep_analysis_step_one, "field 'answer_sheep_analysis_step_one'", TextView.class);
    target.answer_sheep_analysis_recy = Utils.findRequiredViewAsType(source, R.id.answer_sheep_analysis_recy, "field 'answer_sheep_analysis_recy'", RecyclerView.class);
    target.answer_sheep_analysis_step_one_tip = Utils.findRequiredViewAsType(source, R.id.answer_sheep_analysis_step_one_tip, "field 'answer_sheep_analysis_step_one_tip'", TextView.class);
    target.answer_sheep_analysis_step_two_tip = Utils.findRequiredViewAsType(source, R.id.answer_sheep_analysis_step_two_tip, "field 'answer_sheep_analysis_step_two_tip'", TextView.class);
    target.answer_sheep_analysis_step_three_tip = Utils.findRequiredViewAsType(source, R.id.answer_sheep_analysis_step_three_tip, "field 'answer_sheep_analysis_step_three_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerSheetFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be released after the view hierarchy is gone
    // while the fragment object lives on.
    target.answer_sheep_analysis_step_two = null;
    target.answer_sheep_analysis_step_one = null;
    target.answer_sheep_analysis_recy = null;
    target.answer_sheep_analysis_step_one_tip = null;
    target.answer_sheep_analysis_step_two_tip = null;
    target.answer_sheep_analysis_step_three_tip = null;
  }
}
