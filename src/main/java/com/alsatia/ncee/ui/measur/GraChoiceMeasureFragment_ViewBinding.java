/*
 * Connects the fragment's two text views to the inflated layout by id, and clears them again on
 * unbind. The lookups are optional, so a missing view leaves its field null instead of throwing.
 */
package com.alsatia.ncee.ui.measur;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class GraChoiceMeasureFragment_ViewBinding implements Unbinder {
  private GraChoiceMeasureFragment target;

  @UiThread
  public GraChoiceMeasureFragment_ViewBinding(GraChoiceMeasureFragment target, View source) {
    this.target = target;

    target.choice_question = Utils.findOptionalViewAsType(source, R.id.fragment_gra_choice_question, "field 'choice_question'", TextView.class);
    target.fragment_gra_choice_questidx = Utils.findOptionalViewAsType(source, R.id.fragment_gra_choice_questidx, "field 'fragment_gra_choice_questidx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GraChoiceMeasureFragment target = this.target;
    // A second unbind call is rejected, since target is nulled below on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choice_question = null;
    target.fragment_gra_choice_questidx = null;
  }
}
