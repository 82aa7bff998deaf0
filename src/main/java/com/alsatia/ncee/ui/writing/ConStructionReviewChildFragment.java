/*
 * Shows a read-only review of one construction question group. The view has a highlighted group
 * counter, the group's question text, and an inner ViewPager with one inflated page per
 * sub-question. Each page shows the user's stored answer in a disabled field and the reference
 * translation below it. newInstance packs the data and indexes into a Bundle, onCreate unpacks
 * them into fields, and initView builds the views from those fields and from the context saved in
 * onAttach, so it relies on both having run first. setCurrentSubQuest lets a parent move the inner
 * pager once initView has given it an adapter.
 */
package com.alsatia.ncee.ui.writing;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ConstructionQuestData;
import com.alsatia.ncee.ui.base.BaseFragment;

import java.util.ArrayList;

import unnamed.SpanStyler;
import unnamed.ViewListPagerAdapter;

public class ConStructionReviewChildFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private ConstructionQuestData questData;
    private int groupTotal;
    private int groupIndex;
    private int subIndex;
    private ChildFragmentListener listener;
    private Context mContext;
    @BindView(R.id.construction_review_quest_tip)
    TextView quest_tip;
    @BindView(R.id.construction_review_quest_text)
    TextView quest_text;
    @BindView(R.id.construction_review_quest_vp)
    ViewPager mCustomViewPager;
    private ArrayList<View> pageViews = new ArrayList<>();

    public ConStructionReviewChildFragment() {
    }

    /**
     * Stores the group data and three indexes in the argument Bundle; the keys used here must
     * match the ones read back in onCreate.
     */
    public static ConStructionReviewChildFragment newInstance(Parcelable questData, int mIdx, int mTotal, int mSubIdx) {
        ConStructionReviewChildFragment fragment = new ConStructionReviewChildFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, questData);
        args.putInt("mIdx", mIdx);
        args.putInt("mTotal", mTotal);
        args.putInt("mSubIdx", mSubIdx);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default: null data and zero indexes.
        if (getArguments() != null) {
            questData = getArguments().getParcelable(ARG_PARAM1);
            groupIndex = getArguments().getInt("mIdx");
            groupTotal = getArguments().getInt("mTotal");
            subIndex = getArguments().getInt("mSubIdx");
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.constru_review_childview;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        mContext = null;
    }

    @Override
    protected void initView(View rootView) {
        // The group position is shown 1-based: groupIndex 0 of a 3-group set is passed to the
        // format as 1, with groupTotal supplied on both sides of it.
        String tipStr = String.format(getResources().getString(R.string.construction_grouptip), groupTotal, groupIndex + 1, groupTotal);
        // Colors only the characters between the first "(" and the first "/"; for a tip containing
        // "(2/3)" only "2" is colored, and if no "(" is present indexOf returns -1, so the span
        // starts at 0.
        quest_tip.setText(SpanStyler.colorSpan(tipStr, ContextCompat.getColor(mContext,R.color.colorPrimary), tipStr.indexOf("(") + 1, tipStr.indexOf("/")));
        quest_text.setText(getResources().getString(R.string.chinest_sentence).concat(getResources().getString(R.string.semicolon)).concat(questData.getQuestText()));

        // One page per sub-question guide, in list order, so page position i is the sub-question
        // index that subIndex and setCurrentSubQuest refer to. Each run of this loop appends to
        // pageViews without clearing it.
        for (int i = 0; i < questData.getSubQuestGuide().size(); i++) {
            View view = View.inflate(mContext, R.layout.constru_review_childview_dragview, null);
            TextView subquest_tip = (TextView) view.findViewById(R.id.construction_subquest_review_tip);
            TextView subquest_text = (TextView) view.findViewById(R.id.construction_subquest_review_text);
            EditText subquest_edit = (EditText) view.findViewById(R.id.construction_subquest_review_edit);
            TextView subquest_answer = (TextView) view.findViewById(R.id.construction_subquest_review_answer);
            String subTip = String.format(getResources().getString(R.string.construction_subtip), i + 1, questData.getSubQuestGuide().size());
            // The span range is computed on subTip alone, before the tips are appended, so the
            // emphasized "(n" part stays inside the counter prefix.
            subquest_tip.setText(SpanStyler.emphasizeSpan(subTip.concat(questData.getSubQuestGuide().get(i).getQuestTips()), ContextCompat.getColor(mContext,R.color.colorPrimary),
                    subTip.indexOf("(") + 1, subTip.indexOf("/")));
            subquest_text.setText(questData.getSubQuestGuide().get(i).getQuestText());
            subquest_edit.setText(questData.getSubQuestGuide().get(i).getUserAnswer());
            // The stored answer is displayed but cannot be edited, because this screen is a
            // review.
            subquest_edit.setEnabled(false);
            subquest_answer.setText(getResources().getString(R.string.reference_translation).concat(questData.getSubQuestGuide().get(i).getQuestAnswer()));
            pageViews.add(view);
        }
        mCustomViewPager.setAdapter(new ViewListPagerAdapter(pageViews));
        // Opens on the sub-question chosen by the caller; ViewPager clamps a position outside the
        // page count to the nearest valid page.
        mCustomViewPager.setCurrentItem(subIndex);
    }

    /**
     * Works only after initView has run, because the pager field is bound and given its adapter
     * there.
     */
    public void setCurrentSubQuest(int index) {
        mCustomViewPager.setCurrentItem(index);
    }

    public interface ChildFragmentListener {

    }
}
