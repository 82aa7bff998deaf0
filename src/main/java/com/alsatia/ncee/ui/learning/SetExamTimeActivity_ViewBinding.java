/*
 * Binds the ten views of SetExamTimeActivity's layout, including the shared title text, to the
 * activity's fields. Each lookup goes through findRequiredViewAsType, so a missing id or a view of
 * another type stops the constructor with an exception naming the field. unbind clears the target
 * first and then sets every field to null. Calling unbind a second time throws
 * IllegalStateException because the target is already gone.
 */
package com.alsatia.ncee.ui.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.ObservableScrollView;
import butterknife.internal.Utils;


public class SetExamTimeActivity_ViewBinding implements Unbinder {
  private SetExamTimeActivity target;

  @UiThread
  public SetExamTimeActivity_ViewBinding(SetExamTimeActivity target, View source) {
    this.target = target;

    target.title_iframe_title_tv = Utils.findRequiredViewAsType(source, R.id.title_iframe_title_tv, "field 'title_iframe_title_tv'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.evaluation_rootview, "field 'mRootView'", RelativeLayout.class);
    target.mTitleRl = Utils.findRequiredViewAsType(source, R.id.activity_set_exam_time_title_rl, "field 'mTitleRl'", RelativeLayout.class);
    target.mObservableScrollView = Utils.findRequiredViewAsType(source, R.id.observablescroll_view, "field 'mObservableScrollView'", ObservableScrollView.class);
    target.mValidCardView = Utils.findRequiredViewAsType(source, R.id.set_up_exam_time_valid_card_view, "field 'mValidCardView'", CardView.class);
    target.mInvalidLl = Utils.findRequiredViewAsType(source, R.id.set_up_exam_time_invalid_ll, "field 'mInvalidLl'", LinearLayout.class);
    target.mLengthTv = Utils.findRequiredViewAsType(source, R.id.set_up_exam_time_lenght, "field 'mLengthTv'", TextView.class);
    target.mStartTv = Utils.findRequiredViewAsType(source, R.id.set_up_exam_time_start, "field 'mStartTv'", TextView.class);
    target.mEndTv = Utils.findRequiredViewAsType(source, R.id.set_up_exam_time_end, "field 'mEndTv'", TextView.class);
    target.mSurplusTv = Utils.findRequiredViewAsType(source, R.id.set_up_exam_time_surplus, "field 'mSurplusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the target field be cleared first while the view fields are still nulled
    // through it.
    SetExamTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_iframe_title_tv = null;
    target.mRootView = null;
    target.mTitleRl = null;
    target.mObservableScrollView = null;
    target.mValidCardView = null;
    target.mInvalidLl = null;
    target.mLengthTv = null;
    target.mStartTv = null;
    target.mEndTv = null;
    target.mSurplusTv = null;
  }
}
