/*
 * Binds the twelve view fields of ExperMeaResuFragment to the views of its layout and clears them
 * again. The constructor looks each id up in the source view with Butter Knife's optional lookup,
 * so a missing id leaves its field null rather than throwing. unbind nulls the same twelve fields
 * and can run only once.
 */
package com.alsatia.ncee.ui.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.CustomRadarView;
import butterknife.internal.Utils;


public class ExperMeaResuFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; cleared by unbind, which marks the binding as spent.
   */
  private ExperMeaResuFragment target;

  /**
   * Annotated to run on the UI thread, since it reads the view hierarchy.
   */
  @UiThread
  public ExperMeaResuFragment_ViewBinding(ExperMeaResuFragment target, View source) {
    this.target = target;

    target.mCourseNameTv = Utils.findOptionalViewAsType(source, R.id.fragment_exper_course_detail_name, "field 'mCourseNameTv'", TextView.class);
    target.mMeasureCusraderchart = Utils.findOptionalViewAsType(source, R.id.custom_radar_view, "field 'mMeasureCusraderchart'", CustomRadarView.class);
    target.mClassNameTv = Utils.findOptionalViewAsType(source, R.id.fragment_class_item_name_tv, "field 'mClassNameTv'", TextView.class);
    target.mClassDes1 = Utils.findOptionalViewAsType(source, R.id.fragment_class_item_des1, "field 'mClassDes1'", TextView.class);
    target.mClassDes2 = Utils.findOptionalViewAsType(source, R.id.fragment_class_item_des2, "field 'mClassDes2'", TextView.class);
    target.mCommandTv = Utils.findOptionalViewAsType(source, R.id.fragment_class_item_command_tv, "field 'mCommandTv'", TextView.class);
    target.mCommandBorderIv = Utils.findOptionalViewAsType(source, R.id.fragment_class_item_type_iv, "field 'mCommandBorderIv'", ImageView.class);
    target.mCommandBg = Utils.findOptionalViewAsType(source, R.id.fragment_class_item_command_bg, "field 'mCommandBg'", ImageView.class);
    target.mTipsLl = Utils.findOptionalViewAsType(source, R.id.view_exper_course_tips_ll, "field 'mTipsLl'", LinearLayout.class);
    target.mPeopleNumTv = Utils.findOptionalViewAsType(source, R.id.view_exper_course_product_people_num, "field 'mPeopleNumTv'", TextView.class);
    // Both buttons are looked up as TextViews; initView attaches the click listener to them.
    target.mTrialBtn = Utils.findOptionalViewAsType(source, R.id.view_exper_course_trial_button, "field 'mTrialBtn'", TextView.class);
    target.mApplayBtn = Utils.findOptionalViewAsType(source, R.id.view_exper_course_apply_button, "field 'mApplayBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperMeaResuFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that reads these fields sees null, so it must not run once the
    // view is unbound.
    target.mCourseNameTv = null;
    target.mMeasureCusraderchart = null;
    target.mClassNameTv = null;
    target.mClassDes1 = null;
    target.mClassDes2 = null;
    target.mCommandTv = null;
    target.mCommandBorderIv = null;
    target.mCommandBg = null;
    target.mTipsLl = null;
    target.mPeopleNumTv = null;
    target.mTrialBtn = null;
    target.mApplayBtn = null;
  }
}
