/*
 * Shows one question of a sentence-analysis exercise: a tip with the question's position, the
 * question text, and an inner pager whose pages are one item fragment per sub-question followed by
 * a single resolve page at the end. Which page opens and whether sliding is on depend on the
 * question's status, where 1 marks it complete, and selecting the last page marks it complete. On
 * every page change it reports 0, 1 or 2 to the AnswerCallbackHolder instance, on which the parent
 * SenAnalysisQuestFragment registers as index listener. Leaving the resolve page pauses that
 * page's video. It also records the bottom drag bar's height after layout and restores it on
 * return to portrait.
 */
package com.alsatia.ncee.ui.reading;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SenAnalysisData;
import com.alsatia.ncee.model.response.SenAnalysisQuestData;
import com.alsatia.ncee.ui.VideoAnalysisFragment;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.DragRelativeLayoutSL;
import com.alsatia.ncee.ui.view.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentListPagerAdapter;
import unnamed.TitledFragmentStatePagerAdapter;
import unnamed.SpanStyler;

public class SenAnalysisQuestChildFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "SenAnalysisData";
    private static final String ARG_PAGEINDEX = "pageidx";
    /**
     * The page after the last sub-question, kept so refreshResolve can pause its video.
     */
    SenAnalysisResolveFragment resolveFragment;
    FragmentManager childFragmentManager;
    @BindView(R.id.fragment_sen_analysis_child_tip)
    TextView mFragmentSenAnalysisChildTip;
    @BindView(R.id.fragment_sen_analysis_child_questtext)
    TextView mFragmentSenAnalysisChildQuesttext;
    @BindView(R.id.fragment_sen_analysis__child_vp)
    ViewPagerSlide mFragmentSenAnalysisChildVp;
    @BindView(R.id.fragment_sen_analysis_child_drag_view)
    DragRelativeLayoutSL mDragRl;
    @BindView(R.id.drag_bottom_view)
    LinearLayout mDragBottomView;
    /**
     * Read from the arguments in onCreate; initView indexes data's quest list with pageIndex, so
     * both must come from newInstance.
     */
    private SenAnalysisData data;
    private int pageIndex;
    private SenAnalysisQuestData questData;
    private FragmentListPagerAdapter adapter;
    /**
     * Set in onAttach and cleared in onDetach; passed to each page's setupDataManager when that
     * page is selected.
     */
    private Context hostContext;
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private AnswerCallbackHolder progressState;

    /**
     * Height of the bottom drag bar captured after layout; it stays 0 until then, which
     * onConfigurationChanged treats as not yet known.
     */
    private int bottomHeight;

    public SenAnalysisQuestChildFragment() {
        // Required empty public constructor
    }

    /**
     * idx is the position of this question in data's quest list.
     */
    public static SenAnalysisQuestChildFragment newInstance(int idx, Parcelable data) {
        SenAnalysisQuestChildFragment fragment = new SenAnalysisQuestChildFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, data);
        args.putInt(ARG_PAGEINDEX, idx);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            data = getArguments().getParcelable(ARG_PARAM1);
            pageIndex = getArguments().getInt(ARG_PAGEINDEX);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostContext = null;
    }


    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_sen_analysis_child;
    }

    @Override
    protected void initView(View view) {
        progressState = AnswerCallbackHolder.getInstance();
        questData = data.getQuestGuide().get(pageIndex);
        String tip = String.format(getResources().getString(R.string.sen_index),
                data.getQuestGuide().size(), (pageIndex + 1), data.getQuestGuide().size());
        // The colored span runs from just after the first "(" up to the first "/", so a tip
        // containing "(2/5)" colors only the "2"; with no "(" the start becomes 0.
        int start = tip.indexOf("(");
        int end = tip.indexOf("/");
        mFragmentSenAnalysisChildTip.setText(SpanStyler.colorSpan(tip, getResources().getColor(R.color.black_color_content_6), start + 1, end));


        mFragmentSenAnalysisChildQuesttext.setText(questData.getQuestText());

        // Pages are rebuilt on each initView: sub-question i sits at index i with a label such as
        // "(1/3)" for i = 0 of 3, and its pageName is the group id followed by the sub-question
        // id.
        fragments.clear();
        for (int i = 0; i < questData.getSubQuestGuide().size(); i++) {
            String index = "(" + String.valueOf(i + 1).concat("/").concat(String.valueOf(questData.getSubQuestGuide().size())).concat(")");
            fragments.add(i, SenAnalysisChildItemFragment.newInstance(index, questData.getSubQuestGuide().get(i)));
            fragments.get(i).pageName = data.getGroupID().concat(questData.getSubQuestGuide().get(i).getId());
        }
        resolveFragment = SenAnalysisResolveFragment.newInstance(pageIndex, questData, data.getTaskID());
        // The resolve page goes last, at the index equal to the sub-question count, so the code
        // below treats fragments.size() - 1 as the resolve page.
        fragments.add(questData.getSubQuestGuide().size(), resolveFragment);
        // Sliding is on only for a question already marked complete (status 1).
        if (questData.getCurrStatus() == 1) {
            mFragmentSenAnalysisChildVp.setSlide(true);
        } else {
            mFragmentSenAnalysisChildVp.setSlide(false);
        }
        // An offscreen limit as large as the page count keeps every page alive, so the resolve
        // fragment's views stay reachable from the page listener.
        mFragmentSenAnalysisChildVp.setOffscreenPageLimit(fragments.size());
        childFragmentManager = getChildFragmentManager();
        adapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        mFragmentSenAnalysisChildVp.setAdapter(adapter);
        mFragmentSenAnalysisChildVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                fragments.get(i).setupDataManager(hostContext);
                // Reaching the resolve page completes the question: status becomes 1 and sliding
                // is enabled. Example: with status 0 and 3 sub-questions, selecting index 3 sets
                // status 1 and then reports 1.
                if (questData.getCurrStatus() != 1 && i == fragments.size() - 1) {
                    questData.setCurrStatus(1);
                }
                if (i == fragments.size() - 1 && questData.getCurrStatus() == 1) {
                    mFragmentSenAnalysisChildVp.setSlide(true);
                }
                // Reports 1 for the resolve page of a complete question, 0 for its other pages,
                // and 2 while the question is still incomplete.
                if (questData.getCurrStatus() == 1) {
                    if (i == fragments.size() - 1) {
                        progressState.notifyIndex(1);
                    } else {
                        progressState.notifyIndex(0);
                    }
                } else {
                    progressState.notifyIndex(2);
                }
                // Leaving the resolve page pauses the video held in the first tab of the resolve
                // fragment's own pager; the null checks cover a resolve page whose view has not
                // been created yet.
                if (i != fragments.size() - 1) {
                    SenAnalysisResolveFragment fragment = (SenAnalysisResolveFragment) fragments.get(fragments.size() - 1);
                    if (fragment != null && fragment.mSectionResolveVp != null) {
                        VideoAnalysisFragment videoAnalysisFragment = (VideoAnalysisFragment) ((TitledFragmentStatePagerAdapter) fragment.mSectionResolveVp.getAdapter()).getItem(0);
                        if (videoAnalysisFragment != null) {
                            videoAnalysisFragment.pausePlayer();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // setCurrentItem does not fire onPageSelected when the item is already current (for
        // example index 0), so the starting index is reported here directly.
        if (questData.getCurrStatus() == 1) {
            mFragmentSenAnalysisChildVp.setCurrentItem(fragments.size() - 1);
            progressState.notifyIndex(1);
        } else {
            mFragmentSenAnalysisChildVp.setCurrentItem(questData.getCurrQuestIdx());
            progressState.notifyIndex(2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 当前位于解析页时，暂停 resolveFragment 中的视频
     */
    @SuppressLint("RestrictedApi")
    public void refreshResolve() {
        int item = mFragmentSenAnalysisChildVp.getCurrentItem();
        int count = ((FragmentListPagerAdapter) mFragmentSenAnalysisChildVp.getAdapter()).getCount();

        // Only the last page is the resolve page; with 3 sub-questions the count is 4 and only
        // item 3 leads to the pause.
        if (mFragmentSenAnalysisChildVp != null && mFragmentSenAnalysisChildVp.getCurrentItem() == ((FragmentListPagerAdapter) mFragmentSenAnalysisChildVp.getAdapter()).getCount()-1 ){
            final List<Fragment> fragments =  childFragmentManager.getFragments();
            for (Fragment f : fragments){
                if (f instanceof SenAnalysisResolveFragment){
                    SenAnalysisResolveFragment fragement = (SenAnalysisResolveFragment)f;
                }
            }
            if (resolveFragment != null) {
                resolveFragment.pauseVideo();
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();

        // 首次布局完成后记录底部view的高度
        mDragRl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the height is taken once per
                // onResume, after the next layout pass.
                mDragRl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 底部view的高度
                bottomHeight = mDragBottomView.getHeight();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 竖屏时恢复底栏记录下的高度
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && bottomHeight > 0) {
            // The bar's layout params are cast to RelativeLayout's, so the bar must sit directly
            // inside a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDragBottomView.getLayoutParams();
            layoutParams.height = bottomHeight;
            mDragBottomView.setLayoutParams(layoutParams);
        }
    }
}
