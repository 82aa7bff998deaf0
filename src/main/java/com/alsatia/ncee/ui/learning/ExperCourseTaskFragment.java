/*
 * Loads a course's task info on every resume and shows its header, a rolling list of student lines
 * and, for task type 2, the list of task items. The request callback stores taskInfo and taskType,
 * which bindTaskInfo and showTaskItems then read, so those two run only after a response with code
 * 0. mode picks the analytics page names paired in onResume and onPause. The apply button logs an
 * event chosen by product code and opens the course detail screen, and practice item clicks go
 * through ActivityNavigator.
 */
package com.alsatia.ncee.ui.learning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ServiceTaskInfo;
import com.alsatia.ncee.model.response.TaskPracticeItem;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.order.CourseDetailActivity;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.alsatia.ncee.ui.view.TaskItemView;
import com.alsatia.ncee.ui.view.VerticalRollTextview;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityNavigator;
import unnamed.AuthHeaderStore;
import unnamed.HttpRequesterFactory;
import unnamed.HttpCallback;

public class ExperCourseTaskFragment extends BaseFragment implements View.OnClickListener, EmptyLayout.NetworkRetryListener, TaskItemView.OnPracticeItemClickListener {

    @BindView(R.id.activity_exper_course_top_rl)
    RelativeLayout mTopRl;
    @BindView(R.id.activity_exper_course_top_iv)
    ImageView mTopIv;
    @BindView(R.id.activity_exper_course_task_name)
    TextView mCourseName;
    @BindView(R.id.activity_exper_course_task_des)
    TextView mCourseDes;
    @BindView(R.id.activity_exper_course_task_apply)
    TextView mCourseApply;
    @BindView(R.id.activity_exper_course_task_num)
    TextView mStudenNum;
    @BindView(R.id.activity_exper_course_task_dynamic)
    VerticalRollTextview mTextSwitcher;
    @BindView(R.id.fragment_course_task_taskitemview)
    TaskItemView mTaskItemView;
    @BindView(R.id.root_rl)
    RelativeLayout mRootRl;
    private int counter = 0;
    private ServiceTaskInfo taskInfo;
    private String productCode;
    private int taskType;
    /**
     * 1 when hosted by ExperCourseTaskActivity; any other value selects the learning-centre page
     * names.
     */
    private int mode;

    public static ExperCourseTaskFragment newInstance(String courseCode, int mode)
    {
        ExperCourseTaskFragment fragment = new ExperCourseTaskFragment();
        Bundle args = new Bundle();
        args.putString("param1", courseCode);
        args.putInt("param2", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_exper_course_task;
    }

    @Override
    protected void initView(View rootView) {
        // Arguments are read here rather than in onCreate, and without newInstance getArguments
        // would be null.
        productCode = this.getArguments().getString("param1");
        mode = this.getArguments().getInt("param2");
        mCourseApply.setOnClickListener(this);
        // Loading and error states are shown in the empty layout over mRootRl, and its retry
        // action calls onRetryClick.
        attachEmptyLayout(mRootRl);
        setEmptyLayoutListener3(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one in onPause so start and end pair up; mode 1 with P90
        // gives "体验-task列表页-P90".
        if (mode == 1) {
            MobclickAgent.onPageStart("体验-task列表页-" + productCode);
        } else {
            MobclickAgent.onPageStart("学习中心-体验-task列表页-" + productCode);
        }
        // Reloads on every resume, so returning from another screen fetches the task info again.
        loadTaskInfo("");
    }

    public void loadTaskInfo(String taskId) {
        showLoading();
        // productCode fills the path segment, and the task id goes as the taskID parameter; every
        // caller shown passes an empty id.
        String param = String.format("https://app.example/userStudyCenter/%s/taskInfo", productCode);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("taskID", taskId);
        HttpRequesterFactory.create(false).sendRequestWithParams(AuthHeaderStore.getHeaders(), param, paramsMap, new HttpCallback() {
            @Override
            public void onSuccess(Object t) {
                handleTaskInfo((ServiceTaskInfo) t);
            }

            public void handleTaskInfo(ServiceTaskInfo task) {
                // Code 0 means success; any other code is passed with the server message to
                // handleErrorCode, and the loading view is not hidden on this branch.
                if (task.getCode() == 0) {
                    hideLoading();
                    taskInfo = task.getData();
                    taskType = taskInfo.getTaskType();
                    bindTaskInfo();
                    // Only type 2 shows the task item list; types 1 and 3 leave the item view as
                    // the layout defines it.
                    if (taskType == 1) {

                    } else if (taskType == 2) {
                        // 显示Task列表
                        showTaskItems();
                    } else if (taskType == 3) {

                    }
                } else {
                    handleErrorCode(task.getCode(), task.getMessage());
                }
            }

            @Override
            public void onError(String ex) {
                // A network failure shows the error view, whose retry calls onRetryClick.
                showNetworkError();
            }
        }, ServiceTaskInfo.class);

    }

    public void bindTaskInfo() {
        // The title is pushed only when the host is ExperCourseTaskActivity, so other hosts keep
        // their own title.
        if (getActivity() instanceof ExperCourseTaskActivity) {
            ((ExperCourseTaskActivity) getActivity()).setTitleText(taskInfo.getServiceName());
        }
        mCourseName.setText(taskInfo.getExperienceTitle());
        mCourseDes.setText(taskInfo.getExperienceText());
        // String.valueOf ensures setText receives text; an int passed directly would be read as a
        // string resource id.
        mStudenNum.setText(String.valueOf(taskInfo.getProductPeopleNum()));
        Glide.with(this)
                .load(taskInfo.getExperienceImg())
                .into(mTopIv);
        // Runs on every successful load, so the student lines are reset and restarted on each
        // resume.
        startTextSwitcher();
    }

    public void showTaskItems() {
        mTaskItemView.setVisibility(View.VISIBLE);
        mTaskItemView.setCourseMoreVisible(false);
        mTaskItemView.setExerciseMoreVisible(false);
        mTaskItemView.bind(taskInfo, 0);
        mTaskItemView.setItemClickListener(this);
    }

    public void startTextSwitcher() {
        mTextSwitcher.setTextList(taskInfo.getStudentInfo());
        mTextSwitcher.setStyle(14.0F, 5, R.color.black_color_3);
        mTextSwitcher.setTextStillTime(2000L);
        mTextSwitcher.init();
        mTextSwitcher.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_exper_course_task_apply:
                // P90 maps to ncee_11, P120 to ncee_12 and P150 to ncee_13; any other code falls
                // back to ncee_11.
                String eventId = "ncee_11";
                if (productCode.equals("P90")) {
                    eventId = "ncee_11";
                } else if (productCode.equals("P120")) {
                    eventId = "ncee_12";
                } else if (productCode.equals("P150")){
                    eventId = "ncee_13";
                }
                MobclickAgent.onEvent(getActivity(), eventId);
                // Opens the course detail screen with no extras, whatever the product.
                Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                getContext().startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPracticeItemClick(TaskPracticeItem item) {
        // The item's practice type, task id, group id and current status are passed on, and the
        // navigator chooses the screen from them.
        ActivityNavigator.navigateToActivity(getActivity(),
                item.getPracticeType(),
                item.getTaskID(),
                item.getGroupID(),
                item.getCurrStatus());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same names as in onResume, so each page start has a matching end.
        if (mode == 1) {
            MobclickAgent.onPageEnd("体验-task列表页-" + productCode);
        } else {
            MobclickAgent.onPageEnd("学习中心-体验-task列表页-" + productCode);
        }
    }

    @Override
    public void onRetryClick() {
        // Retry repeats the initial load with an empty task id.
        loadTaskInfo("");
    }
}
