/*
 * Shows a vertical list of question items and scrolls it to a given position. newInstance packs
 * the list and the position into the arguments, and onCreate reads them back. initView then builds
 * the RecyclerView with a linear layout manager and adapter, and calls refreshQuestions to hand
 * the items to the adapter and scroll.
 */
package com.alsatia.ncee.ui.grammar;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ErrorFindQuestSubItemData;
import com.alsatia.ncee.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorFindTextAnalAdapter;

public class ErrorFindTextAnalListFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private List<ErrorFindQuestSubItemData> questions;
    private int position;

    private RecyclerView recyclerView;
    private ErrorFindTextAnalAdapter adapter;

    public ErrorFindTextAnalListFragment() {
    }

    public static ErrorFindTextAnalListFragment newInstance(List<ErrorFindQuestSubItemData> questions, int position) {
        ErrorFindTextAnalListFragment fragment = new ErrorFindTextAnalListFragment();
        Bundle args = new Bundle();
        // The list is cast to ArrayList for the bundle, so callers must pass an ArrayList; any
        // other List type throws ClassCastException here.
        args.putParcelableArrayList(ARG_PARAM1, (ArrayList<? extends Parcelable>) questions);
        args.putInt(ARG_PARAM2, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questions = getArguments().getParcelableArrayList(ARG_PARAM1);
            position = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_error_find_text_anal_list;
    }

    @Override
    protected void initView(View rootView) {
        recyclerView = ((RecyclerView) rootView.findViewById(R.id.error_find_text_anal_list_recyclerview));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ErrorFindTextAnalAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        refreshQuestions();
    }

    /**
     * Both null checks let this be called before initView has created the adapter and list, in
     * which case it does nothing.
     */
    public void refreshQuestions() {
        if (adapter != null) {
            adapter.setItems(questions);
        }

        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(position);
            // The first scroll can run before the new items are laid out. This one-shot layout
            // listener scrolls again after the next layout pass. It removes itself first, so later
            // layouts don't keep pulling the list back to the same position.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    recyclerView.smoothScrollToPosition(position);
                }
            });
        }
    }
}
