/*
 * Binds VideoDetailActivity's root layout, player view and back image to its fields and clears
 * them through Butterknife's Unbinder. Each lookup fails with the quoted field name if an id is
 * missing or a view has another type. unbind may run only once, because the cleared target makes a
 * repeat call throw IllegalStateException.
 */
package com.alsatia.ncee.ui.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.media.PlayerView;
import butterknife.internal.Utils;


public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    this.target = target;

    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.activity_video_detail_root_rl, "field 'mRootRl'", RelativeLayout.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.activity_video_playerview, "field 'mPlayerView'", PlayerView.class);
    target.mLeftBtn = Utils.findRequiredViewAsType(source, R.id.activity_video_detail_back_bn, "field 'mLeftBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootRl = null;
    target.mPlayerView = null;
    target.mLeftBtn = null;
  }
}
