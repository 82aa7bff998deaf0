/*
 * Binds WordMeasurFragment's nine views into the fragment's fields and clears them: five answer
 * buttons, their radio group, the index label and the two prompt views. ButterKnife's
 * findRequiredViewAsType looks up each id in the inflated view and fails with an error naming the
 * field if the view is missing or of another type. unbind nulls the same nine fields.
 */
package com.alsatia.ncee.ui.measur;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class WordMeasurFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; the null check in unbind relies on this.
   */
  private WordMeasurFragment target;

  @UiThread
  public WordMeasurFragment_ViewBinding(WordMeasurFragment target, View source) {
    this.target = target;

    target.mWordQuestIdx = Utils.findRequiredViewAsType(source, R.id.word_quest_idx, "field 'mWordQuestIdx'", TextView.class);
    target.mQuestTvBig = Utils.findRequiredViewAsType(source, R.id.word_quest_tv_big, "field 'mQuestTvBig'", TextView.class);
    target.mQuestTvSmall = Utils.findRequiredViewAsType(source, R.id.word_quest_tv_small, "field 'mQuestTvSmall'", TextView.class);
    target.mRadioBtnA = Utils.findRequiredViewAsType(source, R.id.fragment_word_trans_detail_answer_a, "field 'mRadioBtnA'", RadioButton.class);
    target.mRadioBtnB = Utils.findRequiredViewAsType(source, R.id.fragment_word_trans_detail_answer_b, "field 'mRadioBtnB'", RadioButton.class);
    target.mRadioBtnC = Utils.findRequiredViewAsType(source, R.id.fragment_word_trans_detail_answer_c, "field 'mRadioBtnC'", RadioButton.class);
    target.mRadioBtnD = Utils.findRequiredViewAsType(source, R.id.fragment_word_trans_detail_answer_d, "field 'mRadioBtnD'", RadioButton.class);
    target.mRadioBtnE = Utils.findRequiredViewAsType(source, R.id.fragment_word_trans_detail_answer_e, "field 'mRadioBtnE'", RadioButton.class);
    // The group is bound separately from its buttons; setupViews registers the fragment on it
    // after the buttons are reset.
    target.mWordTransDetailAnswer = Utils.findRequiredViewAsType(source, R.id.fragment_word_trans_detail_answer, "field 'mWordTransDetailAnswer'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordMeasurFragment target = this.target;
    // A second unbind throws, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWordQuestIdx = null;
    target.mQuestTvBig = null;
    target.mQuestTvSmall = null;
    target.mRadioBtnA = null;
    target.mRadioBtnB = null;
    target.mRadioBtnC = null;
    target.mRadioBtnD = null;
    target.mRadioBtnE = null;
    target.mWordTransDetailAnswer = null;
  }
}
