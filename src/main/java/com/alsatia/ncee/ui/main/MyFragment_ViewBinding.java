/*
 * Binds the nine views of MyFragment's layout to its fields, checking each view's type, and unbind
 * sets all of them back to null. No click listeners are attached here, because MyFragment sets its
 * own in initView. After the first call, unbind throws IllegalStateException, since target has
 * then been cleared.
 */
package com.alsatia.ncee.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.CircleImageView;
import butterknife.internal.Utils;


public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards means the bindings are already gone.
   */
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.mUserPhotoIv = Utils.findRequiredViewAsType(
        source, R.id.fragment_my_user_photo, "field 'mUserPhotoIv'", CircleImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(
        source, R.id.fragment_my_user_name, "field 'mUserNameTv'", TextView.class);
    target.mUserNameDesTv = Utils.findRequiredViewAsType(
        source, R.id.fragment_my_user_name_des, "field 'mUserNameDesTv'", TextView.class);
    target.mWechatGroup = Utils.findRequiredViewAsType(
        source, R.id.fragment_my_wechat_group, "field 'mWechatGroup'", TextView.class);
    target.mLearingReport = Utils.findRequiredViewAsType(
        source, R.id.fragment_my_learning_report, "field 'mLearingReport'", TextView.class);
    target.mMearsureHistory = Utils.findRequiredViewAsType(
        source, R.id.fragment_my_measure_history, "field 'mMearsureHistory'", TextView.class);
    target.mPunchClock = Utils.findRequiredViewAsType(
        source, R.id.fragment_my_punch_clock, "field 'mPunchClock'", TextView.class);
    target.mOffLineCenterTv = Utils.findRequiredViewAsType(
        source, R.id.fragment_my_off_line_center, "field 'mOffLineCenterTv'", TextView.class);
    target.mSettingTv = Utils.findRequiredViewAsType(
        source, R.id.fragment_my_setting, "field 'mSettingTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call hits the check above even if
    // this first call goes on to fail.
    this.target = null;

    target.mUserPhotoIv = null;
    target.mUserNameTv = null;
    target.mUserNameDesTv = null;
    target.mWechatGroup = null;
    target.mLearingReport = null;
    target.mMearsureHistory = null;
    target.mPunchClock = null;
    target.mOffLineCenterTv = null;
    target.mSettingTv = null;
  }
}
