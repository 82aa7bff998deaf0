/*
 * Binds the five views of LearnCenterFragment's layout to its fields, checking each view's type,
 * and sends clicks on the expiry close icon to target.onClick through a DebouncingOnClickListener,
 * which drops rapid repeat clicks. unbind clears the fields and removes the click listener, and
 * calling it a second time throws IllegalStateException.
 */
package com.alsatia.ncee.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.expandable.ExpandableRelativeLayout;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;


public class LearnCenterFragment_ViewBinding implements Unbinder {
  private LearnCenterFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View viewExpiredClose;

  @UiThread
  public LearnCenterFragment_ViewBinding(final LearnCenterFragment target, View source) {
    this.target = target;

    View view;
    target.mRootRl = Utils.findRequiredViewAsType(
        source, R.id.fragment_learn_center_root_rl, "field 'mRootRl'", RelativeLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(
        source, R.id.fragment_learn_center_fl, "field 'mFrameLayout'", FrameLayout.class);
    target.mExpiredRl = Utils.findRequiredViewAsType(
        source, R.id.fragment_learn_center_expired_rl, "field 'mExpiredRl'", ExpandableRelativeLayout.class);
    // Found without a type cast first, because this one view serves both as the typed field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.fragment_learn_center_expired_close_iv, "field 'mExpiredCloseIv' and method 'onClick'");
    target.mExpiredCloseIv = Utils.castView(
        view, R.id.fragment_learn_center_expired_close_iv, "field 'mExpiredCloseIv'", ImageView.class);
    viewExpiredClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mExpiredTv = Utils.findRequiredViewAsType(
        source, R.id.fragment_learn_center_expired_tv, "field 'mExpiredTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnCenterFragment target = this.target;
    // target being null means unbind already ran, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootRl = null;
    target.mFrameLayout = null;
    target.mExpiredRl = null;
    target.mExpiredCloseIv = null;
    target.mExpiredTv = null;

    viewExpiredClose.setOnClickListener(null);
    viewExpiredClose = null;
  }
}
