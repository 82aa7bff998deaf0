/*
 * Shows the answer sheet for one sentence's sub-questions as a four-column grid with one numbered
 * cell for each sub-question. Each cell records whether the answer counts as right and whether the
 * sub-question is a choice type. The arguments carry the question data and the sentence's page
 * index. Tapping a cell passes its position to the shared AnswerCallbackHolder, and becoming
 * visible again recomputes every cell from questData.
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
import com.alsatia.ncee.model.response.SenAnalysisQuestData;
import com.alsatia.ncee.model.response.SenAnalysisSubQuestData;
import com.alsatia.ncee.ui.base.BaseFragment;

import java.util.ArrayList;

import unnamed.AnswerSheetAdapter;
import unnamed.ScreenUtil;

public class SenAnalysisAnswerSheetFragment extends BaseFragment implements AnswerSheetAdapter.OnItemClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PAGE_INDEX = "pageIdx";

    private SenAnalysisQuestData questData;
    private int pageIndex;
    private AnswerCallbackHolder presenter;
    private Context mContext;

    @BindView(R.id.answer_sheep_analysis_recy)
    RecyclerView mSenAnalysisAnswerRecy;
    @BindView(R.id.answer_sheep_analysis_step_two_tip)
    TextView mSenAnalysisAnswerTip;

    private AnswerSheetAdapter adapter;
    private ArrayList<AnswerSheetRecyItemMoudle> sheetItems = new ArrayList<>();

    /**
     * index is zero-based and labels the sentence; data must be the Parcelable question data read
     * back in onCreate.
     */
    public static SenAnalysisAnswerSheetFragment newInstance(int index, Parcelable data) {
        SenAnalysisAnswerSheetFragment sheetFragment = new SenAnalysisAnswerSheetFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, data);
        args.putInt(ARG_PAGE_INDEX, index);
        sheetFragment.setArguments(args);
        return sheetFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questData = getArguments().getParcelable(ARG_PARAM1);
            pageIndex = getArguments().getInt(ARG_PAGE_INDEX);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser && adapter != null) {
            // Runs only after initView has built the adapter, and uses set(i) on the list that
            // initView filled, so the cell count stays equal to the number of sub-questions.
            for (int i = 0; i < questData.getSubQuestGuide().size(); i++) {
                SenAnalysisSubQuestData subQuestData = questData.getSubQuestGuide().get(i);
                AnswerSheetRecyItemMoudle itemMoudle = new AnswerSheetRecyItemMoudle();
                // Only sub-questions with questElement 1 are checked, by comparing the user's
                // answer with the stored answer; every other element counts as right. For example,
                // an element of 2 gives true whatever was answered.
                itemMoudle.anwswerIsRight = subQuestData.getQuestElement() == 1 ? subQuestData.getUserAnswer().equals(subQuestData.getQuestAnswer()) : true;
                itemMoudle.showText = String.valueOf(i + 1);
                // Types 6 and 7 are marked as not choice questions; every other type is a choice
                // question.
                itemMoudle.isChoiceQuest = questData.getSubQuestGuide().get(i).getQuestType() == 7 || questData.getSubQuestGuide().get(i).getQuestType() == 6 ? false : true;
                sheetItems.set(i, itemMoudle);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_sen_answer_sheet;
    }

    @Override
    protected void initView(View view) {
        presenter = AnswerCallbackHolder.getInstance();
        // The tip shows a one-based number: pageIndex 0 becomes sentence 1.
        mSenAnalysisAnswerTip.setText(String.format(mContext.getResources().getString(R.string.cons_sentence), pageIndex + 1));
        // Cleared first because the list is a field that survives a rebuilt view, and without
        // clearing each initView would add a duplicate set of cells.
        sheetItems.clear();
        for (int i = 0; i < questData.getSubQuestGuide().size(); i++) {
            SenAnalysisSubQuestData subQuestData = questData.getSubQuestGuide().get(i);
            AnswerSheetRecyItemMoudle itemMoudle = new AnswerSheetRecyItemMoudle();
            itemMoudle.anwswerIsRight = subQuestData.getQuestElement() == 1 ? subQuestData.getUserAnswer().equals(subQuestData.getQuestAnswer()) : true;
            itemMoudle.showText = String.valueOf(i + 1);
            itemMoudle.isChoiceQuest = questData.getSubQuestGuide().get(i).getQuestType() == 7 || questData.getSubQuestGuide().get(i).getQuestType() == 6 ? false : true;
            sheetItems.add(itemMoudle);
        }
        // Four cells per row, so 9 sub-questions fill three rows with one cell in the last row.
        mSenAnalysisAnswerRecy.setLayoutManager(new GridLayoutManager(mContext, 4));
        mSenAnalysisAnswerRecy.setHasFixedSize(true);
        mSenAnalysisAnswerRecy.setNestedScrollingEnabled(false);
        adapter = new AnswerSheetAdapter(sheetItems);
        adapter.setOnItemClickListener(this);
        mSenAnalysisAnswerRecy.setAdapter(adapter);
        mSenAnalysisAnswerRecy.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 10 dp above and below every cell; the left and right offsets stay at their
                // defaults.
                outRect.bottom = ScreenUtil.dp2px(mContext, 10.0F);
                outRect.top = ScreenUtil.dp2px(mContext, 10.0F);
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // position is the zero-based cell index, so cell "1" sends 0.
        presenter.notifyPage(position);
    }
}
