/*
 * Shows the review of one answered cloze question: the passage drawn in SHOW mode with the user's
 * and the correct answers, a colored position label, and a three-tab pager with video analysis,
 * original text with translation, and per-blank analysis. onCreate unpacks the arguments. initView
 * binds the views and styles the tabs, then calls refreshData. refreshData builds both answer
 * lists from the question's second step and rebuilds the pager. The host calls refreshData again
 * to rebuild everything, and releaseVideo to free the video tab's player.
 */
package com.alsatia.ncee.ui.grammar;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.FillUserAnswerData;
import com.alsatia.ncee.model.response.GraFillQuestItemData;
import com.alsatia.ncee.model.response.GraFillSubItemData;
import com.alsatia.ncee.ui.VideoAnalysisFragment;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.DragRelativeLayoutSL;
import com.alsatia.ncee.ui.view.fillblankview.BlankRelativelayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.TitledFragmentStatePagerAdapter;
import unnamed.ScreenUtil;

/**
 * 功能描述：语法词汇-》完型填空
 */

public class GraFillAnalysisFragment extends BaseFragment {
    private GraFillQuestItemData questItem;
    private String taskId;
    private int totalCount;
    private int questIndex;
    private int sectionType;

    private List<FillUserAnswerData> userAnswers; //存储用户的输入
    private List<FillUserAnswerData> rightAnswers; //存储正确答案

    private DragRelativeLayoutSL dragView;
    private TextView indexText;
    private BlankRelativelayout blankView; //提交之后  显示

    //tablayout
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> tabTitles;
    private List<Fragment> pageFragments;
    private TitledFragmentStatePagerAdapter pagerAdapter;
    private VideoAnalysisFragment videoFragment;
    private GraOriTextTranslateFragment originalFragment;
    private GraFillTextAnalFragment analysisFragment;

    /**
     * Packs the arguments under keys param1 to param5, which onCreate reads back under the same
     * keys; sectionType is passed on only to the answer-analysis tab.
     */
    public static GraFillAnalysisFragment newInstance(GraFillQuestItemData questItem,String taskId,int totalCount,int questIndex,int  sectionType) {
        GraFillAnalysisFragment fragment = new GraFillAnalysisFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1",questItem);
        args.putString("param2",taskId);
        args.putInt("param3",totalCount);
        args.putInt("param4",questIndex);
        args.putInt("param5",sectionType);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questItem = getArguments().getParcelable("param1");
            taskId = getArguments().getString("param2");
            totalCount = getArguments().getInt("param3");
            questIndex = getArguments().getInt("param4");
            sectionType = getArguments().getInt("param5");
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_gra_fill_answer;
    }

    @Override
    protected void initView(View view) {
        dragView= (DragRelativeLayoutSL) view.findViewById(R.id.fragment_gra_fill_answer_drag_view);
        indexText= (TextView) view.findViewById(R.id.fragment_gra_fill_answer_index_tv);
        blankView= (BlankRelativelayout) view.findViewById(R.id.fragment_gra_fill_answer_blank_textview);

        tabLayout = (TabLayout) view.findViewById(R.id.fragment_gra_fill_answer_tablayout);
        viewPager = (ViewPager) view.findViewById(R.id.fragment_gra_fill_answer_viewpager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching to any tab other than the video tab pauses playback. All three tabs
                // stay alive under the offscreen limit, so without this the video would keep
                // playing behind another tab.
                if (position == 0 || videoFragment == null) {
                    return;
                }
                videoFragment.pausePlayer();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //初始化
        pageFragments = new ArrayList<>();
        initTabs();
        refreshData();
    }

    /**
     * Both answer lists are handed to the blank layout before setContent draws the passage.
     * setupPager runs last and replaces the three tab fragments with ones built from the current
     * questItem. GraFillCantoFragment calls this again when it opens the analysis, so every call
     * rebuilds the lists and tabs from scratch.
     */
    public void refreshData(){
        dragView.updateLayoutHeights();
        fillRightAnswers();
        fillUserAnswers();
        blankView.setUserAnswer(userAnswers);
        blankView.setRightAnswer(rightAnswers);
        blankView.setContent(questItem.getOriginalText(), BlankRelativelayout.BlankMode.SHOW, true);
        updateIndexText();
        setupPager();
    }

    private void initTabs() {
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.video_analysis));
        tabTitles.add(getString(R.string.original_text_translate));
        tabTitles.add(getString(R.string.answer_analysis));

        //添加分割线
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabStrip.setDividerDrawable(getResources().getDrawable(R.drawable.layout_divider_vertical));
        tabStrip.setDividerPadding(ScreenUtil.dp2px(getContext(), 14.0F));
    }

    private void setupPager() {
        pageFragments.clear();
        videoFragment = VideoAnalysisFragment.newInstance(taskId, questItem.getVideo());
        pageFragments.add(videoFragment);

        originalFragment = GraOriTextTranslateFragment.newInstance(questItem.getOriginalText(), questItem.getOriginalTextCN());
        pageFragments.add(originalFragment);

        // Step index 1 of the question holds the sub-question list. fillUserAnswers and
        // fillRightAnswers read the same list, so the per-blank analysis lines up with the blanks.
        analysisFragment = GraFillTextAnalFragment.newInstance((List<GraFillSubItemData>) questItem.getSteps().get(1).getSubQuestGuide(),sectionType);
        pageFragments.add(analysisFragment);

        pagerAdapter = new TitledFragmentStatePagerAdapter(getChildFragmentManager(), tabTitles, pageFragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 3 covers all three tabs, so no tab fragment is destroyed while swiping.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * 得到用户或者正确答案
     */
    private void fillUserAnswers(){
        // Adds one entry per sub-question in list order, keyed by sub-question id and holding the
        // recorded user answer. fillRightAnswers builds the parallel list, so the two lists match
        // index by index.
        userAnswers=new ArrayList<>();
        for(GraFillSubItemData data:questItem.getSteps().get(1).getSubQuestGuide()){
            FillUserAnswerData fillData=new FillUserAnswerData();
            fillData.setNo(data.getId());
            fillData.setOperationflag(1);
            fillData.setAnswer(data.getUserAnswer());
            userAnswers.add(fillData);
        }
    }

    private void fillRightAnswers(){
        rightAnswers=new ArrayList<>();
        for(GraFillSubItemData data:questItem.getSteps().get(1).getSubQuestGuide()){
            FillUserAnswerData fillData=new FillUserAnswerData();
            fillData.setNo(data.getId());
            fillData.setOperationflag(1);
            fillData.setAnswer(data.getQuestAnswer());
            rightAnswers.add(fillData);
        }
    }
    public void updateIndexText() {
        // The format receives totalCount, the 1-based position, and totalCount again. The span
        // colors the text between the first "(" and the first "/", so in text containing "(3/10)"
        // only "3" is recolored. The string must contain "(" before "/" for the span bounds to be
        // valid.
        String content = String.format(getString(R.string.canto_index), totalCount, questIndex + 1, totalCount);
        int start = content.indexOf("(") + 1;
        int end = content.indexOf("/");

        SpannableString style = new SpannableString(content);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_color_content_6)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        indexText.setText(style);
    }
    /**
     * Releases the player instead of pausing it. GraFillCantoFragment reaches this for every
     * question when moving on or leaving the set.
     */
    public void releaseVideo() {
        if (videoFragment != null) {
            videoFragment.releasePlayer();
        }
    }
}
