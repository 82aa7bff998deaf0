/*
 * Butter Knife binding that fills the activity's three @BindView fields from the given root view,
 * failing with a message that names the field if a required view is missing, and nulls those
 * fields again on unbind.
 */
package com.alsatia.ncee.ui.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class SenAnalysisActivity_ViewBinding implements Unbinder {
  private SenAnalysisActivity target;

  @UiThread
  public SenAnalysisActivity_ViewBinding(SenAnalysisActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_iframe_title_tv, "field 'mTitleTv'", TextView.class);
    target.mSenanalysisLayout = Utils.findRequiredViewAsType(source, R.id.senanalysis_frg_layout, "field 'mSenanalysisLayout'", FrameLayout.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.title_iframe_back_btn, "field 'mBackBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SenAnalysisActivity target = this.target;
    // unbind is valid only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mSenanalysisLayout = null;
    target.mBackBtn = null;
  }
}
