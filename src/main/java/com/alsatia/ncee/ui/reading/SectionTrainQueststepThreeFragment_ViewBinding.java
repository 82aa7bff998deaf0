/*
 * Butter Knife view binding for the third-step fragment. The constructor looks up the pager by id
 * in the inflated view and stores it in the target's field; unbind clears that field and the link
 * to the target.
 */
package com.alsatia.ncee.ui.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.ViewPagerSlide;
import butterknife.internal.Utils;


public class SectionTrainQueststepThreeFragment_ViewBinding implements Unbinder {
  private SectionTrainQueststepThreeFragment target;

  @UiThread
  public SectionTrainQueststepThreeFragment_ViewBinding(SectionTrainQueststepThreeFragment target,
      View source) {
    this.target = target;

    target.quest_analysis_vp = Utils.findRequiredViewAsType(source, R.id.quest_analysis_vp, "field 'quest_analysis_vp'", ViewPagerSlide.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionTrainQueststepThreeFragment target = this.target;
    // A second unbind call throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quest_analysis_vp = null;
  }
}
