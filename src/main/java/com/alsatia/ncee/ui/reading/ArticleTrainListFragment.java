/*
 * Shows the four steps of an article training exercise, taken in order from the step list of the
 * parcelable passed to newInstance. The first step's guide items go in a vertical list through
 * LongConvAdapter, and the third and fourth steps each go in a five-column grid through
 * SenFillAdapter. The second step has only a name and a glossary link. Every click on an item or
 * on the glossary is passed to the host activity, which must implement OnStepActionListener. To
 * load new data, call setQuestInfo and then refreshViews; both use views and adapters that only
 * exist after initView.
 */
package com.alsatia.ncee.ui.reading;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ArticleTrainQuestInfoItem;
import com.alsatia.ncee.model.response.ArticleTrainStepItem;
import com.alsatia.ncee.ui.base.BaseFragment;

import unnamed.LongConvAdapter;
import unnamed.SenFillAdapter;

/**
 * 文章训练的步骤列表
 */
public class ArticleTrainListFragment extends BaseFragment implements View.OnClickListener, SenFillAdapter.OnSenFillClickListener, LongConvAdapter.OnSubQuestOptionClickListener {

    private TextView firstStepTv, secondStepTv, thirdTitleTv, fourthTitleTv;
    private RecyclerView firstStepRecycler, thirdRecycler, fourthRecycler;
    private LongConvAdapter firstAdapter;
    private SenFillAdapter thirdAdapter, fourthAdapter;
    private ArticleTrainQuestInfoItem questInfo;
    /**
     * Filled by position from indices 0 to 3 of questInfo's step list. The second step is used
     * only for its name and for its index when the glossary is clicked.
     */
    private ArticleTrainStepItem firstStep, secondStep, thirdStep, fourthStep;

    private TextView glossaryTv;
    private OnStepActionListener listener;

    /**
     * The item is stored under "param1", which is the key onCreate reads back.
     */
    public static ArticleTrainListFragment newInstance(ArticleTrainQuestInfoItem item) {
        ArticleTrainListFragment fragment = new ArticleTrainListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("param1", item);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the step fields stay null, so initView fails on firstStep. The step
        // list must have at least four entries, or get(3) throws.
        if (getArguments() != null) {
            questInfo = getArguments().getParcelable("param1");
            firstStep = questInfo.getSteps().get(0);
            secondStep = questInfo.getSteps().get(1);
            thirdStep = questInfo.getSteps().get(2);
            fourthStep = questInfo.getSteps().get(3);
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_article_train_list;
    }

    @Override
    protected void initView(View view) {
        firstStepTv = view.findViewById(R.id.fragment_article_train_list_first_step_tv);
        secondStepTv = view.findViewById(R.id.fragment_article_train_list_second_step_tv);
        thirdTitleTv = view.findViewById(R.id.fragment_article_train_list_third_title_tv);
        fourthTitleTv = view.findViewById(R.id.fragment_article_train_list_fourth_title_tv);

        // 第一步的列表
        firstStepRecycler = view.findViewById(R.id.fragment_article_train_list_first_step_recyclerview);
        firstStepRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        firstAdapter = new LongConvAdapter(getContext(), firstStep.getSubQuestGuide());
        firstAdapter.setItemClickListener(this);
        firstStepRecycler.setAdapter(firstAdapter);
        // Turning off nested scrolling lets this list scroll with the enclosing layout instead of
        // on its own; the two grids below do the same.
        firstStepRecycler.setNestedScrollingEnabled(false);

        // 第三步的列表
        thirdRecycler = view.findViewById(R.id.fragment_article_train_list_third_recyclerview);
        // Five cells per row; this grid and the fourth-step grid share the SenFillAdapter click
        // callback, onQuestClick.
        thirdRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        thirdAdapter = new SenFillAdapter(getContext(), thirdStep.getSubQuestGuide(), thirdStep.getStepIdx());
        thirdAdapter.setItemClickListener(this);
        thirdRecycler.setAdapter(thirdAdapter);
        thirdRecycler.setNestedScrollingEnabled(false);

        // 第四步的列表
        fourthRecycler = view.findViewById(R.id.fragment_article_train_list_fourth_recyclerview);
        fourthRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        fourthAdapter = new SenFillAdapter(getContext(), fourthStep.getSubQuestGuide(), fourthStep.getStepIdx());
        fourthAdapter.setItemClickListener(this);
        fourthRecycler.setAdapter(fourthAdapter);
        fourthRecycler.setNestedScrollingEnabled(false);

        glossaryTv = view.findViewById(R.id.fragment_article_train_list_list_glossary_tv);
        glossaryTv.setOnClickListener(this);
    }

    /**
     * Only replaces the data fields; nothing on screen changes until refreshViews is called.
     */
    public void setQuestInfo(ArticleTrainQuestInfoItem questInfo) {
        this.questInfo = questInfo;
        firstStep = this.questInfo.getSteps().get(0);
        secondStep = this.questInfo.getSteps().get(1);
        thirdStep = this.questInfo.getSteps().get(2);
        fourthStep = this.questInfo.getSteps().get(3);
    }

    /**
     * The third and fourth adapters get new lists here; the first list gets a new adapter built
     * from the current first step.
     */
    public void refreshViews() {
        firstStepTv.setText(firstStep.getStepName());
        // A new LongConvAdapter is built rather than updated, so the click listener has to be
        // attached again to the new instance.
        firstAdapter = new LongConvAdapter(getContext(), firstStep.getSubQuestGuide());
        firstAdapter.setItemClickListener(this);
        firstStepRecycler.setAdapter(firstAdapter);
        secondStepTv.setText(secondStep.getStepName());
        thirdTitleTv.setText(thirdStep.getStepName());
        fourthTitleTv.setText(fourthStep.getStepName());

        // The grid adapters keep the step index given to them in initView; only their item lists
        // are replaced here.
        thirdAdapter.setSubQuestList(thirdStep.getSubQuestGuide());
        fourthAdapter.setSubQuestList(fourthStep.getSubQuestGuide());
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.fragment_article_train_list_list_glossary_tv){
            // A glossary click asks the host to select the second step, identified by that step's
            // own index.
            listener.onStepSelected(secondStep.getStepIdx());
        }
    }

    @Override
    public void onQuestClick(int sectionIndex, int subIndex) {
        // Grid clicks pass on the section and sub index with an option index of 0, since grid
        // items have no options.
        if(listener != null) listener.onWordPicked(sectionIndex, subIndex, 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity becomes the listener; any other context makes attaching fail with a
        // RuntimeException.
        if (context instanceof OnStepActionListener) {
            listener = (OnStepActionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnWordMeasureListener");
        }
    }

    @Override
    public void onOptionClick(int subIndex, int optionIndex) {
        // Option clicks in the first list are reported against the first step's index, together
        // with the sub-question and option positions.
        if(listener != null) listener.onWordPicked(firstStep.getStepIdx(), subIndex, optionIndex);
    }

    /**
     * Implemented by the host activity and looked up in onAttach.
     */
    public interface OnStepActionListener {
        void onStepSelected(int stepIndex);
        void onWordPicked(int stepIndex, int sectionIndex, int optionIndex);
    }
}
