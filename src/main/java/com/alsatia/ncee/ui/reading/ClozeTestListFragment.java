/*
 * Shows a question's sub-questions as a five-column grid through ClozeTestSenFillAdapter, together
 * with a glossary link, and forwards both kinds of tap to the host, which must implement
 * OnWordMeasureListener. The list arrives through the arguments, and setWords followed by
 * refreshAdapter replaces it later.
 */
package com.alsatia.ncee.ui.reading;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ClozeTestSubQuestInfoItem;
import com.alsatia.ncee.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClozeTestSenFillAdapter;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link ClozeTestListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ClozeTestListFragment extends BaseFragment implements View.OnClickListener, ClozeTestSenFillAdapter.OnClozeQuestClickListener {
    private static final String ARG_PARAM1 = "param1";

    private List<ClozeTestSubQuestInfoItem> words;
    private RecyclerView recyclerView;
    private TextView glossaryTv;
    private ClozeTestSenFillAdapter adapter;

    private OnWordMeasureListener listener;

    public static ClozeTestListFragment newInstance(List<ClozeTestSubQuestInfoItem> param1) {
        ClozeTestListFragment fragment = new ClozeTestListFragment();
        Bundle args = new Bundle();
        // The list is cast to ArrayList, so callers must pass an ArrayList of Parcelable items or
        // the cast throws a ClassCastException.
        args.putParcelableArrayList(ARG_PARAM1, (ArrayList<? extends Parcelable>) param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            words = getArguments().getParcelableArrayList(ARG_PARAM1);
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_cloze_test_list;
    }

    @Override
    protected void initView(View root) {
        recyclerView = (RecyclerView) root.findViewById(R.id.fragment_cloze_test_list_recyclerview);
        // Five items per row; nested scrolling is turned off so the grid scrolls with its
        // enclosing scrolling parent rather than on its own.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        adapter = new ClozeTestSenFillAdapter(getContext(), words);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        glossaryTv = (TextView) root.findViewById(R.id.fragment_cloze_test_list_glossary_tv);
        glossaryTv.setOnClickListener(this);
    }


    public void setWords(List<ClozeTestSubQuestInfoItem> words) {
        // Only stores the list; refreshAdapter must follow for the grid to show it.
        this.words = words;
    }

    public void refreshAdapter() {
        // Needs initView to have run, because the adapter is created there.
        adapter.setItemList(words);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a RuntimeException when the host does not implement the listener.
        if (context instanceof OnWordMeasureListener) {
            listener = (OnWordMeasureListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnWordMeasureListener");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_cloze_test_list_glossary_tv:
                listener.onGlossaryClick();
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // Passes the tapped item's adapter position to the host unchanged.
        listener.onQuestionSelected(position);
    }

    public interface OnWordMeasureListener {
        void onGlossaryClick();
        void onQuestionSelected(int position);
    }
}
