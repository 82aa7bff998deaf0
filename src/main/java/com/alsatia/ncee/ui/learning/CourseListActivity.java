/*
 * Activity that lists a user's courses for one service as tabs over a ViewPager, with one
 * MethodClassFragment page per course. The service id arrives as the "param1" extra. initViews
 * builds the title from it, and initData posts it as "serviceID" to the user-courses endpoint. On
 * result code 0 with a non-null course list, setupTabs fills mTabTitles and setupViewPager then
 * pairs those titles with new fragments in an adapter, so the two must run in that order. Any
 * other code, a null list or a network error shows the empty layout. onResume and onPause mark
 * analytics page start and end under a name that includes the service id.
 */
package com.alsatia.ncee.ui.learning;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.CourseList;
import com.alsatia.ncee.model.response.UserCourseData;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AuthHeaderStore;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.TitledFragmentStatePagerAdapter;
import unnamed.AppConfig;
import unnamed.ScreenUtil;

/**
 * 课程列表Activity
 */
public class CourseListActivity extends BaseActivity {
    @BindView(R.id.activity_test_data_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.activity_test_data_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.activity_test_data_empty_rl)
    RelativeLayout mEmptyRl;
    @BindView(R.id.title_iframe_title_tv)
    TextView mTitleTv;

    /**
     * Service id from the intent. It is used for the title, the request parameter, every course
     * page and the analytics page name.
     */
    private String mParam1;
    private CourseList mCourseList;
    private List<UserCourseData> mUserCourses;

    private TitledFragmentStatePagerAdapter mPagerAdapter;
    private List<String> mTabTitles;
    private List<Fragment> mFragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_list;
    }

    @Override
    public void initViews() {
        if (getIntent() != null) {
            mParam1 = getIntent().getStringExtra("param1");
        }
        // The title is the level name returned for mParam1, followed by "课程".
        mTitleTv.setText(AppConfig.getClassLevelName(mParam1) + "课程");
    }

    @Override
    public void initData() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("serviceID", mParam1);
        // CourseList.class is passed as the response type, and onSuccess casts the response to
        // that same class.
        HttpRequesterFactory.create(true).sendRequestWithParams(AuthHeaderStore.getHeaders(), "https://api.service.example/userCourses", params, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleCourseList((CourseList) response);
            }

            public void handleCourseList(CourseList courseList) {
                if (courseList.getCode() == 0) {
                    mEmptyRl.setVisibility(View.GONE);
                    hideLoading();
                    // The data payload is itself a CourseList, and its getUserCourses gives one
                    // entry per tab.
                    mCourseList = courseList.getData();
                    mUserCourses = mCourseList.getUserCourses();
                    // A null list shows the empty state. An empty but non-null list still goes
                    // through both setup methods and produces a pager with no pages.
                    if (mUserCourses != null) {
                        setupTabs();
                        setupViewPager();
                    } else {
                        mEmptyRl.setVisibility(View.VISIBLE);
                        showEmptyContent();
                    }
                } else {
                    mEmptyRl.setVisibility(View.VISIBLE);
                    showEmptyContent();
                }
            }

            @Override
            public void onError(String errorMsg) {
                // A network error is logged, the loading indicator is hidden and the empty layout
                // is shown.
                LogUtil.info("SenFillActivity", "onError（） errorMsg " + errorMsg);
                hideLoading();
                mEmptyRl.setVisibility(View.VISIBLE);
                showEmptyContent();
            }
        }, CourseList.class);
    }

    private void setupTabs() {
        // Titles are collected in the order of mUserCourses, which setupViewPager iterates in the
        // same order, so tab i labels page i.
        mTabTitles = new ArrayList<>();
        for (UserCourseData userCourseData : mUserCourses) {
            mTabTitles.add(userCourseData.getCourseTypeName());
        }
        // The TabLayout's first child is the LinearLayout holding the tab views. Setting a middle
        // divider on it draws vertical dividers between tabs, padded by 14dp.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(getResources().getDrawable(R.drawable.layout_divider_vertical));
        linearLayout.setDividerPadding(ScreenUtil.dp2px(this, 14.0F));
    }

    private void setupViewPager() {
        mFragments = new ArrayList<>();
        for (UserCourseData userCourseData : mUserCourses) {
            // Each page receives its course entry along with the service id.
            mFragments.add(MethodClassFragment.newInstance(userCourseData, mParam1));
        }
        mPagerAdapter = new TitledFragmentStatePagerAdapter(getSupportFragmentManager(), mTabTitles, mFragments);
        mViewPager.setAdapter(mPagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab and page
        // selection in step.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause ends a page with the same "全部课程-" name, so the start and end calls match.
        MobclickAgent.onPageStart("全部课程-" + mParam1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("全部课程-" + mParam1);
    }
}
