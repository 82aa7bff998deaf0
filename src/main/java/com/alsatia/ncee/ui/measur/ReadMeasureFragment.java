/*
 * Shows one reading passage with its tip and a non-swipeable pager of sub-question pages. The
 * factory packs the passage data, sort and question indexes and service status into arguments, and
 * onCreate unpacks them. initView builds one sub-fragment per question guide, opens the pager at
 * the question index and calls setupDataManager on each newly selected page. Sub-fragments report
 * answers through onAnswerSelected, which forwards those with a function name to the host
 * activity; the host must implement OnWordMeasureListener.
 */
package com.alsatia.ncee.ui.measur;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.MeasureReadData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.ViewPagerSlide;

import java.util.ArrayList;

import unnamed.FragmentStateListAdapter;
import unnamed.NumeralFormatter;
import unnamed.SpanTextFormatterV2;

public class ReadMeasureFragment extends BaseFragment implements ReadMeasureSubFragment.AnswerListener {
    /**
     * Set from the host activity in onAttach and cleared in onDetach; onAnswerSelected calls
     * through it.
     */
    private OnWordMeasureListener listener;
    private MeasureReadData readData;
    private Context mContext;
    private FragmentStateListAdapter pagerAdapter;
    /**
     * Rebuilt in initView and handed to the pager adapter, so its order is the page order.
     */
    private ArrayList<BaseFragment> subFragments = new ArrayList<>();

    /**
     * sortIndex feeds the heading number, while questIndex picks the page the pager opens at.
     */
    private int sortIndex;
    private int questIndex;
    private String measureId;
    private int serviceStatus;

    @BindView(R.id.fragment_read2_questidx)
    TextView fragment_read2_questidx;
    @BindView(R.id.measure_read_tip)
    TextView measure_read_tip;
    @BindView(R.id.measure_read_tv)
    TextView measure_read_tv;
    @BindView(R.id.measure_read_vp)
    ViewPagerSlide measure_read_vp;

    public static ReadMeasureFragment newInstance(MeasureReadData guideData, int sordIdx, int questIdx, String measureID, int mServiceCurrStatus) {
        ReadMeasureFragment fragment = new ReadMeasureFragment();
        Bundle args = new Bundle();
        args.putParcelable("measureReadGuideData", guideData);
        args.putInt("sordIdx", sordIdx);
        args.putInt("questIdx", questIdx);
        args.putInt("mServiceCurrStatus", mServiceCurrStatus);
        fragment.setArguments(args);
        return fragment;
    }

    public ReadMeasureFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            readData = getArguments().getParcelable("measureReadGuideData");
            sortIndex = getArguments().getInt("sordIdx");
            questIndex = getArguments().getInt("questIdx");
            measureId = getArguments().getString("measuId");
            serviceStatus = getArguments().getInt("mServiceCurrStatus");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host activity must implement OnWordMeasureListener, otherwise attaching throws.
        // onAnswerSelected relies on listener being set.
        if (context instanceof OnWordMeasureListener) {
            listener = (OnWordMeasureListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnWordMeasureListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.measurefragment_read;
    }

    @Override
    protected void initView(View view) {
        fragment_read2_questidx.setText(String.format(mContext.getString(R.string.measure_read_tip), NumeralFormatter.chineseNumeral(sortIndex)));
        measure_read_tip.setText(readData.getQuestTips());
        measure_read_tv.setText(SpanTextFormatterV2.toSpannable(readData.getOriTextEN()));
        // Cleared so that building the view again makes a fresh set of pages instead of appending
        // to the old one.
        subFragments.clear();
        for (int i = 0; i < readData.getQuestGuide().size(); i++) {
            // Each page gets its guide, its position and the total count; for example, the second
            // of three guides gets 1 and 3.
            ReadMeasureSubFragment subFrg = ReadMeasureSubFragment.newInstance(readData.getQuestGuide().get(i), i, readData.getQuestGuide().size());
            subFrg.setListener(this);//回调点击事件
            // Joins the passage's system ID with a random number, so pages get distinct names even
            // across rebuilds; an ID of A12 gives a name like A12_0.37.
            subFrg.pageName = readData.getSysID().concat("_").concat(String.valueOf(Math.random()));
            subFragments.add(subFrg);
        }
        pagerAdapter = new FragmentStateListAdapter(getChildFragmentManager(), subFragments);
        measure_read_vp.setAdapter(pagerAdapter);
        // Swiping is turned off, so the user cannot move between sub-questions by hand and the
        // page is changed from code.
        measure_read_vp.setSlide(false);
        // Added before setCurrentItem below, so a jump to a nonzero questIndex is also seen as a
        // selection and that page gets setupDataManager.
        measure_read_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((BaseFragment) (((FragmentStatePagerAdapter) measure_read_vp.getAdapter()).getItem(position))).setupDataManager(mContext);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager clamps an index past the last page to the last page.
        measure_read_vp.setCurrentItem(questIndex);
    }

    /**
     * Empty or null function names are dropped, so only answers that carry one reach the host's
     * onTipClick.
     */
    @Override
    public void onAnswerSelected(String funName, String tipText) {
        if (!TextUtils.isEmpty(funName)) {
            listener.onTipClick(funName, tipText);
        }
    }

    /**
     * Implemented by the host activity to handle a tip click, using the function name and tip text
     * passed up from a sub-question.
     */
    public interface OnWordMeasureListener {
        void onTipClick(String funName, String tipText);
    }
}
