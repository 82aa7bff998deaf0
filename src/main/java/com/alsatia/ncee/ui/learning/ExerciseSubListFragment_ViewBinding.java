/*
 * Binding that assigns ExerciseSubListFragment's recycler view and root layout from the source
 * view and nulls both on unbind. A second unbind throws, because the first one clears target.
 */
package com.alsatia.ncee.ui.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class ExerciseSubListFragment_ViewBinding implements Unbinder {
  private ExerciseSubListFragment target;

  @UiThread
  public ExerciseSubListFragment_ViewBinding(ExerciseSubListFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is of another class, so the
    // layout must declare both.
    target.mRecyclerView = Utils.findRequiredViewAsType(
        source, R.id.fragment_test_word_dic_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRootRl = Utils.findRequiredViewAsType(
        source, R.id.fragment_test_rl, "field 'mRootRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseSubListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRootRl = null;
  }
}
