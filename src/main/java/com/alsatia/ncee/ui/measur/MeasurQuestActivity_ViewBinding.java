/*
 * Links MeasurQuestActivity's views under a source view to its fields, and clears them again
 * later. The constructor binds the back button, the question pager, the title, the begin and next
 * controls, the total-time chronometer and its row, five text views and the error page, each
 * checked for its declared type. unbind nulls each of these fields and may run only once.
 */
package com.alsatia.ncee.ui.measur;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.MeasureTouchRela;
import com.alsatia.ncee.ui.view.ViewPagerSlide;
import butterknife.internal.Utils;


public class MeasurQuestActivity_ViewBinding implements Unbinder {
  private MeasurQuestActivity target;

  @UiThread
  public MeasurQuestActivity_ViewBinding(MeasurQuestActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched type raises an error that names the quoted field, and binding
    // stops there.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.title_iframe_back_btn, "field 'mBackBtn'", ImageButton.class);
    target.mEvaluationQuestVp = Utils.findRequiredViewAsType(source, R.id.evaluation_quest_vp, "field 'mEvaluationQuestVp'", ViewPagerSlide.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_iframe_title_tv, "field 'mTitleTv'", TextView.class);
    target.mQuestBegin = Utils.findRequiredViewAsType(source, R.id.senavaly_quest_begin, "field 'mQuestBegin'", TextView.class);
    target.mNextQuest = Utils.findRequiredViewAsType(source, R.id.senavaly_quest_next_quest, "field 'mNextQuest'", AppCompatTextView.class);
    target.mTotalTimeTv = Utils.findRequiredViewAsType(source, R.id.mesaure_total_time, "field 'mTotalTimeTv'", Chronometer.class);
    target.mesaureTotalTimeLin = Utils.findRequiredViewAsType(source, R.id.mesaure_total_time_lin, "field 'mesaureTotalTimeLin'", LinearLayout.class);
    target.mSenavalyWordKown = Utils.findRequiredViewAsType(source, R.id.senavaly_word_kown, "field 'mSenavalyWordKown'", TextView.class);
    target.mSenavalyGraKown = Utils.findRequiredViewAsType(source, R.id.senavaly_gra_kown, "field 'mSenavalyGraKown'", TextView.class);
    target.mSenavalyLisKown = Utils.findRequiredViewAsType(source, R.id.senavaly_lis_kown, "field 'mSenavalyLisKown'", TextView.class);
    target.mSenavalyReadKown = Utils.findRequiredViewAsType(source, R.id.senavaly_read_kown, "field 'mSenavalyReadKown'", TextView.class);
    target.mSenavalyWriKown = Utils.findRequiredViewAsType(source, R.id.senavaly_wri_kown, "field 'mSenavalyWriKown'", TextView.class);
    target.mShowerrorPage = Utils.findRequiredViewAsType(source, R.id.showerror_page, "field 'mShowerrorPage'", MeasureTouchRela.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeasurQuestActivity target = this.target;
    // Repeated unbinding is rejected, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mEvaluationQuestVp = null;
    target.mTitleTv = null;
    target.mQuestBegin = null;
    target.mNextQuest = null;
    target.mTotalTimeTv = null;
    target.mesaureTotalTimeLin = null;
    target.mSenavalyWordKown = null;
    target.mSenavalyGraKown = null;
    target.mSenavalyLisKown = null;
    target.mSenavalyReadKown = null;
    target.mSenavalyWriKown = null;
    target.mShowerrorPage = null;
  }
}
