/*
 * Connects the fragment's annotated view fields to the inflated layout and clears them again. The
 * constructor looks up each view in source by ID, casts it to the field's type and assigns it to
 * target. The optional lookup leaves a field null when the layout lacks that ID, instead of
 * failing. unbind drops the target and nulls every field, and may run only once per binding.
 */
package com.alsatia.ncee.ui.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.CustomRadarView;
import com.alsatia.ncee.ui.view.LearingCenterMenuView;
import com.alsatia.ncee.ui.view.MonthSetView;
import butterknife.internal.Utils;


public class SubMeaResuFragment_ViewBinding implements Unbinder {
  private SubMeaResuFragment target;

  @UiThread
  public SubMeaResuFragment_ViewBinding(SubMeaResuFragment target, View source) {
    this.target = target;

    // The quoted field name only describes the field in the error raised when the found view has a
    // different type.
    target.mCourseNameTv = Utils.findOptionalViewAsType(source, R.id.fragment_course_detail_name, "field 'mCourseNameTv'", TextView.class);
    target.mTaskName = Utils.findOptionalViewAsType(source, R.id.fragment_course_detail_task_name, "field 'mTaskName'", TextView.class);
    target.mMenuView = Utils.findOptionalViewAsType(source, R.id.fragment_course_detail_menu_view, "field 'mMenuView'", LearingCenterMenuView.class);
    target.mMeasureCusraderchart = Utils.findOptionalViewAsType(source, R.id.custom_radar_view, "field 'mMeasureCusraderchart'", CustomRadarView.class);
    target.mLenghtPrepare = Utils.findOptionalViewAsType(source, R.id.view_set_lenght_for_exam_lenght, "field 'mLenghtPrepare'", TextView.class);
    target.mMonthSetView = Utils.findOptionalViewAsType(source, R.id.length_for_exami_setting_monthsetview, "field 'mMonthSetView'", MonthSetView.class);
    target.mStartTime = Utils.findOptionalViewAsType(source, R.id.length_for_exami_setting_start_time, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findOptionalViewAsType(source, R.id.length_for_exami_setting_end_time, "field 'mEndTime'", TextView.class);
    target.mEexpiredTime = Utils.findOptionalViewAsType(source, R.id.length_for_exami_expired_time, "field 'mEexpiredTime'", TextView.class);
    target.mTimeSummary = Utils.findOptionalViewAsType(source, R.id.length_for_exami_setting_summary, "field 'mTimeSummary'", TextView.class);
    target.mGuideBtn = Utils.findOptionalViewAsType(source, R.id.fragment_subcribe_guide_btn, "field 'mGuideBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubMeaResuFragment target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at once rather than reach into
    // a fragment whose views are gone.
    this.target = null;

    target.mCourseNameTv = null;
    target.mTaskName = null;
    target.mMenuView = null;
    target.mMeasureCusraderchart = null;
    target.mLenghtPrepare = null;
    target.mMonthSetView = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mEexpiredTime = null;
    target.mTimeSummary = null;
    target.mGuideBtn = null;
  }
}
