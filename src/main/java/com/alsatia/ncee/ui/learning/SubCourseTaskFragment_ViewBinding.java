/*
 * Binds the fragment's view fields for Butter Knife. The constructor looks up each of the
 * twenty-two views by resource ID in the inflated layout and stores it, cast to its declared type,
 * straight into the fragment's package-private fields. unbind() later sets every one of those
 * fields back to null. The binding holds the fragment between the two calls, and unbind() can run
 * only once.
 */
package com.alsatia.ncee.ui.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.CountDownView;
import com.alsatia.ncee.ui.view.CustomBarView;
import com.alsatia.ncee.ui.view.CustomExerciseView;
import com.alsatia.ncee.ui.view.CustomPieView;
import com.alsatia.ncee.ui.view.CustomRadarView;
import com.alsatia.ncee.ui.view.LearingCenterMenuView;
import com.alsatia.ncee.ui.view.TaskItemView;
import butterknife.internal.Utils;


/**
 * Implements Unbinder, the handle through which the fragment's bound views are released later.
 */
public class SubCourseTaskFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind clears the same fragment; it becomes null after unbind.
   */
  private SubCourseTaskFragment target;

  /**
   * Runs on the UI thread against the inflated root view. Each lookup fails if its ID is missing
   * or the view has another type, and the quoted field name identifies which binding failed.
   */
  @UiThread
  public SubCourseTaskFragment_ViewBinding(SubCourseTaskFragment target, View source) {
    this.target = target;

    // Each field is assigned on its own from the same source view, so the order of lookups does
    // not affect the result.
    target.mCourseName = Utils.findRequiredViewAsType(source, R.id.fragment_course_service_name, "field 'mCourseName'", TextView.class);
    target.mTaskIndex = Utils.findRequiredViewAsType(source, R.id.fragment_course_task_index, "field 'mTaskIndex'", TextView.class);
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.fragment_course_task_countdown_view, "field 'mCountDownView'", CountDownView.class);
    target.mMenuView = Utils.findRequiredViewAsType(source, R.id.fragment_course_task_menuview, "field 'mMenuView'", LearingCenterMenuView.class);
    target.mTaskItemView = Utils.findRequiredViewAsType(source, R.id.fragment_course_task_taskitemview, "field 'mTaskItemView'", TaskItemView.class);
    target.mGuideRootLL = Utils.findRequiredViewAsType(source, R.id.view_start_learn_guide_ll, "field 'mGuideRootLL'", LinearLayout.class);
    target.mServiceCourseRV = Utils.findRequiredViewAsType(source, R.id.fragment_start_learn_recyclerview, "field 'mServiceCourseRV'", RecyclerView.class);
    target.mTipsLl = Utils.findRequiredViewAsType(source, R.id.fragment_start_learn_guide_tips, "field 'mTipsLl'", LinearLayout.class);
    target.mStartLearnBtn = Utils.findRequiredViewAsType(source, R.id.fragment_start_learn_btn, "field 'mStartLearnBtn'", Button.class);
    target.mSummaryRootLl = Utils.findRequiredViewAsType(source, R.id.view_sub_course_summary_ll, "field 'mSummaryRootLl'", LinearLayout.class);
    target.mSummaryTips = Utils.findRequiredViewAsType(source, R.id.view_sub_course_summary_tips, "field 'mSummaryTips'", RelativeLayout.class);
    target.mStartMearsueBtn = Utils.findRequiredViewAsType(source, R.id.view_sub_course_sum_start_next_measure, "field 'mStartMearsueBtn'", Button.class);
    target.mTotalDay = Utils.findRequiredViewAsType(source, R.id.view_sub_course_sum_total_day, "field 'mTotalDay'", TextView.class);
    target.mTotalTask = Utils.findRequiredViewAsType(source, R.id.view_sub_course_sum_tatol_task, "field 'mTotalTask'", TextView.class);
    target.measureView = Utils.findRequiredViewAsType(source, R.id.view_sub_course_summary_custom_radar_view, "field 'measureView'", CustomRadarView.class);
    target.mCourseView = Utils.findRequiredViewAsType(source, R.id.view_sub_course_summary_custom_course_view, "field 'mCourseView'", CustomPieView.class);
    target.mWordView = Utils.findRequiredViewAsType(source, R.id.view_sub_course_summary_custom_word_view, "field 'mWordView'", CustomBarView.class);
    target.mExerciseView = Utils.findRequiredViewAsType(source, R.id.view_sub_course_summary_custom_exercise_view, "field 'mExerciseView'", CustomExerciseView.class);
    target.mSummaryToastRl = Utils.findRequiredViewAsType(source, R.id.view_sub_course_sum_toast_rl, "field 'mSummaryToastRl'", RelativeLayout.class);
    target.mSummaryToastTv = Utils.findRequiredViewAsType(source, R.id.view_sub_course_sum_toast_tip_tv, "field 'mSummaryToastTv'", TextView.class);
    target.mCourseServiceLl = Utils.findRequiredViewAsType(source, R.id.fragment_course_service_ll, "field 'mCourseServiceLl'", LinearLayout.class);
    target.mEmptyRl = Utils.findRequiredViewAsType(source, R.id.fragment_course_empty_rl, "field 'mEmptyRl'", RelativeLayout.class);
  }

  /**
   * Takes the stored target and clears it before anything else, so a second call hits the check
   * below and throws; then it nulls each bound field so the fragment stops holding the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SubCourseTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's show methods read these fields, so none of them may run after this point.
    target.mCourseName = null;
    target.mTaskIndex = null;
    target.mCountDownView = null;
    target.mMenuView = null;
    target.mTaskItemView = null;
    target.mGuideRootLL = null;
    target.mServiceCourseRV = null;
    target.mTipsLl = null;
    target.mStartLearnBtn = null;
    target.mSummaryRootLl = null;
    target.mSummaryTips = null;
    target.mStartMearsueBtn = null;
    target.mTotalDay = null;
    target.mTotalTask = null;
    target.measureView = null;
    target.mCourseView = null;
    target.mWordView = null;
    target.mExerciseView = null;
    target.mSummaryToastRl = null;
    target.mSummaryToastTv = null;
    target.mCourseServiceLl = null;
    target.mEmptyRl = null;
  }
}
