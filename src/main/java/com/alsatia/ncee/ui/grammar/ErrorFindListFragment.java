/*
 * Shows one question group: a header with its average score and total time, and its sub-questions
 * in a grid of 5 columns filled by ErrorFindFillAdapter. Tapping a cell reports this group's index
 * together with the sub-item's questIdx to the host through ListItemListener. The host activity
 * must implement that interface, or onAttach throws.
 */
package com.alsatia.ncee.ui.grammar;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ErrorFindInfoItem;
import com.alsatia.ncee.model.response.ErrorFindInfoSubItem;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.FragmentListTopView;

import unnamed.ErrorFindFillAdapter;

/**
 * 查错题列表页面，按网格显示各小题
 */
public class ErrorFindListFragment extends BaseFragment implements ErrorFindFillAdapter.OnSenItemClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ErrorFindInfoItem infoItem;
    private FragmentListTopView topView;

    private RecyclerView recyclerView;
    private ErrorFindFillAdapter subItemAdapter;
    private int parentIndex;

    private ListItemListener listener;

    /**
     * parentIdx is this group's position among its siblings and is passed back unchanged on each
     * item click.
     */
    public static ErrorFindListFragment newInstance(ErrorFindInfoItem groupItem, int parentIdx) {
        ErrorFindListFragment fragment = new ErrorFindListFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, groupItem);
        args.putInt(ARG_PARAM2, parentIdx);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            infoItem = getArguments().getParcelable(ARG_PARAM1);
            parentIndex = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_error_find_list_item;
    }

    @Override
    protected void initView(View view) {
        topView = (FragmentListTopView) view.findViewById(R.id.fragment_list_top_view);
        topView.setGrade(infoItem.getAvgScore());//平均成绩
        topView.setTime(infoItem.getElapsedSec());//总用时

        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_error_find_list_recyclerview);
        // Five cells per row, so for example 12 sub-questions fill rows of 5, 5 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        subItemAdapter = new ErrorFindFillAdapter(getActivity(), infoItem.getSubQuestGuide());
        subItemAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(subItemAdapter);
    }

    @Override
    public void onItemClick(ErrorFindInfoSubItem subItem) {
        // Reports the group index and the tapped sub-item's questIdx. listener is set in onAttach
        // and cleared in onDetach.
        listener.onItemSelected(parentIndex, subItem.getQuestIdx());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ListItemListener) {
            listener = (ListItemListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnListFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface ListItemListener {
        void onItemSelected(int parentIdx, int index);
    }

}
