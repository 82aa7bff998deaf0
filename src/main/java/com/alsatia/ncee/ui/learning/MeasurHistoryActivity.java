/*
 * Shows one service's test-report history: a radar chart of per-area scores, a line chart of all
 * past scores, and a tab-linked pager with one report fragment per area. Without a service_id
 * extra it first loads the user's service list, picks the first service and turns the title into a
 * service switcher. It then calls loadReport, and in either case handleHistory fills the shared
 * fields (historyData, timeList, shareUrl, reportEachTimeData) that the time picker, the switcher
 * and the share handlers read later. onResume and onPause pair analytics page start and end under
 * the service id captured at resume.
 */
package com.alsatia.ncee.ui.learning;

import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.MeasurTimeLIstData;
import com.alsatia.ncee.model.response.MeasureHistoryData;
import com.alsatia.ncee.model.response.MeasureHistoryEachTimeData;
import com.alsatia.ncee.model.response.MeasureReportFrgData;
import com.alsatia.ncee.model.response.UserServiceItem;
import com.alsatia.ncee.model.response.UserServiceList;
import com.alsatia.ncee.ui.ShareResultListener;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.measur.MeasurWordReportContentFragment;
import com.alsatia.ncee.ui.view.CustomLineChart;
import com.alsatia.ncee.ui.view.CustomRadarView;
import com.alsatia.ncee.ui.view.CustomViewPager;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.alsatia.ncee.ui.view.ShareControlView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import unnamed.AuthHeaderStore;
import unnamed.ClassViewDialog;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.MeasureTimeDialog;
import unnamed.NumeralFormatter;
import unnamed.TitledFragmentStatePagerAdapter;
import unnamed.ScreenUtil;

/**
 * 测评历史报告页
 */

public class MeasurHistoryActivity extends BaseActivity implements View.OnClickListener, EmptyLayout.NetworkRetryListener, ShareControlView.ShareItemClickListener, MeasureTimeDialog.TimeSelectListener {
    /**
     * The generated MeasurHistoryActivity_ViewBinding assigns these fields from the layout, so
     * they are usable only after binding.
     */
    @BindView(R.id.title_iframe_title_tv)
    TextView mTitleTv;
    @BindView(R.id.measure_history_ac_time_of_measure)
    TextView mTimeOfMeasure;
    @BindView(R.id.activity_historyaaa_tablayout)
    TabLayout mActivityHistoryTablayout;
    @BindView(R.id.measure_history_ac_cusradar)
    CustomRadarView mAcCustomRadar;
    @BindView(R.id.activity_history_vp)
    CustomViewPager maActivityHistoryVp;
    @BindView(R.id.measur_history_chart)
    CustomLineChart measurLineChart;
    @BindView(R.id.title_iframe_back_btn)
    ImageButton mBackBtn;
    @BindView(R.id.root_rl)
    RelativeLayout mRootRl;
    @BindView(R.id.measure_history_share_view)
    ShareControlView mShareView;

    /**
     * Comes from the intent, the first listed service, or the switcher; loadReport, onTimeSelected
     * and the analytics callbacks all read it.
     */
    private String serviceId;

    private TitledFragmentStatePagerAdapter reportAdapter;
    /**
     * titles and scores are parallel lists filled by showReport, where index i is radar area i;
     * titles also supplies the pager's tab titles.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Integer> scores = new ArrayList<>();
    /**
     * showReport builds its fragments from this field rather than from its parameter, so
     * handleHistory sets it before calling showReport.
     */
    private MeasureHistoryEachTimeData reportEachTimeData;
    private MeasureReportFrgData reportFrgData;
    private Drawable serviceIcon;
    //测评时间列表
    ArrayList<MeasurTimeLIstData> timeList;
    private MeasureHistoryData historyData;
    private UserServiceList serviceList;
    private MeasureTimeDialog timePicker;
    /**
     * Holds one single-entry map per past measure, keyed by its 1-based position, and is rebuilt
     * on every report load.
     */
    ArrayList<TreeMap<Integer, Float>> lineScores = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    //  测评历史分享地址
    private String shareUrl;
    private UMWeb shareWeb;
    // onResume 时的服务id，页面统计的开始与结束使用同一名称
    private String resumedServiceId;

    public final int initialPage = 1;
    @Override
    public int getLayoutId() {
        return R.layout.measure_history_ac_layout;
    }

    @Override
    public void initViews() {
        setupViews();
    }

    /**
     * Also runs on every network retry, so the intent is read again and the whole load path starts
     * over.
     */
    public void setupViews() {
        attachEmptyLayout(mRootRl);
        setEmptyLayoutListener(this);
        setBuyNavigation(this);

        if (getIntent() != null) {
            serviceId = getIntent().getStringExtra("service_id");
        }

        // With no id, the service-list path chooses a service. With an id, the title is fixed text
        // and never gets the switcher listener.
        if (TextUtils.isEmpty(serviceId)) {
            loadServiceList();
        } else {
            mTitleTv.setText(R.string.history_of_evaluation);
            // An empty measure id sends no measureID parameter, and times -1 makes handleHistory
            // use the count of past measures as the attempt number.
            loadReport(serviceId, new String(), -1);
        }

        mTimeOfMeasure.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        mShareView.setShareItemClickListener(this);
    }

    @Override
    public void initData() {
    }

    /**
     * Rebuilds all per-area views for one report. getRadarChart() must have at least as many
     * entries as getMeasureData(), or get(i) throws.
     */
    public void showReport(MeasureHistoryEachTimeData reportData, int times) {
        //刷新数据
        titles.clear();
        scores.clear();
        fragments.clear();

        for (int i = 0; i < reportData.getMeasureData().size(); i++) {
            reportFrgData = reportData.getMeasureData().get(i);
            titles.add(reportData.getRadarChart().get(i).getStudyName());
            scores.add(reportData.getRadarChart().get(i).getStudyPoint());
            fragments.add(MeasurWordReportContentFragment.newInstance(reportEachTimeData.getMeasureData().get(i), ""));
        }

        // times is formatted as a Chinese numeral into the measure_report_time string, so times 3
        // gives the numeral for three.
        mTimeOfMeasure.setText(String.format(getString(R.string.measure_report_time), NumeralFormatter.chineseNumeral(times)));

        mAcCustomRadar.setReportData(reportData.getMeasureScoreInfo(), reportData.getHigherThanInfo(), titles, scores);
        mAcCustomRadar.setDetailTvVisible(false);
        mAcCustomRadar.setReportTimeVisible(true);
        mAcCustomRadar.setReportTime(reportData.getMeasureTips());

        // A new adapter replaces the old one on each call, and setupWithViewPager then rebuilds
        // the tabs from its titles.
        reportAdapter = new TitledFragmentStatePagerAdapter(getSupportFragmentManager(), titles, fragments);
        maActivityHistoryVp.setAdapter(reportAdapter);
        // Keeps up to five pages on each side of the current one alive while switching tabs.
        maActivityHistoryVp.setOffscreenPageLimit(5);
        mActivityHistoryTablayout.setupWithViewPager(maActivityHistoryVp);
    }


    @Override
    public void onClick(View v) {
        //选择测评时间的对话框
        if (v.getId() == R.id.measure_history_ac_time_of_measure && timeList != null) {
            timePicker = new MeasureTimeDialog(this);
            timePicker.showHalfScreen();
            timePicker.setTimes(timeList);
            timePicker.setListener(this);
        }

        if (v.getId() == R.id.title_iframe_back_btn) {
            finish();
        }
        // The title only has this listener when handleServiceList set it, so the switcher exists
        // only on the service-list path.
        if (v.getId() == R.id.title_iframe_title_tv) {
            showServiceSwitcher();
        }
    }


    @Override
    public void onTimeSelected(MeasurTimeLIstData timeBean, int position) {
        if (timePicker != null) {
            timePicker.dismiss();
        }
        // The dialog position is 0-based, so position 0 becomes attempt number 1.
        loadReport(serviceId, timeBean.getMeasureID(), position + 1);
    }

    /**
     * Fetches the report for a service and an optional measure. On success it updates the share
     * view, time list, line chart and report views. The times value is shown as the attempt
     * number, or -1 means the latest.
     */
    public void loadReport(String serviceId, String measureId, final int times) {
        showLoading();
        // The share view stays hidden until a response says sharing is enabled.
        mShareView.setVisibility(View.GONE);
        String url = String.format("https://api.example/userMeasure/%s/measureHistoryReport", serviceId);
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(measureId)) {
            params.put("measureID", measureId);
        }
        HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), url, params, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                handleHistory((MeasureHistoryData) object);
            }

            public void handleHistory(MeasureHistoryData data) {
                hideLoading();
                if (data.getCode() == 0) {
                    historyData = data.getData();
                    // Kept for onFriendClick and onCircleClick, which share nothing while it is
                    // empty.
                    shareUrl = historyData.getWeChatShareUrl();
                    if (data.getData().isShareEnabled()) {
                        mShareView.setVisibility(View.VISIBLE);
                    } else {
                        mShareView.setVisibility(View.GONE);
                    }

                    reportEachTimeData = data.getData().getMeasureReportData();
                    timeList = historyData.getMeasureList();

                    // Example: three measures scoring 60, 72 and 80 become [{1=60.0}, {2=72.0},
                    // {3=80.0}].
                    lineScores.clear();
                    for (int i = 0; i < historyData.getMeasureList().size(); i++) {
                        TreeMap<Integer, Float> map = new TreeMap<>();
                        map.put(i + 1, (float) historyData.getMeasureList().get(i).getMeasureScore());
                        lineScores.add(map);
                    }
                    // The average interval and the measure count are passed to the chart as
                    // strings.
                    measurLineChart.bindData(String.valueOf(data.getData().getAvgMeasureInterval()), String.valueOf(data.getData().getMeasureCount()), lineScores);
                    // -1 means the latest report, so with four past measures it is labelled
                    // attempt 4.
                    if (times == -1) {
                        showReport(reportEachTimeData, historyData.getMeasureList().size());
                    } else {
                        showReport(reportEachTimeData, times);
                    }
                } else if (data.getCode() == 11404) {
                    showEmptyMessage(R.drawable.emptystate_evaluation_icon, data.getMessage());
                } else {
                    handleErrorCode(data.getCode(), data.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.info("MeasurHistoryActivity", "onError（） errorMsg " + errorMsg);
                // The network error view's retry lands in onRetryClick.
                showNetworkError();
                reportError(errorMsg);
            }

        }, MeasureHistoryData.class);
    }

    @Override
    public void onRetryClick() {
        // Without a service_id extra, getStringExtra returns null, so the list path runs again and
        // selects the first service, not the one chosen in the switcher.
        setupViews();
    }

    @Override
    public void onServerError() {
        super.onServerError();
        // Replaces the base server-error view with the buy-service prompt.
        showErrorState(R.drawable.emptystate_evaluation_icon, getString(R.string.empty_layout_buy_service_measure_history_des), getString(R.string.to_buy));
    }

    /**
     * Loads the user's services; only a non-empty list leads on to loadReport, and an empty one
     * shows the buy prompt.
     */
    public void loadServiceList() {
        showLoading();

        HttpRequesterFactory.create(false).sendRequestWithParams(AuthHeaderStore.getHeaders(),
                "https://api.example/userStudyCenter/userServiceList", null, new HttpCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        handleServiceList((UserServiceList) object);
                    }

                    public void handleServiceList(UserServiceList data) {
                        hideLoading();

                        if (data.getCode() == 0) {
                            serviceList = data.getData();
                            if (serviceList.getServiceListData().size() != 0) {
                                mTitleTv.setOnClickListener(MeasurHistoryActivity.this);
                                serviceIcon = getResources().getDrawable(R.drawable.xxzx_rwtc_icon);
                                mTitleTv.setText(serviceList.getServiceListData().get(0).getServiceName());
                                // setCompoundDrawables draws with the drawable's existing bounds,
                                // so the bounds must be set before the call.
                                serviceIcon.setBounds(0, 0, serviceIcon.getIntrinsicWidth(), serviceIcon.getMinimumHeight());
                                // Converts 5dp into pixels for the gap between the title text and
                                // the icon.
                                mTitleTv.setCompoundDrawablePadding(ScreenUtil.dp2px(MeasurHistoryActivity.this, 5.0F));
                                mTitleTv.setCompoundDrawables(null, null, serviceIcon, null);
                                //  配置默认课程为进度列表中的第一个
                                serviceId = serviceList.getServiceListData().get(0).getServiceID();
                                loadReport(serviceId, "", -1);
                            } else {
                                showErrorState(R.drawable.emptystate_evaluation_icon, getString(R.string.empty_layout_buy_service_measure_history_des), getString(R.string.to_buy));
                            }
                        } else {
                            handleErrorCode(data.getCode(), data.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showNetworkError();
                        reportError(errorMsg);
                    }
                }, UserServiceList.class);
    }

    /**
     * Does nothing until the service list has loaded, because serviceList is still null.
     */
    public void showServiceSwitcher() {
        if (serviceList != null) {
            ClassViewDialog classDialog = new ClassViewDialog(MeasurHistoryActivity.this);
            classDialog.showPanel();

            classDialog.setItems(serviceList.getServiceListData());
            classDialog.setListener(new ClassViewDialog.ItemSelectListener() {
                @Override
                public void onItemSelected(UserServiceItem itemData) {
                    // 更新服务id与页面标题
                    if (!itemData.getServiceID().equals(serviceId)) {
                        mTitleTv.setText(itemData.getServiceName());
                        serviceId = itemData.getServiceID();
                        loadReport(serviceId, new String(), -1);
                    }
                }
            });
        }
    }

    /**
     * Shares the report link to WEIXIN only if a share URL has loaded; the analytics event is
     * counted even when nothing is shared.
     */
    @Override
    public void onFriendClick() {
        UMImage image = new UMImage(MeasurHistoryActivity.this, R.drawable.share_icon);
        if (!TextUtils.isEmpty(shareUrl)) {
            shareWeb = new UMWeb(shareUrl);
            shareWeb.setTitle("测测你高考英语多少分，15分钟明确提分重点");
            shareWeb.setThumb(image);
            shareWeb.setDescription("10大能力点精准测评，极速提升建议一网打尽");

            new ShareAction(MeasurHistoryActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(shareWeb)
                    .setCallback(new ShareResultListener(MeasurHistoryActivity.this))
                    .share();
        }

        MobclickAgent.onEvent(this, "ncee_26");
    }

    /**
     * Does the same as onFriendClick but targets WEIXIN_CIRCLE and logs a different event.
     */
    @Override
    public void onCircleClick() {
        UMImage image = new UMImage(MeasurHistoryActivity.this, R.drawable.share_icon);

        if (!TextUtils.isEmpty(shareUrl)) {
            shareWeb = new UMWeb(shareUrl);
            shareWeb.setTitle("测测你高考英语多少分，15分钟明确提分重点");
            shareWeb.setThumb(image);
            shareWeb.setDescription("10大能力点精准测评，极速提升建议一网打尽");

            new ShareAction(MeasurHistoryActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(shareWeb)
                    .setCallback(new ShareResultListener(MeasurHistoryActivity.this))
                    .share();
        }

        MobclickAgent.onEvent(this, "ncee_27");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one used in onResume so start and end pair up, so the
        // service id recorded at resume is used even if serviceId changed while visible.
        if (!TextUtils.isEmpty(resumedServiceId)) {
            MobclickAgent.onPageEnd("测评历史页-" + resumedServiceId);
        } else {
            MobclickAgent.onPageEnd("测评历史页");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onPause uses this captured id, so its page name matches the one started here.
        resumedServiceId = serviceId;

        if (!TextUtils.isEmpty(serviceId)) {
            MobclickAgent.onPageStart("测评历史页-" + serviceId);
        } else {
            MobclickAgent.onPageStart("测评历史页");
        }
    }
}
