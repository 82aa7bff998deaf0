/*
 * Connects the fifteen annotated view fields of SecTrainSenAnalysisFragment to views in its
 * inflated layout, and releases them again. The constructor looks up each id in source and casts
 * it to the field's type. Because each lookup is optional, an id missing from the layout leaves
 * that field null instead of failing. unbind reverses the binding once, and a second call throws.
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


public class SecTrainSenAnalysisFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. The constructor sets it and unbind clears it, and unbind
   * treats null here as the sign of a repeated call.
   */
  private SecTrainSenAnalysisFragment target;

  /**
   * Must run on the UI thread with the layout's root view. The quoted string in each lookup names
   * the field in any error raised for a view of the wrong type.
   */
  @UiThread
  public SecTrainSenAnalysisFragment_ViewBinding(SecTrainSenAnalysisFragment target,
      View source) {
    this.target = target;

    target.mQuestAnalysisGroup = Utils.findOptionalViewAsType(source, R.id.quest_analysis_group, "field 'mQuestAnalysisGroup'", RadioGroup.class);
    target.mQuestAnalysisLin = Utils.findOptionalViewAsType(source, R.id.quest_analysis_lin, "field 'mQuestAnalysisLin'", LinearLayout.class);
    target.mSenAnalysisMaskAnswerRl = Utils.findOptionalViewAsType(source, R.id.sen_analysis_mask_answer_rl, "field 'mSenAnalysisMaskAnswerRl'", RelativeLayout.class);
    target.mSenAnalysisSeeAnswer = Utils.findOptionalViewAsType(source, R.id.sen_analysis_see_answer_tv, "field 'mSenAnalysisSeeAnswer'", TextView.class);
    target.mSenAnalysisSeeAnswerLl = Utils.findOptionalViewAsType(source, R.id.sen_analysis_see_answer_ll, "field 'mSenAnalysisSeeAnswerLl'", LinearLayout.class);
    target.mSenAnalysisAnswerEd = Utils.findOptionalViewAsType(source, R.id.sen_analysis_answer_ed, "field 'mSenAnalysisAnswerEd'", CompTransView.class);
    target.mQuestAnalysisSeelin = Utils.findOptionalViewAsType(source, R.id.quest_analysis_seelin, "field 'mQuestAnalysisSeelin'", LinearLayout.class);
    target.mQuestAnalysisFilllin = Utils.findOptionalViewAsType(source, R.id.quest_analysis_filllin, "field 'mQuestAnalysisFilllin'", LinearLayout.class);
    target.mQuestAnalysisStep = Utils.findOptionalViewAsType(source, R.id.quest_analysis_step, "field 'mQuestAnalysisStep'", TextView.class);
    target.mQuestAnalysisStepTip = Utils.findOptionalViewAsType(source, R.id.quest_analysis_step_tip, "field 'mQuestAnalysisStepTip'", TextView.class);
    target.mQuestAnalysisQuesttv = Utils.findOptionalViewAsType(source, R.id.quest_analysis_questtv, "field 'mQuestAnalysisQuesttv'", TextView.class);
    target.mSenAnalysisEdAnswer = Utils.findOptionalViewAsType(source, R.id.sen_analysis_ed_answer, "field 'mSenAnalysisEdAnswer'", TextView.class);
    target.mSenAnalysisEdAnswerLl = Utils.findOptionalViewAsType(source, R.id.sen_analysis_ed_answer_ll, "field 'mSenAnalysisEdAnswerLl'", LinearLayout.class);
    target.mGraLin = Utils.findOptionalViewAsType(source, R.id.quest_analysis_group_lin, "field 'mGraLin'", LinearLayout.class);
    target.mGraTip = Utils.findOptionalViewAsType(source, R.id.quest_analysis_group_gra_tip, "field 'mGraTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling this.target first marks the binding as cleared, so the check
    // rejects any later call.
    SecTrainSenAnalysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the fragment no longer holds the views once unbinding is
    // done.
    target.mQuestAnalysisGroup = null;
    target.mQuestAnalysisLin = null;
    target.mSenAnalysisMaskAnswerRl = null;
    target.mSenAnalysisSeeAnswer = null;
    target.mSenAnalysisSeeAnswerLl = null;
    target.mSenAnalysisAnswerEd = null;
    target.mQuestAnalysisSeelin = null;
    target.mQuestAnalysisFilllin = null;
    target.mQuestAnalysisStep = null;
    target.mQuestAnalysisStepTip = null;
    target.mQuestAnalysisQuesttv = null;
    target.mSenAnalysisEdAnswer = null;
    target.mSenAnalysisEdAnswerLl = null;
    target.mGraLin = null;
    target.mGraTip = null;
  }
}
