/*
 * Binds ExperCourseTaskFragment's nine views by id from its root view and clears them all on
 * unbind. Every lookup is optional, so a missing id leaves its field null without failing at bind
 * time. The fragment uses these fields without null checks, so its layout must contain every id.
 * No listeners are registered here; the apply button's click listener is set by the fragment in
 * initView.
 */
package com.alsatia.ncee.ui.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.TaskItemView;
import com.alsatia.ncee.ui.view.VerticalRollTextview;
import butterknife.internal.Utils;


public class ExperCourseTaskFragment_ViewBinding implements Unbinder {
  private ExperCourseTaskFragment target;

  @UiThread
  public ExperCourseTaskFragment_ViewBinding(ExperCourseTaskFragment target, View source) {
    this.target = target;

    target.mTopRl = Utils.findOptionalViewAsType(source, R.id.activity_exper_course_top_rl, "field 'mTopRl'", RelativeLayout.class);
    target.mTopIv = Utils.findOptionalViewAsType(source, R.id.activity_exper_course_top_iv, "field 'mTopIv'", ImageView.class);
    target.mCourseName = Utils.findOptionalViewAsType(source, R.id.activity_exper_course_task_name, "field 'mCourseName'", TextView.class);
    target.mCourseDes = Utils.findOptionalViewAsType(source, R.id.activity_exper_course_task_des, "field 'mCourseDes'", TextView.class);
    // Only the view is bound here; the fragment itself registers the click listener on it.
    target.mCourseApply = Utils.findOptionalViewAsType(source, R.id.activity_exper_course_task_apply, "field 'mCourseApply'", TextView.class);
    target.mStudenNum = Utils.findOptionalViewAsType(source, R.id.activity_exper_course_task_num, "field 'mStudenNum'", TextView.class);
    target.mTextSwitcher = Utils.findOptionalViewAsType(source, R.id.activity_exper_course_task_dynamic, "field 'mTextSwitcher'", VerticalRollTextview.class);
    // The task item view is only made visible by the fragment once task info of type 2 has loaded.
    target.mTaskItemView = Utils.findOptionalViewAsType(source, R.id.fragment_course_task_taskitemview, "field 'mTaskItemView'", TaskItemView.class);
    target.mRootRl = Utils.findOptionalViewAsType(source, R.id.root_rl, "field 'mRootRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperCourseTaskFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared so the fragment holds no views after unbind.
    target.mTopRl = null;
    target.mTopIv = null;
    target.mCourseName = null;
    target.mCourseDes = null;
    target.mCourseApply = null;
    target.mStudenNum = null;
    target.mTextSwitcher = null;
    target.mTaskItemView = null;
    target.mRootRl = null;
  }
}
