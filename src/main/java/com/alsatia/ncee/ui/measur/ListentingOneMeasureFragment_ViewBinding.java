/*
 * Connects the fragment's list, tip text and audio view to the inflated layout by id, and clears
 * them on unbind. Each lookup is optional, so a missing view leaves its field null, which the
 * fragment's null checks on mFrameAudioConv account for.
 */
package com.alsatia.ncee.ui.measur;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.ConvAudioView;
import butterknife.internal.Utils;


public class ListentingOneMeasureFragment_ViewBinding implements Unbinder {
  private ListentingOneMeasureFragment target;

  @UiThread
  public ListentingOneMeasureFragment_ViewBinding(ListentingOneMeasureFragment target,
      View source) {
    this.target = target;

    target.measureLisRecy = Utils.findOptionalViewAsType(source, R.id.measure_lis_recy, "field 'measureLisRecy'", RecyclerView.class);
    target.measureLisQuesttip = Utils.findOptionalViewAsType(source, R.id.measure_lis_questtip, "field 'measureLisQuesttip'", TextView.class);
    target.mFrameAudioConv = Utils.findOptionalViewAsType(source, R.id.frame_audio_conv, "field 'mFrameAudioConv'", ConvAudioView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListentingOneMeasureFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment's player callbacks skip their audio view updates.
    target.measureLisRecy = null;
    target.measureLisQuesttip = null;
    target.mFrameAudioConv = null;
  }
}
