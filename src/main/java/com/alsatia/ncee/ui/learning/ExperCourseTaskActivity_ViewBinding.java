/*
 * Binds ExperCourseTaskActivity's title, back button and fragment frame, and wires the back
 * button's clicks to onClicked. The back button is a required view, so a missing id fails at bind
 * time; the other two are optional and may stay null. unbind clears all three fields and detaches
 * the click listener.
 */
package com.alsatia.ncee.ui.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;


public class ExperCourseTaskActivity_ViewBinding implements Unbinder {
  private ExperCourseTaskActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View backButtonView;

  @UiThread
  public ExperCourseTaskActivity_ViewBinding(final ExperCourseTaskActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findOptionalViewAsType(source, R.id.title_iframe_title_tv, "field 'mTitleTv'", TextView.class);
    // findRequiredView throws if the id is absent, unlike the optional lookups around it.
    view = Utils.findRequiredView(source, R.id.title_iframe_back_btn, "field 'mBackButton' and method 'onClicked'");
    target.mBackButton = Utils.castView(view, R.id.title_iframe_back_btn, "field 'mBackButton'", ImageButton.class);
    backButtonView = view;
    // The debouncing listener suppresses repeat clicks that arrive in quick succession before
    // passing the click to onClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    target.mFrameLayout = Utils.findOptionalViewAsType(source, R.id.word_dic_activity_fragment, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperCourseTaskActivity target = this.target;
    // target is nulled next, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mBackButton = null;
    target.mFrameLayout = null;

    // Removing the listener stops the button from keeping a reference to the activity through the
    // anonymous class.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
