/*
 * Connects a WritingActivity to its view tree. The constructor finds the title text view, the back
 * button and the root layout by id in source and stores them in the activity, and unbind nulls all
 * three. A missing view leaves its field null, and a second unbind throws.
 */
package com.alsatia.ncee.ui.writing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class WritingActivity_ViewBinding implements Unbinder {
  private WritingActivity target;

  @UiThread
  public WritingActivity_ViewBinding(WritingActivity target, View source) {
    this.target = target;

    // initViews uses the title and back-button fields without null checks, so the layout must
    // contain both ids.
    target.mTitleTv = Utils.findOptionalViewAsType(source, R.id.title_iframe_title_tv, "field 'mTitleTv'", TextView.class);
    target.title_iframe_back_btn = Utils.findOptionalViewAsType(source, R.id.title_iframe_back_btn, "field 'title_iframe_back_btn'", ImageButton.class);
    target.mRootRl = Utils.findOptionalViewAsType(source, R.id.activity_root_rl, "field 'mRootRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WritingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.title_iframe_back_btn = null;
    target.mRootRl = null;
  }
}
