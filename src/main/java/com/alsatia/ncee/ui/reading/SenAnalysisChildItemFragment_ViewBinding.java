/*
 * Binds the fragment's twelve view fields to views found by id in its inflated layout, and
 * releases them again. The constructor assigns every field in one pass and unbind clears them, so
 * the fields are usable only between those two calls.
 */
package com.alsatia.ncee.ui.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.fillblankview.CompTransView;
import butterknife.internal.Utils;


public class SenAnalysisChildItemFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private SenAnalysisChildItemFragment target;

  /**
   * Must run on the UI thread, with source being the root of a layout that contains all twelve
   * ids.
   */
  @UiThread
  public SenAnalysisChildItemFragment_ViewBinding(SenAnalysisChildItemFragment target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws with a message naming the field when the id is missing
    // or the view has another type, so a layout change shows up at binding time rather than at
    // first use.
    target.mQuestAnalysisGroup = Utils.findRequiredViewAsType(source, R.id.quest_analysis_group, "field 'mQuestAnalysisGroup'", RadioGroup.class);
    target.mQuestAnalysisGroupLin = Utils.findRequiredViewAsType(source, R.id.quest_analysis_group_lin, "field 'mQuestAnalysisGroupLin'", RelativeLayout.class);
    target.mQuestAnalysisGroupGra = Utils.findRequiredViewAsType(source, R.id.quest_analysis_group_gra, "field 'mQuestAnalysisGroupGra'", TextView.class);
    target.mQuestAnalysisGroupGraTip = Utils.findRequiredViewAsType(source, R.id.quest_analysis_group_gra_tip, "field 'mQuestAnalysisGroupGraTip'", TextView.class);
    target.mQuestAnalysisLin = Utils.findRequiredViewAsType(source, R.id.quest_analysis_lin, "field 'mQuestAnalysisLin'", LinearLayout.class);
    target.mSenAnalysisMaskAnswerRl = Utils.findRequiredViewAsType(source, R.id.sen_analysis_mask_answer_rl, "field 'mSenAnalysisMaskAnswerRl'", RelativeLayout.class);
    target.mSenAnalysisSeeAnswer = Utils.findRequiredViewAsType(source, R.id.sen_analysis_see_answer, "field 'mSenAnalysisSeeAnswer'", TextView.class);
    target.mFragmentSenFillBlankEd = Utils.findRequiredViewAsType(source, R.id.fragment_sen_fill_blank_textview, "field 'mFragmentSenFillBlankEd'", CompTransView.class);
    target.mQuestAnalysisSeelin = Utils.findRequiredViewAsType(source, R.id.quest_analysis_seelin, "field 'mQuestAnalysisSeelin'", LinearLayout.class);
    target.mQuestAnalysisFilllin = Utils.findRequiredViewAsType(source, R.id.quest_analysis_filllin, "field 'mQuestAnalysisFilllin'", LinearLayout.class);
    target.mQuestAnalysisStep = Utils.findRequiredViewAsType(source, R.id.quest_analysis_step, "field 'mQuestAnalysisStep'", TextView.class);
    target.mSenAnalysisEdAnswer = Utils.findRequiredViewAsType(source, R.id.sen_analysis_ed_answer, "field 'mSenAnalysisEdAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SenAnalysisChildItemFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the references to the old view hierarchy so the fragment no longer
    // holds those views after unbinding.
    target.mQuestAnalysisGroup = null;
    target.mQuestAnalysisGroupLin = null;
    target.mQuestAnalysisGroupGra = null;
    target.mQuestAnalysisGroupGraTip = null;
    target.mQuestAnalysisLin = null;
    target.mSenAnalysisMaskAnswerRl = null;
    target.mSenAnalysisSeeAnswer = null;
    target.mFragmentSenFillBlankEd = null;
    target.mQuestAnalysisSeelin = null;
    target.mQuestAnalysisFilllin = null;
    target.mQuestAnalysisStep = null;
    target.mSenAnalysisEdAnswer = null;
  }
}
