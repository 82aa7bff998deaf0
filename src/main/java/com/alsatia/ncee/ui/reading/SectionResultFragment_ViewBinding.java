/*
 * Binds SectionResultFragment's header, result list and bottom bar to views in the inflated layout
 * by id. Each lookup is optional, so an absent view leaves its field null. unbind clears the three
 * fields and throws if it is called again.
 */
package com.alsatia.ncee.ui.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.FragmentListTopViewLine;
import butterknife.internal.Utils;


public class SectionResultFragment_ViewBinding implements Unbinder {
  private SectionResultFragment target;

  @UiThread
  public SectionResultFragment_ViewBinding(SectionResultFragment target, View source) {
    this.target = target;

    target.mFragmentListTopView = Utils.findOptionalViewAsType(source, R.id.section_result_top, "field 'mFragmentListTopView'", FragmentListTopViewLine.class);
    target.mResultRecy = Utils.findOptionalViewAsType(source, R.id.section_result_recy, "field 'mResultRecy'", RecyclerView.class);
    target.smResultButtom = Utils.findOptionalViewAsType(source, R.id.section_result_buttom, "field 'smResultButtom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionResultFragment target = this.target;
    // A null target means unbind has already run. The reference is dropped before the fields are
    // cleared, so this check catches any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentListTopView = null;
    target.mResultRecy = null;
    target.smResultButtom = null;
  }
}
