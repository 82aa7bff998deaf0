/*
 * Links MeasurActivity's view fields to views found in a layout and later clears those links. The
 * constructor looks up each id under the source view, checks the view's type and stores it in the
 * activity's field. unbind sets the target and every bound field back to null. Because of the
 * guard at its start, unbind may run only once per binding.
 */
package com.alsatia.ncee.ui.measur;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.ImageTextView;
import com.alsatia.ncee.ui.view.ObservableScrollView;
import butterknife.internal.Utils;


public class MeasurActivity_ViewBinding implements Unbinder {
  private MeasurActivity target;

  @UiThread
  public MeasurActivity_ViewBinding(MeasurActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the id is missing or the view has
    // a different type. That error aborts binding partway, leaving earlier fields set.
    target.title_iframe_title_tv = Utils.findRequiredViewAsType(source, R.id.title_iframe_title_tv, "field 'title_iframe_title_tv'", TextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.evaluation_rootview, "field 'mRootView'", RelativeLayout.class);
    target.mStatusbrLin = Utils.findRequiredViewAsType(source, R.id.statusbr_lin, "field 'mStatusbrLin'", LinearLayout.class);
    target.mObservableScrollView = Utils.findRequiredViewAsType(source, R.id.observablescroll_view, "field 'mObservableScrollView'", ObservableScrollView.class);
    target.measureTitle = Utils.findRequiredViewAsType(source, R.id.measure_round_tip, "field 'measureTitle'", TextView.class);
    target.mBeginTv = Utils.findRequiredViewAsType(source, R.id.evaluation_begin_tv, "field 'mBeginTv'", TextView.class);
    target.measureStepOne = Utils.findRequiredViewAsType(source, R.id.measure_step_one, "field 'measureStepOne'", ImageTextView.class);
    target.measureStepTwo = Utils.findRequiredViewAsType(source, R.id.measure_step_two, "field 'measureStepTwo'", ImageTextView.class);
    target.measureStepThree = Utils.findRequiredViewAsType(source, R.id.measure_step_three, "field 'measureStepThree'", ImageTextView.class);
    target.measureStepFour = Utils.findRequiredViewAsType(source, R.id.measure_step_four, "field 'measureStepFour'", ImageTextView.class);
    target.measureStepFive = Utils.findRequiredViewAsType(source, R.id.measure_step_five, "field 'measureStepFive'", ImageTextView.class);
    target.mBackBnImg = Utils.findRequiredViewAsType(source, R.id.title_iframe__back_bn, "field 'mBackBnImg'", ImageButton.class);
    target.measurCreatTime = Utils.findRequiredViewAsType(source, R.id.measur_creat_time, "field 'measurCreatTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeasurActivity target = this.target;
    // A second unbind fails here, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so that later calls see an already-unbound state.
    this.target = null;

    target.title_iframe_title_tv = null;
    target.mRootView = null;
    target.mStatusbrLin = null;
    target.mObservableScrollView = null;
    target.measureTitle = null;
    target.mBeginTv = null;
    target.measureStepOne = null;
    target.measureStepTwo = null;
    target.measureStepThree = null;
    target.measureStepFour = null;
    target.measureStepFive = null;
    target.mBackBnImg = null;
    target.measurCreatTime = null;
  }
}
