/*
 * Binds the three views of VideoCacheFragment's layout into the fragment's fields and clears them
 * through Butterknife's Unbinder. The constructor runs on the UI thread once the layout exists,
 * and unbind may run only once per binding, because it drops the stored target and a repeat call
 * throws IllegalStateException.
 */
package com.alsatia.ncee.ui.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class VideoCacheFragment_ViewBinding implements Unbinder {
  private VideoCacheFragment target;

  @UiThread
  public VideoCacheFragment_ViewBinding(VideoCacheFragment target, View source) {
    this.target = target;

    // mCloseIb receives a RelativeLayout; each lookup fails with the quoted field name if the id
    // is missing from source or the view has another type.
    target.mCloseIb = Utils.findRequiredViewAsType(source, R.id.fragment_video_download_close_rl, "field 'mCloseIb'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_video_download_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mBottomBtn = Utils.findRequiredViewAsType(source, R.id.fragment_video_detail_btn, "field 'mBottomBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCacheFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseIb = null;
    target.mRecyclerView = null;
    target.mBottomBtn = null;
  }
}
