/*
 * Butter Knife binding that fills the answer sheet fragment's grid and tip fields from its root
 * view, failing with a message that names the field if either view is missing, and clears both on
 * unbind.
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


public class SenAnalysisAnswerSheetFragment_ViewBinding implements Unbinder {
  private SenAnalysisAnswerSheetFragment target;

  @UiThread
  public SenAnalysisAnswerSheetFragment_ViewBinding(SenAnalysisAnswerSheetFragment target,
      View source) {
    this.target = target;

    target.mSenAnalysisAnswerRecy = Utils.findRequiredViewAsType(source, R.id.answer_sheep_analysis_recy, "field 'mSenAnalysisAnswerRecy'", RecyclerView.class);
    target.mSenAnalysisAnswerTip = Utils.findRequiredViewAsType(source, R.id.answer_sheep_analysis_step_two_tip, "field 'mSenAnalysisAnswerTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SenAnalysisAnswerSheetFragment target = this.target;
    // A second unbind call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSenAnalysisAnswerRecy = null;
    target.mSenAnalysisAnswerTip = null;
  }
}
