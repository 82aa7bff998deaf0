/*
 * Shows a study center's measurement result and lets the user turn it into a study schedule.
 * loadMeasureResult fetches the result for studyCenterId and caches it with its report and IDs. It
 * then fills the header, the task label, the preparation tips, the month selector, the date lines
 * and the radar chart. The start, end and expiry dates are kept in int fields: the parse and
 * date-math methods fill them, and the display and dialog code read them back. The guide button
 * opens a plan dialog whose confirm runs createSchedule, and ScheduleListener is told when the
 * server accepts the schedule.
 */
package com.alsatia.ncee.ui.learning;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.MeasureReport;
import com.alsatia.ncee.model.response.MeasureResult;
import com.alsatia.ncee.model.response.RadarChartData;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.CustomRadarView;
import com.alsatia.ncee.ui.view.LearingCenterMenuView;
import com.alsatia.ncee.ui.view.MonthSetView;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.AuthHeaderStore;
import unnamed.HttpRequesterFactory;
import unnamed.LearningPlanDialog;
import unnamed.LogUtil;
import unnamed.HttpCallback;
import unnamed.SaveRequestJsonBuilder;
import unnamed.TaskSelectDialog;

/**
 * One instance serves as click listener, page-visibility listener and month-change listener, so
 * all three callbacks share the cached result and date fields.
 */
public class SubMeaResuFragment extends BaseFragment implements View.OnClickListener, ExperPresenter.PageVisibilityListener,
        MonthSetView.MonthChangeListener {

    @BindView(R.id.fragment_course_detail_name)
    TextView mCourseNameTv;

    @BindView(R.id.fragment_course_detail_task_name)
    TextView mTaskName;

    @BindView(R.id.fragment_course_detail_menu_view)
    LearingCenterMenuView mMenuView;

    @BindView(R.id.custom_radar_view)
    CustomRadarView mMeasureCusraderchart;

    @BindView(R.id.view_set_lenght_for_exam_lenght)
    TextView mLenghtPrepare;

    @BindView(R.id.length_for_exami_setting_monthsetview)
    MonthSetView mMonthSetView;

    @BindView(R.id.length_for_exami_setting_start_time)
    TextView mStartTime;

    @BindView(R.id.length_for_exami_setting_end_time)
    TextView mEndTime;

    @BindView(R.id.length_for_exami_expired_time)
    TextView mEexpiredTime;

    @BindView(R.id.length_for_exami_setting_summary)
    TextView mTimeSummary;

    @BindView(R.id.fragment_subcribe_guide_btn)
    Button mGuideBtn;

    /**
     * Comes from the "param1" argument or from updateStudyId. It goes into the result URL and into
     * the schedule request body.
     */
    private String studyCenterId;
    /**
     * Null until the first successful load. The click handlers and date methods read it directly,
     * so they rely on a load having completed.
     */
    private MeasureResult measureResult;
    /**
     * Set in onAttach and cleared in onDetach. While it is null, a late network response is
     * ignored.
     */
    private Context attachedContext;
    private CourseNavigator learningCenter;
    private MeasureReport measureReport;
    private ExperPresenter pageTracker;
    /**
     * Taken from the loaded result. It is used in the schedule URL and the menu view, and, without
     * its first character, as the number passed to the plan dialog.
     */
    private String serviceId;
    private String measureId;
    public ScheduleListener listener;
    /**
     * True when the ready-exam suggestions are non-empty. It decides whether the start date or the
     * expiry date is shown, and which dot colour marks the end date.
     */
    private boolean hasSuggestions;
    /**
     * Months in these fields run from 1 to 12, already shifted from the zero-based Calendar.MONTH.
     */
    private int startYear, startMonth, startDay;
    /**
     * Filled by parseEndTime or setEndDateFromMonths. The guide-button dialog reads whatever
     * values the last of these calls left.
     */
    private int endYear, endMonth, endDay;

    /**
     * Called only after the server answers a schedule request with code 0.
     */
    public interface ScheduleListener {
        public void onScheduleCreated();
    }

    public SubMeaResuFragment() {
    }


    /**
     * Stores the study center ID under "param1", which onCreate reads back, so the value survives
     * re-creation of the fragment.
     */
    public static SubMeaResuFragment newInstance(String param1) {
        SubMeaResuFragment fragment = new SubMeaResuFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the no-arg constructor is used on its own. In that case
        // studyCenterId stays null until updateStudyId is called.
        if (getArguments() != null) {
            studyCenterId = getArguments().getString("param1");
        }
        learningCenter = CourseNavigator.getInstance();
        pageTracker = ExperPresenter.getInstance();
        // Registers this fragment for visibility callbacks on the shared presenter; these
        // callbacks drive trackPage.
        pageTracker.setListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attachedContext = null;
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_learn_c_sub_measure_result;
    }

    @Override
    protected void initView(View rootView) {
        mGuideBtn.setOnClickListener(this);
        mCourseNameTv.setOnClickListener(this);
        mTaskName.setOnClickListener(this);
        mMonthSetView.setMothSetViewListener(this);
        // Starts the first fetch. The views stay empty until its response is bound.
        loadMeasureResult();
    }

    /**
     * Replacing the ID triggers a full reload, which rebinds every view and resets the month
     * selector from the new result.
     */
    public void updateStudyId(String studyId) {
        this.studyCenterId = studyId;
        loadMeasureResult();
    }

    public void setListener(ScheduleListener createScheduleListener) {
        this.listener = createScheduleListener;
    }

    public void loadMeasureResult() {
        // %s is replaced by studyCenterId, so a null ID puts the text "null" into the path.
        String measeruResultUrl = String.format("https://app.studyplatform.example/userStudyCenter/%s/measureResult", studyCenterId);
        HttpRequesterFactory.create(true).sendRequestWithParams(AuthHeaderStore.getHeaders(),
                measeruResultUrl, null, new HttpCallback<MeasureResult>() {
                    @Override
                    public void onSuccess(MeasureResult obj) {
                        handleMeasureResult((MeasureResult) obj);
                    }

                    public void handleMeasureResult(MeasureResult obj) {
                        // A response that arrives after onDetach is dropped, so no view or
                        // resource is used without a context.
                        if (attachedContext == null) {
                            return;
                        }
                        if (obj.getCode() == 0) {
                            measureResult = obj.getData(MeasureResult.class);
                            measureReport = measureResult.getMeasureReport();
                            serviceId = measureResult.getServiceID();
                            measureId = measureResult.getMeasureID();
                            // bindData must come first, because it sets hasSuggestions and the
                            // month selector value that the three show methods read.
                            bindData();
                            showStartTime();
                            showEndTime();
                            showExpiredTime();
                            drawRadarChart();
                        } else {
                            handleErrorCode(obj.getCode(), obj.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        reportError(error);
                    }
                }, MeasureResult.class);
    }

    public void createSchedule() {
        // serviceId comes from the last loaded result, so a schedule can only be built after
        // loadMeasureResult has succeeded once.
        String createScheduleUrl = String.format("https://app.studyplatform.example/userStudyCenter/%s/createUserSchedule", serviceId);
        // The selector's text is parsed as a number (for example "6" gives 6) and sent with
        // studyCenterId as the schedule length.
        int months = Integer.valueOf(mMonthSetView.getMonth());
        String jsonString = SaveRequestJsonBuilder.buildUserScheduleJson(studyCenterId, months, 1);
        HttpRequesterFactory.create(false).sendRequest(AuthHeaderStore.getHeaders(),
                createScheduleUrl, jsonString, new HttpCallback<SaveResponseData>() {

                    @Override
                    public void onSuccess(SaveResponseData obj) {
                        handleSaveResult(obj);
                    }

                    public void handleSaveResult(SaveResponseData obj) {
                        // A non-zero code leaves the listener uncalled. Transport failures go to
                        // reportError instead.
                        if (obj.getCode() == 0 && listener != null)
                            listener.onScheduleCreated();
                    }

                    @Override
                    public void onError(String error) {
                        reportError(error);
                    }
                }, SaveResponseData.class);
    }

    public void bindData() {
        mMenuView.setData(serviceId);
        mCourseNameTv.setText(measureResult.getServiceName());

        List<?> learnMeasureTasks = measureResult.getTaskList();
        // A null list leaves the task label unchanged. An empty list still shows task 1; otherwise
        // the label shows the count, so three tasks show 3.
        if (learnMeasureTasks != null) {
            if (learnMeasureTasks.size() == 0) {
                mTaskName.setText("任务 " + 1);
            } else {
                mTaskName.setText("任务 " + learnMeasureTasks.size());

            }
        }
        mTimeSummary.setText(measureResult.getReadyExam().getTips());
        // TextUtils.isEmpty treats null and "" alike. Both hide the preparation text and set
        // hasSuggestions to false.
        if (TextUtils.isEmpty(measureResult.getReadyExam().getSuggestions())) {
            mLenghtPrepare.setVisibility(View.GONE);
            hasSuggestions = false;
        } else {
            hasSuggestions = true;
            mLenghtPrepare.setVisibility(View.VISIBLE);
            mLenghtPrepare.setText(measureResult.getReadyExam().getSuggestions());
        }
        // The month set here is what the following showEndTime call reads back through getMonth.
        mMonthSetView.resetState();
        mMonthSetView.setRange(measureResult.getReadyExam().getMinTime(), measureResult.getReadyExam().getMaxTime());
        mMonthSetView.setMonth(measureResult.getReadyExam().getDuration());
        mMonthSetView.setCountDown(measureResult.getReadyExam().getCountdown());
    }

    private void drawRadarChart() {
        MeasureReport measureReport = measureResult.getMeasureReport();
        ArrayList<String> radarTextList = new ArrayList<String>();
        ArrayList<Integer> radarDataList = new ArrayList<Integer>();
        // Names and points are collected in step, so index i in both lists describes the same
        // radar axis.
        for (RadarChartData item : measureReport.getRadarChart()) {
            radarTextList.add(item.getStudyName());
            radarDataList.add(item.getStudyPoint());
        }
        mMeasureCusraderchart.setReportData(measureReport.getMeasureScoreInfo(), measureReport
                .getHigherThanInfo(), radarTextList, radarDataList);
        mMeasureCusraderchart.setReportTimeVisible(false);
        mMeasureCusraderchart.setDetailTvVisible(true);
        mMeasureCusraderchart.setDetailClick(measureResult.getMeasureID());
    }

    private void showStartTime() {
        String startTime = null;
        // The start date appears only when suggestions exist. Without them, showExpiredTime shows
        // the expiry line instead.
        if (hasSuggestions) {
            parseStartTime();
            mStartTime.setVisibility(View.VISIBLE);
            String day = "";
            // A single-digit value gets a leading zero through int-plus-String concatenation: day
            // 5 becomes "05", while day 12 stays "12".
            if (String.valueOf(startDay).length() == 1) {
                day = 0 + String.valueOf(startDay);
            } else {
                day = String.valueOf(startDay);
            }
            String month = "";
            if (String.valueOf(startMonth).length() == 1) {
                month = 0 + String.valueOf(startMonth);
            } else {
                month = String.valueOf(startMonth);
            }
            startTime = String.format(getString(R.string.learning_plan_start_time), String.valueOf(startYear),
                    month, day);
            SpannableString startStr = new SpannableString(startTime);
            // The three spans colour the year, month and day digits, that is, the text between "："
            // and "年", between "年" and "月", and between "月" and "日". The formatted string must
            // contain these characters in that order for the ranges to be valid.
            startStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), startTime.indexOf("：") + 1
                    , startTime.indexOf("年"), 33);
            startStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), startTime.indexOf("年") + 1
                    , startTime.indexOf("月"), 33);
            startStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), startTime.indexOf("月") + 1
                    , startTime.indexOf("日"), 33);
            mStartTime.setText(startStr);
        } else {
            mStartTime.setVisibility(View.GONE);
        }
    }

    public void showEndTime() {
        String endTime = null;
        String month = mMonthSetView.getMonth();
        // "13" and "0" are special selector values. "13" takes the end date text from the expiry
        // time and "0" from the test-cycle end time, each appended after the end-time prefix
        // string.
        if (month.equals("13")) {
            endTime = attachedContext.getResources().getString(R.string.learning_plan_end_time_sym).concat(measureResult.getReadyExam().getExpiredTime());
        } else if (month.equals("0")) {
            endTime = attachedContext.getResources().getString(R.string.learning_plan_end_time_sym).concat(measureResult.getReadyExam().getTestCycleEndTime());
        } else {
            // Any other value is a count of months from now. The end fields computed here are also
            // what the guide-button dialog reuses.
            setEndDateFromMonths(new Date(), Integer.valueOf(mMonthSetView.getMonth()));
            String day = "";
            if (String.valueOf(endDay).length() == 1) {
                day = 0 + String.valueOf(endDay);
            } else {
                day = String.valueOf(endDay);
            }
            String monthNumber = "";
            if (String.valueOf(endMonth).length() == 1) {
                monthNumber = 0 + String.valueOf(endMonth);
            } else {
                monthNumber = String.valueOf(endMonth);
            }
            endTime = String.format(getString(R.string.learning_plan_end_time), String.valueOf(endYear),
                    monthNumber, day);
        }
        // Uses the same highlighting as the start date. For the "13" and "0" cases the server text
        // itself must contain "年", "月" and "日".
        SpannableString endStr = new SpannableString(endTime);
        endStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), endTime.indexOf("：") + 1
                , endTime.indexOf("年"), 33);
        endStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), endTime.indexOf("年") + 1
                , endTime.indexOf("月"), 33);
        endStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), endTime.indexOf("月") + 1
                , endTime.indexOf("日"), 33);
        mEndTime.setText(endStr);
        if (hasSuggestions) {
            // setCompoundDrawables draws with the drawable's current bounds, so the bounds are
            // first set to its minimum size. The dot colour follows hasSuggestions.
            Drawable dot = ContextCompat.getDrawable(attachedContext, R.drawable.shape_theme_color_dot);
            dot.setBounds(0, 0, dot.getMinimumWidth(), dot.getMinimumHeight());
            mEndTime.setCompoundDrawables(dot, null, null, null);
        } else {
            Drawable dot = ContextCompat.getDrawable(attachedContext, R.drawable.shape_blue_color_dot);
            dot.setBounds(0, 0, dot.getMinimumWidth(), dot.getMinimumHeight());
            mEndTime.setCompoundDrawables(dot, null, null, null);
        }
    }

    public void showExpiredTime() {
        // Mirrors showStartTime: the expiry line shows only when there are no suggestions.
        if (hasSuggestions) {
            mEexpiredTime.setVisibility(View.GONE);
        } else {
            mEexpiredTime.setVisibility(View.VISIBLE);
            String expiredTime = attachedContext.getResources().getString(R.string.learning_plan_validity).concat(measureResult.getReadyExam().getExpiredTime());
            SpannableString string = new SpannableString(expiredTime);
            string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), expiredTime.indexOf("：") + 1
                    , expiredTime.indexOf("年"), 33);
            string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), expiredTime.indexOf("年") + 1
                    , expiredTime.indexOf("月"), 33);
            string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), expiredTime.indexOf("月") + 1
                    , expiredTime.indexOf("日"), 33);
            mEexpiredTime.setText(string);
        }
    }

    public void parseStartTime() {
        String startDateTime = measureResult.getLearningStartTime();
        Calendar calendar = Calendar.getInstance();
        if (startDateTime != null) {
            // The pattern expects spaces around 年, 月 and 日. A null or unparseable value leaves the
            // calendar at the current moment, so the fields then hold today's date.
            SimpleDateFormat sdfd = new SimpleDateFormat("yyyy 年 MM 月 dd 日");
            try {
                Date date = sdfd.parse(startDateTime);
                calendar.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        startYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1.
        startMonth = calendar.get(Calendar.MONTH) + 1;
        startDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Parses the same way as parseStartTime but writes the end fields. The guide-button dialog
     * uses it for the "0" and "13" cases.
     */
    public void parseEndTime(String endDateTime) {
        Calendar calendar = Calendar.getInstance();
        if (endDateTime != null) {
            SimpleDateFormat sdfd = new SimpleDateFormat("yyyy 年 MM 月 dd 日");
            try {
                Date date = sdfd.parse(endDateTime);
                calendar.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        endYear = calendar.get(Calendar.YEAR);
        endMonth = calendar.get(Calendar.MONTH) + 1;
        endDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public void setEndDateFromMonths(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar is lenient by default, so overflow rolls forward. For example, month index 10
        // plus 3 gives 13, which becomes index 1 of the next year and is stored as endMonth 2. A
        // day past the target month's length spills into the following month.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + months);
        endYear = calendar.get(Calendar.YEAR);
        endMonth = calendar.get(Calendar.MONTH) + 1;
        endDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_course_detail_name:
                learningCenter.showServiceList();
                break;
            case R.id.fragment_course_detail_task_name:
                TaskSelectDialog taskSelectDialog = new TaskSelectDialog(attachedContext);
                taskSelectDialog.showFixedHeight();
                taskSelectDialog.setTaskList(measureResult.getTaskList());
                break;

            case R.id.fragment_subcribe_guide_btn:
                LearningPlanDialog learningPlanDialog = new LearningPlanDialog(attachedContext);
                learningPlanDialog.show();
                // For "0" the dialog's month text is the server duration and the end date comes
                // from the test-cycle end. For "13" the end date comes from the expiry time.
                // Otherwise the end fields left by the last showEndTime call are reused.
                if (mMonthSetView.getMonth().equals("0")) {
                    parseEndTime(measureResult.getReadyExam().getTestCycleEndTime());
                    learningPlanDialog.setPreparation(String.valueOf(measureResult.getReadyExam().getDuration()), endYear, endMonth, endDay);
                } else if (mMonthSetView.getMonth().equals("13")) {
                    parseEndTime(measureResult.getReadyExam().getExpiredTime());
                    learningPlanDialog.setPreparation(String.valueOf(mMonthSetView.getMonth()), endYear, endMonth, endDay);
                } else {
                    learningPlanDialog.setPreparation(mMonthSetView.getMonth(), endYear, endMonth, endDay);
                }
                // The second argument is serviceId without its first character, parsed as an int;
                // for example "a12" gives 12.
                learningPlanDialog.setScores(measureResult.getMeasureReport().getMeasureScoreInfo().getScore(), Integer.valueOf(serviceId.substring(1, serviceId.length())));
                learningPlanDialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        learningPlanDialog.dismiss();
                    }
                });
                learningPlanDialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes as soon as the request is sent. ScheduleListener fires
                        // later, and only if the response reports code 0.
                        createSchedule();
                        learningPlanDialog.dismiss();
                    }
                });
                break;
        }
    }

    @Override
    public void onMonthChanged() {
        // Recomputes the end date text and its dot each time the selector changes.
        showEndTime();
    }

    @Override
    public void trackPage(boolean isVisiable) {
        // Each visibility change maps to a page start or end call under one fixed page name, so
        // the analytics calls come in matching pairs.
        if (isVisiable) {
            LogUtil.info("TAG", this.toString() + "MobclickAgent  onPageStart()");
            MobclickAgent.onPageStart("学习中心-付费-生成学习计划页");
        } else {
            LogUtil.info("TAG", this.toString() + "MobclickAgent  onPageEnd()");
            MobclickAgent.onPageEnd("学习中心-付费-生成学习计划页");
        }
    }
}
