/*
 * Binds the view fields of ExperGuideFragment to the views of its layout and clears them again.
 * The constructor looks each id up in the source view with Butter Knife's optional lookup, so a
 * missing id leaves its field null instead of throwing. unbind sets the same eleven fields back to
 * null and can run only once.
 */
package com.alsatia.ncee.ui.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.media.PlayerView;
import com.alsatia.ncee.ui.view.ObservableScrollView;
import butterknife.internal.Utils;


public class ExperGuideFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are bound; null after unbind, which is how a second unbind is detected.
   */
  private ExperGuideFragment target;

  @UiThread
  public ExperGuideFragment_ViewBinding(ExperGuideFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error message if the view found under the id is not of
    // the expected class.
    target.mTitleRl = Utils.findOptionalViewAsType(source, R.id.fragment_exoer_guide_title_rl, "field 'mTitleRl'", RelativeLayout.class);
    target.mTitle = Utils.findOptionalViewAsType(source, R.id.fragment_exper_guide_title, "field 'mTitle'", TextView.class);
    target.mObservablescroll = Utils.findOptionalViewAsType(source, R.id.fragment_exper_guide_observablescroll_view, "field 'mObservablescroll'", ObservableScrollView.class);
    target.mGuideBg = Utils.findOptionalViewAsType(source, R.id.fragment_exper_guide_bg, "field 'mGuideBg'", ImageView.class);
    target.mWelcomeTv = Utils.findOptionalViewAsType(source, R.id.fragment_exper_guide_welcome, "field 'mWelcomeTv'", TextView.class);
    target.mClassNameTv = Utils.findOptionalViewAsType(source, R.id.fragment_exper_guide_class_name, "field 'mClassNameTv'", TextView.class);
    target.mStudyTipsCv = Utils.findOptionalViewAsType(source, R.id.fragment_exper_guide_cardview, "field 'mStudyTipsCv'", CardView.class);
    target.mStudyTipsLl = Utils.findOptionalViewAsType(source, R.id.fragment_exper_guide_study_tips_ll, "field 'mStudyTipsLl'", LinearLayout.class);
    target.mGuideBtn = Utils.findOptionalViewAsType(source, R.id.fragment_exper_guide_btn, "field 'mGuideBtn'", Button.class);
    target.mPlayerViewRootRl = Utils.findOptionalViewAsType(source, R.id.fragment_exper_guide_playerview_cv, "field 'mPlayerViewRootRl'", CardView.class);
    target.mPlayerView = Utils.findOptionalViewAsType(source, R.id.fragment_exper_guide_playerview, "field 'mPlayerView'", PlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears the target first, so a repeated call throws IllegalStateException instead
    // of clearing twice.
    ExperGuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old view hierarchy be collected once the fragment's view
    // is destroyed; fragment code that reads the fields afterwards sees null.
    target.mTitleRl = null;
    target.mTitle = null;
    target.mObservablescroll = null;
    target.mGuideBg = null;
    target.mWelcomeTv = null;
    target.mClassNameTv = null;
    target.mStudyTipsCv = null;
    target.mStudyTipsLl = null;
    target.mGuideBtn = null;
    target.mPlayerViewRootRl = null;
    target.mPlayerView = null;
  }
}
