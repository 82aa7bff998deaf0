/*
 * Shows the result of a finished cloze test: a top bar with score and time, and three tabs for the
 * video analysis, the answer card and the original text with its translation. initView finds the
 * views, hooks up the empty layout and starts loadData. A successful response fills clozeTestInfo
 * and questInfoItem and then calls showResult, which builds the tab titles and the pager. The
 * child fragments and the adapter are kept in fields, so a later reload updates them in place
 * instead of adding new pages. A failed request shows the network error view, and its retry button
 * calls loadData again.
 */
package com.alsatia.ncee.ui.reading;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ClozeTestInfo;
import com.alsatia.ncee.model.response.ClozeTestQuestInfoItem;
import com.alsatia.ncee.ui.VideoAnalysisFragment;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.grammar.GraOriTextTranslateFragment;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.alsatia.ncee.ui.view.FragmentListTopView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AuthHeaderStore;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.TitledFragmentStatePagerAdapter;
import unnamed.ScreenUtil;

/**
 * 用作展示 完形填空 的答题结果
 */
public class ClozeTestAnswerFragment2 extends BaseFragment
        implements View.OnClickListener, EmptyLayout.NetworkRetryListener {

    /**
     * Argument keys: param1 carries the reading id and param2 the user id, and both go into the
     * request path in loadData.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String readingId;
    private String userId;

    private RelativeLayout rootLayout;
    private FragmentListTopView topView;  // 该页面顶部视图
    private TextView learningCenterText;

    private TabLayout tabLayout;  // 该页面中部选项卡
    private ViewPager viewPager;

    private List<String> tabTitles;
    private List<Fragment> tabFragments;

    /**
     * The three page fragments are created on the first successful load and reused after that;
     * initViewPager checks each one for null to tell the first build from a refresh.
     */
    private VideoAnalysisFragment videoFragment;  // 视频详解片段
    private GraOriTextTranslateFragment originalTextFragment;  // 原文翻译片段
    private ClozeTestListFragment subQuestGuideFragment;  // 子问题引导片段
    private TitledFragmentStatePagerAdapter pagerAdapter;

    private ClozeTestInfo clozeTestInfo;
    private ClozeTestQuestInfoItem questInfoItem;

    public ClozeTestAnswerFragment2() {
        //  Required empty public constructor
    }

    /**
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ClozeTestAnswerFragment2.
     */
    public static ClozeTestAnswerFragment2 newInstance(String param1, String param2) {
        ClozeTestAnswerFragment2 fragment = new ClozeTestAnswerFragment2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            readingId = getArguments().getString(ARG_PARAM1);
            userId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_cloze_test_answer;
    }

    /**
     * 页面组件初始化
     */
    @Override
    protected void initView(View fragmentView) {
        rootLayout = (RelativeLayout) fragmentView.findViewById(R.id.fragment_cloze_test_answer_root_rl);

        topView = (FragmentListTopView) fragmentView.findViewById(R.id.fragment_list_top_view);

        learningCenterText = (TextView) fragmentView.findViewById(
                R.id.fragment_cloze_test_answer_learning_center_tv);
        learningCenterText.setOnClickListener(this);

        tabLayout = (TabLayout) fragmentView.findViewById(R.id.fragment_cloze_test_answer_tablayout);

        viewPager = (ViewPager) fragmentView.findViewById(R.id.fragment_cloze_test_answer_viewpager);
        // The video tab is page 0 because initViewPager adds it first.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The offscreen limit keeps the video fragment alive when it is off screen, so
                // without this pause its playback would go on behind the other tabs.
                if (position != 0 && videoFragment != null) {
                    videoFragment.pausePlayer();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The empty layout must be attached before loadData runs, because both the empty state and
        // the network error state are shown inside rootLayout.
        attachEmptyLayout(rootLayout);
        setEmptyLayoutListener3(this);
        loadData();
    }

    /**
     * Needs both clozeTestInfo and questInfoItem to be set, so it is only called from the success
     * path of loadData.
     */
    public void showResult() {
        topView.setGrade(clozeTestInfo.getScore());
        topView.setTime(clozeTestInfo.getElapsedSec());

        initTabs();
        initViewPager();
    }

    private void initTabs() {
        // tab
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.video_analysis));  // 视频详解
        tabTitles.add(getString(R.string.answer_card));  // 答题卡
        tabTitles.add(getString(R.string.original_text_translate));  // 原文翻译

        // The TabLayout's first child is the strip that holds the tab views, so the dividers go
        // between the tabs themselves. The 14dp padding is converted to pixels for the current
        // screen density.
        LinearLayout layout = ((LinearLayout) tabLayout.getChildAt(0));
        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        layout.setDividerDrawable(getResources().getDrawable(R.drawable.layout_divider_vertical));
        layout.setDividerPadding(ScreenUtil.dp2px(getContext(), 14.0F));
    }


    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // The new list is only read when the adapter does not exist yet. On later loads the
        // existing fragments are updated in place, and this list stays empty.
        tabFragments = new ArrayList<>();

        // fragment
        if (videoFragment == null) {
            // The order of the adds must match the order of the titles in initTabs: video, answer
            // card (the sub-question guide), then the original text.
            videoFragment = VideoAnalysisFragment.newInstance(clozeTestInfo.getTaskID(),
                    questInfoItem.getVideo());
            tabFragments.add(videoFragment);
        } else {
            videoFragment.setVideoUrl(questInfoItem.getVideo());
            videoFragment.resetState();
        }

        if (subQuestGuideFragment == null) {
            subQuestGuideFragment = ClozeTestListFragment.newInstance(questInfoItem.getSubQuestGuide());
            tabFragments.add(subQuestGuideFragment);
        } else {
            subQuestGuideFragment.setWords(questInfoItem.getSubQuestGuide());
            subQuestGuideFragment.refreshAdapter();
        }

        if (originalTextFragment == null) {
            originalTextFragment = GraOriTextTranslateFragment.newInstance(
                    questInfoItem.getOriginalTextCN(), questInfoItem.getOriginalTextCN());
            tabFragments.add(originalTextFragment);
        } else {
            originalTextFragment.setData(questInfoItem.getOriginalTextCN(),
                    questInfoItem.getOriginalTextCN());
            originalTextFragment.displayTranslation();
        }

        if (pagerAdapter == null) {
            pagerAdapter = new TitledFragmentStatePagerAdapter(getChildFragmentManager(), tabTitles, tabFragments);
            viewPager.setAdapter(pagerAdapter);
            // A limit of 3 covers all three pages (only 2 are needed besides the current one).
            // Every page therefore stays created, and the update calls in the else branches reach
            // live fragments.
            viewPager.setOffscreenPageLimit(3);
            // Creates one tab for each adapter page and takes its label from the adapter's page
            // titles.
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    public void loadData() {
        String url = String.format("https://app.example/userReading/%s/%s/clozeTestInfo", readingId, userId);
        HttpRequesterFactory.create(true).sendRequestWithParams(
                AuthHeaderStore.getHeaders(), url, null, new HttpCallback<ClozeTestInfo>() {
                    @Override
                    public void onSuccess(ClozeTestInfo clozeTestInfo) {
                        // A code of 0 means success. The payload is then parsed into
                        // ClozeTestInfo, and a missing payload shows the empty-content state
                        // instead of the result.
                        if (clozeTestInfo.getCode() == 0) {
                            ClozeTestAnswerFragment2.this.clozeTestInfo = clozeTestInfo.getData(ClozeTestInfo.class);

                            if (ClozeTestAnswerFragment2.this.clozeTestInfo == null) {
                                showEmptyContent();
                            } else {
                                // Only the first quest guide entry is shown; an empty list would
                                // throw IndexOutOfBoundsException here.
                                questInfoItem = ClozeTestAnswerFragment2.this.clozeTestInfo.getQuestGuide().get(0);
                                showResult();
                            }

                        } else {
                            // Any nonzero code goes to the base class's handler together with the
                            // server's message.
                            handleErrorCode(clozeTestInfo.getCode(), clozeTestInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        LogUtil.info("SenFillActivity", "onError（） errorMsg " + error);
                        showNetworkError();
                        reportError(getClass().getName() + ": " + error);
                    }
                }, ClozeTestInfo.class);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_cloze_test_answer_learning_center_tv:  // 前往学习中心
                // Closing the host activity leaves the result screen and returns to whatever
                // screen lies below it.
                getActivity().finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onRetryClick() {
        // Because initViewPager reuses its fragments and its adapter, a second successful load
        // refreshes the existing pages and does not duplicate them.
        loadData();
    }
}
