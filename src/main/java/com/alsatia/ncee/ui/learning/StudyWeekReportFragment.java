/*
 * Loads a weekly study report for the service id given in the fragment arguments and fills a title
 * block, a radar chart, a course pie, a word bar chart, an exercise summary and a WeChat tip block
 * from one response. initView binds the views, registers the share and retry listeners, then
 * starts loadReport. A retry click runs that same load again. The WeChatInfo from a successful
 * load is kept in a field so the friend and circle share handlers can build a web share; until
 * then they only show a toast. layoutReady, set when the layout resource is requested, decides
 * whether visibility hints produce page statistics.
 */
package com.alsatia.ncee.ui.learning;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.StudyWeekly;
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
import java.util.Map;
import java.util.TreeMap;

import unnamed.AuthHeaderStore;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.ToastUtil;

public class StudyWeekReportFragment extends BaseFragment implements EmptyLayout.NetworkRetryListener, ShareControlView.ShareItemClickListener {
    /**
     * Read from the "serviceID" argument; it goes into both the request path and the
     * page-statistics name.
     */
    private String serviceId;
    private RelativeLayout rootLayout;
    private TextView reportNameView;
    private TextView reportTimeView;
    /**
     * Filled in step with studyPoints, one entry per radar item, so index i of both lists
     * describes the same item.
     */
    private ArrayList<String> studyNames = new ArrayList<>();
    private ArrayList<Integer> studyPoints = new ArrayList<>();
    private CustomRadarView radarView;
    private ShareControlView shareView;
    /**
     * Stays null until a response with code 0 arrives; both share handlers test it before sharing.
     */
    private WeChatInfo weChatInfo;
    private UMWeb webMedia;
    private UMImage thumbImage;
    private CustomPieView pieView;
    private CustomBarView barView;
    private CustomExerciseView exerciseView;
    private TextView wxTipView;
    private TextView wxContentView;
    private boolean layoutReady;

    /**
     * The "serviceID" key must match the one onCreate reads back.
     */
    public static StudyWeekReportFragment newInstance(String serviceId) {
        StudyWeekReportFragment fragment = new StudyWeekReportFragment();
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
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public int getLayoutRes2() {
        // Set as a side effect of handing out the layout, so setUserVisibleHint ignores any hint
        // that arrives before this point.
        layoutReady = true;
        return R.layout.fragment_study_week_report;
    }

    @Override
    protected void initView(View v) {
        if (getActivity() != null) {
            // Only created while attached to an activity; if it stays null, shares go out without
            // a thumbnail.
            thumbImage = new UMImage(getActivity(), R.drawable.share_icon);
        }
        shareView = (ShareControlView) v.findViewById(R.id.week_custom_share);
        radarView = (CustomRadarView) v.findViewById(R.id.week_custom_radar_view);
        pieView = (CustomPieView) v.findViewById(R.id.week_custom_course_view);
        barView = (CustomBarView) v.findViewById(R.id.week_custom_word_view);
        exerciseView = (CustomExerciseView) v.findViewById(R.id.week_custom_exercise_view);
        exerciseView.setTip("本周完成");
        wxTipView = (TextView) v.findViewById(R.id.wx_view_tip);
        wxContentView = (TextView) v.findViewById(R.id.wx_tip_content);
        reportNameView = (TextView) v.findViewById(R.id.week_name);
        reportTimeView = (TextView) v.findViewById(R.id.week_time);
        rootLayout = (RelativeLayout) v.findViewById(R.id.root_rl);
        // Listeners are wired and every view is looked up before loadReport, because the response
        // handler writes straight into these views.
        shareView.setShareItemClickListener(this);
        attachEmptyLayout(rootLayout);
        setEmptyLayoutListener3(this);
        loadReport();
    }

    public void loadReport() {
        showLoading();
        String url = String.format("https://api.example/userStudyCenter/%s/studyWeekly", serviceId);
        // No query parameters are sent; StudyWeekly.class tells the requester which type to parse
        // the reply into.
        HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), url, (Map<String, String>) null, new HttpCallback() {

            @Override
            public void onSuccess(Object result) {
                handleReport((StudyWeekly) result);
            }

            public void handleReport(StudyWeekly studyWeekly) {
                hideLoading();
                // Code 0 means success; any other code goes to handleErrorCode with the server
                // message, and the views keep their old content.
                if (studyWeekly.getCode() == 0) {
                    // The payload is nested inside the envelope and uses the same StudyWeekly
                    // type.
                    StudyWeekly studyWeekly1 = studyWeekly.getData();
                    weChatInfo = studyWeekly1.getWeChatInfo();
                    reportNameView.setText(studyWeekly1.getReportTitle());
                    reportTimeView.setText(studyWeekly1.getReportTitleTips());
                    if (studyWeekly1.isShareEnabled()) {
                        shareView.setVisibility(View.VISIBLE);
                    } else {
                        shareView.setVisibility(View.GONE);
                    }
                    // Cleared first so a retry or reload replaces the radar items instead of
                    // appending a second copy.
                    studyNames.clear();
                    studyPoints.clear();
                    for (int i = 0; i < studyWeekly1.getMeasureReport().getRadarChart().size(); i++) {
                        studyNames.add(studyWeekly1.getMeasureReport().getRadarChart().get(i).getStudyName());
                        studyPoints.add(studyWeekly1.getMeasureReport().getRadarChart().get(i).getStudyPoint());
                    }

                    // A value of 1 hides the radar; any other value shows it and passes in the
                    // score, comparison text and the two lists built above.
                    if (studyWeekly1.getMeasureReport().getIsHiding() == 1) {
                        radarView.setVisibility(View.GONE);
                    } else {
                        radarView.setVisibility(View.VISIBLE);
                        radarView.setReportData(studyWeekly1.getMeasureReport().getMeasureScoreInfo()
                                , studyWeekly1.getMeasureReport().getHigherThanInfo(), studyNames, studyPoints);
                        radarView.setReportTimeVisible(false);
                        radarView.setDetailClick(studyWeekly1.getMeasureID());
                    }

                    // Labels are passed as new then old, but the slices are ordered old, new,
                    // remainder. For example, a total of 10 with new 3 and old 4 gives slices {4,
                    // 3, 3}.
                    pieView.bindData(String.valueOf(studyWeekly1.getCourseInfo().getNewTimeCount()),
                            String.valueOf(studyWeekly1.getCourseInfo().getOldTimeCount()),
                            studyWeekly1.getCourseInfo().getComment(),
                            new float[]{studyWeekly1.getCourseInfo().getOldTimeCount(),
                                    studyWeekly1.getCourseInfo().getNewTimeCount(),
                                    studyWeekly1.getCourseInfo().getTimeCount() - studyWeekly1.getCourseInfo().getNewTimeCount() -
                                            studyWeekly1.getCourseInfo().getOldTimeCount()});
                    // Keys start at 1. Each list entry i goes under key i+1, and the new word
                    // count goes under arrSize+1. For example, a list [5, 8, 12] with new count 4
                    // gives {1:5, 2:8, 3:12, 4:4}; TreeMap keeps the keys in that order.
                    TreeMap<Integer, Float> timeMap = new TreeMap<Integer, Float>();
                    int arrSize = studyWeekly1.getWordInfo().getWordCountList().size();
                    for (int i = 0; i < arrSize; i++) {
                        timeMap.put(i + 1, (float) studyWeekly1.getWordInfo().getWordCountList().get(i));
                    }
                    timeMap.put(arrSize + 1, (float) studyWeekly1.getWordInfo().getNewWordCount());
                    // The history count is the list's last entry, the third of three.
                    barView.setWordData(String.valueOf(studyWeekly1.getWordInfo().getWordCountList().get(arrSize - 1)),
                            String.valueOf(studyWeekly1.getWordInfo().getNewWordCount()),
                            studyWeekly1.getWordInfo().getComment(), timeMap);
                    exerciseView.setExerciseData(String.valueOf(studyWeekly1.getTaskInfo().getNewTask()),
                            String.valueOf(studyWeekly1.getTaskInfo().getTaskCount()),
                            studyWeekly1.getTaskInfo().getComment(), (ArrayList) studyWeekly1.getTaskInfo().getTaskDetails());
                    wxTipView.setText(studyWeekly1.getWeChatInfo().getWeChatTitle());
                    // Every content line gets a trailing newline, the last one included.
                    StringBuffer buffer = new StringBuffer();
                    for (String wxContent : studyWeekly1.getWeChatInfo().getWeChatContent()) {
                        buffer.append(wxContent).append("\n");
                    }
                    wxContentView.setText(buffer.toString());
                } else {
                    handleErrorCode(studyWeekly.getCode(), studyWeekly.getMessage());
                }
            }

            @Override
            public void onError(String errMsg) {
                Log.i("TAG", "StudyWeekReportFragment netWork() onError() errorMsg = " + errMsg);
                // A transport failure shows the network-error state, from which onRetryClick can
                // reload.
                showNetworkError();
            }
        }, StudyWeekly.class);
    }

    @Override
    public void onServerError() {
        super.onServerError();
        // After the base handling, the page shows its empty-content state.
        showEmptyContent();
    }

    @Override
    public void onRetryClick() {
        // Retrying runs the full load again, loading indicator included.
        loadReport();
    }

    @Override
    public void onFriendClick() {

        if (weChatInfo != null) {
            // A new web media object is built on each click from the stored share URL, title and
            // description.
            webMedia = new UMWeb(weChatInfo.getWeChatShareUrl());
            webMedia.setTitle(weChatInfo.getShareTitle());
            if (thumbImage != null) {
                webMedia.setThumb(thumbImage);
            }
            webMedia.setDescription(weChatInfo.getShareContent());
            // Friend share uses the WEIXIN platform; results go to ShareResultListener.
            new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(webMedia).setCallback(new ShareResultListener(getActivity())).share();
        } else {
            ToastUtil.showToast(getActivity(), "暂无学习数据");
        }
        // The event is logged on every click, whether or not a share was started.
        MobclickAgent.onEvent(getContext(), "ncee_24");
    }

    @Override
    public void onCircleClick() {
        if (weChatInfo != null) {
            webMedia = new UMWeb(weChatInfo.getWeChatShareUrl());
            webMedia.setTitle(weChatInfo.getShareTitle());
            if (thumbImage != null) {
                webMedia.setThumb(thumbImage);
            }
            webMedia.setDescription(weChatInfo.getShareContent());
            // Same as the friend share but sent to the WEIXIN_CIRCLE platform.
            new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(webMedia).setCallback(new ShareResultListener(getActivity())).share();
        } else {
            ToastUtil.showToast(getActivity(), "暂无学习数据");
        }
        // Logged on every click, like the friend share event.
        MobclickAgent.onEvent(getContext(), "ncee_25");
    }

    // Page statistics follow the visibility hint once the layout has been requested
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Start and end use the same name, with the service id appended when present, so each
        // start is paired with a matching end.
        if (layoutReady) {
            if (isVisibleToUser) {
                if (!TextUtils.isEmpty(serviceId)) {
                    MobclickAgent.onPageStart("学习报告页—学习周报" + serviceId);
                } else {
                    MobclickAgent.onPageStart("学习报告页—学习周报");
                }
            } else {
                if (!TextUtils.isEmpty(serviceId)) {
                    MobclickAgent.onPageEnd("学习报告页—学习周报" + serviceId);
                } else {
                    MobclickAgent.onPageEnd("学习报告页—学习周报");
                }
            }
        }
    }

}
