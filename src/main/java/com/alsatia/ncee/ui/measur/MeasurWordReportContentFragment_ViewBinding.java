/*
 * Binds the content fragment's single container field to the view with the matching ID under the
 * given root, failing if that view is missing or is not a LinearLayout, and nulls it on unbind. A
 * second unbind throws because the target is cleared first.
 */
package com.alsatia.ncee.ui.measur;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class MeasurWordReportContentFragment_ViewBinding implements Unbinder {
  private MeasurWordReportContentFragment target;

  @UiThread
  public MeasurWordReportContentFragment_ViewBinding(MeasurWordReportContentFragment target,
      View source) {
    this.target = target;

    target.fragment_content_lin = Utils.findRequiredViewAsType(source, R.id.fragment_content_lin, "field 'fragment_content_lin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeasurWordReportContentFragment target = this.target;
    // Guards against unbinding twice, since the target reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment_content_lin = null;
  }
}
