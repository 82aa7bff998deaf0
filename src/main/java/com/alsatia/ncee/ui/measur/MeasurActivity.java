/*
 * Shows the progress of one measurement service, chosen by the id in the launch intent, and lets
 * the user start it, continue it or open its report. On each resume, at most once per second,
 * loadMeasureInfo fetches the service info. handleMeasureInfo then fills the round title, the
 * creation time, the five step rows and the begin button, and sets canBegin and hasReport. onClick
 * uses those two flags and measureInfo to pick the next screen, so a tap before the first
 * successful load does nothing. A network error shows the empty layout, and its retry loads again.
 */
package com.alsatia.ncee.ui.measur;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.MeasureInfoData;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.alsatia.ncee.ui.view.ImageTextView;
import com.alsatia.ncee.ui.view.ObservableScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import unnamed.AuthHeaderStore;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.NumeralFormatter;
import unnamed.HttpCallback;
import unnamed.ScreenUtil;

/**
 * Handles clicks on the back and begin buttons, and retry requests from the empty layout attached
 * in initViews.
 */
public class MeasurActivity extends BaseActivity implements View.OnClickListener, EmptyLayout.NetworkRetryListener {

    @BindView(R.id.title_iframe_title_tv)
    TextView title_iframe_title_tv;
    @BindView(R.id.evaluation_rootview)
    RelativeLayout mRootView;
    @BindView(R.id.statusbr_lin)
    LinearLayout mStatusbrLin;
    @BindView(R.id.observablescroll_view)
    ObservableScrollView mObservableScrollView;
    @BindView(R.id.measure_round_tip)
    TextView measureTitle;

    @BindView(R.id.evaluation_begin_tv)
    TextView mBeginTv;
    @BindView(R.id.measure_step_one)
    ImageTextView measureStepOne;
    @BindView(R.id.measure_step_two)
    ImageTextView measureStepTwo;
    @BindView(R.id.measure_step_three)
    ImageTextView measureStepThree;
    @BindView(R.id.measure_step_four)
    ImageTextView measureStepFour;
    @BindView(R.id.measure_step_five)
    ImageTextView measureStepFive;
    @BindView(R.id.title_iframe__back_bn)
    ImageButton mBackBnImg;
    /**
     * Icons get their bounds from their minimum size in initViews, because setCompoundDrawables
     * draws nothing for a drawable without bounds. Only completeIcon is drawn here, in the
     * report-ready case.
     */
    Drawable completeIcon;
    Drawable ingIcon;
    Drawable lockingIcon;
    int state = 0;

    /**
     * Every successful load sets this to true and a begin tap clears it, so one load allows one
     * navigation. A second tap before the next reload does nothing.
     */
    private boolean canBegin = false;
    /**
     * hasReport is set by a load with current status 1 and cleared by a load with status 0 or 2,
     * so the button opens the report only while the latest known status is report ready.
     */
    private boolean hasReport = false;
    private boolean firstResume = true;

    @BindView(R.id.measur_creat_time)
    TextView measurCreatTime;

    private MeasureInfoData measureInfo;
    /**
     * Read from the "service_id" extra. It is inserted into the request path, and the value "0"
     * selects the analytics page names for the experience user.
     */
    private String serviceId;
    /**
     * Copied from the service's current status on each successful load and passed on to the
     * question screen.
     */
    private int serviceStatus;
    /**
     * Time in epoch millis of the last load started by onResume. Starting at 0 means the first
     * resume always loads.
     */
    private long lastLoadTime = 0;


    /**
     * Puts the service id under "service_id" and starts the activity with a scene transition
     * bundle built from the calling activity.
     */
    public static void start(Activity pActivity, String serId) {
        Intent intent = new Intent(pActivity, MeasurActivity.class);
        intent.putExtra("service_id",serId);
        ActivityCompat.startActivity(pActivity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(pActivity).toBundle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.measure_ac;
    }

    @Override
    public void initViews() {
        // Content draws under a transparent status bar, so the header below is pushed down by the
        // status bar height.
        setTransparentStatusBar();
        setContentFitsSystemWindows(false);
        if(getIntent()!=null){
            serviceId = getIntent().getStringExtra("service_id");
        }
        title_iframe_title_tv.setText(getResources().getString(R.string.evaluation));
        completeIcon = getResources().getDrawable(R.drawable.cp_icon_complete);
        completeIcon.setBounds(0, 0, completeIcon.getMinimumWidth(), completeIcon.getMinimumHeight());
        ingIcon = getResources().getDrawable(R.drawable.cp_icon_ing);
        ingIcon.setBounds(0, 0, ingIcon.getMinimumWidth(), ingIcon.getMinimumHeight());
        lockingIcon = getResources().getDrawable(R.drawable.cp_icon_locking);
        lockingIcon.setBounds(0, 0, lockingIcon.getMinimumWidth(), lockingIcon.getMinimumHeight());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        RelativeLayout.LayoutParams params = new  RelativeLayout.LayoutParams(-1, -2);
        params.setMargins(0, ScreenUtil.getStatusBarHeight(this), 0, 0);
        mStatusbrLin.setLayoutParams(params);
        // Runs after the first layout pass, because the header height is only known after
        // measuring; it places the round title below status bar, header and 20dp. It removes
        // itself, since setting the params lays out again and would call it on every pass.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                RelativeLayout.LayoutParams params = new  RelativeLayout.LayoutParams(-1, -2);
                // With a 72px status bar, a 168px header and 20dp at density 3 (60px), the title's
                // top margin is 72 + 168 + 60 = 300px.
                params.setMargins(0,ScreenUtil.getStatusBarHeight(MeasurActivity.this) + mStatusbrLin.getHeight() + ScreenUtil.dp2px(MeasurActivity.this,20.0F),0,0);
                measureTitle.setLayoutParams(params);
            }
        });

        mObservableScrollView.setOnScollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged2(ObservableScrollView who, int l, int t, int oldl, int oldt) {
                // When the header is 168px tall, a scroll offset of 169 gives it the ffffff color
                // resource. An offset of 168 or less sets color 0, which is fully transparent, so
                // the header only gets a background once content has scrolled past it.
                if(t>mStatusbrLin.getHeight()){
                    mStatusbrLin.setBackgroundColor(getResources().getColor(R.color.ffffff));
                }else{
                    mStatusbrLin.setBackgroundColor(0);
                }
            }
        });
        mBeginTv.setOnClickListener(this);
        mBackBnImg.setOnClickListener(this);
        // Retry taps on the empty layout come back through onRetryClick.
        attachEmptyLayout(mRootView);
        setEmptyLayoutListener2(this);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(serviceStatus == 0){
        }
        // Uses the same test as onResume, so each page start is paired with an end under the same
        // name. A null, empty or non-"0" id uses the paid name.
        if(!TextUtils.isEmpty(serviceId)&&serviceId.equals("0")){
            MobclickAgent.onPageEnd("测评—体验—开启测评");
        }else{
            MobclickAgent.onPageEnd("测评—付费—开启测评");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!TextUtils.isEmpty(serviceId)&&serviceId.equals("0")){
            MobclickAgent.onPageStart("测评—体验—开启测评");
        }else{
            MobclickAgent.onPageStart("测评—付费—开启测评");
        }
        // Skips the reload when the last resume-triggered load began 1000ms ago or less. For
        // example, a load at 4500 followed by a resume at 5000 does not reload. Loads started by
        // retry do not update lastLoadTime.
        if(System.currentTimeMillis()-lastLoadTime>1000){
            lastLoadTime =System.currentTimeMillis();
            loadMeasureInfo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_iframe__back_bn:
                finish();
                break;
            case R.id.evaluation_begin_tv:
                // Both checks are needed. Before the first successful load measureInfo is null.
                // Clearing canBegin before starting the next screen blocks a double tap from
                // opening it twice.
                if(measureInfo!=null&&canBegin) {
                    canBegin = false;
                    if(hasReport){
                        Intent intent = new Intent(MeasurActivity.this, MeasurReportActivity.class);
                        intent.putExtra("measureID",measureInfo.getMeasureID());
                        intent.putExtra("tolearncenter",false);
                        startActivity(intent);
                    }else{
                        // The question screen gets the sys id, measure id, study type and the
                        // service status from the last load.
                        Intent intent = new Intent(MeasurActivity.this, MeasurQuestActivity.class);
                        intent.putExtra("urlSysId",measureInfo.getSysID());
                        intent.putExtra("measureId",measureInfo.getMeasureID());
                        intent.putExtra("startStudyType",measureInfo.getStudyType());
                        intent.putExtra("serviceStatus",serviceStatus);
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void loadMeasureInfo() {
        // The request carries the stored auth headers, and the reply is parsed as MeasureInfoData.
        // Success goes to handleMeasureInfo. An error is logged and shows the network error view
        // instead.
        showLoading();
        Map<String, String> lheaders = AuthHeaderStore.getHeaders();
        String url = String.format("https://app.edu-service.example/userMeasure/%s/measureInfo", serviceId);
        HttpRequesterFactory.createDefault().sendRequestWithParams(lheaders, url, null,
                new HttpCallback<MeasureInfoData>() {
                    @Override
                    public void onSuccess(MeasureInfoData result) {
                        handleMeasureInfo(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtil.info("MeasurActivity  netWork()", "onError（） errorMsg " + errorMsg);
                        showNetworkError();
                    }
                }, MeasureInfoData.class);
    }
    public void handleMeasureInfo(MeasureInfoData measureResult){
        hideLoading();
        // Code 0 means success. Any other code, together with its message, is passed to
        // handleErrorCode.
        if (measureResult.getCode() == 0) {
            measureInfo = measureResult.getData();
            measurCreatTime.setText(measureInfo.getCreateTime());
            serviceStatus = measureInfo.getServiceCurrStatus();
            // Status 0 shows the experience-user title. Any other status formats the round title
            // with the test round as a Chinese numeral, so round 3 passes the numeral for three.
            if(measureInfo.getServiceCurrStatus()==0){
                measureTitle.setText(getResources().getString(R.string.experience_user));
            }else{
                measureTitle.setText(String.format(getResources().getString(R.string.measure_report_time), NumeralFormatter.chineseNumeral(measureInfo.getTestRound())));
            }
            // For part index n, steps before n are complete, step n is in progress and later steps
            // are locked. For example, index 2 gives steps one and two complete, three in
            // progress, four and five locked. An index outside 0 to 4 leaves the icons from the
            // previous load unchanged.
            switch (measureInfo.getCurrPartIdx()) { //进行刷新
                case 0:
                    measureStepOne.setStepState(1, R.drawable.cp_icon_ing);
                    measureStepTwo.setStepState(1, R.drawable.cp_icon_locking);
                    measureStepThree.setStepState(1, R.drawable.cp_icon_locking);
                    measureStepFour.setStepState(1, R.drawable.cp_icon_locking);
                    measureStepFive.setStepState(1, R.drawable.cp_icon_locking);
                    break;
                case 1:
                    measureStepOne.setStepState(1, R.drawable.cp_icon_complete);
                    measureStepTwo.setStepState(1, R.drawable.cp_icon_ing);
                    measureStepThree.setStepState(1, R.drawable.cp_icon_locking);
                    measureStepFour.setStepState(1, R.drawable.cp_icon_locking);
                    measureStepFive.setStepState(1, R.drawable.cp_icon_locking);
                    break;
                case 2:
                    measureStepOne.setStepState(1, R.drawable.cp_icon_complete);
                    measureStepTwo.setStepState(1, R.drawable.cp_icon_complete);
                    measureStepThree.setStepState(1, R.drawable.cp_icon_ing);
                    measureStepFour.setStepState(1, R.drawable.cp_icon_locking);
                    measureStepFive.setStepState(1, R.drawable.cp_icon_locking);
                    break;
                case 3:
                    measureStepOne.setStepState(1, R.drawable.cp_icon_complete);
                    measureStepTwo.setStepState(1, R.drawable.cp_icon_complete);
                    measureStepThree.setStepState(1, R.drawable.cp_icon_complete);
                    measureStepFour.setStepState(1, R.drawable.cp_icon_ing);
                    measureStepFive.setStepState(1, R.drawable.cp_icon_locking);
                    break;
                case 4:
                    measureStepOne.setStepState(1, R.drawable.cp_icon_complete);
                    measureStepTwo.setStepState(1, R.drawable.cp_icon_complete);
                    measureStepThree.setStepState(1, R.drawable.cp_icon_complete);
                    measureStepFour.setStepState(1, R.drawable.cp_icon_complete);
                    measureStepFive.setStepState(1, R.drawable.cp_icon_ing);
                    break;
            }
            // Set on every successful load, whatever the status. A current status other than 0, 1
            // or 2 keeps the previous hasReport and button text.
            canBegin = true;

            // Status 1 (report ready) overrides the step icons set above, showing all five
            // complete; 0 and 2 change the button text and clear hasReport.
            switch (measureInfo.getCurrStatus()) {//进行刷新
                case 0:
                    hasReport = false;
                    mBeginTv.setText("立即测评");
                    break;
                case 1:
                    hasReport = true;
                    measureStepOne.setCompoundDrawables(completeIcon, null, null, null);
                    measureStepTwo.setCompoundDrawables(completeIcon, null, null, null);
                    measureStepThree.setCompoundDrawables(completeIcon, null, null, null);
                    measureStepFour.setCompoundDrawables(completeIcon, null, null, null);
                    measureStepFive.setCompoundDrawables(completeIcon, null, null, null);
                    mBeginTv.setText("查看测评报告");
                    break;
                case 2:
                    hasReport = false;
                    mBeginTv.setText("继续测评");
                    break;
            }
        }else{
            handleErrorCode(measureResult.getCode(),measureResult.getMessage());
        }
    }
    /**
     * Reloads directly, without the one-second throttle used in onResume.
     */
    @Override
    public void onRetryClick() {
        loadMeasureInfo();
    }
}
