/*
 * Activity that loads the practice list for the level id in the "param1" extra and shows one tab
 * per study type over a ViewPagerSlide. loadPracticeList runs from initData, from every onResume
 * and from the empty layout's retry callback, and each successful load rebuilds the titles,
 * fragments and adapter from scratch. VOC entries get an ExerciseSubListFragment for their first
 * sub-data entry, and every other type gets an ExercisesListFragment that also receives
 * mFilterIndex. mCurrentPage and mFilterIndex carry the selected page and filter into the next
 * rebuild, so a reload keeps the user's place.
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
import com.alsatia.ncee.model.response.PracticeData;
import com.alsatia.ncee.model.response.PracticeList;
import com.alsatia.ncee.model.response.PracticeSubData;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.alsatia.ncee.ui.view.ViewPagerSlide;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AuthHeaderStore;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.TitledFragmentStatePagerAdapter;
import unnamed.AppConfig;
import unnamed.ScreenUtil;

public class ExercisesListActivity extends BaseActivity implements ExercisesListFragment.ExercisesPageListener, EmptyLayout.NetworkRetryListener {
    @BindView(R.id.activity_test_data_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.activity_test_data_viewpager)
    ViewPagerSlide mViewPager;
    @BindView(R.id.activity_test_data_empty_rl)
    RelativeLayout mEmptyRl;
    @BindView(R.id.title_iframe_title_tv)
    TextView mTitleTv;

    private String mParam1;
    /**
     * This is the last selected page, set by the page listener and restored with setCurrentItem
     * after each rebuild.
     */
    private int mCurrentPage;
    private PracticeList mPracticeList;
    private List<PracticeData> mPracticeDataList;

    /**
     * Filter index reported through onTabPageSelected. It is handed to the non-VOC pages when they
     * are next rebuilt.
     */
    private int mFilterIndex;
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
        // Both values start at 0, so the first load opens the first tab with filter 0.
        mCurrentPage = 0;
        mFilterIndex = 0;
        mTitleTv.setText(AppConfig.getClassLevelName(mParam1) + "练习");
        // Only onPageSelected does work. It records the position so the next reload reopens the
        // same page.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        // The empty layout is attached to mEmptyRl, and this activity receives its retry clicks,
        // which call loadPracticeList.
        attachEmptyLayout(mEmptyRl);
        setEmptyLayoutListener((EmptyLayout.NetworkRetryListener) this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("全部练习-" + mParam1);
        // A load runs on every resume, so coming back to this screen fetches the list again and
        // rebuilds all pages.
        loadPracticeList();
    }

    @Override
    public void initData() {
        loadPracticeList();
    }

    private void loadPracticeList() {
        showLoading();
        // The level id goes into the URL path, so the request is sent with no parameter map.
        String url = String.format("https://api.service.example/userStudyCenter/%s/practiceList", mParam1);
        HttpRequesterFactory.create(true).sendRequestWithParams(AuthHeaderStore.getHeaders(), url, null, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handlePracticeList((PracticeList) response);
            }

            public void handlePracticeList(PracticeList practiceList) {
                if (practiceList.getCode() == 0) {
                    mEmptyRl.setVisibility(View.GONE);
                    hideLoading();
                    // getData returns the payload as another PracticeList, and its getPracticeData
                    // gives one entry per tab.
                    mPracticeList = practiceList.getData();
                    if (mPracticeList != null && mPracticeList.getPracticeData() != null) {
                        // A null practice-data list within valid data shows the empty state as
                        // well.
                        mPracticeDataList = mPracticeList.getPracticeData();
                        setupTabs();
                        setupViewPager();
                    } else {
                        mEmptyRl.setVisibility(View.VISIBLE);
                        showEmptyContent();
                    }
                } else {
                    // A non-zero code is passed with the server message to handleErrorCode instead
                    // of showing the empty content.
                    handleErrorCode(practiceList.getCode(), practiceList.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                // A network failure shows the network-error state on the empty layout, and its
                // retry click leads back to loadPracticeList.
                mEmptyRl.setVisibility(View.VISIBLE);
                showNetworkError();
            }
        }, PracticeList.class);
    }

    private void setupTabs() {
        mTabTitles = new ArrayList<>();
        for (PracticeData practiceData : mPracticeDataList) {
            // Titles come from each study type through getSubjectName, in list order, which
            // matches the page order built in setupViewPager.
            mTabTitles.add(AppConfig.getSubjectName(practiceData.getStudyType()));
        }
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(getResources().getDrawable(R.drawable.layout_divider_vertical));
        linearLayout.setDividerPadding(ScreenUtil.dp2px(this, 14.0F));
    }

    private void setupViewPager() {
        mFragments = new ArrayList<>();
        for (PracticeData practiceData : mPracticeDataList) {
            // For example, entries of types VOC, A and B yield an ExerciseSubListFragment followed
            // by two ExercisesListFragments.
            if (practiceData.getStudyType().equals("VOC")) {
                // Only the first sub-data entry is shown. When there is none, the page gets null
                // and shows its empty state.
                if (practiceData.getPracticeSubData() != null && practiceData.getPracticeSubData().size() > 0) {
                    mFragments.add(ExerciseSubListFragment.newInstance(mParam1, (PracticeSubData) practiceData.getPracticeSubData().get(0)));
                } else {
                    mFragments.add(ExerciseSubListFragment.newInstance(mParam1, (PracticeSubData) null));
                }
            }  else {
                mFragments.add(ExercisesListFragment.newInstance(mParam1, practiceData, mFilterIndex));
            }
        }
        mPagerAdapter = new TitledFragmentStatePagerAdapter(getSupportFragmentManager(), mTabTitles, mFragments);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setSlide(false);
        // The current item is restored before setupWithViewPager, so the tab strip selects the tab
        // of that same page.
        mViewPager.setCurrentItem(mCurrentPage);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onRetryClick() {
        loadPracticeList();
    }

    @Override
    public void onTabPageSelected(int index) {
        // The value is only stored here. It reaches the pages the next time setupViewPager
        // rebuilds them.
        mFilterIndex = index;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page started in onResume under the same "全部练习-" name.
        MobclickAgent.onPageEnd("全部练习-" + mParam1);
    }
}
