/*
 * Connects VocabularyActivity's annotated fields to views found by id in the source view. It
 * routes clicks on the back, done and learn-center views to target.onClick through Butter Knife's
 * debouncing listener, which filters rapid repeated clicks. unbind nulls every field, detaches
 * those three listeners and throws if it is called a second time.
 */
package com.alsatia.ncee.ui.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.WordProfiRelativeLayout;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;


public class VocabularyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private VocabularyActivity target;

  /**
   * The three click views are kept so unbind can detach their listeners.
   */
  private View backButtonView;

  private View doneView;

  private View learnCenterView;

  @UiThread
  public VocabularyActivity_ViewBinding(final VocabularyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or has the wrong type, naming the field in the
    // message.
    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.activity_vocabulary_root_rl, "field 'mRootRl'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_iframe_title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_iframe_back_btn, "field 'mBackButton' and method 'onClick'");
    target.mBackButton = Utils.castView(view, R.id.title_iframe_back_btn, "field 'mBackButton'", ImageButton.class);
    backButtonView = view;
    // Each clickable view forwards to the same target.onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mWordProfiRl = Utils.findRequiredViewAsType(source, R.id.activity_vocabulary_wordprofi_rl, "field 'mWordProfiRl'", WordProfiRelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.word_profi_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyRl = Utils.findRequiredViewAsType(source, R.id.activity_vocabulary_empty_rl, "field 'mEmptyRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_vocabulary_done_tv, "field 'mDoneTv' and method 'onClick'");
    target.mDoneTv = Utils.castView(view, R.id.activity_vocabulary_done_tv, "field 'mDoneTv'", TextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_vocabulary_learn_center_tv, "field 'mLearnCenterTv' and method 'onClick'");
    target.mLearnCenterTv = Utils.castView(view, R.id.activity_vocabulary_learn_center_tv, "field 'mLearnCenterTv'", TextView.class);
    learnCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_include, "field 'mTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VocabularyActivity target = this.target;
    // A second call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootRl = null;
    target.mTitleTv = null;
    target.mBackButton = null;
    target.mWordProfiRl = null;
    target.mRecyclerView = null;
    target.mEmptyRl = null;
    target.mDoneTv = null;
    target.mLearnCenterTv = null;
    target.mTitle = null;

    // Detaching the listeners stops these views from keeping the activity reachable through their
    // click handlers.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    learnCenterView.setOnClickListener(null);
    learnCenterView = null;
  }
}
