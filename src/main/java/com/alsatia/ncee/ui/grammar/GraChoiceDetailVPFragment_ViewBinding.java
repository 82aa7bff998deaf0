/*
 * Butter Knife view binding for GraChoiceDetailVPFragment: the constructor finds five views by id
 * and assigns them, typed, to the fragment's fields, and unbind sets those fields back to null.
 */
package com.alsatia.ncee.ui.grammar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.ViewPagerSlide;
import butterknife.internal.Utils;


public class GraChoiceDetailVPFragment_ViewBinding implements Unbinder {
  private GraChoiceDetailVPFragment target;

  @UiThread
  public GraChoiceDetailVPFragment_ViewBinding(GraChoiceDetailVPFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks any of these ids, or holds a view of another
    // type under one, fails here with the quoted field name.
    target.mViewPagerSlide = Utils.findRequiredViewAsType(source, R.id.fragment_gra_choice_vp, "field 'mViewPagerSlide'", ViewPagerSlide.class);
    target.mNextTv = Utils.findRequiredViewAsType(source, R.id.fragment_gra_choice_next_tv, "field 'mNextTv'", TextView.class);
    target.mSureTv = Utils.findRequiredViewAsType(source, R.id.fragment_gra_choice_sure_tv, "field 'mSureTv'", TextView.class);
    target.mWordTv = Utils.findRequiredViewAsType(source, R.id.fragment_gra_choice_word_tv, "field 'mWordTv'", TextView.class);
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.fragment_gra_result_done_tv, "field 'mResultTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GraChoiceDetailVPFragment target = this.target;
    // A second unbind call throws, because the first one clears target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerSlide = null;
    target.mNextTv = null;
    target.mSureTv = null;
    target.mWordTv = null;
    target.mResultTv = null;
  }
}
