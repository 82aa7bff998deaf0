/*
 * Shows two tabbed pages for one sentence-analysis question: a video analysis page and an answer
 * sheet page, in a ViewPager linked to a TabLayout. The arguments carry the question data, a
 * question index and a task id. initView builds both child fragments from them, sets the tab
 * titles and attaches a state pager adapter on the child fragment manager. The video page at index
 * 0 is paused when the pager moves to another page, when the view is destroyed, and when
 * pauseVideo is called from outside.
 */
package com.alsatia.ncee.ui.reading;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SenAnalysisQuestData;
import com.alsatia.ncee.ui.VideoAnalysisFragment;
import com.alsatia.ncee.ui.base.BaseFragment;

import java.util.ArrayList;

import unnamed.TitledFragmentStatePagerAdapter;
import unnamed.ScreenUtil;

public class SenAnalysisResolveFragment extends BaseFragment {

    @BindView(R.id.section_resolve_vp)
    ViewPager mSectionResolveVp;
    int pageLimit = 10;
    @BindView(R.id.section_resolve_tablayout)
    TabLayout section_resolve_tablayout;
    private ArrayList<String> tabTitles;
    private TitledFragmentStatePagerAdapter pagerAdapter;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    private Context context;
    private SenAnalysisQuestData questData;
    private int questIndex = 0;
    private String taskId;
    FragmentManager childFragmentManager;

    public SenAnalysisResolveFragment() {
        // Required empty public constructor
    }

    /**
     * The Parcelable goes under "param1" and the int index under "param2", the reverse of the
     * parameter names; onCreate reads them back with the same keys.
     */
    public static SenAnalysisResolveFragment newInstance(int param1, Parcelable param2, String param3) {
        SenAnalysisResolveFragment fragment = new SenAnalysisResolveFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", param2);
        args.putInt("param2", param1);
        args.putString("taskId", param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questData = getArguments().getParcelable("param1");
            questIndex = getArguments().getInt("param2");
            taskId = getArguments().getString("taskId");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept for the dp conversion in setupTabs and is cleared on detach.
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_sen_analysis_resolve;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initView(View rootView) {

        // Clearing first lets initView run again without stacking extra pages. The video page must
        // sit at index 0 and the answer sheet at 1, to match the tab title order and the casts in
        // the page listener and in pauseVideo.
        fragments.clear();
        // questData must be non-null here; it comes only from the arguments set by newInstance.
        videoFragment = VideoAnalysisFragment.newInstance(taskId, questData.getVideo());
        fragments.add(0, videoFragment);

        SenAnalysisAnswerSheetFragment fragment = SenAnalysisAnswerSheetFragment.newInstance(questIndex, questData);
        fragments.add(1, fragment);

        // setupTabs must run before the adapter is built, because it creates the tabTitles list
        // the adapter receives.
        setupTabs();
        childFragmentManager = getChildFragmentManager();
        pagerAdapter = new TitledFragmentStatePagerAdapter(getChildFragmentManager(), tabTitles, fragments);
        mSectionResolveVp.setAdapter(pagerAdapter);
        section_resolve_tablayout.setupWithViewPager(mSectionResolveVp);
        mSectionResolveVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moving from the video page (position 0) to any other page pauses playback, so it
                // doesn't keep running off screen.
                if (position != 0) {
                    if (fragments.get(0) != null) {
                        ((VideoAnalysisFragment) fragments.get(0)).pausePlayer();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With only two pages, a limit of 2 keeps both page fragments attached whichever one is
        // shown.
        mSectionResolveVp.setOffscreenPageLimit(2);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // videoFragment is assigned in initView, so this check only matters if the view was never
        // initialized.
        if (videoFragment != null) {
            videoFragment.pausePlayer();
        }
    }

    private void setupTabs() {
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.video_analysis));
        tabTitles.add(getString(R.string.answer_card));
        // The TabLayout's first child is its strip of tab views. A middle divider draws a vertical
        // line between the two tabs, inset by 14dp.
        LinearLayout linearLayout = (LinearLayout) section_resolve_tablayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(getResources().getDrawable(R.drawable.layout_divider_vertical));
        linearLayout.setDividerPadding(ScreenUtil.dp2px(context, 14.0F));
    }

    VideoAnalysisFragment videoFragment;

    @SuppressLint("RestrictedApi")
    public void pauseVideo() {
        // childFragmentManager is set only after initView, so before that this does nothing. It
        // assumes the first fragment in the manager's list is the video page.
        if (childFragmentManager != null) {
            ((VideoAnalysisFragment) childFragmentManager.getFragments().get(0)).pausePlayer();
        }
    }
}
