/*
 * Inner two-page pager for one canto. When the item's status is 0, the first page is an
 * ErrorFindDetailFragment for editing; the answer page is always added. For example, status 0
 * gives [detail, answer] and status 1 gives [answer], and the pager always opens at page 0.
 * Swiping between the pages is allowed only when the status is 1, so an unfinished canto reaches
 * the answer page only through the parent's onReset. The parent canto fragment reads getViewPager
 * and getPageFragments to find the current page, and calls submitFill to pause the answer video.
 */
package com.alsatia.ncee.ui.grammar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ErrorFindQuestItemData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPagerListAdapter;
import unnamed.LogUtil;

/**
 * viewPager 用于查错题的viewPager盛放 DetailFragment 和 AnswerFragment
 */
public class ErrorFindDetailVPFragment extends BaseFragment{
    /**
     * Keys for the Bundle the parent builds in its buildPages; this fragment reads them in
     * onCreate and initView.
     */
    static final String ARG_PARAM1 = "param1";
    static final String ARG_PARAM2 = "param2";
    static final String ARG_PARAM3 = "param3";
    static final String ARG_PARAM4 = "param4";
    static final String ARG_PARAM5 = "param5";
    static final String ARG_PARAM6 = "param6";

    private ErrorFindQuestItemData questItem;
    private String taskId;
    private String groupId;
    private int totalCantos;
    private int cantoIndex;
    private int savedAnswerCount;
    private ErrorFindAnswerController stateHolder;

    private FragmentPagerListAdapter pagerAdapter;
    private ViewPagerSlide viewPager;
    private List<Fragment> pageFragments;
    private ErrorFindDetailFragment detailFragment;
    private ErrorFindAnswerFragment fillFragment;


    /**
     * Takes the caller's Bundle as it is; keys ARG_PARAM1 to ARG_PARAM6 must be filled by the
     * caller.
     */
    public static ErrorFindDetailVPFragment newInstance(Bundle args) {
        ErrorFindDetailVPFragment fragment = new ErrorFindDetailVPFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questItem = getArguments().getParcelable(ARG_PARAM1);
            groupId = getArguments().getString(ARG_PARAM2);
            taskId  = getArguments().getString(ARG_PARAM3);
            totalCantos = getArguments().getInt(ARG_PARAM4);
            cantoIndex = getArguments().getInt(ARG_PARAM5);
            savedAnswerCount = getArguments().getInt(ARG_PARAM6);
        }

        stateHolder = ErrorFindAnswerController.getInstance();
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_gra_fill_detail_viewpager;
    }


    @Override
    protected void initView(View view) {

        // Reads the arguments again, so the fields are set even if initView runs without a fresh
        // onCreate.
        if (getArguments() != null) {
            questItem = getArguments().getParcelable(ARG_PARAM1);
            groupId = getArguments().getString(ARG_PARAM2);
            taskId  = getArguments().getString(ARG_PARAM3);
            totalCantos = getArguments().getInt(ARG_PARAM4);
            cantoIndex = getArguments().getInt(ARG_PARAM5);
            savedAnswerCount = getArguments().getInt(ARG_PARAM6);
        }

        viewPager = (ViewPagerSlide) view.findViewById(R.id.gra_fill_detail_viewpager);

        pageFragments = new ArrayList<>();

        refreshPages();

    }

    public void refreshPages(){
        buildPages();
        if (questItem.getCurrStatus() == 1){//status =1 完成
            viewPager.setSlide(true);
        }else{
            viewPager.setSlide(false);
        }
    }

    private void buildPages() {
        pageFragments.clear();

        // Only status 0 adds the editing page; any other status leaves the answer page alone at
        // index 0.
        if (questItem.getCurrStatus() == 0){ //status =0 未完成状态
            detailFragment = ErrorFindDetailFragment.newInstance(questItem, taskId, groupId, totalCantos, cantoIndex);
            pageFragments.add(detailFragment);
        }

        // savedAnswerCount (ARG_PARAM6) is passed on to the answer page.
        fillFragment = ErrorFindAnswerFragment.newInstance(questItem,groupId,totalCantos,cantoIndex, savedAnswerCount);
        pageFragments.add(fillFragment);

        pagerAdapter = new FragmentPagerListAdapter(getChildFragmentManager(), pageFragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public List<Fragment> getPageFragments() {
        return pageFragments;
    }

    /**
     * fillFragment is null until buildPages has run, and then this does nothing.
     */
    public void submitFill(){
        if(fillFragment != null){
            fillFragment.pauseVideo();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.info("ErrorFindDetailVPFragment onDetach()");
    }


}
