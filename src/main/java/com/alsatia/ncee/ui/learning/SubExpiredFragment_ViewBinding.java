/*
 * Binds the two view fields of SubExpiredFragment from an inflated layout and clears them again on
 * unbind. findRequiredViewAsType fails if either id is missing or its view has another type.
 */
package com.alsatia.ncee.ui.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class SubExpiredFragment_ViewBinding implements Unbinder {
  private SubExpiredFragment target;

  @UiThread
  public SubExpiredFragment_ViewBinding(SubExpiredFragment target, View source) {
    this.target = target;

    target.mCourseNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_sub_expired_name, "field 'mCourseNameTv'", TextView.class);
    target.mExpiredEmptyRl = Utils.findRequiredViewAsType(source, R.id.fragment_sub_expired_empty_rl, "field 'mExpiredEmptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubExpiredFragment target = this.target;
    // Reading and nulling target first makes unbind one-shot: a second call throws instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseNameTv = null;
    target.mExpiredEmptyRl = null;
  }
}
