/*
 * Holds one cloze question as a nested pager of its word page, answer page and analysis page. It
 * exposes the pager and page list so GraFillCantoFragment can drive them. initView reads the
 * arguments, then refresh builds the pages and sets swiping and the shared buttons from the
 * question's status and current step.
 */
package com.alsatia.ncee.ui.grammar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.GraFillQuestItemData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPagerListAdapter;

public class GraFillQuestPagerFragment extends BaseFragment {
    private GraFillQuestItemData questItem;
    private GraFillWordProfiFragment overviewFragment;
    private GraFillEditFragment detailFragment;
    private GraFillAnalysisFragment analysisFragment;

    private ViewPagerSlide pager;
    private List<Fragment> pages;
    private FragmentPagerListAdapter pagerAdapter;

    private GraFillControlManager controller;
    private int currentIndex;
    private int totalCount;
    private String taskId;
    private String groupId;
    private int practiceType;
    private int initialPage;
    private int sectionType;
    /**
     * The bundle comes from GraFillCantoFragment.populatePages with keys param1 to param8.
     */
    public static GraFillQuestPagerFragment newInstance(Bundle data) {
        GraFillQuestPagerFragment fragment = new GraFillQuestPagerFragment();
        fragment.setArguments(data);
        return fragment;
    }


    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_gra_fill_detail_viewpager;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            questItem = getArguments().getParcelable("param1");
            taskId = getArguments().getString("param2");
            groupId = getArguments().getString("param3");
            practiceType = getArguments().getInt("param4");
            totalCount = getArguments().getInt("param5");
            currentIndex = getArguments().getInt("param6");
            initialPage = getArguments().getInt("param7");
            sectionType = getArguments().getInt("param8");
        }
        controller = GraFillControlManager.getInstance();
        pager = (ViewPagerSlide) view.findViewById(R.id.gra_fill_detail_viewpager);
        refresh();
    }

    private void setupPages() {
        pages = new ArrayList<>();
        overviewFragment = GraFillWordProfiFragment.newInstance(questItem, groupId, practiceType, totalCount, currentIndex);
        pages.add(overviewFragment);
        // Status 0 adds the answer page, giving word, answer, analysis; any other status gives
        // word, analysis, with the analysis at index 1. initialPage indexes into whichever list
        // results.
        if (questItem.getCurrStatus() == 0) {
            detailFragment = GraFillEditFragment.newInstance(questItem, groupId, taskId, totalCount, currentIndex);
            pages.add(detailFragment);
        }
        analysisFragment = GraFillAnalysisFragment.newInstance(questItem, taskId, totalCount, currentIndex,sectionType);
        pages.add(analysisFragment);

        pagerAdapter = new FragmentPagerListAdapter(getChildFragmentManager(), pages);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(initialPage);
    }

    public void refresh() {
        setupPages();
        // Status 1 turns swiping on. Otherwise swiping is off, and a question whose current step
        // is 1 gets the button state that follows a next-step press: commit shown but disabled,
        // next step hidden.
        if (questItem.getCurrStatus() == 1) {
            pager.setSlide(true);
        } else {
            if (questItem.getCurrStepIdx() == 1) { //是否从断点进入详情
                controller.setCommitVisible(true);
                controller.setCommitEnabled(false);
                controller.setNextVisible(false);
            }
            pager.setSlide(false);
        }
    }

    //回收视频
    public void releaseAnalysisVideo() {
        // The null check lets the outer fragment call this on every question, including ones whose
        // pages have not been built yet.
        if (analysisFragment != null) {
            analysisFragment.releaseVideo();
        }
    }

    /**
     * The outer fragment's buttons move this pager and cast its pages by position.
     */
    public ViewPager getPager() {
        return pager;
    }

    public List<Fragment> getPages() {
        return pages;
    }
}
