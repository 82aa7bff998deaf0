/*
 * Shows the third step of a section-training question as a pager of sentence-by-sentence analysis
 * pages, one SecTrainSenAnalysisFragment for each sub-sub item across all sub-question groups in
 * the step data. The step data comes in as a Parcelable through newInstance and is read back in
 * onCreate. initView then builds the pages, sets the pager's adapter, chooses whether sliding is
 * allowed and opens the page for the current question. The host activity must implement
 * OnThreeStepListener or attaching fails. setCurrentItem, getCurrentFragment and getUserAnswers
 * all need initView to have run, so the pager and its adapter exist.
 */
package com.alsatia.ncee.ui.reading;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SectionTrainQuestGuideStepsData;
import com.alsatia.ncee.model.response.SectionTrainQuestGuideStepsSubSubData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.ViewPagerSlide;

import java.util.ArrayList;

import unnamed.FragmentListPagerAdapter;

/**
 * 第三步答案及解析
 */
public class SectionTrainQueststepThreeFragment extends BaseFragment {

    @BindView(R.id.quest_analysis_vp)
    ViewPagerSlide quest_analysis_vp;
    private Context mContext;
    private OnThreeStepListener listener;

    private SecTrainSenAnalysisFragment analysisFragment;
    private SectionTrainController progressTracker;

    /**
     * Flat list of every analysis page, in group order and then sub-item order; its positions are
     * the pager positions that currentItem uses.
     */
    private ArrayList<BaseFragment> analysisFragments; //逐句解析

    private SectionTrainQuestGuideStepsData guideSteps;

    /**
     * Pager position opened at the end of initView; it is set only when the step status is 0,
     * otherwise it keeps its default of 0.
     */
    private int currentItem;
    private int pendingItem; //预跳转的item

    private SectionTrainQuestGuideStepsSubSubData currentSubData;

    public SectionTrainQueststepThreeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param dataSll 步骤数据
     * @return A new instance of fragment SectionTrainQueststepThreeFragment.
     */
    public static SectionTrainQueststepThreeFragment newInstance(Parcelable dataSll) {
        // The step data travels in the arguments bundle under the same key that onCreate reads, so
        // it comes back if the system recreates the fragment.
        SectionTrainQueststepThreeFragment fragment = new SectionTrainQueststepThreeFragment();
        Bundle args = new Bundle();
        args.putParcelable("SectionTrainQuestGuideStepsData", dataSll);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            guideSteps = getArguments().getParcelable("SectionTrainQuestGuideStepsData");

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

        // A host that does not implement OnThreeStepListener fails here with a RuntimeException,
        // before any view is built.
        if (context instanceof OnThreeStepListener) {

            listener = (OnThreeStepListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnThreeStepListener");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        mContext = null;
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_section_train_queststep_three;
    }

    @Override
    protected void initView(View view) {

        progressTracker = SectionTrainController.getInstance();
        analysisFragments = new ArrayList<>();
        // Each outer pass first checks whether this group holds the current question and only then
        // appends the group's pages, so analysisFragments.size() still counts only earlier groups
        // when currentItem is computed.
        for (int i = 0; i < guideSteps.getSubQuestGuide().size(); i++) {
            // With status 0 the current group's getCurrQuestIdx, offset by the pages of the groups
            // before it, gives a flat pager index.
            if (guideSteps.getCurrStatus() == 0 && i == guideSteps.getCurrQuestIdx()) {
                // Example: with groups of 3 and 2 pages, group 1 current and its own index 1, the
                // result is 3 + 1 = 4, the second page of the second group.
                currentItem = analysisFragments.size() + guideSteps.getSubQuestGuide().get(i).getCurrQuestIdx();
            }
            for (int j = 0; j < guideSteps.getSubQuestGuide().get(i).getSubQuestGuide().size(); j++) {

                currentSubData = guideSteps.getSubQuestGuide().get(i).getSubQuestGuide().get(j);
                // The label gives the position within the group, e.g. "(2/3)" for the second of
                // three sub-items; currentSubData ends up holding the last item added.
                analysisFragments.add(SecTrainSenAnalysisFragment.newInstance(guideSteps.getStepName(), guideSteps.getSubQuestGuide().get(i).getQuestText(),
                        "(" + (j + 1) + "/" + guideSteps.getSubQuestGuide().get(i).getSubQuestGuide().size() + ")",
                        currentSubData));
            }

        }

        quest_analysis_vp.setAdapter(new FragmentListPagerAdapter(getChildFragmentManager(), analysisFragments));
        // Status 1 passes true to setSlide; any other status passes false.
        if (guideSteps.getCurrStatus() == 1) {
            quest_analysis_vp.setSlide(true);

        } else {
            quest_analysis_vp.setSlide(false);

        }

        quest_analysis_vp.setCurrentItem(currentItem);

    }


    public void setCurrentItem(int location) {
        pendingItem = location;
        quest_analysis_vp.setCurrentItem(location);
    }

    /**
     * Every page built in initView is a SecTrainSenAnalysisFragment, so the cast on the adapter's
     * item at the pager's current position holds for any position in range.
     */
    public SecTrainSenAnalysisFragment getCurrentFragment() {
        return (SecTrainSenAnalysisFragment) ((FragmentPagerAdapter) quest_analysis_vp.getAdapter()).getItem(quest_analysis_vp.getCurrentItem());
    }

    /**
     * Same lookup as getCurrentFragment, but it keeps the page in analysisFragment before
     * returning its getAnswerInfo result.
     */
    public String[] getUserAnswers() {
        analysisFragment = (SecTrainSenAnalysisFragment) ((FragmentPagerAdapter) quest_analysis_vp.getAdapter()).getItem(quest_analysis_vp.getCurrentItem());
        return analysisFragment.getAnswerInfo();
    }

    /**
     * Empty marker type that onAttach requires the host context to implement.
     */
    public interface OnThreeStepListener {

    }
}
