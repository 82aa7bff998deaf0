/*
 * Shows one tab and one page for each PracticeSubData entry of the PracticeData passed in the
 * arguments. onCreate reads the practice name, data and start index from the arguments, and
 * initView builds the titles and pages from them. Tabs and pages are index-aligned lists over
 * subDataList, so tab i always names page i. Each tab uses a custom view whose text is marked
 * selected by hand, so its selected styling tracks the current tab. Page changes are forwarded to
 * the host activity, which must implement ExercisesPageListener.
 */
package com.alsatia.ncee.ui.learning;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.PracticeData;
import com.alsatia.ncee.model.response.PracticeSubData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

import unnamed.TitledFragmentStatePagerAdapter;
import unnamed.AppConfig;

public class ExercisesListFragment extends BaseFragment {

    @BindView(R.id.fragment_tablayout_view_tab)
    TabLayout mTabLayout;
    @BindView(R.id.fragment_tablayout_view_viewpager)
    ViewPagerSlide mViewPager;

    private String practiceName;
    private PracticeData practiceData;
    /**
     * Source of both tab titles and pages; each list built from it keeps its order.
     */
    private List<PracticeSubData> subDataList;
    private List<String> tabTitles;
    private List<Fragment> fragments;
    /**
     * Index of the page shown first and the tab marked selected at start; it is not range-checked
     * against subDataList.
     */
    private int startIndex;
    private TitledFragmentStatePagerAdapter adapter;
    private ExercisesPageListener listener;

    public ExercisesListFragment() {
        // Required empty public constructor
    }

    /**
     * The keys param1 to param3 must match the ones onCreate reads back.
     */
    public static ExercisesListFragment newInstance(String name, PracticeData data, int index) {
        ExercisesListFragment fragment = new ExercisesListFragment();
        Bundle args = new Bundle();
        args.putString("param1", name);
        args.putParcelable("param2", data);
        args.putInt("param3", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays unset, and initTabs iterates subDataList, so the
        // fragment must be created through newInstance.
        if (getArguments() != null) {
            practiceName = getArguments().getString("param1");
            practiceData = getArguments().getParcelable("param2");
            subDataList = practiceData.getPracticeSubData();
            startIndex = getArguments().getInt("param3");
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_tablayout_viewpager;
    }

    @Override
    protected void initView(View rootView) {
        mViewPager.setSlide(false);
        // initTabs must run first, because initViewPager hands tabTitles to the adapter and reads
        // it for each tab's text.
        initTabs();
        initViewPager();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // listener is set in onAttach, which throws if the host does not implement the
                // interface.
                if (listener != null) {
                    listener.onTabPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTabs() {
        tabTitles = new ArrayList<>();
        for (PracticeSubData data : subDataList) {
            // One title per sub data entry, in the same order as the pages built in initViewPager.
            tabTitles.add(AppConfig.getExerciseName(data.getPracticeType()));
        }

        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.ffffff));
        // A zero indicator height hides the underline, so the selected look comes only from the
        // custom tab text's selected state.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        mTabLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_color_d_80));
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        for (PracticeSubData data : subDataList) {
            ExerciseSubListFragment fragment = ExerciseSubListFragment.newInstance(practiceName, data);
            fragments.add(fragment);
        }

        // The child fragment manager is used because the pages are nested inside this fragment.
        adapter = new TitledFragmentStatePagerAdapter(getChildFragmentManager(), tabTitles, fragments);
        mViewPager.setAdapter(adapter);
        // Keeps up to four pages on each side of the current one alive; with five sub data
        // entries, every page stays created while the user moves between tabs.
        mViewPager.setOffscreenPageLimit(4);
        // The current item is set before linking the tab layout, so setupWithViewPager selects the
        // matching tab.
        mViewPager.setCurrentItem(startIndex);

        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views below must be
        // set after this call.
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < adapter.getCount(); i++) {
            final TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.view_tablayout_item);
            // The selection listener is added only after this loop, so the start tab's text is
            // marked selected here; with startIndex 2 only the third tab starts highlighted.
            if (i == startIndex)
            {
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);
            }
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
            // The custom view replaces the default tab text, so the title is set on it explicitly.
            textView.setText(tabTitles.get(i));
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Toggling the text's selected state lets its state-dependent styling follow the
                // tab selection.
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.tab_text).setSelected(false);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ExercisesPageListener; any other context makes attach
        // fail with a RuntimeException.
        if (context instanceof ExercisesPageListener) {
            listener = (ExercisesPageListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentListener");
        }
    }

    /**
     * Implemented by the host activity, which receives the index of each newly selected page.
     */
    public interface ExercisesPageListener {
        void onTabPageSelected(int index);
    }
}
