/*
 * Hosts a pager that steps through every sub question of a SenImitationData exercise, with one
 * child page per sub question, and opens on the one the caller picked. newInstance packs the data
 * plus a group index and a sub-question index into the arguments, and onCreate unpacks them.
 * onStart builds one SenImitationReviewChildFragment per sub question in group order, installs
 * them in an ImitationReviewPagerAdapter and jumps to the flattened index. The host context must
 * implement ShowResultListener, which receives taps on the show-result view.
 */
package com.alsatia.ncee.ui.writing;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SenImitationData;
import com.alsatia.ncee.model.response.SenImitationQuestsGuideData;
import com.alsatia.ncee.ui.base.BaseFragment;

import java.util.ArrayList;

import unnamed.ImitationReviewPagerAdapter;

/**
 * 句子模仿回顾提示界面
 */
public class SenImitationReviewQuestFragment extends BaseFragment  implements ViewPager.OnPageChangeListener , View.OnClickListener{

    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same constants, or
     * the values come back as null or 0.
     */
    private static final String ARG_PARAM1 = "mSenImitationData";
    private static final String ARG_PARAM2 = "mGroupIdx";
    private static final String ARG_PARAM3 = "mSubQuestIdx";

    /**
     * Set in onAttach and cleared in onDetach, so onClick depends on being called only while the
     * fragment is attached.
     */
    private ShowResultListener listener;
    private Context mContext;
    private SenImitationData imitationData;

    @BindView(R.id.senimitation_review_showresult)
    TextView senimitation_review_showresult;
    @BindView(R.id.sen_quest_review_vp)
    ViewPager mViewPager;
    ImitationReviewPagerAdapter pagerAdapter;

    private int groupIdx;
    private int subQuestIdx;
    private int currentIndex;
    private ArrayList<SenImitationReviewChildFragment> childFragments=new ArrayList();

    /**
     * Use this instead of the constructor, because onStart builds the pages from these arguments.
     * param1 must be a SenImitationData, since onCreate reads it back as that type.
     */
    public static SenImitationReviewQuestFragment newInstance(Parcelable param1, int groupIdx,int mSubQuestIdx) {
        SenImitationReviewQuestFragment fragment = new SenImitationReviewQuestFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, groupIdx);
        args.putInt(ARG_PARAM3, mSubQuestIdx);
        fragment.setArguments(args);
        return fragment;
    }

    public SenImitationReviewQuestFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imitationData = getArguments().getParcelable(ARG_PARAM1);
            groupIdx = getArguments().getInt(ARG_PARAM2);
            subQuestIdx = getArguments().getInt(ARG_PARAM3);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
        // Any host that does not implement ShowResultListener is rejected here with a throw, so
        // the missing interface shows up at attach time rather than at the first click.
        if (context instanceof ShowResultListener) {
            listener = (ShowResultListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnWordMeasureListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        mContext=null;

    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_sen_imitation_review_quest;
    }

    @Override
    protected void initView(View view) {
        senimitation_review_showresult.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // the pages are rebuilt on every start
        childFragments.clear();
        currentIndex = 0;
        // Pages are added group by group, and within a group sub question by sub question. That
        // order is what the index arithmetic below depends on. Each child receives the full data
        // plus its own group and sub-question indices.
        for (int i=0;i<imitationData.getQuestGuide().size();i++){
            for (int j = 0; j <((SenImitationQuestsGuideData) imitationData.getQuestGuide().get(i)).getSubQuestsGuide().size() ; j++) {
                childFragments.add(SenImitationReviewChildFragment.newInstance(imitationData,i,j));
            }
        }
        // The adapter uses the child fragment manager, so the pages are owned by this fragment; it
        // also receives the number of groups.
        pagerAdapter = new ImitationReviewPagerAdapter(mContext,getChildFragmentManager(),childFragments,imitationData.getQuestGuide().size());
        mViewPager.setAdapter(pagerAdapter);
        // page of the selected sub question: all sub questions of the earlier groups come first
        for (int i = 0; i < groupIdx; i++) {
            currentIndex += ((SenImitationQuestsGuideData) imitationData.getQuestGuide().get(i)).getSubQuestsGuide().size();
        }
        // Worked example: groups of 3, 2 and 4 sub questions with groupIdx 2 and subQuestIdx 1
        // give 3 + 2 + 1 = 6, which is the seventh page. Because currentIndex is reset to 0 above,
        // repeated starts do not add up.
        currentIndex += subQuestIdx;

        mViewPager.setCurrentItem(currentIndex);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the show-result view registers this listener (in initView), so this is the only
            // branch.
            case R.id.senimitation_review_showresult:
                listener.onShowResultClick();
                break;
        }
    }

    /**
     * Implemented by the host activity to react when the user asks to see the results.
     */
    public interface ShowResultListener{
        void onShowResultClick();
    }


}
