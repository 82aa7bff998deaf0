/*
 * Connects a SenImitationReviewChildFragment to its inflated layout. The constructor looks up
 * eighteen views by id inside source and stores each one in a field of the fragment, and unbind
 * later sets all of those fields back to null. Each lookup is optional, so a view absent from the
 * layout leaves its field null instead of failing, while a view of the wrong class throws. The two
 * calls must be paired in order, constructor once and then unbind once, because a second unbind
 * throws.
 */
package com.alsatia.ncee.ui.writing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class SenImitationReviewChildFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private SenImitationReviewChildFragment target;

  @UiThread
  public SenImitationReviewChildFragment_ViewBinding(SenImitationReviewChildFragment target,
      View source) {
    this.target = target;

    // Lookups run against source, the fragment's root view, so the ids must sit in the fragment's
    // own layout. The quoted field names only label error messages.
    target.questTip = Utils.findOptionalViewAsType(source, R.id.senimitation_currqinx, "field 'questTip'", TextView.class);
    target.questText = Utils.findOptionalViewAsType(source, R.id.senimitation_questText, "field 'questText'", TextView.class);
    target.sentence_twolin = Utils.findOptionalViewAsType(source, R.id.senimitation_sentence_twolin, "field 'sentence_twolin'", LinearLayout.class);
    target.sentence_onetip = Utils.findOptionalViewAsType(source, R.id.senimitation_sentence_onetip, "field 'sentence_onetip'", TextView.class);
    target.sentence_onevaule = Utils.findOptionalViewAsType(source, R.id.senimitation_sentence_onevaule, "field 'sentence_onevaule'", TextView.class);
    target.sentence_twotip = Utils.findOptionalViewAsType(source, R.id.senimitation_sentence_twotip, "field 'sentence_twotip'", TextView.class);
    target.sentence_twovaule = Utils.findOptionalViewAsType(source, R.id.senimitation_sentence_twovaule, "field 'sentence_twovaule'", TextView.class);
    target.senimitation_guide_questtext = Utils.findOptionalViewAsType(source, R.id.senimitation_guide_questtext, "field 'senimitation_guide_questtext'", TextView.class);
    target.senimitation_guide_tip = Utils.findOptionalViewAsType(source, R.id.senimitation_guide_tip, "field 'senimitation_guide_tip'", TextView.class);
    // The single EditText in this set; every other lookup here is a TextView or a LinearLayout.
    target.write_edit = Utils.findOptionalViewAsType(source, R.id.senimitation_write_edit, "field 'write_edit'", EditText.class);
    target.submit_button = Utils.findOptionalViewAsType(source, R.id.senimitation_submit, "field 'submit_button'", TextView.class);
    target.next_button = Utils.findOptionalViewAsType(source, R.id.senimitation_next, "field 'next_button'", TextView.class);
    target.sure_button = Utils.findOptionalViewAsType(source, R.id.senimitation_sure, "field 'sure_button'", TextView.class);
    target.showresult_button = Utils.findOptionalViewAsType(source, R.id.senimitation_quest_showresult, "field 'showresult_button'", TextView.class);
    target.answer_tv = Utils.findOptionalViewAsType(source, R.id.senimitation_answer_tv, "field 'answer_tv'", TextView.class);
    target.answer_lin = Utils.findOptionalViewAsType(source, R.id.senimitation_answer_lin, "field 'answer_lin'", LinearLayout.class);
    target.senimitation_answer_score = Utils.findOptionalViewAsType(source, R.id.senimitation_answer_score, "field 'senimitation_answer_score'", TextView.class);
    target.senimitation_suggestions_tv = Utils.findOptionalViewAsType(source, R.id.senimitation_suggestions_tv, "field 'senimitation_suggestions_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SenImitationReviewChildFragment target = this.target;
    // Fails fast on a second unbind instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields drops this object's hold on the fragment, while the
    // local copy is still used below.
    this.target = null;

    // Nulling each view field lets the released view tree be collected while the fragment instance
    // lives on, for example in a back stack; code that touches these fields after unbind sees
    // null.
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
    target.senimitation_answer_score = null;
    target.senimitation_suggestions_tv = null;
  }
}
