/*
 * Loads and shows a stage study report for one service. initView requests the default stage with
 * an empty scheduleID, and each successful response fills the stage picker, radar chart, course
 * pie (old time, new time, and the rest of the total), word bar chart, exercise view and WeChat
 * tip. Picking another stage in the picker calls onStageSelected, which reloads the report for
 * that scheduleID and remembers it for retries. The share handlers build a web link from the
 * weChatInfo kept from the last successful load. The ready flag is set when the layout is
 * requested, and it gates the analytics page events.
 */
package com.alsatia.ncee.ui.learning;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.StrageIDLIst;
import com.alsatia.ncee.model.response.StudyStage;
import com.alsatia.ncee.model.response.WeChatInfo;
import com.alsatia.ncee.ui.ShareResultListener;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.CustomBarView;
import com.alsatia.ncee.ui.view.CustomExerciseView;
import com.alsatia.ncee.ui.view.CustomPieView;
import com.alsatia.ncee.ui.view.CustomRadarView;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.alsatia.ncee.ui.view.ShareControlView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.StageAdapter;
import unnamed.ToastUtil;
import unnamed.AuthHeaderStore;
import unnamed.ScreenUtil;

public class StudyStageReportFragment extends BaseFragment
        implements EmptyLayout.NetworkRetryListener,
        ShareControlView.ShareItemClickListener,
        StageAdapter.OnStageSelectedListener {

    /**
     * Read from the "serviceID" argument in onCreate. It fills the request path and the analytics
     * page names.
     */
    private String serviceId;
    /**
     * Saved in onAttach. The layout manager, the stage adapter and the dp conversions in the item
     * decoration all use it.
     */
    private Context context;
    private RelativeLayout rootLayout;
    private LinearLayout weekNameLayout;
    private RecyclerView stageRecycler;
    private CustomRadarView radarView;
    private CustomPieView courseView;
    private CustomBarView wordView;
    private CustomExerciseView exerciseView;
    private LinearLayout wxLayout;
    private TextView wxTipView, wxContentView;
    private StageAdapter reportAdapter;
    /**
     * Set to true only by getLayoutRes2. Until then setUserVisibleHint sends no analytics events,
     * since that callback can arrive before the view exists.
     */
    private boolean ready;
    private ShareControlView shareView;
    /**
     * Replaced on every successful load. While it is null, both share handlers show a toast
     * instead of sharing.
     */
    private WeChatInfo weChatInfo;
    private UMWeb webMedia;
    /**
     * radarNames and radarScores are reused lists that match by index, one name per score. They
     * are cleared before each request and again when a response is handled.
     */
    private ArrayList<String> radarNames = new ArrayList<>();
    private ArrayList<Integer> radarScores = new ArrayList<>();
    /**
     * Created in initView only while an activity is attached. When it is null, shares go out
     * without a thumbnail.
     */
    private UMImage thumb;
    /**
     * Null until the user picks a stage; the initial default load does not set it. onStageSelected
     * uses it to skip repeated picks, and onRetryClick uses it to reload.
     */
    private String lastScheduleId;

    /**
     * The argument key must match the one onCreate reads, or serviceId stays null.
     */
    public static StudyStageReportFragment newInstance(String serviceId) {
        StudyStageReportFragment fragment = new StudyStageReportFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serviceID", serviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            serviceId = getArguments().getString("serviceID");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public int getLayoutRes2() {
        // Returning the layout also marks the fragment ready for the analytics calls in
        // setUserVisibleHint.
        ready = true;
        return R.layout.fragment_study_stage_report;
    }

    @Override
    protected void initView(View rootView) {
        if (getActivity() != null) {
            thumb = new UMImage(getActivity(), R.drawable.share_icon);
        }
        shareView = (ShareControlView) rootView.findViewById(R.id.stage_custom_share);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.root_rl);
        weekNameLayout = (LinearLayout) rootView.findViewById(R.id.week_name_lin);
        weekNameLayout.setVisibility(View.GONE);
        stageRecycler = (RecyclerView) rootView.findViewById(R.id.study_stage_recy);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        stageRecycler.setLayoutManager(linearLayoutManager);
        // Each stage item gets 20dp on the left and right and 10dp above and below. Two
        // neighbouring items therefore sit 40dp apart.
        stageRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = ScreenUtil.dp2px(context, 20.0F);
                outRect.right = ScreenUtil.dp2px(context, 20.0F);
                outRect.top = ScreenUtil.dp2px(context, 10.0F);
                outRect.bottom = ScreenUtil.dp2px(context, 10.0F);
            }
        });
        radarView = (CustomRadarView) rootView.findViewById(R.id.week_custom_radar_view);
        courseView = (CustomPieView) rootView.findViewById(R.id.week_custom_course_view);
        courseView.setThisStageTip();
        wordView = (CustomBarView) rootView.findViewById(R.id.week_custom_word_view);
        wordView.setThisWeekTip();
        exerciseView = (CustomExerciseView) rootView.findViewById(R.id.week_custom_exercise_view);
        exerciseView.setTip("本阶段完成");
        wxLayout = (LinearLayout) rootView.findViewById(R.id.wx_lin);
        wxTipView = (TextView) rootView.findViewById(R.id.wx_view_tip);
        wxContentView = (TextView) rootView.findViewById(R.id.wx_tip_content);
        shareView.setShareItemClickListener(this);

        // Network-error retries from the empty layout are routed to onRetryClick.
        attachEmptyLayout(rootLayout);
        setEmptyLayoutListener3(this);
        // An empty scheduleID asks the server for its default stage.
        loadReport(serviceId, "");
    }

    /**
     * Sends serviceID in the path and scheduleID as a parameter, then fills every chart from the
     * response on success. A non-zero code goes to handleErrorCode, and a transport failure shows
     * the retryable network error.
     */
    public void loadReport(String serviceID, String scheduleID) {
        showLoading();
        String url = String.format("https://api.example/userStudyCenter/%s/studyStageReport", serviceID);
        HashMap<String, String> data = new HashMap<>();
        data.put("scheduleID", scheduleID);

        // Emptied before the request so no stale radar entries remain while loading. The success
        // path clears them again before refilling.
        if (radarNames != null)
            radarNames.clear();
        if (radarScores != null)
            radarScores.clear();

        HttpRequesterFactory.createDefault().sendRequestWithParams(
                AuthHeaderStore.getHeaders(),
                url,
                data,
                new HttpCallback<StudyStage>() {
                    @Override
                    public void onSuccess(StudyStage data) {
                        handleReport(data);
                    }

                    private void handleReport(StudyStage studyStage) {
                        // Loading is hidden before the code is checked, so it also ends on server
                        // error codes.
                        hideLoading();
                        if (studyStage.getCode() == 0) {
                            StudyStage studyData = studyStage.getData();
                            // Sharing is shown or hidden for each loaded stage.
                            if (studyData.isShareEnabled()) {
                                shareView.setVisibility(View.VISIBLE);
                            } else {
                                shareView.setVisibility(View.GONE);
                            }
                            weChatInfo = studyData.getWeChatInfo();
                            //切换阶段列表
                            if (reportAdapter == null) {
                                reportAdapter = new StageAdapter(context, studyData.getScheduleIDList());
                                stageRecycler.setAdapter(reportAdapter);
                                reportAdapter.setListener(StudyStageReportFragment.this);
                            }

                            //雷达图
                            radarNames.clear();
                            radarScores.clear();
                            // Each radar item adds its name and its score at the same index. For
                            // example, items (Reading, 80) and (Listening, 65) give names
                            // [Reading, Listening] and scores [80, 65].
                            for (int i = 0; i < studyData.getMeasureReport().getRadarChart().size(); i++) {
                                radarNames.add(studyData.getMeasureReport().getRadarChart().get(i).getStudyName());
                                radarScores.add(studyData.getMeasureReport().getRadarChart().get(i).getStudyPoint());
                            }
                            // An isHiding value of 1 hides the radar. The lists are still filled
                            // but not passed to the view.
                            if (studyData.getMeasureReport().getIsHiding() == 1) {
                                radarView.setVisibility(View.GONE);
                            } else {
                                radarView.setVisibility(View.VISIBLE);
                                radarView.setReportData(studyData.getMeasureReport().getMeasureScoreInfo(),
                                        studyData.getMeasureReport().getHigherThanInfo(),
                                        radarNames,
                                        radarScores);
                                radarView.setReportTimeVisible(false);
                                radarView.setDetailClick(studyData.getMeasureID());
                            }

                            //学习时间  课程
                            courseView.bindData(String.valueOf(studyData.getCourseInfo().getNewTimeCount()),
                                    String.valueOf(studyData.getCourseInfo().getOldTimeCount()),
                                    studyData.getCourseInfo().getComment(),
                                    new float[]{
                                            studyData.getCourseInfo().getOldTimeCount(),
                                            studyData.getCourseInfo().getNewTimeCount(),
                                            studyData.getCourseInfo().getTimeCount() - studyData.getCourseInfo().getNewTimeCount() - studyData.getCourseInfo().getOldTimeCount()});
                            //词汇量
                            TreeMap<Integer, Float> wordMap = new TreeMap<>();
                            // List entries are keyed from 1 upward, and the new word count takes
                            // the next key. TreeMap keeps the keys in ascending order. For
                            // example, the list [100, 150, 200] with a new count of 40 gives
                            // {1:100, 2:150, 3:200, 4:40}.
                            for (int i = 0, size = studyData.getWordInfo().getWordCountList().size(); i < size; i++) {
                                wordMap.put(i + 1, studyData.getWordInfo().getWordCountList().get(i).floatValue());
                            }
                            wordMap.put(studyData.getWordInfo().getWordCountList().size() + 1, (float) studyData.getWordInfo().getNewWordCount());
                            // The history count is the list's last entry, the third of three.
                            wordView.setWordData(String.valueOf(studyData.getWordInfo().getWordCountList().get(studyData.getWordInfo().getWordCountList().size() - 1)),
                                    String.valueOf(studyData.getWordInfo().getNewWordCount()),
                                    studyData.getWordInfo().getComment(),
                                    wordMap);
                            //练习
                            exerciseView.setExerciseData(String.valueOf(studyData.getTaskInfo().getNewTask()),
                                    String.valueOf(studyData.getTaskInfo().getTaskCount()),
                                    studyData.getTaskInfo().getComment(),
                                    (ArrayList) studyData.getTaskInfo().getTaskDetails());

                            //微信提示
                            wxTipView.setText(studyData.getWeChatInfo().getWeChatTitle());
                            // Every content line is followed by a newline, so the text ends with
                            // one. For example, ["a", "b"] becomes "a\nb\n".
                            StringBuffer stringBuffer = new StringBuffer();
                            for (String str : studyData.getWeChatInfo().getWeChatContent()) {
                                stringBuffer.append(str).append("\n");
                            }
                            wxContentView.setText(stringBuffer.toString());
                        } else {
                            // A non-zero response code leaves the current charts, weChatInfo and
                            // share visibility as they were.
                            handleErrorCode(studyStage.getCode(), studyStage.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        Log.i("TAG", "StudyStageReportFragment netWork() onError() errorMsg = " + errorMsg);
                        // Shows the network-error state, whose retry leads back to onRetryClick.
                        showNetworkError();
                        reportError(errorMsg);
                    }
                },
                StudyStage.class);
    }

    @Override
    public void onStageSelected(StrageIDLIst stageData) {
        // Reloads only when the picked schedule differs from the last one picked. Because the
        // default load is not recorded, the first pick always reloads, even for the stage already
        // shown.
        if (TextUtils.isEmpty(lastScheduleId) || !lastScheduleId.equals(stageData.getScheduleID())) {
            // Recorded before the request completes, so a failed load still counts as the current
            // stage for onRetryClick.
            lastScheduleId = stageData.getScheduleID();
            loadReport(serviceId, stageData.getScheduleID());
        }
    }

    @Override
    public void onServerError() {
        super.onServerError();
        // After the base handling, the empty-content state replaces the report.
        showEmptyContent();
    }

    @Override
    public void onRetryClick() {
        // Retry reloads the schedule last selected, or the default schedule if none was selected.
        loadReport(serviceId, lastScheduleId == null ? "" : lastScheduleId);
    }

    @Override
    public void onFriendClick() {
        if (weChatInfo != null) {
            webMedia = new UMWeb(weChatInfo.getWeChatShareUrl());
            webMedia.setTitle(weChatInfo.getShareTitle());
            if (thumb != null) {
                webMedia.setThumb(thumb);
            }
            webMedia.setDescription(weChatInfo.getShareContent());
            new ShareAction(getActivity()).
                    setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(webMedia)
                    .setCallback(new ShareResultListener(getActivity())).share();
        } else {
            // Reached when no report has loaded successfully yet.
            ToastUtil.showToast(getActivity(), "暂无学习数据");
        }
    }

    @Override
    public void onCircleClick() {
        if (weChatInfo != null) {
            webMedia = new UMWeb(weChatInfo.getWeChatShareUrl());
            webMedia.setTitle(weChatInfo.getShareTitle());
            if (thumb != null) {
                webMedia.setThumb(thumb);
            }
            webMedia.setDescription(weChatInfo.getShareContent());
            new ShareAction(getActivity()).
                    setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(webMedia)
                    .setCallback(new ShareResultListener(getActivity())).share();
        } else {
            ToastUtil.showToast(getActivity(), "暂无学习数据");
        }
    }

    /**
     * The page start is sent when the page becomes visible, and the page end when it is hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The page name includes serviceId when it is non-empty and is fixed otherwise. Start and
        // end use the same rule, so their names always pair up.
        if (ready) {
            if (isVisibleToUser) {
                if (!TextUtils.isEmpty(serviceId))
                    MobclickAgent.onPageStart("学习报告页—阶段学习报告" + serviceId);
                else
                    MobclickAgent.onPageStart("阶段学习报告");
            } else {
                if (!TextUtils.isEmpty(serviceId))
                    MobclickAgent.onPageEnd("学习报告页—阶段学习报告" + serviceId);
                else
                    MobclickAgent.onPageEnd("阶段学习报告");
            }
        }
    }

}
