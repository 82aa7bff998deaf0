/*
 * Connects the fragment's five view fields to views in its inflated layout: the constructor looks
 * each one up by id in source and stores it on the target, and unbind sets every one back to null.
 * The lookups are optional, so a view missing from the layout leaves its field null instead of
 * failing.
 */
package com.alsatia.ncee.ui.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.DragRelativeLayoutSL;
import com.alsatia.ncee.ui.view.ViewPagerSlide;
import butterknife.internal.Utils;


public class SenAnalysisQuestChildFragment_ViewBinding implements Unbinder {
  private SenAnalysisQuestChildFragment target;

  @UiThread
  public SenAnalysisQuestChildFragment_ViewBinding(SenAnalysisQuestChildFragment target,
      View source) {
    // target is kept only so unbind can clear the same fields later.
    this.target = target;

    target.mFragmentSenAnalysisChildTip = Utils.findOptionalViewAsType(source, R.id.fragment_sen_analysis_child_tip, "field 'mFragmentSenAnalysisChildTip'", TextView.class);
    target.mFragmentSenAnalysisChildQuesttext = Utils.findOptionalViewAsType(source, R.id.fragment_sen_analysis_child_questtext, "field 'mFragmentSenAnalysisChildQuesttext'", TextView.class);
    target.mFragmentSenAnalysisChildVp = Utils.findOptionalViewAsType(source, R.id.fragment_sen_analysis__child_vp, "field 'mFragmentSenAnalysisChildVp'", ViewPagerSlide.class);
    target.mDragRl = Utils.findOptionalViewAsType(source, R.id.fragment_sen_analysis_child_drag_view, "field 'mDragRl'", DragRelativeLayoutSL.class);
    target.mDragBottomView = Utils.findOptionalViewAsType(source, R.id.drag_bottom_view, "field 'mDragBottomView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SenAnalysisQuestChildFragment target = this.target;
    // unbind may run only once; target is cleared first, so a second call throws instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentSenAnalysisChildTip = null;
    target.mFragmentSenAnalysisChildQuesttext = null;
    target.mFragmentSenAnalysisChildVp = null;
    target.mDragRl = null;
    target.mDragBottomView = null;
  }
}
