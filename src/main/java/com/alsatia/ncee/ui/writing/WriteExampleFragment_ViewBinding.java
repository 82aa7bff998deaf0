/*
 * Connects a WriteExampleFragment to its layout by finding the example text view by id in source
 * and storing it in mExampleTv. unbind clears both that field and the stored target, and throws if
 * it is called twice.
 */
package com.alsatia.ncee.ui.writing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class WriteExampleFragment_ViewBinding implements Unbinder {
  private WriteExampleFragment target;

  @UiThread
  public WriteExampleFragment_ViewBinding(WriteExampleFragment target, View source) {
    this.target = target;

    target.mExampleTv = Utils.findOptionalViewAsType(source, R.id.example_tv, "field 'mExampleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteExampleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExampleTv = null;
  }
}
