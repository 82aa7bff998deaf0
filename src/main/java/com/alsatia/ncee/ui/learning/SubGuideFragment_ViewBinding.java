/*
 * Fills the fifteen view fields of SubGuideFragment from the inflated layout and clears them on
 * unbind. Each lookup goes through findRequiredViewAsType, which fails with the field name in its
 * message if the id is absent or its view has another type. So the layout must contain every
 * listed id with the matching view class.
 */
package com.alsatia.ncee.ui.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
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


public class SubGuideFragment_ViewBinding implements Unbinder {
  private SubGuideFragment target;

  /**
   * Must run on the main thread. It assigns straight into the fragment's fields, which therefore
   * cannot be private. The lookups must succeed before initView touches any of these fields.
   */
  @UiThread
  public SubGuideFragment_ViewBinding(SubGuideFragment target, View source) {
    this.target = target;

    target.mWelcomeTv = Utils.findRequiredViewAsType(source, R.id.fragment_subcribe_guide_welcome, "field 'mWelcomeTv'", TextView.class);
    target.mClassNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_subcribe_guide_class_name, "field 'mClassNameTv'", TextView.class);
    target.mCourseNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_subcribe_guide_course_name, "field 'mCourseNameTv'", TextView.class);
    target.mValidityTimeTv = Utils.findRequiredViewAsType(source, R.id.fragment_subcribe_guide_course_validity_time, "field 'mValidityTimeTv'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.fragment_subcribe_guide_course_recycleview, "field 'mRecycleView'", RecyclerView.class);
    target.mGuideBtn = Utils.findRequiredViewAsType(source, R.id.fragment_subcribe_guide_btn, "field 'mGuideBtn'", Button.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.fragment_subscriber_guide_rootfl, "field 'mRootView'", RelativeLayout.class);
    target.mTitleRl = Utils.findRequiredViewAsType(source, R.id.fragment_subcribe_guide_title_rl, "field 'mTitleRl'", RelativeLayout.class);
    target.mObservablescroll = Utils.findRequiredViewAsType(source, R.id.fragment_subcribe_guide_observablescroll_view, "field 'mObservablescroll'", ObservableScrollView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.fragment_subcribe_guide_title, "field 'mTitle'", TextView.class);
    target.mStudyTipsLl = Utils.findRequiredViewAsType(source, R.id.fragment_subcribe_guide_study_tips_ll, "field 'mStudyTipsLl'", LinearLayout.class);
    // The card and the player inside it are bound separately: onOrientationChanged resizes the
    // card, while the player itself handles playback.
    target.mPlayerViewRootRl = Utils.findRequiredViewAsType(source, R.id.fragment_subcribe_guide_playerview_cv, "field 'mPlayerViewRootRl'", CardView.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.fragment_subcribe_guide_playerview, "field 'mPlayerView'", PlayerView.class);
    target.mGuideBg = Utils.findRequiredViewAsType(source, R.id.fragment_subcribe_guide_bg, "field 'mGuideBg'", ImageView.class);
    target.mStudyTipsCv = Utils.findRequiredViewAsType(source, R.id.fragment_subcribe_guide_study_tips_cv, "field 'mStudyTipsCv'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubGuideFragment target = this.target;
    // Taking and nulling target before touching the fields makes unbind usable once. A second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on every bound field is null. Fragment code that may run later, such as
    // releasePlayer, has to check its view for null first.
    target.mWelcomeTv = null;
    target.mClassNameTv = null;
    target.mCourseNameTv = null;
    target.mValidityTimeTv = null;
    target.mRecycleView = null;
    target.mGuideBtn = null;
    target.mRootView = null;
    target.mTitleRl = null;
    target.mObservablescroll = null;
    target.mTitle = null;
    target.mStudyTipsLl = null;
    target.mPlayerViewRootRl = null;
    target.mPlayerView = null;
    target.mGuideBg = null;
    target.mStudyTipsCv = null;
  }
}
