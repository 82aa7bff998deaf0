/*
 * Binding that fills BlankActivity's title text, back button, root layout and frame layout from
 * the inflated source view. unbind nulls all four fields after clearing its target reference.
 */
package com.alsatia.ncee.ui.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class BlankActivity_ViewBinding implements Unbinder {
  private BlankActivity target;

  @UiThread
  public BlankActivity_ViewBinding(BlankActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another class, so the layout must
    // provide all four ids with these types.
    target.mTitleTv = Utils.findRequiredViewAsType(
        source, R.id.title_iframe_title_tv, "field 'mTitleTv'", TextView.class);
    target.mBackButton = Utils.findRequiredViewAsType(
        source, R.id.title_iframe_back_btn, "field 'mBackButton'", ImageButton.class);
    target.mRootRl = Utils.findRequiredViewAsType(
        source, R.id.activity_word_trans_root_rl, "field 'mRootRl'", RelativeLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(
        source, R.id.word_dic_activity_fragment, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlankActivity target = this.target;
    // Throws if unbind already ran, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mBackButton = null;
    target.mRootRl = null;
    target.mFrameLayout = null;
  }
}
