/*
 * Shows one course's current study task and switches between three panels by the task type the
 * server returns: 1 is a study guide with a course grid and tips, 2 is a list of practice items,
 * and 3 is a stage summary whose charts come from a second request. Each network call sends the
 * stored auth headers; a response code of 0 means success, and other codes go to handleErrorCode.
 * loadTaskInfo is the hub: it fills serviceTaskInfo, which the show methods and click handlers
 * read afterward, and it can start the check-in chain of loading the result, showing a dialog and
 * posting the check-in.
 */
package com.alsatia.ncee.ui.learning;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.CheckInResult;
import com.alsatia.ncee.model.response.MeasureReport;
import com.alsatia.ncee.model.response.RadarChartData;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.model.response.ServiceTaskInfo;
import com.alsatia.ncee.model.response.StudyStage;
import com.alsatia.ncee.model.response.TaskInfoList;
import com.alsatia.ncee.model.response.TaskPracticeItem;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.measur.MeasurActivity;
import com.alsatia.ncee.ui.view.CountDownView;
import com.alsatia.ncee.ui.view.CustomBarView;
import com.alsatia.ncee.ui.view.CustomExerciseView;
import com.alsatia.ncee.ui.view.CustomPieView;
import com.alsatia.ncee.ui.view.CustomRadarView;
import com.alsatia.ncee.ui.view.LearingCenterMenuView;
import com.alsatia.ncee.ui.view.TaskItemView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.ActivityNavigator;
import unnamed.AuthHeaderStore;
import unnamed.CourseListAdapter;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.PunchClockDialog;
import unnamed.TaskSelectDialog;
import unnamed.ToastUtil;
import unnamed.ScreenUtil;

/**
 * Implements three listeners: clicks on the course name, task index, start and next-measure views;
 * page-visibility callbacks that feed trackPage; and practice-item clicks coming from the task
 * list view.
 */
public class SubCourseTaskFragment extends BaseFragment implements View.OnClickListener, ExperPresenter.PageVisibilityListener, TaskItemView.OnPracticeItemClickListener {

    /**
     * Butter Knife fills these fields from the inflated layout through
     * SubCourseTaskFragment_ViewBinding, and unbind sets them back to null.
     */
    @BindView(R.id.fragment_course_service_name)
    TextView mCourseName;
    @BindView(R.id.fragment_course_task_index)
    TextView mTaskIndex;
    @BindView(R.id.fragment_course_task_countdown_view)
    CountDownView mCountDownView;
    @BindView(R.id.fragment_course_task_menuview)
    LearingCenterMenuView mMenuView;
    @BindView(R.id.fragment_course_task_taskitemview)
    TaskItemView mTaskItemView;

    /**
     * Views of the guide panel, which is visible when taskType is 1.
     */
    @BindView(R.id.view_start_learn_guide_ll)
    LinearLayout mGuideRootLL;
    @BindView(R.id.fragment_start_learn_recyclerview)
    RecyclerView mServiceCourseRV;
    @BindView(R.id.fragment_start_learn_guide_tips)
    LinearLayout mTipsLl;
    @BindView(R.id.fragment_start_learn_btn)
    Button mStartLearnBtn;

    /**
     * Views of the summary panel, which is visible when taskType is 3; showReportCharts fills its
     * four chart views.
     */
    @BindView(R.id.view_sub_course_summary_ll)
    LinearLayout mSummaryRootLl;
    @BindView(R.id.view_sub_course_summary_tips)
    RelativeLayout mSummaryTips;
    @BindView(R.id.view_sub_course_sum_start_next_measure)
    Button mStartMearsueBtn;
    @BindView(R.id.view_sub_course_sum_total_day)
    TextView mTotalDay;
    @BindView(R.id.view_sub_course_sum_tatol_task)
    TextView mTotalTask;
    @BindView(R.id.view_sub_course_summary_custom_radar_view)
    CustomRadarView measureView;
    @BindView(R.id.view_sub_course_summary_custom_course_view)
    CustomPieView mCourseView;
    @BindView(R.id.view_sub_course_summary_custom_word_view)
    CustomBarView mWordView;
    @BindView(R.id.view_sub_course_summary_custom_exercise_view)
    CustomExerciseView mExerciseView;
    @BindView(R.id.view_sub_course_sum_toast_rl)
    RelativeLayout mSummaryToastRl;
    @BindView(R.id.view_sub_course_sum_toast_tip_tv)
    TextView mSummaryToastTv;

    @BindView(R.id.fragment_course_service_ll)
    LinearLayout mCourseServiceLl;
    /**
     * Handed to attachEmptyLayout in initView.
     */
    @BindView(R.id.fragment_course_empty_rl)
    RelativeLayout mEmptyRl;

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Inserted into the path of every request except startLearning, which uses the schedule ID
     * instead.
     */
    private String courseId;   // 课程Id
    private Boolean canCheckIn;     //是否可以签到

    /**
     * ID of the task on screen; cleared in initView and refresh, then replaced by the ID from each
     * successful task-info response or by a task picked in the list dialog.
     */
    private String taskId;
    /**
     * Chooses which single panel handleTaskInfo shows; any value other than 1, 2 or 3 leaves the
     * panels as they were.
     */
    private int taskType;       //1：课程引导  2：任务列表  3：课程总结
    /**
     * Created on the first task-index click and reused afterward.
     */
    private TaskSelectDialog taskListDialog;
    /**
     * Hides the summary tip overlay 3000 ms after start(); its 500 ms ticks do nothing.
     */
    CountDownTimer toastTimer = new CountDownTimer(3000, 500) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            // Removes the tip overlay that the next-measure click made visible.
            mSummaryToastRl.setVisibility(View.GONE);
            toastTimer.cancel();
        }
    };


    /**
     * Packs the course ID and check-in flag into the arguments bundle so onCreate can read them
     * back, including when the framework recreates the fragment.
     */
    public static SubCourseTaskFragment newInstance(String courseId, boolean canCheckIn) {
        SubCourseTaskFragment fragment = new SubCourseTaskFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, courseId);
        args.putBoolean(ARG_PARAM2, canCheckIn);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, courseId and canCheckIn stay null until refresh sets them.
        if (getArguments() != null) {
            courseId = getArguments().getString(ARG_PARAM1);
            canCheckIn = getArguments().getBoolean(ARG_PARAM2);
        }
        // Both come from getInstance; courseNavigator serves the service-name click and
        // pageTracker delivers the visibility callbacks.
        courseNavigator = CourseNavigator.getInstance();
        pageTracker = ExperPresenter.getInstance();
        // Registers for page-visibility callbacks, which drive the analytics page start/end in
        // trackPage.
        pageTracker.setListener(this);
    }

    /**
     * Host context held from onAttach to onDetach; callbacks test it for null because a network
     * reply can arrive after the fragment has detached.
     */
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With the context cleared, later replies skip the Activity launch in
        // handleCheckInResponse and the dialog in showCheckInDialog.
        this.mContext = null;
        //关闭打卡pop
        if (null != checkInDialog) {
            checkInDialog.dismiss();
        }

    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_sub_course_task;
    }


    @Override
    protected void initView(View rootView) {
        // Starts with no task chosen, so the first load sends an empty taskID.
        taskId = "";
        // Registers the empty-state layout with the base fragment, then sets up its buy navigation
        // with the current context.
        attachEmptyLayout(mEmptyRl);
        setBuyNavigation(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume with an empty taskID, not the stored taskId, so a task picked in
        // the list dialog is not kept once the fragment pauses and resumes.
        loadTaskInfo("");
    }

    /**
     * Switches course: stores the new ID and flag, forgets the chosen task and reloads with an
     * empty taskID.
     */
    public void refresh(String courseId, boolean canCheckIn) {
        this.canCheckIn = canCheckIn;
        this.courseId = courseId;
        taskId = "";
        loadTaskInfo(taskId);
    }

    /**
     * Changes only the flag; it takes effect the next time showCourseInfo or showCheckInDialog
     * reads it.
     */
    public void setCanCheckIn(boolean canCheckIn) {
        this.canCheckIn = canCheckIn;
    }

    /**
     * 通过taskId 查询课程信息
     *
     * @param taskId
     */
    public void loadTaskInfo(String taskId) {
        // Requests the task info for courseId with the given ID as the taskID parameter; an empty
        // string is sent when no task is chosen.
        String url = String.format("https://app.studycenter.example/userStudyCenter/%s/taskInfo", courseId);
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("taskID", taskId);
        HttpRequesterFactory.create(false).sendRequestWithParams(AuthHeaderStore.getHeaders(), url, requestParams, new HttpCallback<ServiceTaskInfo>() {
            @Override
            public void onSuccess(ServiceTaskInfo data) {
                handleTaskInfo(data);
            }

            // On code 0, stores the payload and its task ID, draws the header through
            // showCourseInfo, then shows one panel by taskType; type 3 also requests the stage
            // report, which reads the serviceTaskInfo that was just stored.
            public void handleTaskInfo(ServiceTaskInfo taskInfo) {
                if (taskInfo.getCode() == 0) {
                    serviceTaskInfo = taskInfo.getData();
                    taskType = serviceTaskInfo.getTaskType();    //1：课程引导  2：任务列表  3：课程总结
                    SubCourseTaskFragment.this.taskId = serviceTaskInfo.getTaskID();
                    showCourseInfo();
                    if (taskType == 1) {
                        showGuideView();
                    } else if (taskType == 2) {
                        showTaskItemView();
                    } else if (taskType == 3) {
                        showSummaryView();
                        loadStudyReport();

                    }
                } else {
                    // Non-zero codes go to handleErrorCode with the server message, and the panels
                    // keep their previous state.
                    handleErrorCode(taskInfo.getCode(), taskInfo.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                // getClass() here is the anonymous callback class, so its name prefixes the
                // reported message.
                reportError(getClass().getName() + ": " + errorMsg);
            }

        }, ServiceTaskInfo.class);


    }

    /**
     * 加载总结信息
     */
    public void loadStudyReport() {
        // Requests the stage report for the current schedule ID, so it must run after a successful
        // task-info load has set serviceTaskInfo.
        String url = String.format("https://app.studycenter.example/userStudyCenter/%s/studyStageReport", courseId);
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("scheduleID", serviceTaskInfo.getScheduleID());
        HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), url, parameters, new HttpCallback<StudyStage>() {
            @Override
            public void onSuccess(StudyStage data) {
                handleStudyStage(data);
            }

            public void handleStudyStage(StudyStage stage) {
                // As in the other callbacks, a code of 0 means success.
                // stage.getData() then goes straight to the charts.
                if (stage.getCode() == 0) {
                    // studyStage is written only here and is read by showReportCharts.
                    studyStage = stage.getData();
                    showReportCharts();
                } else {
                    handleErrorCode(stage.getCode(), stage.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                reportError(errorMsg);
                Log.i("TAG", "StudyWeekReportFragment netWork() onError() errorMsg = " + errorMsg);
            }
        }, StudyStage.class);
    }


    /**
     * 点击开始学习
     */
    public void startLearning() {
        // The path takes the schedule ID instead of courseId, and the request body is empty.
        String url = String.format("https://app.studycenter.example/userStudyCenter/%s/startLearning", serviceTaskInfo.getScheduleID());
        HttpRequesterFactory.createDefault().sendRequestAsync(AuthHeaderStore.getHeaders(), url, "", new HttpCallback<SaveResponseData>() {
            @Override
            public void onSuccess(SaveResponseData data) {
                handleSaveResponse(data);
            }

            // The reply's code is not checked: any successful reply triggers a new task-info load
            // with an empty taskID, so the panel reflects the updated status.
            public void handleSaveResponse(SaveResponseData taskInfo) {
                loadTaskInfo("");
            }

            @Override
            public void onError(String errorMsg) {
                reportError(errorMsg);
                Log.i("TAG", "StudyWeekReportFragment netWork() onError() errorMsg = " + errorMsg);
            }
        }, SaveResponseData.class);

    }


    /**
     * 获得打卡信息
     */
    public void loadStudyResult() {
        // Fetches the course's check-in information with no query parameters.
        String url = String.format("https://app.studycenter.example/userStudyCenter/%s/studyResult", courseId);
        HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), url, (Map<String, String>) null, new HttpCallback<CheckInResult>() {
            @Override
            public void onSuccess(CheckInResult data) {
                handleCheckInResult(data);
            }

            public void handleCheckInResult(CheckInResult result) {
                if (result.getCode() == 0) {
                    checkInResult = result.getData(); //打卡信息
                    // A null payload alongside code 0 shows nothing.
                    if (checkInResult != null) {
                        showCheckInDialog();
                    }
                } else {
                    handleErrorCode(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                // The toast needs a context, so it is skipped once the fragment has detached.
                if (getContext() != null) {
                    ToastUtil.showToast(getContext(), errorMsg);
                }
                reportError(errorMsg);
            }
        }, CheckInResult.class);
    }

    /**
     * 签到、打卡
     */
    public void checkIn() {
        // Posts the check-in with an empty body.
        String url = String.format("https://app.studycenter.example/userStudyCenter/%s/checkIn", courseId);
        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), url, "", new HttpCallback<SaveResponseData>() {
            @Override
            public void onSuccess(SaveResponseData data) {
                handleCheckInResponse(data);
            }

            public void handleCheckInResponse(SaveResponseData taskInfo) {
                // The dialog closes on every reply before the code is checked, whether the reply
                // succeeds or carries an error code.
                dismissCheckInDialog();
                if (taskInfo.getCode() != 0) {
                    handleErrorCode(taskInfo.getCode(), taskInfo.getMessage());
                    return;
                }
                if (mContext != null) {
                    // Opens the punch-clock screen for this course only on code 0 and while
                    // attached; the cast requires the attach context to be an Activity.
                    PunchClockActivity.start((Activity) mContext, courseId);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (getContext() != null) {
                    ToastUtil.showToast(getContext(), errorMsg);
                }
                //关闭签到pop
                dismissCheckInDialog();
                reportError(errorMsg);
            }
        }, SaveResponseData.class);

    }

    /**
     * Latest task-info payload, which stays null until the first successful load; most show
     * methods and click cases read it.
     */
    private ServiceTaskInfo serviceTaskInfo;

    /**
     * Rebuilt each time the guide panel is shown.
     */
    private CourseListAdapter courseAdapter;
    private StudyStage studyStage;
    /**
     * Created once in showCheckInDialog and reused; dismissed on detach and after each check-in
     * reply.
     */
    private PunchClockDialog checkInDialog;
    private CheckInResult checkInResult;

    /**
     * 加载课程信息
     */
    public void showCourseInfo() {
        // Redraws the header on each load: the menu, the countdown, the task index and the service
        // name.
        mMenuView.setData(courseId);
        mCountDownView.setCountDown(serviceTaskInfo.getCountdown(),
                serviceTaskInfo.getCountdownTips(),
                serviceTaskInfo.getTestCycle(),
                serviceTaskInfo.getTestCycleStartTime(),
                serviceTaskInfo.getTestCycleEndTime());

        //显示： 第 1/4 任务
        showTaskIndex(serviceTaskInfo.getServiceTaskIdx());
        mCourseName.setText(serviceTaskInfo.getServiceName());
        mCourseName.setOnClickListener(this);
        mTaskIndex.setOnClickListener(this);

        //获取课程的打卡信息
        if (canCheckIn && serviceTaskInfo.getIsCheckIn() == 1) {
            loadStudyResult();
        }
    }


    /**
     * 课程引导页
     */
    public void showGuideView() {
        // A current status of 1 hides the start button, and any other status shows it.
        if (serviceTaskInfo.getTaskCurrStatus() == 1) {
            mStartLearnBtn.setVisibility(View.GONE);
        } else {
            mStartLearnBtn.setVisibility(View.VISIBLE);
        }
        // After each of the three show methods, only the matching panel root is visible.
        mGuideRootLL.setVisibility(View.VISIBLE);
        mTaskItemView.setVisibility(View.GONE);
        mSummaryRootLl.setVisibility(View.GONE);
        mStartLearnBtn.setOnClickListener(this);

        // Three-column grid filled from the study-guide list.
        courseAdapter = new CourseListAdapter(mContext);
        mServiceCourseRV.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mServiceCourseRV.setAdapter(courseAdapter);
        courseAdapter.setCourses(serviceTaskInfo.getStudyGuide());
        showStudyTips();

    }

    /**
     * 练习任务项
     */
    public void showTaskItemView() {
        mGuideRootLL.setVisibility(View.GONE);
        mTaskItemView.setVisibility(View.VISIBLE);
        mSummaryRootLl.setVisibility(View.GONE);
        // Hands the whole payload to the task view and routes its item clicks to
        // onPracticeItemClick.
        mTaskItemView.bind(serviceTaskInfo, 1);
        mTaskItemView.setItemClickListener(this);


    }

    /**
     * 课程总结
     */
    public void showSummaryView() {
        mGuideRootLL.setVisibility(View.GONE);
        mTaskItemView.setVisibility(View.GONE);
        mSummaryRootLl.setVisibility(View.VISIBLE);
        mStartMearsueBtn.setOnClickListener(this);
        //当nextMeasureStatus==1，不可以点击
        if (serviceTaskInfo.getNextMeasureStatus() == 1) {
            mStartMearsueBtn.setEnabled(false);
        } else {
            mStartMearsueBtn.setEnabled(true);
        }
        //累计学习25天
        String totalDay = String.format(getString(R.string.course_summary_tatol_day), serviceTaskInfo.getStudyTime());
        // Colors the day count. For example, a study time of 25 gives the text "25", and the span
        // covers those two characters where they first appear in the formatted string.
        int dayStart = totalDay.indexOf(String.valueOf(serviceTaskInfo.getStudyTime()));
        int dayEnd = dayStart + String.valueOf(serviceTaskInfo.getStudyTime()).length();
        SpannableString dayss = new SpannableString(totalDay);
        dayss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), dayStart, dayEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTotalDay.setText(dayss);

        // Highlights the task total, which is the size of the task list, in the same way; for
        // example, 4 tasks color the single character "4".
        String totalTask = String.format(getString(R.string.course_summary_tatol_task), serviceTaskInfo.getTaskList().size());
        int taskStart = totalTask.indexOf(String.valueOf(serviceTaskInfo.getTaskList().size()));
        int taskEnd = taskStart + String.valueOf(serviceTaskInfo.getTaskList().size()).length();
        SpannableString taskss = new SpannableString(totalTask);
        taskss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), taskStart, taskEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTotalTask.setText(taskss);
    }


    /**
     * Formats the current index and the task-list size, then colors the text between the first '务'
     * and the first '/' of the result, where the current index sits.
     */
    public void showTaskIndex(int currTask) {
        String taskName = String.format(getString(R.string.tast_name), currTask, serviceTaskInfo.getTaskList().size());
        int start = taskName.indexOf("务") + 1;
        int end = taskName.indexOf("/");
        SpannableString ss = new SpannableString(taskName);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTaskIndex.setText(ss);
    }


    /**
     * Rebuilds the tips block as a bold 16sp heading followed by one row per tip, each with a
     * theme-colored dot and 14sp text; an empty tip list leaves only the heading.
     */
    public void showStudyTips() {
        mTipsLl.removeAllViews();   //设置之前先删除
        List<String> tipList = serviceTaskInfo.getStudyTips();
        // 添加文本
        TextView tipTextView = new TextView(mContext);
        tipTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black_color_title));
        tipTextView.setTextAppearance(mContext, R.style.text_style_bold);
        tipTextView.setTextSize(16);
        tipTextView.setText(getString(R.string.task_start_learn_guide_tips));
        tipTextView.setPadding(0, ScreenUtil.dp2px(mContext, 16), 0, ScreenUtil.dp2px(mContext, 10));
        mTipsLl.addView(tipTextView);

        for (int i = 0; i < tipList.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // The 10dp bottom padding spaces the rows apart; the dot gets 8dp of top padding and
            // 8dp on its right before the text.
            linearLayout.setPadding(0, 0, 0, ScreenUtil.dp2px(mContext, 10));

            // 添加圆点
            ImageView dotImageView = new ImageView(mContext);
            dotImageView.setImageResource(R.drawable.shape_theme_color_dot);
            dotImageView.setPadding(0, ScreenUtil.dp2px(mContext, 8), ScreenUtil.dp2px(mContext, 8), 0);
            // 添加文本
            TextView textView = new TextView(mContext);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.black_color_content_6));
            textView.setTextSize(14);
            textView.setText(tipList.get(i));
            textView.setLineSpacing(8, 1.2f);
            linearLayout.addView(dotImageView);
            linearLayout.addView(textView);
            // 添加linearLayout到父容器
            mTipsLl.addView(linearLayout);
        }
    }


    public void showReportCharts() {
        // Draws the four summary charts from studyStage, so it needs loadStudyReport to have
        // stored it first.
        MeasureReport measureReport = studyStage.getMeasureReport();
        ArrayList<String> studyNameArr = new ArrayList<>();
        ArrayList<Integer> studyPointArr = new ArrayList<>();
        // Names and points are added in the same order, so index i of both lists describes one
        // radar axis.
        for (RadarChartData chart : measureReport.getRadarChart()) {
            studyNameArr.add(chart.getStudyName());
            studyPointArr.add(chart.getStudyPoint());
        }
        measureView.setReportData(studyStage.getMeasureReport().getMeasureScoreInfo(), studyStage.getMeasureReport().getHigherThanInfo(), studyNameArr, studyPointArr);
        // The pie chart below takes the new and old counts as labels, with three slices of old,
        // new and the rest of the total; for example, a total of 10 with 3 new and 2 old gives
        // slices 2, 3 and 5.
        measureView.setReportTimeVisible(false);


        //饼状设置 旧课程 新课程
        mCourseView.bindData(String.valueOf(studyStage.getCourseInfo().getNewTimeCount()), String.valueOf(studyStage.getCourseInfo().getOldTimeCount()),
                studyStage.getCourseInfo().getComment(), new float[]{
                        (float) studyStage.getCourseInfo().getOldTimeCount(),
                        (float) studyStage.getCourseInfo().getNewTimeCount(),
                        (float) (studyStage.getCourseInfo().getTimeCount() - studyStage.getCourseInfo().getNewTimeCount() - studyStage.getCourseInfo().getOldTimeCount())
                });

        //柱状图设置
        TreeMap<Integer, Float> wordMap = new TreeMap<Integer, Float>();
        // Bar keys run from 1 to size for the word counts in list order, and size+1 holds the
        // new-word count; TreeMap keeps the keys ascending, so four counts give keys 1 to 4 plus
        // key 5.
        int size = studyStage.getWordInfo().getWordCountList().size();
        for (int i = 0; i < size; i++) {
            wordMap.put((i + 1), (float) studyStage.getWordInfo().getWordCountList().get(i));
        }
        wordMap.put(size + 1, (float) studyStage.getWordInfo().getNewWordCount());  //新词
        // The headline value is the third entry of the word-count list, and the new-word count is
        // passed as the second label.
        mWordView.setWordData(String.valueOf(studyStage.getWordInfo().getWordCountList().get(2)),
                String.valueOf(studyStage.getWordInfo().getNewWordCount()),
                studyStage.getWordInfo().getComment(), wordMap);


        //最后一个
        mExerciseView.setExerciseData(String.valueOf(studyStage.getTaskInfo().getNewTask()),
                String.valueOf(studyStage.getTaskInfo().getTaskCount()),
                studyStage.getTaskInfo().getComment(),
                (ArrayList) studyStage.getTaskInfo().getTaskDetails());
        //显示：本阶段完成
        mExerciseView.setTip("本阶段完成");
    }


    /**
     * Both are set in onCreate.
     */
    private CourseNavigator courseNavigator;
    private ExperPresenter pageTracker;

    /**
     * Builds the dialog once and wires its punch button to checkIn plus an analytics event. It
     * then shows the dialog only while attached and allowed. The result is bound even when the
     * dialog stays hidden.
     */
    public void showCheckInDialog() {
        if (mContext == null) {
            return;
        }
        if (checkInDialog == null) {
            checkInDialog = new PunchClockDialog(mContext);
            checkInDialog.setPunchListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //打卡
                    checkIn();
                    MobclickAgent.onEvent(mContext, "ncee_16");
                }
            });
        }
        if (mContext != null && canCheckIn) {
            if (!checkInDialog.isShowing()) {
                checkInDialog.show();
            }
        }
        checkInDialog.bindResult(checkInResult);

    }


    /**
     * 关闭打卡
     */
    public void dismissCheckInDialog() {
        // Does nothing before the dialog has been created.
        if (checkInDialog != null) {
            checkInDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view ID; any other ID does nothing.
        switch (v.getId()) {
            case R.id.fragment_start_learn_btn:
                startLearning();
                break;
            case R.id.fragment_course_service_name:   //服务列表
                courseNavigator.showServiceList();
                break;
            case R.id.fragment_course_task_index:     //任务列表
                // The dialog is reused, but the task list and listener are set again on each click
                // so they match the latest payload.
                if (taskListDialog == null) {
                    taskListDialog = new TaskSelectDialog(mContext);
                }
                taskListDialog.showFixedHeight();
                taskListDialog.setTaskList(serviceTaskInfo.getTaskList());
                taskListDialog.setSelectListener(new TaskSelectDialog.TaskSelectListener() {
                    @Override
                    public void onTaskSelected(TaskInfoList taskInfo) {
                        // Picking a task stores its ID and loads that task in place of the default
                        // one.
                        SubCourseTaskFragment.this.taskId = taskInfo.getTaskID();
                        loadTaskInfo(taskInfo.getTaskID());
                    }
                });
                break;
            case R.id.view_sub_course_sum_start_next_measure:        //下一个测评
                // A non-empty tip keeps the measure screen closed: the overlay shows the tip and
                // toastTimer hides it after 3000 ms. With no tip, the measure activity opens for
                // this course.
                if (!TextUtils.isEmpty(serviceTaskInfo.getNextMeasureTips())) {
                    toastTimer.start();
                    mSummaryToastRl.setVisibility(View.VISIBLE);
                    mSummaryToastTv.setText(serviceTaskInfo.getNextMeasureTips());
                } else {
                    MeasurActivity.start(getActivity(), courseId);
                }
                break;
        }
    }

    @Override
    public void onPracticeItemClick(TaskPracticeItem item) {
        // Passes the item's practice type, task ID, group ID and current status to
        // ActivityNavigator along with the host activity.
        ActivityNavigator.navigateToActivity(getActivity(), item.getPracticeType(), item.getTaskID(), item.getGroupID(), item.getCurrStatus());
    }

    @Override
    public void trackPage(boolean isResume) {
        // Called through the visibility listener: true opens the analytics page record and false
        // closes it under the same page name, so the two calls must alternate.
        if (isResume) {
            LogUtil.info("TAG", toString() + "MobclickAgent  onPageStart()");
            MobclickAgent.onPageStart("学习中心-付费-task列表页");
        } else {
            LogUtil.info("TAG", toString() + "MobclickAgent  onPageEnd()");
            MobclickAgent.onPageEnd("学习中心-付费-task列表页");
        }
    }
}
