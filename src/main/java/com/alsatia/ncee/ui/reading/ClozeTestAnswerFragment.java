/*
 * Shows the result of a finished cloze-test article training by fetching the train info for one
 * user and article over HTTP, then filling a score and time header and a three-tab pager of video
 * analysis, answer card and original-text translation. initView wires the views and starts the
 * load at once. A successful response stores trainInfo and its first quest item, and only then
 * does showResult build the tabs and child fragments, which read both fields. A failure shows a
 * network-error layout whose retry runs the same load again.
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
import com.alsatia.ncee.model.response.ArticleTrainInfo;
import com.alsatia.ncee.model.response.ArticleTrainQuestInfoItem;
import com.alsatia.ncee.ui.VideoAnalysisFragment;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.alsatia.ncee.ui.view.FragmentListTopView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AuthHeaderStore;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.TitledFragmentStatePagerAdapter;
import unnamed.ScreenUtil;

public class ClozeTestAnswerFragment extends BaseFragment implements
        View.OnClickListener, EmptyLayout.NetworkRetryListener {

    /**
     * Read from the arguments bundle in onCreate and formatted into the request URL; they stay
     * null when no arguments were set.
     */
    private String userId;
    private String articleId;

    // views
    private FragmentListTopView topView;
    private RelativeLayout rootLayout;
    private LinearLayout bottomLayout;
    private TextView learningCenterView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> tabTitles; // title of TabLayout
    private List<Fragment> fragments;
    private TitledFragmentStatePagerAdapter pagerAdapter; // pagerAdapter for viewpager

    // fragments
    private VideoAnalysisFragment videoFragment;
    private ArticleTrainOriTextTransFragment originalTextFragment;
    private ArticleTrainListFragment answerCardFragment;

    // data
    private ArticleTrainInfo trainInfo;
    private ArticleTrainQuestInfoItem questItem;

    /**
     * The keys "param1" and "param2" must match the ones onCreate reads back.
     */
    public static ClozeTestAnswerFragment newInstance(String userId, String articleId) {
        ClozeTestAnswerFragment fragment = new ClozeTestAnswerFragment();
        Bundle args = new Bundle();
        args.putString("param1", userId);
        args.putString("param2", articleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString("param1");
            articleId = getArguments().getString("param2");
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_cloze_test_answer;
    }

    @Override
    protected void initView(View rootView) {
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_cloze_test_answer_root_rl);
        topView = (FragmentListTopView) rootView.findViewById(R.id.fragment_list_top_view);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.fragment_cloze_test_answer_bottom_ll);
        learningCenterView = (TextView) rootView.findViewById(R.id.fragment_cloze_test_answer_learning_center_tv);
        learningCenterView.setOnClickListener(this);
        tabLayout = (TabLayout) rootView.findViewById(R.id.fragment_cloze_test_answer_tablayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.fragment_cloze_test_answer_viewpager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 0 is the video tab because setupFragments adds it first, so choosing any
                // other page pauses playback; the offscreen limit keeps the video page alive, so
                // it would otherwise keep playing out of sight.
                if (position != 0) {
                    if (videoFragment != null) videoFragment.pausePlayer();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //attach loading layout
        attachEmptyLayout(rootLayout);
        // Registers this fragment so a tap on retry in the error layout reaches onRetryClick.
        setEmptyLayoutListener3(this);

        // load data
        loadArticleTrainInfo();
    }

    /**
     * Needs trainInfo and questItem to be set; the success callback calls it only after it has
     * assigned both.
     */
    public void showResult() {
        topView.setGrade(trainInfo.getScore());
        topView.setTime(trainInfo.getElapsedSec());
        setupTabs();
        setupFragments();
    }

    /**
     * Title order must match the fragment order in setupFragments: video first, answer card
     * second, original text third.
     */
    private void setupTabs() {
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.video_analysis));
        tabTitles.add(getString(R.string.answer_card));
        tabTitles.add(getString(R.string.original_text_translate));

        // The TabLayout's first child is the strip that holds the tab views, so dividers go
        // between tabs, inset by 14dp converted to pixels.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(getResources().getDrawable(R.drawable.layout_divider_vertical));
        linearLayout.setDividerPadding(ScreenUtil.dp2px(getContext(), 14f));
    }

    /**
     * On the first call each child fragment is created and added in tab order. On later calls the
     * existing fragments are updated in place and the adapter built the first time is kept.
     */
    private void setupFragments() {
        fragments = new ArrayList<>();

        // setup video fragment
        if (videoFragment == null) {
            videoFragment = VideoAnalysisFragment.newInstance(
                    trainInfo.getTaskID(),
                    questItem.getVideo());
            fragments.add(videoFragment);
        } else {
            videoFragment.setVideoUrl(questItem.getVideo());
            videoFragment.resetState();
        }

        // setup answer card fragment
        if (answerCardFragment == null) {
            answerCardFragment = ArticleTrainListFragment.newInstance(questItem);
            fragments.add(answerCardFragment);
        } else {
            answerCardFragment.setQuestInfo(questItem);
            answerCardFragment.refreshViews();
            fragments.add(answerCardFragment);
        }

        // setup original text translate fragment
        if (originalTextFragment == null) {
            originalTextFragment = ArticleTrainOriTextTransFragment.newInstance(questItem.getOriginalTextCN());
            fragments.add(originalTextFragment);
        } else {
            originalTextFragment.setSectionStrings(questItem.getOriginalTextCN());
            originalTextFragment.loadSections();
        }

        // The adapter and the tab binding are set up once; later calls reuse them.
        if (pagerAdapter == null) {
            pagerAdapter = new TitledFragmentStatePagerAdapter(
                    getChildFragmentManager(),
                    tabTitles,
                    fragments);

            viewPager.setAdapter(pagerAdapter);
            // With only three pages, a limit of 3 keeps every page attached and not rebuilt on
            // swipes.
            viewPager.setOffscreenPageLimit(3);
            tabLayout.setupWithViewPager(viewPager);
        }

    }

    /**
     * call API to load results of article training
     */
    public void loadArticleTrainInfo() {
        // The loading view stays up until a response with code 0 arrives; error paths replace it
        // instead.
        showLoading();
        Map<String, String> headers = AuthHeaderStore.getHeaders();
        String url = String.format("https://app.example/userReading/%s/%s/articleTrainInfo", userId, articleId);
        // The last argument tells the requester which type to parse into, and onSuccess casts to
        // that same type.
        HttpRequesterFactory.create(true).sendRequestWithParams(
                headers, url, null, new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        onTrainInfo((ArticleTrainInfo) o);
                    }

                    public void onTrainInfo(ArticleTrainInfo response) {
                        // Code 0 counts as success; any other code goes to handleErrorCode
                        // together with the server message.
                        if (response.getCode() == 0) {
                            hideLoading();
                            trainInfo = response.getData(ArticleTrainInfo.class);
                            // When the data is null the method returns after hiding the loading
                            // view, so no tabs are built.
                            if (trainInfo == null) {
                                return;
                            }
                            // Only the first quest guide entry is shown, so the list needs at
                            // least one entry; an empty list makes get(0) throw
                            // IndexOutOfBoundsException.
                            questItem = trainInfo.getQuestGuide().get(0);
                            showResult();
                        } else {
                            handleErrorCode(response.getCode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtil.info("SenFillActivity", "onError（） errorMsg " + errorMsg);
                        showNetworkError();
                        // getClass() here belongs to the anonymous callback, so the report carries
                        // that inner class name.
                        reportError(getClass().getName() + ": " + errorMsg);
                    }
                }, ArticleTrainInfo.class);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_cloze_test_answer_learning_center_tv:
                getActivity().finish();
                // Called right after finish so that the activity closes without a transition
                // animation.
                getActivity().overridePendingTransition(0, 0);
                break;
            default:
        }
    }

    @Override
    public void onRetryClick() {
        // Runs the whole load again, including showLoading; on success showResult refreshes the
        // existing fragments rather than adding new ones.
        loadArticleTrainInfo();
    }
}
