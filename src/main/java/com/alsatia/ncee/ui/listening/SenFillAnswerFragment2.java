/*
 * Shows a swipeable answer review for a short-conversation exercise. It makes one answer page per
 * entry in the quest guide list, then adds a final vocabulary page, and opens the pager at the
 * requested start position. The pages' own bottom bars are hidden, and this fragment's single
 * bottom layout is used instead. Tapping that layout stops media on every answer page and then
 * tells the host activity through SenFillAnswerListener.
 */
package com.alsatia.ncee.ui.listening;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ShorConvList;
import com.alsatia.ncee.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPagerListAdapter;

public class SenFillAnswerFragment2 extends BaseFragment implements View.OnClickListener{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ShorConvList questList;
    private int startPosition;

    private SenFillAnswerListener listener;

    private ViewPager viewPager;
    private List<Fragment> fragments;
    private FragmentPagerListAdapter pagerAdapter;
    private LinearLayout bottomLayout;


    /**
     * The list and start index go into the arguments bundle rather than fields, so they come back
     * when the system recreates the fragment; onCreate reads them back.
     */
    public static SenFillAnswerFragment2 newInstance(ShorConvList param1, int startPosition) {
        SenFillAnswerFragment2 fragment = new SenFillAnswerFragment2();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2,startPosition);
        fragment.setArguments(args);
        return fragment;
    }

    public SenFillAnswerFragment2() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments questList stays null, and initView then builds no pages.
        if (getArguments() != null) {
            questList = getArguments().getParcelable(ARG_PARAM1);
            startPosition = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_sen_fill_answer;
    }

    @Override
    protected void initView(View view) {
        bottomLayout = view.findViewById(R.id.fragment_sen_fill_answer_bottom_ll);
        viewPager = view.findViewById(R.id.sen_fill_answer_viewpager);

        bottomLayout.setOnClickListener(this);
        // Pages can only be built here, after viewPager has been found, because setupFragments
        // hands the adapter to it.
        if (questList != null){
            reloadFragments();
        }
    }

    /**
     * Each call builds a new page list and a new adapter, replacing any earlier ones. With three
     * guide entries, pages 0 to 2 are answer pages that each get pageCount 3 and their own index,
     * and page 3 is the vocabulary page.
     */
    private void setupFragments(){
        fragments = new ArrayList<>();

        int pageCount = questList.getQuestGuide().size();

        for (int i = 0; i< questList.getQuestGuide().size();i++){
            ShortConvAnswerFragment answerFragment = ShortConvAnswerFragment.newInstance(questList.getQuestGuide().get(i),questList.getTaskID(), pageCount,i);
            // Called right after newInstance, before the child has a view; the child stores the
            // flag and applies it in its own initView.
            answerFragment.setBottomHidden(true);
            fragments.add(answerFragment);
        }
        WordProfiFragment wordFragment = WordProfiFragment.newInstance(questList.getVocabulary(), questList.getGroupID(), questList.getPracticeType(), 1);

        wordFragment.setBottomBarHidden(true);
        fragments.add(wordFragment);

        pagerAdapter = new FragmentPagerListAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager clamps the item to the valid range, so a start position past the last page
        // opens the vocabulary page.
        viewPager.setCurrentItem(startPosition);
    }

    /**
     * Needs initView to have run and questList to be non-null, since setupFragments uses both
     * viewPager and the list.
     */
    public void reloadFragments(){
        setupFragments();

    }

    /**
     * Needs setupFragments to have run first, because fragments is null until then. The cast holds
     * because every page before the last is built as a ShortConvAnswerFragment.
     */
    public void pauseAllMedia(){
        // the last page is the vocabulary fragment, so it is skipped
        for (int i=0;i<fragments.size()-1;i++){
            ShortConvAnswerFragment answerFragment = (ShortConvAnswerFragment) fragments.get(i);
            answerFragment.pauseMedia();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The context is the host activity, and it must also implement the answer pages'
        // AnswerFragmentListener, since those nested pages receive the same context.
        if (context instanceof SenFillAnswerListener){
            listener = (SenFillAnswerListener) context;
        }else{
            throw new RuntimeException(context.toString() + " must implement OnAnswerViewPagerFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fragment_sen_fill_answer_bottom_ll:
                // Media is stopped before the host is told, so no answer page keeps playing once
                // the host moves on.
                pauseAllMedia();
                if (listener != null){
                    listener.onBottomClick();
                }
                break;
        }
    }

    public interface SenFillAnswerListener{
        void onBottomClick();
    }
}
