/*
 * Shows the results of a sentence-analysis session: a header with elapsed time and score, a
 * three-column grid with one numbered tag per guided question, and two clickable texts. onAttach
 * checks that the hosting context implements OnWordMeasureListener. Tag clicks and the word text
 * are forwarded to that listener, while the learning-center text closes the activity with no
 * transition. The result data arrives as a Parcelable argument that onCreate reads before initView
 * uses it.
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
import com.alsatia.ncee.model.response.ResultData;
import com.alsatia.ncee.model.response.SenAnalysisInfoData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.FragmentListTopViewLine;

import java.util.ArrayList;

import unnamed.ResultTagAdapter;
import unnamed.ScreenUtil;

public class SenAnalysisResultFragment extends BaseFragment implements View.OnClickListener, ResultTagAdapter.OnTagClickListener {

    @BindView(R.id.sen_analysis_result_top)
    FragmentListTopViewLine mFragmentListTopView;
    @BindView(R.id.sen_analysis_result_recyclerview)
    RecyclerView mAnalysisRey;
    @BindView(R.id.sen_analysis_result_word)
    TextView mSenAnalysisResultWord;
    @BindView(R.id.learning_center_tv)
    TextView mLearningCenterTv;
    private OnWordMeasureListener listener;
    private Context context;
    private ResultTagAdapter adapter;

    private SenAnalysisInfoData analysisData;

    public static SenAnalysisResultFragment newInstance(Parcelable analysisData) {
        SenAnalysisResultFragment fragment = new SenAnalysisResultFragment();
        Bundle args = new Bundle();
        args.putParcelable("sectionTrainResultData", analysisData);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            analysisData = getArguments().getParcelable("sectionTrainResultData");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // A context that doesn't implement the listener fails at attach time with
        // RuntimeException, rather than later on the first click.
        if (context instanceof OnWordMeasureListener) {
            listener = (OnWordMeasureListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnWordMeasureListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        context = null;
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_sen_analysis_result;
    }

    @Override
    protected void initView(View rootView) {

        mLearningCenterTv.setOnClickListener(this);
        // analysisData must already be present here; the null check further down guards only the
        // tag list.
        mFragmentListTopView.setTime(analysisData.getElapsedSec());
        mFragmentListTopView.setGrade(analysisData.getScore());

        mSenAnalysisResultWord.setOnClickListener(this);

        mAnalysisRey.setNestedScrollingEnabled(false);
        mAnalysisRey.setLayoutManager(new GridLayoutManager(context, 3));
        ResultData resultData = new ResultData();
        ArrayList<String> strings = new ArrayList<>();
        // One tag per guided question, labelled by formatting the cons_sentence string with a
        // 1-based number, so three questions give labels numbered 1, 2 and 3.
        if (analysisData != null) {
            for (int i = 0; i < analysisData.getQuestGuide().size(); i++) {
                strings.add(String.format(context.getResources().getString(R.string.cons_sentence), i + 1));
            }
        }
        resultData.setArrayList(strings);

        adapter = new ResultTagAdapter(resultData);
        adapter.setClickListener(this);
        mAnalysisRey.setAdapter(adapter);

        mAnalysisRey.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every grid cell gets a 20dp top gap; the super call first sets all offsets to
                // zero.
                outRect.top = ScreenUtil.dp2px(context, 20.0F);
            }
        });
    }

    @Override
    public void onTagClick(int positon) {
        // The tag position goes on unchanged as the question index, since the tags were built in
        // question order.
        listener.onWordMeasure(positon);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.sen_analysis_result_word) {
            listener.onWordClick();
        }
        if (v.getId() == R.id.learning_center_tv) {
            // Animation ids of zero remove the exit transition.
            getActivity().finish();
            getActivity().overridePendingTransition(0, 0);
        }
    }

    /**
     * Implemented by the hosting activity. onWordMeasure receives a 0-based question index, and
     * onWordClick handles taps on the word text.
     */
    public interface OnWordMeasureListener {
        void onWordMeasure(int questIndex);

        void onWordClick();
    }
}
