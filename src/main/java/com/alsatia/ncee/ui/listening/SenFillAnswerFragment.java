/*
 * Shows a read-only review pager for sentence-fill questions. The list passed to newInstance
 * becomes one SenFillDetailFragment page per item of getQuestGuide(), followed by one
 * WordProfiFragment page for the vocabulary, and the pager opens at startPosition. Arguments are
 * read in onCreate and used in initView, so initView depends on onCreate having found them.
 * Tapping the bottom bar stops audio on every sentence page through refreshAnswerFragments and
 * then hands control to the host activity, which must implement OnAnswerViewPagerFragmentListener
 * or onAttach throws.
 */
package com.alsatia.ncee.ui.listening;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SenFillList;
import com.alsatia.ncee.model.response.SenFillQuestItemData;
import com.alsatia.ncee.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPagerListAdapter;
import unnamed.PrefsUtil;
import unnamed.VpGuideDialog;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link SenFillAnswerFragment.OnAnswerViewPagerFragmentListener} interface
 * to handle interaction events.
 * Use the {@link SenFillAnswerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SenFillAnswerFragment extends BaseFragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Put into the arguments by newInstance and restored in onCreate; it must be non-null before
     * initView iterates it.
     */
    private SenFillList senFillList;
    /**
     * Pager index selected first: 0 is the first sentence page, and getQuestGuide().size() selects
     * the vocabulary page.
     */
    private int startPosition;
    /**
     * Pages in pager order, with the sentence pages at indexes 0 to n-1 and the vocabulary page
     * last; refreshAnswerFragments depends on that order.
     */
    private List<Fragment> fragments;
    private FragmentPagerListAdapter pagerAdapter;
    private OnAnswerViewPagerFragmentListener listener;
    private LinearLayout bottomLayout;
    private ViewPager viewPager;


    public SenFillAnswerFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param senFillList the sentences to show
     * @param startPosition the page shown first
     * @return A new instance of fragment SenFillAnswerFragment.
     */
    public static SenFillAnswerFragment newInstance(SenFillList senFillList, int startPosition) {
        SenFillAnswerFragment fragment = new SenFillAnswerFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, senFillList);
        args.putInt(ARG_PARAM2, startPosition);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            senFillList = getArguments().getParcelable(ARG_PARAM1);
            startPosition = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_sen_fill_answer;
    }

    @Override
    protected void initView(View rootView) {
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.fragment_sen_fill_answer_bottom_ll);
        viewPager = (ViewPager) rootView.findViewById(R.id.sen_fill_answer_viewpager);

        fragments = new ArrayList<>();
        for (SenFillQuestItemData sentenceItemData : senFillList.getQuestGuide()) {
            // Each page gets the list size as its total and the item's sort index as its own
            // index, so with 12 items every page reports a total of 12.
            fragments.add(SenFillDetailFragment.newInstance(sentenceItemData, senFillList.getQuestGuide().size(), sentenceItemData.getSortIdx()));
        }
        // The vocabulary page is appended after the loop so it is always the last page, and its
        // own bottom bar is hidden so this fragment's bottom bar is the only one shown.
        WordProfiFragment wordProfiFragment = WordProfiFragment.newInstance(senFillList.getVocabulary(), senFillList.getGroupID(), senFillList.getPracticeType(), 1);
        wordProfiFragment.setBottomBarHidden(true);
        fragments.add(wordProfiFragment);

        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        pagerAdapter = new FragmentPagerListAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(startPosition);

        bottomLayout.setOnClickListener(this);

        // The flag defaults to true, so the swipe guide is shown whenever the preference has not
        // been stored as false.
        boolean isFirstVpGuide = PrefsUtil.getBoolean(getContext(), "is_first_vp_guide", true);
        if (isFirstVpGuide) {
            VpGuideDialog vpGuideDialog = new VpGuideDialog(getContext());
            vpGuideDialog.showFullScreenTransparent();
        }
    }

    public void refreshAnswerFragments() {
        // The loop stops at size() - 1 to skip the last page, the vocabulary fragment; every
        // earlier entry was created as a SenFillDetailFragment, so the cast holds.
        for (int i = 0; i < fragments.size() - 1; i++) {
            SenFillDetailFragment senFillDetailFragment = (SenFillDetailFragment) fragments.get(i);
            senFillDetailFragment.stopPlayback();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host activity without the interface fails here, as soon as the fragment attaches.
        if (context instanceof OnAnswerViewPagerFragmentListener) {
            listener = (OnAnswerViewPagerFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnAnswerViewPagerFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a click after detaching cannot reach the old activity; onClick checks
        // for null.
        listener = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_sen_fill_answer_bottom_ll:
                // Audio is stopped on every sentence page before the host is told, so no playback
                // carries on past the click.
                refreshAnswerFragments();
                if (listener != null) {
                    listener.onBottomClick();
                }
                break;
        }
    }

    public interface OnAnswerViewPagerFragmentListener {
        void onBottomClick();
    }
}
