/*
 * Lists a sentence-cloze question's sub-questions with their choices through ClozeAnalysisAdapter
 * in a vertical RecyclerView and scrolls to one sub-question. Data comes from the arguments on
 * creation or from updateData, which only stores it; scrollToPosition then builds a new adapter
 * from the stored lists and scrolls to the stored position. When the fragment is shown again after
 * being hidden, its adapter is notified so that the rows redraw.
 */
package com.alsatia.ncee.ui.reading;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SenClozeChoiceData;
import com.alsatia.ncee.model.response.SenClozeSubItemData;
import com.alsatia.ncee.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClozeAnalysisAdapter;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link SenClozeAnalysisFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SenClozeAnalysisFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private List<SenClozeSubItemData> subQuests;
    private List<SenClozeChoiceData> choices;
    private int position;

    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;

    private ClozeAnalysisAdapter adapter;

    /**
     * Both lists are cast to ArrayList, so callers must pass ArrayLists of Parcelable items;
     * position is the row to scroll to.
     */
    public static SenClozeAnalysisFragment newInstance(List<SenClozeSubItemData> param1, List<SenClozeChoiceData> param2, int position) {
        SenClozeAnalysisFragment fragment = new SenClozeAnalysisFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PARAM1, (ArrayList<? extends Parcelable>) param1);
        args.putParcelableArrayList(ARG_PARAM2, (ArrayList<? extends Parcelable>) param2);
        args.putInt(ARG_PARAM3, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            subQuests = getArguments().getParcelableArrayList(ARG_PARAM1);
            choices = getArguments().getParcelableArrayList(ARG_PARAM2);
            position = getArguments().getInt(ARG_PARAM3);
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_gra_fill_text_anal_list;
    }

    @Override
    protected void initView(View root) {
        recyclerView = (RecyclerView) root.findViewById(R.id.gra_fill_text_anal_list_recyclerview);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ClozeAnalysisAdapter(getActivity(), subQuests, choices);
        recyclerView.setAdapter(adapter);
        // Scrolls to the position given in the arguments as soon as the list exists.
        scrollToPosition();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Before initView, both adapter and recyclerView are null and nothing happens; the stored
     * position is used once initView runs.
     */
    public void scrollToPosition() {
        if (adapter != null) {
            // A new adapter is built instead of notifying the old one, so lists stored by
            // updateData are shown even if they are different objects.
            adapter = new ClozeAnalysisAdapter(getActivity(), subQuests, choices);
            recyclerView.setAdapter(adapter);
        }
        if (recyclerView != null) {
            // A smooth scroll is started at once and again after the next layout pass.
            recyclerView.smoothScrollToPosition(position);
            // The smooth scroll is repeated on the next layout pass so the target row is reached once
            // rows are measured. The listener then removes itself.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver observer = recyclerView.getViewTreeObserver();
                    if (observer.isAlive()) {
                        // Removal is only attempted on a live observer, but the second scroll runs
                        // either way.
                        observer.removeGlobalOnLayoutListener(this);
                    }
                    recyclerView.smoothScrollToPosition(position);
                }
            });
        }
    }

    public void updateData(List<SenClozeSubItemData> param1, List<SenClozeChoiceData> param2, int position) {
        // Only stores the data; a caller must follow with scrollToPosition to display it, as
        // SenClozeAnswerFragment.setupPages does.
        this.subQuests = param1;
        this.choices = param2;
        this.position = position;
    }
}
