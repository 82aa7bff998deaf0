/*
 * Links MeasurIntroFragment's title view and its two lists to views under a root view, and clears
 * those links again. The constructor checks each view's type, and unbind nulls the three fields
 * and may run only once.
 */
package com.alsatia.ncee.ui.measur;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class MeasurIntroFragment_ViewBinding implements Unbinder {
  private MeasurIntroFragment target;

  @UiThread
  public MeasurIntroFragment_ViewBinding(MeasurIntroFragment target, View source) {
    this.target = target;

    target.measureIntroTitle = Utils.findRequiredViewAsType(source, R.id.measure_intro_title, "field 'measureIntroTitle'", TextView.class);
    target.measureIntroStudytip = Utils.findRequiredViewAsType(source, R.id.measure_intro_studytip, "field 'measureIntroStudytip'", RecyclerView.class);
    target.measureIntroRecy = Utils.findRequiredViewAsType(source, R.id.measure_intro_recy, "field 'measureIntroRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeasurIntroFragment target = this.target;
    // A second unbind throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.measureIntroTitle = null;
    target.measureIntroStudytip = null;
    target.measureIntroRecy = null;
  }
}
