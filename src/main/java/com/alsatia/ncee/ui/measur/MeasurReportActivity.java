/*
 * Shows a measurement report: it reads a measure ID and a learn-center flag from the launching
 * intent, requests the report over HTTP, then fills a radar chart and a pager of per-subject
 * content fragments from the response. measureId is set in initViews and read by loadReport, so
 * initViews has to have run before initData. Two tab bars are attached to the same pager. The
 * second sits in a container whose visibility follows the scroll offset. Back navigation and the
 * bottom button either finish or restart the main screen with the task cleared, depending on the
 * learn-center flag.
 */
package com.alsatia.ncee.ui.measur;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.MainActivity;
import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.MeasureReportData;
import com.alsatia.ncee.model.response.MeasureReportFrgData;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.view.CustomRadarView;
import com.alsatia.ncee.ui.view.CustomViewPager;
import com.alsatia.ncee.ui.view.ObservableScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.HttpCallback;
import unnamed.TitledFragmentStatePagerAdapter;
import unnamed.AuthHeaderStore;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.ScreenUtil;

public class MeasurReportActivity extends BaseActivity implements View.OnClickListener, ObservableScrollView.OnScrollChangedListener {
    @BindView(R.id.title_iframe_back_btn)
    ImageButton mBackBtn;
    @BindView(R.id.title_iframe_title_tv)
    TextView mTitleTv;
    @BindView(R.id.activity_test_data_tablayout2_lin)
    LinearLayout mTablayout2Lin;
    @BindView(R.id.result_scrollview)
    ObservableScrollView mResultScrollview;
    @BindView(R.id.activity_test_data_vp)
    CustomViewPager mDataVp;
    @BindView(R.id.activity_test_data_tablayout)
    TabLayout mDataTablayout;
    @BindView(R.id.activity_test_data_tablayout2)
    TabLayout mDataTablayout2;
    @BindView(R.id.report_custom_radar_view)
    CustomRadarView mRadarView;
    @BindView(R.id.activity_test_data_buttom)
    TextView mButtomTv;
    @BindView(R.id.activity_test_data_lin_buttom)
    LinearLayout mLinButtom;

    public final int reportType = 1;
    String measureId;
    /**
     * True when opened from the learn center. It decides both the bottom bar's visibility in
     * showReport and whether goBack restarts the main screen or just finishes.
     */
    boolean fromLearnCenter;
    private TitledFragmentStatePagerAdapter reportAdapter;
    /**
     * Parallel lists filled in showReport: index i of titles, scores and fragments all come from
     * entry i of the report, so tab i, radar axis i and page i line up.
     */
    private ArrayList<Integer> scores = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_measure_result;
    }

    @Override
    public void initViews() {
        // The extra key names must match what the launching code puts in the intent; a missing
        // learn-center flag reads as false.
        measureId = getIntent().getStringExtra("measureID");
        fromLearnCenter = getIntent().getBooleanExtra("tolearncenter", false);

        mTitleTv.setText(getString(R.string.measure_report_str));
        mButtomTv.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        // A TabLayout's first child is the strip that holds the tab views, so these divider
        // settings draw a vertical divider between neighbouring tabs, inset by 14dp at each end.
        LinearLayout tablayout2 = (LinearLayout) mDataTablayout.getChildAt(0);
        tablayout2.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tablayout2.setDividerDrawable(getResources().getDrawable(R.drawable.layout_divider_vertical));
        tablayout2.setDividerPadding(ScreenUtil.dp2px(this, 14.0F));

        // Registers this activity so onScrollChanged2 receives the scroll offsets that toggle the
        // second tab bar.
        mResultScrollview.setOnScollChangedListener(this);

    }

    @Override
    public void initData() {
        loadReport();
    }

    public void loadReport() {
        // The measure ID is sent both in the request path and as a request parameter.
        String url = String.format("https://app.exam.example/userMeasure/%s/measureReport", measureId);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("measureID", measureId);

        // The class passed as the last argument is the type onSuccess casts its result to, so the
        // two must agree; the stored auth headers go with the request.
        HttpRequesterFactory.createDefault().sendRequestWithParams(AuthHeaderStore.getHeaders(), url, hashMap, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                MeasureReportData reportData = (MeasureReportData) obj;
                onReportLoaded(reportData);
            }

            // The response wraps the report in a data field of the same type, and only that inner
            // object is handed to showReport.
            public void onReportLoaded(MeasureReportData testReportData) {
                MeasureReportData reportData = testReportData.getData();
                showReport(reportData);
            }

            @Override
            public void onError(String errorMsg) {
                // Errors are only logged; the screen keeps its unfilled views and nothing retries
                // the request.
                LogUtil.error("MeasurReportActivity", "onError\uff08\uff09 errorMsg " + errorMsg);
            }
        }, MeasureReportData.class);
    }


    /**
     * t is the new vertical scroll offset, compared with the first tab bar's Y inside the scroll
     * content; example: with that bar at 600px, t=300 hides the copy and t=650 shows it.
     */
    @Override
    public void onScrollChanged2(ObservableScrollView who, int l, int t, int oldl, int oldt) {

        // Show the pinned tab bar once the original one has scrolled out of view
        if (t < mDataTablayout.getY()) {
            mTablayout2Lin.setVisibility(View.GONE);
        } else {
            mTablayout2Lin.setVisibility(View.VISIBLE);
        }

    }

    private void showReport(MeasureReportData reportData) {

        // Status 1 gets the plain title and the bottom bar. Any other value appends the
        // experience-user label in parentheses to the title and hides both the button and its bar.
        if (reportData.getServiceCurrStatus() == 1) {
            mTitleTv.setText(getString(R.string.measure_report_str));
            mLinButtom.setVisibility(View.VISIBLE);
        } else {
            mTitleTv.setText(getString(R.string.measure_report_str)
                    .concat("(")
                    .concat(getString(R.string.experience_user))
                    .concat(")"));
            mButtomTv.setVisibility(View.GONE);
            mLinButtom.setVisibility(View.GONE);
        }
        // This overrides the bar visibility chosen above, but not the button's. With a status
        // other than 1 and the learn-center flag set, the bar is shown while the button inside it
        // stays hidden.
        if (fromLearnCenter) {
            mLinButtom.setVisibility(View.VISIBLE);
        } else {
            mLinButtom.setVisibility(View.GONE);
        }

        // Measure-data entry i is paired with radar entry i, so the radar list needs at least as
        // many entries as the measure data or get(i) throws.
        for (int i = 0; i < reportData.getMeasureData().size(); i++) {
            MeasureReportFrgData mRepData = reportData.getMeasureData().get(i);
            titles.add(reportData.getRadarChart().get(i).getStudyName());//viewpager tab 头标题
            scores.add(reportData.getRadarChart().get(i).getStudyPoint());
            fragments.add(MeasurWordReportContentFragment.newInstance(reportData.getMeasureData().get(i), ""));
        }
        // Both tab layouts are wired to the same pager, so selecting a tab in either one switches
        // the page and both take their titles from the adapter.
        reportAdapter = new TitledFragmentStatePagerAdapter(getSupportFragmentManager(), titles, fragments);
        mDataVp.setAdapter(reportAdapter);
        mDataTablayout.setupWithViewPager(mDataVp);
        mDataTablayout2.setupWithViewPager(mDataVp);

        // The radar receives the titles and scores collected in the loop, so its axis order
        // matches the tab order.
        mRadarView.setReportData(reportData.getMeasureScoreInfo(), reportData.getHigherThanInfo(), titles, scores);

        mRadarView.setReportTimeVisible(false);
        mRadarView.setReportTimeVisible(true);
        mRadarView.setReportTime(reportData.getMeasureTips());
        mRadarView.setDetailClick("");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_iframe_back_btn:
                goBack();
                break;
            // Does the same restart as the learn-center branch of goBack: MainActivity with extra
            // 1 in a cleared new task, which removes this report and every activity under it.
            case R.id.activity_test_data_buttom:
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("extra", 1);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                break;
        }
    }


    /**
     * Hardware back goes through goBack so it follows the same learn-center rule as the title back
     * button.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * From the learn center the old task is cleared and MainActivity starts fresh with extra 1.
     * Otherwise the activity just finishes and returns to whatever opened it.
     */
    public void goBack() {
        if (fromLearnCenter) {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("extra", 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            finish();
        }
    }

    /**
     * Page end here and page start in onResume bracket each time the page is visible, so the
     * analytics agent reports every visible stretch once.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("\u6d4b\u8bc4\u62a5\u544a\u9875"); // page name must match the one passed to onPageStart
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("\u6d4b\u8bc4\u62a5\u544a\u9875"); // page name must match the one passed to onPageEnd
    }
}
