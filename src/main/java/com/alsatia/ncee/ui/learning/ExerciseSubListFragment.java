/*
 * Fragment that shows one practice sub-set's groups as a three-column grid and opens a group's
 * exercise screen when it is tapped. newInstance stores a string and a Parcelable PracticeSubData
 * in the arguments, and onCreate reads them back and takes the group list from the sub-data.
 * initView sets up the adapter, grid and spacing, attaches the empty layout and then calls
 * loadGroups. loadGroups either hands the groups to the adapter, labelled with the subject name of
 * the practice type, or shows empty content.
 */
package com.alsatia.ncee.ui.learning;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.PracticeGroupData;
import com.alsatia.ncee.model.response.PracticeSubData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.GridSpacingItemDecoration;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.ExerciseAdapter;
import unnamed.AppConfig;
import unnamed.ScreenUtil;

/**
 * 词汇等练习的二级Fragment
 */
public class ExerciseSubListFragment extends BaseFragment implements ExerciseAdapter.OnExerciseClickListener {
    @BindView(R.id.fragment_test_rl)
    RelativeLayout mRootRl;
    @BindView(R.id.fragment_test_word_dic_recycler_view)
    RecyclerView mRecyclerView;

    private ExerciseAdapter mAdapter;

    private String mParam1;
    /**
     * This is null when newInstance was given null. mGroupList then stays null too, and the grid
     * shows the empty state.
     */
    private PracticeSubData mPracticeSub;
    private List<PracticeGroupData> mGroupList;

    public static ExerciseSubListFragment newInstance(String param1, PracticeSubData practiceSub) {
        ExerciseSubListFragment fragment = new ExerciseSubListFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        // The sub-data is stored as a Parcelable in the argument bundle, which the framework keeps
        // when it recreates the fragment.
        args.putParcelable("param2", practiceSub);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
            mPracticeSub = getArguments().getParcelable("param2");
            if(mPracticeSub != null) {
                mGroupList = mPracticeSub.getGroupData();
            }
        }
    }

    @Override
    protected void initView(View view) {
        mAdapter = new ExerciseAdapter(getContext(),
                1);
        mAdapter.setOnItemClickListener(this);
        // Span count 3 matches the 3 given to GridSpacingItemDecoration, so spacing is worked out
        // per column of the same grid. The 15dp gap is converted to pixels first.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        int spacing = ScreenUtil.dp2px(getContext(), 15.0F);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacing, true));
        mRecyclerView.setAdapter(mAdapter);
        // attachEmptyLayout runs before loadGroups, which may call showEmptyContent.
        attachEmptyLayout(mRootRl);
        loadGroups();
    }

    public void loadGroups() {
        if (mGroupList != null) {
            // mPracticeSub is non-null here, because mGroupList is only ever assigned from it.
            mAdapter.setItemsWithLabel(mGroupList, AppConfig.getSubjectName(mPracticeSub.getPracticeType()));
        } else {
            showEmptyContent();
        }
    }

    @Override
    public void onItemClick(Object data) {
        // The adapter passes the tapped item as an Object. Items exist only when mGroupList was
        // loaded, so mPracticeSub is non-null, and the item's task id, group id and status go to
        // the navigator with the practice type.
        PracticeGroupData groupData = (PracticeGroupData) data;
        ActivityNavigator.navigateToActivity(getActivity(),
                mPracticeSub.getPracticeType(), groupData.getTaskID(),
                groupData.getGroupID(), groupData.getCurrStatus());
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_recycler_view_magin;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
