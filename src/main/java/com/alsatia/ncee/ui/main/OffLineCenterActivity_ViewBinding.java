/*
 * Connects the activity's ten view fields to views found by id under a root view, and later
 * releases them. The constructor fills every field, and unbind clears them once; a second unbind
 * throws.
 */
package com.alsatia.ncee.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class OffLineCenterActivity_ViewBinding implements Unbinder {
  private OffLineCenterActivity target;

  @UiThread
  public OffLineCenterActivity_ViewBinding(OffLineCenterActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_iframe_title_tv, "field 'mTitleTv'", TextView.class);
    target.mLeftBtn = Utils.findRequiredViewAsType(source, R.id.title_iframe_back_btn, "field 'mLeftBtn'", ImageButton.class);
    target.mRightBtn1 = Utils.findRequiredViewAsType(source, R.id.title_iframe_right_btn1, "field 'mRightBtn1'", TextView.class);
    target.mRightBtn2 = Utils.findRequiredViewAsType(source, R.id.title_iframe_right_btn2, "field 'mRightBtn2'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_off_line_center_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyRl = Utils.findRequiredViewAsType(source, R.id.activity_off_line_center_empty_rl, "field 'mEmptyRl'", RelativeLayout.class);
    target.mBottomRl = Utils.findRequiredViewAsType(source, R.id.activity_off_line_center_bottom_rl, "field 'mBottomRl'", RelativeLayout.class);
    target.mChoiceAllBtn = Utils.findRequiredViewAsType(source, R.id.activity_off_line_center_choice_all_btn, "field 'mChoiceAllBtn'", TextView.class);
    target.mCancelChoiceAllBtn = Utils.findRequiredViewAsType(source, R.id.activity_off_line_center_cancel_choice_all_btn, "field 'mCancelChoiceAllBtn'", TextView.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.activity_off_line_center_delete_btn, "field 'mDeleteBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffLineCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mLeftBtn = null;
    target.mRightBtn1 = null;
    target.mRightBtn2 = null;
    target.mRecyclerView = null;
    target.mEmptyRl = null;
    target.mBottomRl = null;
    target.mChoiceAllBtn = null;
    target.mCancelChoiceAllBtn = null;
    target.mDeleteBtn = null;
  }
}
