/*
 * Shows the answer side of a sentence-cloze question in three tabs: video analysis, answer
 * analysis, and original text with translation. initView first collects the Chinese text of each
 * sub-question's correct choice, then sets the tab titles and dividers, then creates or refreshes
 * the three child fragments. The children are created once and later updated in place, and the
 * adapter and opening tab are set only once per view. Leaving the video tab pauses its player, and
 * notifyVideo releases it.
 */
package com.alsatia.ncee.ui.reading;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SenClozeChoiceData;
import com.alsatia.ncee.model.response.SenClozeQuestItemData;
import com.alsatia.ncee.model.response.SenClozeSubItemData;
import com.alsatia.ncee.ui.VideoAnalysisFragment;
import com.alsatia.ncee.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.TitledFragmentStatePagerAdapter;
import unnamed.ScreenUtil;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link SenClozeAnswerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SenClozeAnswerFragment extends BaseFragment{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private SenClozeQuestItemData question;
    private String sourceText;
    /**
     * Index of the sub-question that the answer-analysis tab scrolls to.
     */
    private int index;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TitledFragmentStatePagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private List<String> titles;

    private OriginalTextFragment originalFragment;
    private VideoAnalysisFragment videoFragment;
    private SenClozeAnalysisFragment analysisFragment;
    /**
     * Holds the correct choice's Chinese text for each sub-question, in order. A sub-question
     * whose answer matches no tag adds nothing, so this list can be shorter than the sub-question
     * list.
     */
    private ArrayList<String> chineseChoices;

    public static SenClozeAnswerFragment newInstance(SenClozeQuestItemData param1, String sourceText, int index) {
        SenClozeAnswerFragment fragment = new SenClozeAnswerFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, sourceText);
        args.putInt(ARG_PARAM3, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            question = getArguments().getParcelable(ARG_PARAM1);
            sourceText = getArguments().getString(ARG_PARAM2);
            index = getArguments().getInt(ARG_PARAM3);
        }
        // Created once per fragment instance; since setupPages adds a child only when it first
        // creates it, each child appears in this list once.
        fragments = new ArrayList<>();
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_sen_cloze_answer;
    }

    @Override
    protected void initView(View root) {
        tabLayout = root.findViewById(R.id.frame_sen_cloze_answer_drag_tablayout);
        viewPager = root.findViewById(R.id.sen_cloze_answer_drag_viewpager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                //防止除0位置的视频没有暂停
                if (i != 0) {
                    if (videoFragment != null) {
                        videoFragment.pausePlayer();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // collectChoices must run before setupPages, because the original-text fragment is created
        // with chineseChoices.
        collectChoices();
        setupTabs();
        refreshPages();
    }


    /**
     * 刷新页面
     */
    public void refreshPages() {
        setupPages();
    }

    /**
     * 配置Tab
     */
    private void setupTabs() {
        titles = new ArrayList<>();
        // The title order must match the order in which setupPages adds fragments: video,
        // analysis, original text.
        titles.add(getString(R.string.video_analysis));
        titles.add(getString(R.string.answer_analysis));
        titles.add(getString(R.string.original_text_translate));

        // TabLayout's first child is the strip that holds the tab views, so the dividers go
        // between tabs with 14dp of padding.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(getResources().getDrawable(R.drawable.layout_divider_vertical));
        linearLayout.setDividerPadding(ScreenUtil.dp2px(getContext(), 14));
    }

    /**
     * 配置Page
     */
    private void setupPages() {
        //视频解析
        if (videoFragment == null) {
            videoFragment = VideoAnalysisFragment.newInstance(sourceText, question.getVideo());
            fragments.add(videoFragment);
        } else {
            // On refresh the existing video fragment gets the current video URL and has its state
            // reset.
            videoFragment.setVideoUrl(question.getVideo());
            videoFragment.resetState();
        }

        //答案解析
        if (analysisFragment == null) {
            analysisFragment = SenClozeAnalysisFragment.newInstance(question.getSteps().get(1).getSubQuestGuide(), question.getQuestChoices(), index);
            fragments.add(analysisFragment);
        } else {
            analysisFragment.updateData(question.getSteps().get(1).getSubQuestGuide(), question.getQuestChoices(), index);
            // updateData only stores the data, so scrollToPosition is called to rebuild the list
            // and scroll to index.
            analysisFragment.scrollToPosition();
        }

        //课文原文
        if (originalFragment == null) {
            originalFragment = OriginalTextFragment.newInstance(chineseChoices, question.getOriginalText(), question.getOriginalTextCN(), question.getSummary());
            fragments.add(originalFragment);
        } else {
            // On refresh only the two texts change; chineseChoices and the summary keep the values
            // given at creation.
            originalFragment.setTexts(question.getOriginalText(), question.getOriginalTextCN());
            originalFragment.showContent();
        }

        // The adapter and initial tab are set only once per view, so a later refresh keeps the tab
        // the user is on.
        if (pagerAdapter == null) {
            pagerAdapter = new TitledFragmentStatePagerAdapter(getChildFragmentManager(), titles, fragments);
        }
        if (viewPager.getAdapter() != pagerAdapter) {
            viewPager.setAdapter(pagerAdapter);
            // With three pages and a limit of 3, every page stays alive, so switching tabs does
            // not destroy the video or analysis fragments.
            viewPager.setOffscreenPageLimit(3);
            tabLayout.setupWithViewPager(viewPager);

            //根据不同状态切换到不同Tab
            if (question.getCurrStatus() != 1) {
                // Status 1 opens the answer-analysis tab at index 1; any other status opens the
                // video tab at index 0.
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(1);
            }
        }
    }

    public void collectChoices() {
        chineseChoices = new ArrayList<>();
        // Uses the sub-questions of step 1; each answer is trimmed before it is compared with the
        // choice tags, and the first matching choice wins.
        for (SenClozeSubItemData subQuest: question.getSteps().get(1).getSubQuestGuide()) {
            for (SenClozeChoiceData choiceData: question.getQuestChoices()) {
                if (subQuest.getQuestAnswer().trim().equals(choiceData.getChoiceTag())) {
                    chineseChoices.add(choiceData.getChoiceCN());
                    break;
                }
            }
        }
    }

    public void notifyVideo() {
        // Does nothing if the video tab was never built; otherwise the player is released rather
        // than paused.
        if (videoFragment != null) {
            videoFragment.releasePlayer();
        }
    }
}
