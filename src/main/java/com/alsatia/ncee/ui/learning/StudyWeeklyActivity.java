/*
 * Shows a two-page report pager (weekly report and stage report) for one study service and lets
 * the user switch the service when none is passed in. setupTitle picks the path: a "service_id"
 * intent extra builds the tabs at once, while without it requestServiceList fetches the user's
 * services, loads the first one and makes the title a tap target for showServicePicker. Each path
 * ends in loadTabs, which rebuilds both fragments for the current serviceId. serviceId,
 * serviceList and titleDrawable are shared across these callbacks, and titleDrawable is only set
 * once loadTabs has run.
 */
package com.alsatia.ncee.ui.learning;

import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.UserServiceItem;
import com.alsatia.ncee.model.response.UserServiceList;
import com.alsatia.ncee.model.response.WeChatInfo;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.alsatia.ncee.ui.view.ViewPagerSlide;

import java.util.ArrayList;

import unnamed.AuthHeaderStore;
import unnamed.ClassViewDialog;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.TitledFragmentStatePagerAdapter;
import unnamed.ScreenUtil;

public class StudyWeeklyActivity extends BaseActivity implements View.OnClickListener,EmptyLayout.NetworkRetryListener {

    @BindView(R.id.title_iframe_back_btn)
    ImageButton title_iframe_back_btn;
    @BindView(R.id.title_iframe_title_tv)
    TextView title_tv;
    @BindView(R.id.study_week_tab)
    TabLayout mTabLayout;
    @BindView(R.id.study_week_vp)
    ViewPagerSlide mViewPager;
    @BindView(R.id.root_rl)
    RelativeLayout mRootRL;

    private TitledFragmentStatePagerAdapter reportAdapter;
    private WeChatInfo weChatInfo = null;
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    /**
     * Id of the service whose reports are shown; set from the intent extra, the first fetched item
     * or the picker's choice, and compared against picker items to detect a change.
     */
    private String serviceId;
    private Drawable titleDrawable;
    /**
     * Stays null until a fetch succeeds with code 0, so showServicePicker does nothing before
     * then.
     */
    private UserServiceList serviceList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_week_layout;
    }

    @Override
    public void initViews() {
        attachEmptyLayout(mRootRL);
        setEmptyLayoutListener2(this);
        setBuyNavigation(StudyWeeklyActivity.this);
        setupTitle();
    }

    @Override
    public void initData() {
        
    }


    /**
     * Also run again by onRetryClick, so it re-reads the intent and either re-requests the list or
     * rebuilds the tabs, and re-attaches the back button listener.
     */
    public void setupTitle() {
        serviceId = getIntent().getStringExtra("service_id");
        if (TextUtils.isEmpty(serviceId)) {
            requestServiceList();
            // The title is clickable only in list mode; with a fixed service from the intent there
            // is nothing to pick, so the title gets no listener.
            title_tv.setOnClickListener(this);
        } else {
            title_tv.setText("学习报告");
            loadTabs(serviceId);
        }

        title_iframe_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each call clears both lists and creates new fragments and a new adapter, so switching
     * service replaces both pages rather than adding to them.
     */
    public void loadTabs(String serviceId) {
        // A TabLayout's first child is its tab strip, so the vertical divider between tabs is set
        // on that strip.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(getResources().getDrawable(R.drawable.layout_divider_vertical));
        linearLayout.setDividerPadding(ScreenUtil.dp2px(this,14));
        tabTitles.clear();
        tabFragments.clear();

        tabTitles.add("学习周报");
        tabTitles.add("阶段性学习报告");
        tabFragments.add(StudyWeekReportFragment.newInstance(serviceId));
        tabFragments.add(StudyStageReportFragment.newInstance(serviceId));
        reportAdapter = new TitledFragmentStatePagerAdapter(getSupportFragmentManager(),tabTitles,tabFragments);
        mViewPager.setAdapter(reportAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setSlide(false);
        // Called after setAdapter so the tabs are filled from the adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);
        //标题TextView的右侧drawable
        titleDrawable = getResources().getDrawable(R.drawable.xxzx_rwtc_icon);
    }

    public void requestServiceList() {
        showLoading();
        // Loading is shown before the request; success hides it in handleServiceList, and failure
        // shows the network error state.
        HttpRequesterFactory.create(false).sendRequestWithParams(AuthHeaderStore.getHeaders(), "https://app.studyservice.example/userStudyCenter/userServiceList",
                null, new HttpCallback<UserServiceList>() {
                    @Override
                    public void onSuccess(UserServiceList result) {
                        handleServiceList(result);
                    }

                    private void handleServiceList(UserServiceList result) {
                        hideLoading();
                        // A code of 0 means success; any other code, with its message, goes to
                        // handleErrorCode.
                        if (result.getCode() == 0) {
                            serviceList = result.getData();
                            // An empty list cannot supply a service id, so it shows the
                            // buy-service empty state through onServerError.
                            if (serviceList.getServiceListData().size() != 0) {
                                serviceId = serviceList.getServiceListData().get(0).getServiceID();
                                loadTabs(serviceId);
                                title_tv.setText(serviceList.getServiceListData().get(0).getServiceName());
                                // setCompoundDrawables uses the drawable's own bounds, so they
                                // must be set first or the icon may not show; width comes from
                                // getIntrinsicWidth and height from getMinimumHeight.
                                titleDrawable.setBounds(0, 0, titleDrawable.getIntrinsicWidth(),
                                        titleDrawable.getMinimumHeight());
                                title_tv.setCompoundDrawablePadding(ScreenUtil.dp2px(StudyWeeklyActivity.this,5));
                                title_tv.setCompoundDrawables(null, null , titleDrawable, null);
                            }else {
                                onServerError();
                            }
                        } else {
                              handleErrorCode(result.getCode(), result.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        showNetworkError();
                        reportError(error);
                    }
                }, UserServiceList.class);
    }

    public void showServicePicker() {
        if (serviceList == null) {
            return;
        }
        // All flags are cleared first so that at most one item is marked; if no id equals
        // serviceId, none is marked.
        for (UserServiceItem item : serviceList.getServiceListData()) {
            item.setSelected(false);
        }
        for (UserServiceItem item : serviceList.getServiceListData()) {
            if (item.getServiceID().equals(serviceId)) {
                item.setSelected(true);
                break;
            }
        }
        ClassViewDialog dlg = new ClassViewDialog(this);
        dlg.showPanel();
        dlg.setItems(serviceList.getServiceListData());
        dlg.setListener(new ClassViewDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(UserServiceItem item) {
                // Picking the service already shown does nothing; any other choice updates the
                // title, serviceId and the tabs.
                if (!item.getServiceID().equals(serviceId)) {
                    title_tv.setText(item.getServiceName());
                    serviceId = item.getServiceID();
                    loadTabs(serviceId);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The title is the only view this listener handles.
        switch (v.getId()) {
            case R.id.title_iframe_title_tv:
                showServicePicker();
                break;
        }
    }

    @Override
    public void onServerError() {
        // Shows the report icon, the buy-service message and a button labelled with the to_buy
        // string.
        showErrorState(R.drawable.emptystate_report_icon,getString(R.string.empty_layout_buy_service_study_weekly_des),getString(R.string.to_buy));
    }

    @Override
    public void onRetryClick() {
        setupTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
