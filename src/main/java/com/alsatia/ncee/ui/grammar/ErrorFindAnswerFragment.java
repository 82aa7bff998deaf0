/*
 * Shows the answer screen for one error-finding question: a colored position-of-total index, a
 * correction view that marks the right answers against the user's answer in the original text, and
 * a draggable panel with three tabs for video analysis, original text with translation, and
 * per-sub-question analysis. Arguments from newInstance are read in onCreate. initView then sets
 * up the tabs before refreshPage builds the pager, because the pager adapter takes the tab titles.
 * refreshWithAnswer rebuilds the same pieces and redraws the correction view in its checked state.
 * The bottom panel height measured after layout is restored when the device returns to portrait.
 */
package com.alsatia.ncee.ui.grammar;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ErrorFindQuestAnswerData;
import com.alsatia.ncee.model.response.ErrorFindQuestItemData;
import com.alsatia.ncee.ui.VideoAnalysisFragment;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.DragRelativeLayoutSL;
import com.alsatia.ncee.ui.view.correctionview.CorrectionRelativelayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtil;
import unnamed.TitledFragmentStatePagerAdapter;
import unnamed.ScreenUtil;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ErrorFindAnswerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ErrorFindAnswerFragment extends BaseFragment {

    private TextView indexText;
    private CorrectionRelativelayout correctionView;
    private DragRelativeLayoutSL dragView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout dragBottomView;

    private ErrorFindQuestItemData questItem;
    private String videoUrl;
    private int total;
    private int index;
    private int mode;
    private List<String> tabTitles;
    private TitledFragmentStatePagerAdapter pagerAdapter;
    private List<Fragment> tabFragments;
    private VideoAnalysisFragment videoFragment;
    private OriTextTranslateFragment originalTextFragment;
    private ErrorFindTextAnalListFragment subQuestFragment;
    private int bottomHeight;

    public ErrorFindAnswerFragment() {
    }

    /**
     * Arguments are stored under the keys param1 to param5 and read back under the same keys in
     * onCreate; index is zero-based and is shown as index+1.
     */
    public static ErrorFindAnswerFragment newInstance(ErrorFindQuestItemData questItem,
                                                      String videoUrl, int total, int index,int mode) {
        ErrorFindAnswerFragment fragment = new ErrorFindAnswerFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", questItem);
        args.putString("param2", videoUrl);
        args.putInt("param3", total);
        args.putInt("param4", index);
        args.putInt("param5", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, questItem stays null and the counters stay 0.
        if (getArguments() != null) {
            questItem = (ErrorFindQuestItemData) getArguments().getParcelable("param1");
            videoUrl = getArguments().getString("param2");
            total = getArguments().getInt("param3");
            index = getArguments().getInt("param4");
            mode = getArguments().getInt("param5");
        }
        Log.i("TAG", "VideoAnalFragment onCreate()");
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_error_find_answer;
    }

    @Override
    protected void initView(View rootView) {
        indexText = (TextView) rootView.findViewById(R.id.fragment_error_find_answer_index_tv);
        correctionView = (CorrectionRelativelayout) rootView.findViewById(R.id.fragment_error_find_answer_corr_rl);
        dragView = (DragRelativeLayoutSL) rootView.findViewById(R.id.fragment_error_find_answer_drag_view);
        dragBottomView = (LinearLayout) rootView.findViewById(R.id.drag_bottom_view);
        tabLayout = (TabLayout) rootView.findViewById(R.id.frame_error_find_answer_drag_tablayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.frame_error_find_answer_drag_viewpager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // The video tab is page 0, so moving to either other tab pauses playback;
                // returning to page 0 does not resume it.
                if (index != 0) {
                    if(videoFragment!=null ) videoFragment.pausePlayer();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        initTabs();
        refreshPage();
        showCorrection(false);
    }

    /**
     * isChecked is false when called from initView and true when called from refreshWithAnswer;
     * the right indexes and the user answer are set before setContent, which takes the text in
     * MARK mode.
     */
    private void showCorrection(boolean isChecked) {
        List<Integer> indexList = getRightAnswerIndexes();
        correctionView.setRightAnswerIndexs(indexList);
        correctionView.setUserAnswer(questItem.getUserData());
        correctionView.setContent(questItem.getOriginalText(), CorrectionRelativelayout.EditMode.MARK, isChecked);
    }

    public void refreshPage() {
        updateIndexText();
        initPager();
    }

    public void refreshWithAnswer() {
        updateIndexText();
        initPager();
        showCorrection(true);
    }

    /**
     * Collects one word index per sub-question, taken only from the first entry of its answer
     * list; for example, sub-questions whose first answers sit at words 3 and 7 give [3, 7]. An
     * empty answer list makes get(0) throw.
     */
    public List<Integer> getRightAnswerIndexes() {
        List<Integer> indexList = new ArrayList<>();
        for (int i = 0; i < questItem.getSubQuestGuide().size(); i++) {
            List<ErrorFindQuestAnswerData> answerList =
                    questItem.getSubQuestGuide().get(i).getQuestAnswer();
            int answerIndex = answerList.get(0).getWordIdx();
            Log.i("initRightAnswer ", " index = " + answerIndex);
            indexList.add(answerIndex);
        }
        return indexList;
    }

    private void initTabs() {
        tabTitles = new ArrayList<>();
        tabTitles.add(getActivity().getString(R.string.video_analysis));
        tabTitles.add(getActivity().getString(R.string.original_text_translate));
        tabTitles.add(getActivity().getString(R.string.answer_analysis));

        // The TabLayout's first child is the LinearLayout holding the tab views, so setting
        // dividers on it draws a vertical divider between the tabs, inset by 14dp converted to
        // pixels.
        LinearLayout linearLayout = (LinearLayout) this.tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(getResources().getDrawable(R.drawable.layout_divider_vertical));
        linearLayout.setDividerPadding(ScreenUtil.dp2px(getContext(), 14f));
    }

    /**
     * Each call makes three new child fragments, in the same order as tabTitles, and a new
     * adapter, so refreshPage and refreshWithAnswer replace the previous tab pages.
     */
    private void initPager() {
        tabFragments = new ArrayList<>();
        videoFragment = VideoAnalysisFragment.newInstance(videoUrl, questItem.getVideo());
        tabFragments.add(videoFragment);

        originalTextFragment = OriTextTranslateFragment.
                newInstance(questItem.getOriginalText(), questItem.getOriginalTextCN());
        tabFragments.add(originalTextFragment);

        subQuestFragment = ErrorFindTextAnalListFragment.
                newInstance(questItem.getSubQuestGuide(),mode);
        tabFragments.add(subQuestFragment);

        pagerAdapter = new TitledFragmentStatePagerAdapter(getChildFragmentManager(), tabTitles, tabFragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 with three pages keeps every tab alive, so the video fragment is not
        // destroyed while another tab is shown.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        // Any non-zero current status opens on the answer analysis tab at position 2; status 0
        // opens on the video tab.
        if (questItem.getCurrStatus() != 0) {
            viewPager.setCurrentItem(2);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    public void pauseVideo() {
        // Releases the player instead of pausing it, unlike the tab change listener.
        if (videoFragment != null) videoFragment.releasePlayer();
    }

    public void updateIndexText() {
        // The format gets total, the one-based position and total again. Only the text after the
        // first "(" up to the first "/" is colored: if the result were "(3/10)", start is 1 and
        // end is 2, so only "3" is colored. The format must hold "(" before "/", or setSpan gets
        // an invalid range.
        String fullText = String.format(getString(R.string.canto_index), total, index+1, total);
        int start = fullText.indexOf("(") + 1;
        int end = fullText.indexOf("/");
        SpannableString spannableString = new SpannableString(fullText);
        spannableString.setSpan(new ForegroundColorSpan(getResources().
                        getColor(R.color.black_color_content_6)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        indexText.setText(spannableString);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener removes itself on the first layout, so bottomHeight is measured once per
        // resume, after the panel has a real height.
        dragView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        dragView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        bottomHeight = dragBottomView.getHeight();
                    }

                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Restores the measured panel height on return to portrait; a bottomHeight of 0 means no
        // measurement yet, so nothing is changed.
        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
                && bottomHeight>0){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dragBottomView.getLayoutParams();
            params.height =bottomHeight;
            dragBottomView.setLayoutParams(params);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.info("ErrorFindAnswerFragment onDetach()");
    }
}
