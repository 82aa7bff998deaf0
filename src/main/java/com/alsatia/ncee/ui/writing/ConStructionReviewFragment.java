/*
 * Hosts the review of all construction question groups. An outer ViewPager holds one child
 * fragment per group; it opens at groupIndex, and every child starts on the same subIndex. The
 * host activity must implement ReviewResultListener, which is checked in onAttach, and the result
 * button calls it to return to the info screen. showChildQuest lets the host jump to another group
 * and sub-question after the pager has been set up.
 */
package com.alsatia.ncee.ui.writing;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ConstructionData;
import com.alsatia.ncee.ui.base.BaseFragment;

import java.util.ArrayList;

import unnamed.ConstructionReviewPagerAdapter;

public class ConStructionReviewFragment extends BaseFragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "constructionData";
    private static final String ARG_PARAM2 = "groupInx";
    private static final String ARG_PARAM3 = "subInx";
    private ConstructionData constructionData;
    private ReviewResultListener resultListener;
    private Context mContext;
    private int groupIndex;
    private int subIndex;
    /**
     * Filled once per initView run, one entry per question group, in the same order as the outer
     * pager positions.
     */
    private ArrayList<ConStructionReviewChildFragment> childFragments = new ArrayList<>();
    @BindView(R.id.con_stru_review_vp)
    ViewPager con_stru_review_vp;
    @BindView(R.id.construction_quest_review_result)
    TextView quest_review_result;

    public ConStructionReviewFragment() {
        // Required empty public constructor
    }

    public static ConStructionReviewFragment newInstance(ConstructionData questData, int groupIdx, int subIdx) {
        ConStructionReviewFragment fragment = new ConStructionReviewFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, questData);
        args.putInt(ARG_PARAM2, groupIdx);
        args.putInt(ARG_PARAM3, subIdx);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            constructionData = getArguments().getParcelable(ARG_PARAM1);
            groupIndex = getArguments().getInt(ARG_PARAM2);
            subIndex = getArguments().getInt(ARG_PARAM3);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_con_struction_review;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Attaching to a host that lacks the listener fails at once with a RuntimeException, so
        // resultListener is non-null for as long as the fragment is attached.
        if (context instanceof ReviewResultListener) {
            resultListener = (ReviewResultListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnWordMeasureListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        resultListener = null;
        mContext = null;
    }

    @Override
    protected void initView(View rootView) {
        for (int i = 0; i < constructionData.getQuestGuide().size(); i++) {
            // Each child receives its group's data, its own position, the group count and the same
            // subIndex. For example, subIndex 2 opens page 2 in every group, and ViewPager clamps
            // it in groups with fewer pages.
            childFragments.add(ConStructionReviewChildFragment.newInstance(constructionData.getQuestGuide().get(i), i, constructionData.getQuestGuide().size(), subIndex));
        }
        con_stru_review_vp.setAdapter(new ConstructionReviewPagerAdapter(getChildFragmentManager(), childFragments));
        con_stru_review_vp.setCurrentItem(groupIndex);
        quest_review_result.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.construction_quest_review_result) {
            // resultListener is nulled in onDetach, so this path is valid only while the fragment
            // is attached.
            resultListener.returnToInfo();
        }
    }

    /**
     * Moves the outer pager to group mIdx, takes that position's child from the adapter's getItem
     * and moves the child's inner pager. The child must already have run initView, or its pager is
     * not yet bound.
     */
    public void showChildQuest(int mIdx, int subIdx) {
        con_stru_review_vp.setCurrentItem(mIdx);
        ConstructionReviewPagerAdapter adapter = (ConstructionReviewPagerAdapter) con_stru_review_vp.getAdapter();
        ConStructionReviewChildFragment childFragment = (ConStructionReviewChildFragment) adapter.getItem(mIdx);
        childFragment.setCurrentSubQuest(subIdx);
    }

    public interface ReviewResultListener {
        void returnToInfo();
    }
}
