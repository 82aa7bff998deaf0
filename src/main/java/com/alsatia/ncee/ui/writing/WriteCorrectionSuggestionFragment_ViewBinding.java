/*
 * Connects a WriteCorrectionSuggestionFragment to its layout. The constructor finds the score text
 * view and the suggestion recycler by id in source and stores them in the fragment, and unbind
 * sets both back to null. A missing view gives null, and a second unbind throws
 * IllegalStateException.
 */
package com.alsatia.ncee.ui.writing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class WriteCorrectionSuggestionFragment_ViewBinding implements Unbinder {
  private WriteCorrectionSuggestionFragment target;

  @UiThread
  public WriteCorrectionSuggestionFragment_ViewBinding(
      WriteCorrectionSuggestionFragment target, View source) {
    this.target = target;

    target.mScoreTv = Utils.findOptionalViewAsType(source, R.id.score_tv, "field 'mScoreTv'", TextView.class);
    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.suggest_recy, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteCorrectionSuggestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScoreTv = null;
    target.mRecyclerView = null;
  }
}
