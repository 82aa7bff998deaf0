/*
 * Binds the three annotated TextView fields of WritingQuestionFragment from a root view and clears
 * them on unbind. Each lookup throws if the id is missing or the view is not a TextView, and a
 * second unbind throws because target is nulled first.
 */
package com.alsatia.ncee.ui.writing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class WritingQuestionFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private WritingQuestionFragment target;

  @UiThread
  public WritingQuestionFragment_ViewBinding(WritingQuestionFragment target, View source) {
    this.target = target;

    target.mQuestionTv = Utils.findRequiredViewAsType(source, R.id.fragment_error_find_question, "field 'mQuestionTv'", TextView.class);
    target.mStartAnswerTv = Utils.findRequiredViewAsType(source, R.id.fragment_error_find_question_start_tv, "field 'mStartAnswerTv'", TextView.class);
    target.quest_tip = Utils.findRequiredViewAsType(source, R.id.write_quest_tip, "field 'quest_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WritingQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionTv = null;
    target.mStartAnswerTv = null;
    target.quest_tip = null;
  }
}
