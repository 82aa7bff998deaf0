/*
 * Binds the eleven views of PunchClockActivity's layout, including the shared title bar's text and
 * back button, to the activity's fields. The constructor looks up each id in source and casts it
 * to the field's type. It fails with a message naming the field when a view is missing or has
 * another type. unbind drops the target reference first and then sets every field to null, so the
 * activity no longer holds its views. A second unbind call throws IllegalStateException.
 */
package com.alsatia.ncee.ui.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.CircleImageView;
import com.alsatia.ncee.ui.view.PunchClockView;
import com.alsatia.ncee.ui.view.ShareControlView;
import butterknife.internal.Utils;


public class PunchClockActivity_ViewBinding implements Unbinder {
  private PunchClockActivity target;

  @UiThread
  public PunchClockActivity_ViewBinding(PunchClockActivity target, View source) {
    this.target = target;

    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.activity_punch_clock_root_rl, "field 'mRootRl'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_iframe_title_tv, "field 'mTitleTv'", TextView.class);
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.title_iframe_back_btn, "field 'mBackButton'", ImageButton.class);
    target.mBgImageView = Utils.findRequiredViewAsType(source, R.id.activity_punch_clock_iv, "field 'mBgImageView'", ImageView.class);
    target.mUserPhotoIv = Utils.findRequiredViewAsType(source, R.id.activity_punch_clock_user_photo, "field 'mUserPhotoIv'", CircleImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.activity_punch_clock_user_name, "field 'mUserNameTv'", TextView.class);
    target.mPunchClockCount = Utils.findRequiredViewAsType(source, R.id.activity_punch_clock_punch_clock_count, "field 'mPunchClockCount'", TextView.class);
    target.mPunchClockTime = Utils.findRequiredViewAsType(source, R.id.activity_punch_clock_punch_clock_time, "field 'mPunchClockTime'", TextView.class);
    target.mPunchClockView = Utils.findRequiredViewAsType(source, R.id.activity_punch_clock_view, "field 'mPunchClockView'", PunchClockView.class);
    target.mNoticeTv = Utils.findRequiredViewAsType(source, R.id.activity_punch_clock_notice, "field 'mNoticeTv'", TextView.class);
    target.mShareWebchat = Utils.findRequiredViewAsType(source, R.id.activity_punch_clock_share_webchat, "field 'mShareWebchat'", ShareControlView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchClockActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootRl = null;
    target.mTitleTv = null;
    target.mBackButton = null;
    target.mBgImageView = null;
    target.mUserPhotoIv = null;
    target.mUserNameTv = null;
    target.mPunchClockCount = null;
    target.mPunchClockTime = null;
    target.mPunchClockView = null;
    target.mNoticeTv = null;
    target.mShareWebchat = null;
  }
}
