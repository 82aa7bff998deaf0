/*
 * Pages through the sub-questions of one cloze step, with one ClozeTestDetailItemFragment per sub
 * item inside a ViewPagerSlide. Swiping is only allowed when the step's status is 1. The step
 * comes from the arguments in onCreate or from setData, and refresh rebuilds every page fragment
 * and then sets the swipe state. initView calls refresh once; after a setData call, the caller
 * must call refresh again for the new step to appear.
 */
package com.alsatia.ncee.ui.reading;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ClozeTestStepItemList;
import com.alsatia.ncee.model.response.ClozeTestSubItemData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPagerListAdapter;

/**
 * 答题环节界面的中心碎片 展示子问题
 */

public class ClozeTestDetailStepFragment extends BaseFragment {

    /**
     * Argument keys for the step list, the starting page, the reading id and the user id.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    private ClozeTestStepItemList stepItemList;

    private int initialPosition;
    private String readingId;
    private String userId;
    private List<ClozeTestSubItemData> subItems;

    private ViewPagerSlide slidePager;
    private List<Fragment> fragments;
    private FragmentPagerListAdapter pagerAdapter;
    private ClozeTestController controller;

    public ClozeTestDetailStepFragment() {
        // Required empty public constructor
    }

    public static ClozeTestDetailStepFragment newInstance(ClozeTestStepItemList stepItemList,
                                                          int initialPosition,
                                                          String readingId,
                                                          String userId) {
        ClozeTestDetailStepFragment fragment = new ClozeTestDetailStepFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, stepItemList);
        args.putInt(ARG_PARAM2, initialPosition);
        args.putString(ARG_PARAM3, readingId);
        args.putString(ARG_PARAM4, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            stepItemList = getArguments().getParcelable(ARG_PARAM1);
            initialPosition = getArguments().getInt(ARG_PARAM2);
            readingId = getArguments().getString(ARG_PARAM3);
            userId = getArguments().getString(ARG_PARAM4);

            // Must be set before refresh runs, which means either the arguments or setData has to
            // provide a step.
            subItems = stepItemList.getSubQuestGuide();
        }
        controller = ClozeTestController.getInstance();
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_cloze_test_detail_step2_vp_detail;
    }

    @Override
    protected void initView(View fragmentView) {
        slidePager = (ViewPagerSlide) fragmentView.findViewById(R.id.fragment_cloze_test_detail_step2_vp_viewpager);
        refresh();
    }

    /**
     * Only stores the data and touches no views; the pages change on the next refresh call.
     */
    public void setData(ClozeTestStepItemList stepItemList, int initialPosition) {
        this.stepItemList = stepItemList;
        this.initialPosition = initialPosition;

        subItems = this.stepItemList.getSubQuestGuide();
    }

    /**
     * 子问题针对父问题状态刷新
     */
    public void refresh() {
        setupAdapter();
        updateSlideState();
    }

    /**
     * Builds brand-new item fragments and a new adapter on every call. Each fragment gets its
     * questIdx as its position and the list size as its total, so the last question's
     * goToNextOrFinish enables submit.
     */
    private void setupAdapter() {
        fragments = new ArrayList<>();
        for (int i = 0; i < subItems.size(); i++) {
            ClozeTestSubItemData senSubItem = subItems.get(i);
            ClozeTestDetailItemFragment fragment =
                    ClozeTestDetailItemFragment.newInstance(senSubItem, subItems.size(), senSubItem.getQuestIdx(),
                            readingId, userId);
            fragments.add(fragment);
        }

        pagerAdapter = new FragmentPagerListAdapter(getChildFragmentManager(), fragments);
        slidePager.setAdapter(pagerAdapter);
        // Opens the pager at the requested question, for example index 2 for the third
        // sub-question.
        slidePager.setCurrentItem(initialPosition);
    }

    private void updateSlideState() {
        // When the status is not 1, swiping is switched off, and moving between questions relies
        // on code calling setCurrentItem.
        if (stepItemList.getCurrStatus() == 1) {
            // 允许左右滑动
            slidePager.setSlide(true);
        } else {
            slidePager.setSlide(false);
        }
    }

    public ViewPager getViewPager() {
        return slidePager;
    }

    /**
     * Returns the list built by the last setupAdapter call; it is null until initView has run.
     */
    public List<Fragment> getFragments() {
        return fragments;
    }
}
