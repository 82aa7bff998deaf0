/*
 * Shows the summary after a paragraph-training run: the average score and total time in the
 * header, and a four-column grid with one numbered tag per question guide. Tapping a tag passes
 * its position to the host activity through OnSegmentSelectedListener, and the bottom bar closes
 * the activity. The host must implement that listener, because onAttach rejects any other context.
 */
package com.alsatia.ncee.ui.reading;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ResultData;
import com.alsatia.ncee.model.response.SectionTrainInfoData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.FragmentListTopViewLine;

import java.util.ArrayList;

import unnamed.NumeralFormatter;
import unnamed.ResultTagAdapter;

/**
 * 段落训练模块结果页。
 */
public class SectionResultFragment extends BaseFragment implements View.OnClickListener, ResultTagAdapter.OnTagClickListener {
    @BindView(R.id.section_result_top)
    FragmentListTopViewLine mFragmentListTopView;
    @BindView(R.id.section_result_recy)
    RecyclerView mResultRecy;
    private Context mContext;
    /**
     * Adapter that turns the label list built in initView into tappable tags; clicks come back
     * through onTagClick.
     */
    private ResultTagAdapter adapter;
    //点击分段回调，交给activity处理。
    private OnSegmentSelectedListener listener;
    //段落训练 模块的结果页面数据
    private SectionTrainInfoData trainInfo;
    @BindView(R.id.section_result_buttom)
    LinearLayout smResultButtom;

    public SectionResultFragment() {
        // Required empty public constructor
    }
    /**
     * Stores the summary parcelable under the key that onCreate reads back.
     */
    public static SectionResultFragment newInstance(Parcelable trainInfo) {
        SectionResultFragment fragment = new SectionResultFragment();
        Bundle args = new Bundle();
        args.putParcelable("sectionTrainResultData", trainInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            trainInfo = getArguments().getParcelable("sectionTrainResultData");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // A host without the listener fails at attach time with a RuntimeException, instead of
        // when a tag is first tapped.
        if (context instanceof SectionResultFragment.OnSegmentSelectedListener) {
            listener = (SectionResultFragment.OnSegmentSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnWordMeasureListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment no longer refers to the activity.
        listener = null;
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_section_result;
    }

    @Override
    protected void initView(View view) {
    mFragmentListTopView.setGrade(trainInfo.getAvgScore());//设置平均分
    mFragmentListTopView.setTime(trainInfo.getTotalElapsedSec());//设置总耗时
    // Four tags per row, so five guides give one row of four and a row of one.
    mResultRecy.setLayoutManager(new GridLayoutManager(mContext,4));
        ArrayList<String> list = new ArrayList<>();
        // One label per question guide, numbered from 1 in Chinese numerals through the
        // segment_index_ch format string, so guide index 0 gets the numeral for 1.
        for (int i = 0; i < trainInfo.getQuestGuide().size(); i++) {
            list.add(String.format(mContext.getResources().getString(R.string.segment_index_ch),
                    NumeralFormatter.chineseNumeral((i + 1))));
        }
        ResultData data = new ResultData();
        data.setArrayList(list);
        adapter = new ResultTagAdapter(data);
        adapter.setClickListener(this);
        mResultRecy.setAdapter(adapter);
        smResultButtom.setOnClickListener(this);


    }


    @Override
    public void onTagClick(int position) {
        // The adapter position is forwarded unchanged as questIndex.
        listener.onSegmentSelected(position);

    }

    @Override
    public void onClick(View view) {
        // Only the bottom bar registers this listener; the id check keeps any other view from
        // closing the activity.
        if (view.getId() == R.id.section_result_buttom){
            getActivity().finish();
        }
    }

    public interface OnSegmentSelectedListener {
        void onSegmentSelected(int questIndex);
    }


}
