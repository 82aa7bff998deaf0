/*
 * Shows a course's sub-courses as scrollable tabs over a ViewPagerSlide, with one
 * MethodClassSubFragment per sub-course. newInstance packs the course data and a string into the
 * arguments, and onCreate unpacks them. initView then builds the tab titles before the pager,
 * because the adapter and the custom tab views both read tabTitles. A tab listener moves the
 * selected state between the custom tab views.
 */
package com.alsatia.ncee.ui.learning;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.CourseSubData;
import com.alsatia.ncee.model.response.UserCourseData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

import unnamed.TitledFragmentStatePagerAdapter;

public class MethodClassFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private UserCourseData userCourse;
    private List<CourseSubData> courses;
    private String paramValue;

    private List<Fragment> fragments;
    private List<String> tabTitles;
    private TitledFragmentStatePagerAdapter pagerAdapter;
    @BindView(R.id.fragment_tablayout_view_tab)
    TabLayout mTabLayout;
    @BindView(R.id.fragment_tablayout_view_viewpager)
    ViewPagerSlide mViewPager;

    /**
     * This is the only shown way to supply the arguments; without them courses stays null and
     * initTabs throws.
     */
    public static MethodClassFragment newInstance(UserCourseData courseData, String value) {
        MethodClassFragment fragment = new MethodClassFragment();
        Bundle args = new Bundle();

        args.putParcelable(ARG_PARAM1, courseData);
        args.putString(ARG_PARAM2, value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userCourse = getArguments().getParcelable(ARG_PARAM1);
            // getParcelable must return a course here, or getCourses() throws.
            courses = userCourse.getCourses();
            paramValue = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_tablayout_viewpager;
    }

    @Override
    protected void initView(View rootView) {
        mViewPager.setSlide(false);
        // Must run before initPager, which reads tabTitles for the adapter and for each tab's
        // text.
        initTabs();
        initPager();
    }

    private void initTabs() {
        tabTitles = new ArrayList<>();
        for (CourseSubData sub : courses) {
            tabTitles.add(sub.getCourseTagName());
        }
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.ffffff));
        // A zero-height indicator hides the default underline; selection is shown by the custom
        // tab views instead.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_color_d_80));
    }

    private void initPager() {
        fragments = new ArrayList<>();
        for (CourseSubData sub : courses) {
            // Every page gets the whole course, its own sub-course and the same string argument.
            fragments.add(MethodClassSubFragment.newInstance(userCourse, sub, paramValue));
        }
        pagerAdapter = new TitledFragmentStatePagerAdapter(getChildFragmentManager(), tabTitles, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to four pages on each side alive.
        mViewPager.setOffscreenPageLimit(4);
        mTabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager created one tab per adapter page, so getTabAt(index) is non-null for
        // each index below getCount().
        for (int index = 0; index < pagerAdapter.getCount(); index++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(index);
            tab.setCustomView(R.layout.view_tablayout_item);
            // The first tab is marked by hand because the listener, added afterwards, does not run
            // for the initial selection.
            if (index == 0) {
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);
            }
            ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setText(tabTitles.get(index));
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
