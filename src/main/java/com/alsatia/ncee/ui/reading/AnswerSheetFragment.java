/*
 * Shows the answer sheet for one paragraph's training and lets the user jump back into earlier
 * steps in review mode. onCreate reads the paragraph data from the arguments. initView then labels
 * up to three step tips with the step names and attaches a 4-column grid whose adapter shares the
 * answerItems list. refreshAnswerItems rebuilds that shared list in place, so it must run after
 * initView has created the adapter. Clicks on the step labels or on grid cells all go through the
 * shared SectionTrainController singleton: it is switched to review mode first, then asked to
 * jump.
 */
package com.alsatia.ncee.ui.reading;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.AnswerSheetRecyItemMoudle;
import com.alsatia.ncee.model.response.SectionTrainParagraphData;
import com.alsatia.ncee.model.response.SectionTrainQuestGuideStepsData;
import com.alsatia.ncee.model.response.SectionTrainQuestGuideStepsSubData;
import com.alsatia.ncee.model.response.SectionTrainQuestGuideStepsSubSubData;
import com.alsatia.ncee.ui.base.BaseFragment;

import java.util.ArrayList;

import unnamed.AnswerSheetAdapter;
import unnamed.ScreenUtil;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AnswerSheetFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AnswerSheetFragment extends BaseFragment implements View.OnClickListener,AnswerSheetAdapter.OnItemClickListener {
    /**
     * Key under which newInstance stores the Parcelable and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.answer_sheep_analysis_step_two)
    TextView answer_sheep_analysis_step_two;
    @BindView(R.id.answer_sheep_analysis_step_one)
    TextView answer_sheep_analysis_step_one;
    @BindView(R.id.answer_sheep_analysis_recy)
    RecyclerView answer_sheep_analysis_recy;
    @BindView(R.id.answer_sheep_analysis_step_one_tip)
    TextView answer_sheep_analysis_step_one_tip;
    @BindView(R.id.answer_sheep_analysis_step_two_tip)
    TextView answer_sheep_analysis_step_two_tip;
    @BindView(R.id.answer_sheep_analysis_step_three_tip)
    TextView answer_sheep_analysis_step_three_tip;
    /**
     * Owned by the fragment and handed to the adapter by reference, so refreshAnswerItems mutates
     * it in place and only needs to notify the adapter afterwards.
     */
    private ArrayList<AnswerSheetRecyItemMoudle> answerItems;
    private SectionTrainParagraphData paragraphData;
    private SectionTrainController readingController;
    private AnswerSheetAdapter answerAdapter;
    private Context context;

    /**
     * The list is created here rather than in onCreate, so it exists before initView builds the
     * adapter around it.
     */
    public AnswerSheetFragment() {
        // Required empty public constructor
        answerItems=new ArrayList<AnswerSheetRecyItemMoudle>();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.

     * @return A new instance of fragment AnswerSheetFragment.
     */
    public static AnswerSheetFragment newInstance(Parcelable param1) {
        AnswerSheetFragment fragment = new AnswerSheetFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The generic getParcelable result is assigned to SectionTrainParagraphData, so a
            // caller passing another Parcelable type to newInstance gets a ClassCastException
            // here; without arguments the field stays null and initView would fail on it.
            paragraphData=getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the grid layout manager and for the dp conversion in the item decoration.
        this.context=context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_answer_sheet;
    }

    @Override
    protected void initView(View rootView) {
        // The controller is a shared singleton, so the jumps below act on whatever screen it
        // drives.
        readingController=SectionTrainController.getInstance();
        answer_sheep_analysis_step_two.setOnClickListener(this);
        answer_sheep_analysis_step_one.setOnClickListener(this);
        // Step index 0 goes to the first tip, 1 to the second, and every index of 2 or more writes
        // the third tip. With four steps, the third tip ends up showing the name of step index 3.
        for (int i = 0; i < paragraphData.getSteps().size(); i++) {
            if (i==0){
                answer_sheep_analysis_step_one_tip.setText(paragraphData.getSteps().get(i).getStepName());
            }else if (i==1){
                answer_sheep_analysis_step_two_tip.setText(paragraphData.getSteps().get(i).getStepName());
            }else {
                answer_sheep_analysis_step_three_tip.setText(paragraphData.getSteps().get(i).getStepName());
            }
        }
        // Four cells per row, so 10 answer items lay out as rows of 4, 4 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        answer_sheep_analysis_recy.setLayoutManager(layoutManager);
        answer_sheep_analysis_recy.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the bottom offset is changed, giving each cell 10dp below it; the other
                // sides keep whatever super set.
                outRect.bottom= ScreenUtil.dp2px(context,10);
            }
        });
        answer_sheep_analysis_recy.setNestedScrollingEnabled(false);
        answerAdapter=new AnswerSheetAdapter(answerItems);
        answerAdapter.setOnItemClickListener(this);
        answer_sheep_analysis_recy.setAdapter(answerAdapter);
    }

    /**
     * Flattens every sub-sub question under step index 2 into one grid cell each, which requires
     * at least three steps. Numbering restarts for each sub-guide because the label is j+1: groups
     * of 3 and 2 give labels 1, 2, 3, 1, 2.
     */
    public void refreshAnswerItems(){
        answerItems.clear();
        for (int i = 0; i <paragraphData.getSteps().get(2).getSubQuestGuide().size(); i++) {
            for (int j = 0; j <paragraphData.getSteps().get(2).getSubQuestGuide().get(i).getSubQuestGuide().size() ; j++) {
                SectionTrainQuestGuideStepsSubSubData subSubData=paragraphData.getSteps().get(2).getSubQuestGuide().get(i).getSubQuestGuide().get(j);
                AnswerSheetRecyItemMoudle moudle=new AnswerSheetRecyItemMoudle();
                // An answer counts as right only when the user's answer string equals the
                // question's answer.
                moudle.anwswerIsRight=subSubData.getUserAnswer().equals(subSubData.getQuestAnswer());
                // Question types 6 and 7 leave isChoiceQuest at the model's default, and every
                // other type sets it to true.
                if (subSubData.getQuestType()!=7&&subSubData.getQuestType()!=6){
                    moudle.isChoiceQuest=true;
                }
                moudle.showText=String.valueOf(j+1);
                answerItems.add(moudle);
            }
        }
        // A full refresh, because the whole list was rebuilt.
        answerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.answer_sheep_analysis_step_two:
                // Review mode is set before every jump, so the controller moves in review rather
                // than answering mode.
                readingController.setReviewMode(true);
                readingController.jumpTo(0, 1);
                break;
            case R.id.answer_sheep_analysis_step_one:
                readingController.setReviewMode(true);
                readingController.jumpTo(0, 0);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // position is the flat index across all sub-guides in the order refreshAnswerItems added
        // them, passed with 2, the step index those items came from.
        readingController.setReviewMode(true);
        readingController.jumpTo(position, 2);
    }
}
