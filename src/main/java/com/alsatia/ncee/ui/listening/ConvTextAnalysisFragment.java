/*
 * Shows the analysis of each sub-question of a conversation as a vertical list. newInstance stores
 * the list in the arguments under "param1", onCreate reads it back into subQuestions, and initView
 * passes it to a ConvAnalysisAdapter on a linear RecyclerView. initView therefore depends on
 * onCreate having run first, and without arguments the adapter receives null.
 */
package com.alsatia.ncee.ui.listening;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ShortConvSubQuestItemData;
import com.alsatia.ncee.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConvAnalysisAdapter;

public class ConvTextAnalysisFragment extends BaseFragment {

    private List<ShortConvSubQuestItemData> subQuestions;
    private RecyclerView recyclerView;
    private ConvAnalysisAdapter adapter;

    /**
     * @return A new instance of fragment ConvTextAnalysisFragment.
     */
    public static ConvTextAnalysisFragment newInstance(List<ShortConvSubQuestItemData> questGuide) {
        ConvTextAnalysisFragment fragment = new ConvTextAnalysisFragment();
        Bundle args = new Bundle();
        // The raw cast means the caller must pass an ArrayList at runtime; any other List type
        // throws ClassCastException here.
        args.putParcelableArrayList("param1", (ArrayList) questGuide);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            subQuestions = getArguments().getParcelableArrayList("param1");
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_conv_text_analysis;
    }

    @Override
    protected void initView(View view) {
        adapter = new ConvAnalysisAdapter(getActivity(), subQuestions);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_conv_text_anal_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }
}
