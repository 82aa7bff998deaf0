/*
 * Butter Knife binding for GraChoiceActivity: the constructor looks up the container view in
 * source and assigns it to mRootFra, leaving it null if the view is absent. unbind clears both the
 * field and the target, and throws if called a second time.
 */
package com.alsatia.ncee.ui.grammar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class GraChoiceActivity_ViewBinding implements Unbinder {
  private GraChoiceActivity target;

  @UiThread
  public GraChoiceActivity_ViewBinding(GraChoiceActivity target, View source) {
    this.target = target;

    target.mRootFra = Utils.findOptionalViewAsType(source, R.id.word_dic_activity_fragment, "field 'mRootFra'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GraChoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootFra = null;
  }
}
