/*
 * Connects the fragment's bound fields to the views of an inflated layout and later clears them.
 * The constructor looks up each view by id in source and assigns it to the matching field.
 * Butterknife's Utils fails if a view is missing or of another type, and the quoted field name is
 * used only in that failure message. unbind drops every reference and forgets the target, so the
 * fragment's fields must not be used after it.
 */
package com.alsatia.ncee.ui.writing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.ScrollEditText;
import butterknife.internal.Utils;


public class SenImitationQuestionFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  private SenImitationQuestionFragment target;

  /**
   * Must run on the UI thread with source already holding every id listed, including the root and
   * drag layouts the keyboard code needs.
   */
  @UiThread
  public SenImitationQuestionFragment_ViewBinding(SenImitationQuestionFragment target,
      View source) {
    this.target = target;

    // Each lookup fills a field the fragment declares with @BindView; the ids and types here must
    // stay in step with those annotations and with the layout.
    target.questTip = Utils.findRequiredViewAsType(source, R.id.senimitation_currqinx, "field 'questTip'", TextView.class);
    target.questText = Utils.findRequiredViewAsType(source, R.id.senimitation_questText, "field 'questText'", TextView.class);
    target.sentence_twolin = Utils.findRequiredViewAsType(source, R.id.senimitation_sentence_twolin, "field 'sentence_twolin'", LinearLayout.class);
    target.sentence_onetip = Utils.findRequiredViewAsType(source, R.id.senimitation_sentence_onetip, "field 'sentence_onetip'", TextView.class);
    target.sentence_onevaule = Utils.findRequiredViewAsType(source, R.id.senimitation_sentence_onevaule, "field 'sentence_onevaule'", TextView.class);
    target.sentence_twotip = Utils.findRequiredViewAsType(source, R.id.senimitation_sentence_twotip, "field 'sentence_twotip'", TextView.class);
    target.sentence_twovaule = Utils.findRequiredViewAsType(source, R.id.senimitation_sentence_twovaule, "field 'sentence_twovaule'", TextView.class);
    target.senimitation_guide_questtext = Utils.findRequiredViewAsType(source, R.id.senimitation_guide_questtext, "field 'senimitation_guide_questtext'", TextView.class);
    target.senimitation_guide_tip = Utils.findRequiredViewAsType(source, R.id.senimitation_guide_tip, "field 'senimitation_guide_tip'", TextView.class);
    target.write_edit = Utils.findRequiredViewAsType(source, R.id.senimitation_write_edit, "field 'write_edit'", ScrollEditText.class);
    target.submit_button = Utils.findRequiredViewAsType(source, R.id.senimitation_submit, "field 'submit_button'", TextView.class);
    target.next_button = Utils.findRequiredViewAsType(source, R.id.senimitation_next, "field 'next_button'", TextView.class);
    target.sure_button = Utils.findRequiredViewAsType(source, R.id.senimitation_sure, "field 'sure_button'", TextView.class);
    target.showresult_button = Utils.findRequiredViewAsType(source, R.id.senimitation_quest_showresult, "field 'showresult_button'", TextView.class);
    target.answer_tv = Utils.findRequiredViewAsType(source, R.id.senimitation_answer_tv, "field 'answer_tv'", TextView.class);
    target.answer_lin = Utils.findRequiredViewAsType(source, R.id.senimitation_answer_lin, "field 'answer_lin'", LinearLayout.class);
    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.root_rela, "field 'mRootRl'", RelativeLayout.class);
    target.dragReall = Utils.findRequiredViewAsType(source, R.id.drag_rela, "field 'dragReall'", LinearLayout.class);
    target.mAnswerScore = Utils.findRequiredViewAsType(source, R.id.senimitation_answer_score, "field 'mAnswerScore'", TextView.class);
    target.mSenimitationSuggestions = Utils.findRequiredViewAsType(source, R.id.senimitation_suggestions_tv, "field 'mSenimitationSuggestions'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null; overriding
   * subclasses must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    SenImitationQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so the check above catches any repeat call.
    this.target = null;
    target.questTip = null;
    target.questText = null;
    target.sentence_twolin = null;
    target.sentence_onetip = null;
    target.sentence_onevaule = null;
    target.sentence_twotip = null;
    target.sentence_twovaule = null;
    target.senimitation_guide_questtext = null;
    target.senimitation_guide_tip = null;
    target.write_edit = null;
    target.submit_button = null;
    target.next_button = null;
    target.sure_button = null;
    target.showresult_button = null;
    target.answer_tv = null;
    target.answer_lin = null;
    target.mRootRl = null;
    target.dragReall = null;
    target.mAnswerScore = null;
    target.mSenimitationSuggestions = null;
  }
}
