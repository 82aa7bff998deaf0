/*
 * Drives a sentence-analysis exercise: an outer pager holds one SenAnalysisQuestChildFragment per
 * question, and a bottom bar shows the action buttons. It registers itself on the
 * AnswerCallbackHolder instance as upload, index and page listener, so it receives the pending
 * answer through onUpload, learns which kind of child page is showing through onIndexChanged, and
 * moves the current child's inner pager in onPageChanged. Pressing the sure button posts the
 * answer over HTTP and, on response code 0, showNavigation offers Next Question or Done; later
 * buttons lead to the next question, the word screen or the results through the host's
 * QuestActionListener. The host must also be a SenAnalysisActivity, whose answered flag switches
 * the bar to review buttons.
 */
package com.alsatia.ncee.ui.reading;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.model.response.SenAnalysisData;
import com.alsatia.ncee.model.response.SenAnalysisQuestData;
import com.alsatia.ncee.model.response.SenAnalysisSubQuestData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.ViewPagerSlide;

import java.util.ArrayList;

import unnamed.AuthHeaderStore;
import unnamed.FragmentListPagerAdapter;
import unnamed.HttpCallback;
import unnamed.HttpRequester;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.SaveRequestJsonBuilder;

public class SenAnalysisQuestFragment extends BaseFragment implements View.OnClickListener, AnswerCallbackHolder.PageChangeListener, AnswerCallbackHolder.IndexChangeListener, AnswerCallbackHolder.UploadCallback {
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.senavaly_quest_frg_vp)
    ViewPagerSlide mSenavalyQuestFrgVp;
    @BindView(R.id.senavaly_quest_result)
    TextView mSenavalyQuestResult;
    @BindView(R.id.senavaly_quest_sheetpage)
    TextView mSenavalyQuestSheetpage;
    @BindView(R.id.senavaly_quest_word)
    TextView mSenavalyQuestWord;
    @BindView(R.id.senavaly_quest_done)
    TextView mDoneTv;
    @BindView(R.id.senavaly_quest_sure)
    TextView mQuestTvSure;
    @BindView(R.id.senavaly_quest_next_quest)
    TextView mNextQuest;
    @BindView(R.id.senavaly_quest_next_sen)
    TextView mNextSen;
    /**
     * Becomes 1 once the last question has been shown, or at start when the current sub-question
     * is already complete; onIndexChanged then offers Result instead of Next Sentence.
     */
    public int lastPageReached = 0;
    private SenAnalysisData data;
    private Context hostContext;
    private AnswerCallbackHolder stateManager;
    private QuestActionListener listener;
    public FragmentListPagerAdapter pagerAdapter;
    private SenAnalysisQuestData currentQuest;
    private SenAnalysisSubQuestData currentSubQuest;
    /**
     * Set from the outer pager in submitAnswer and by the sheet-page button; the next-question and
     * done handlers use it.
     */
    private SenAnalysisQuestChildFragment currentChild;
    private SenAnalysisChildItemFragment currentItem;
    /**
     * Positions of the question and sub-question being answered; the click handlers advance them
     * and showNavigation compares them with the list sizes.
     */
    private int questIndex;
    private int subQuestIndex;
    /**
     * Filled by onUpload and sent by submitAnswer when the sure button is clicked.
     */
    private String pendingAnswer;
    private String answerKey;
    private long timeSpent;
    private ArrayList<BaseFragment> childFragments = new ArrayList<>();

    public SenAnalysisQuestFragment() {
    }

    public static SenAnalysisQuestFragment newInstance(Parcelable data) {
        SenAnalysisQuestFragment fragment = new SenAnalysisQuestFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
        // Attaching to a host that does not implement QuestActionListener fails at once, since the
        // word and result buttons call it.
        if (context instanceof QuestActionListener) {
            listener = (QuestActionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnWordMeasureListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        hostContext = null;
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.senanaly_quest_frg_layout;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            data = getArguments().getParcelable(ARG_PARAM1);
            childFragments.clear();
            // One child per question, each given its own index and the whole data set.
            for (int i = 0; i < data.getQuestGuide().size(); i++) {
                childFragments.add(i, SenAnalysisQuestChildFragment.newInstance(i, data));
            }
        }
        // Resumes at the stored question and sub-question indexes; data must be present, so the
        // fragment has to be created through newInstance.
        questIndex = data.getCurrQuestIdx();
        currentQuest = data.getQuestGuide().get(questIndex);
        subQuestIndex = currentQuest.getCurrQuestIdx();
        currentSubQuest = currentQuest.getSubQuestGuide().get(subQuestIndex);
        stateManager = AnswerCallbackHolder.getInstance();
        // Registered here and cleared again in onDestroyView.
        stateManager.setCallback(this);
        stateManager.setIndexListener(this);
        stateManager.setPageListener(this);
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), childFragments);
        mSenavalyQuestFrgVp.setAdapter(pagerAdapter);
        // A sub-question already complete at start enables sliding and shows only the Result
        // button.
        if (currentSubQuest.getCurrStatus() == 1) {
            mSenavalyQuestFrgVp.setSlide(true);
            lastPageReached = 1;
            hideAllButtons();
            mSenavalyQuestResult.setVisibility(View.VISIBLE);
        } else {
            mSenavalyQuestFrgVp.setSlide(false);
        }
        // The start position is set before the page listener is added, so that listener's button
        // logic does not run for it.
        mSenavalyQuestFrgVp.setCurrentItem(data.getCurrQuestIdx());
        mSenavalyQuestFrgVp.setOffscreenPageLimit(childFragments.size());
        mQuestTvSure.setOnClickListener(this);
        mNextQuest.setOnClickListener(this);
        mNextSen.setOnClickListener(this);
        mDoneTv.setOnClickListener(this);
        mSenavalyQuestSheetpage.setOnClickListener(this);
        mSenavalyQuestResult.setOnClickListener(this);
        mSenavalyQuestWord.setOnClickListener(this);
        // The sure button stays disabled until onUpload delivers an answer that is not marked
        // fixed.
        mQuestTvSure.setEnabled(false);
        mSenavalyQuestFrgVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                pagerAdapter.notifyDataSetChanged();
                // Landing on the last question sets lastPageReached, so from then on
                // onIndexChanged shows Result instead of Next Sentence.
                if (i == mSenavalyQuestFrgVp.getAdapter().getCount() - 1) {
                    lastPageReached = 1;
                }
                SenAnalysisQuestChildFragment childFragment = (SenAnalysisQuestChildFragment) ((FragmentPagerAdapter) mSenavalyQuestFrgVp.getAdapter()).getItem(i);
                // In review mode the bar depends on the child's inner page: Result on its resolve
                // page, otherwise the sheet-page button, which jumps to that resolve page.
                if (((SenAnalysisActivity) hostContext).answered) {
                    if (childFragment.mFragmentSenAnalysisChildVp.getCurrentItem() == childFragment.mFragmentSenAnalysisChildVp.getAdapter().getCount() - 1) {
                        hideAllButtons();
                        mSenavalyQuestResult.setVisibility(View.VISIBLE);
                    } else {
                        hideAllButtons();
                        mSenavalyQuestSheetpage.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * 底部按钮的点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.senavaly_quest_next_quest:
                // Next Question is made visible only by showNavigation, and only while a later
                // sub-question remains; currentChild is normally set by submitAnswer before this
                // runs.
                subQuestIndex++;
                currentSubQuest = currentQuest.getSubQuestGuide().get(subQuestIndex);
                currentChild.mFragmentSenAnalysisChildVp.setCurrentItem(subQuestIndex);
                hideAllButtons();
                mQuestTvSure.setEnabled(false);
                mQuestTvSure.setVisibility(View.VISIBLE);
                break;
            case R.id.senavaly_quest_sure:
                // Disabled before sending, so repeated taps do not post the same answer again.
                mQuestTvSure.setEnabled(false);
                submitAnswer(pendingAnswer);
                break;
            case R.id.senavaly_quest_done:
                hideAllButtons();
                // On the last sub-question, subQuestIndex + 1 is the resolve page: with 3
                // sub-questions, index 2 moves to page 3. The last question then offers the word
                // screen, any other the next sentence.
                currentChild.mFragmentSenAnalysisChildVp.setCurrentItem(subQuestIndex + 1);
                if (questIndex == data.getQuestGuide().size() - 1) {
                    hideAllButtons();
                    mSenavalyQuestWord.setVisibility(View.VISIBLE);
                } else {
                    mNextSen.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.senavaly_quest_next_sen:
                // Pauses the resolve video of the question being left before the outer pager moves
                // on; the new question starts at sub-question 0 with the sure button shown.
                refreshChild();
                questIndex++;
                subQuestIndex = 0;
                hideAllButtons();
                mSenavalyQuestFrgVp.setCurrentItem(questIndex);
                mQuestTvSure.setVisibility(View.VISIBLE);
                break;
            case R.id.senavaly_quest_word:
                refreshChild();
                listener.onWordRequested();
                break;
            case R.id.senavaly_quest_sheetpage:
                // Jumps the current child's inner pager to its last page, the resolve page.
                currentChild = (SenAnalysisQuestChildFragment) ((FragmentPagerAdapter) mSenavalyQuestFrgVp.getAdapter()).getItem(mSenavalyQuestFrgVp.getCurrentItem());
                currentChild.mFragmentSenAnalysisChildVp.setCurrentItem(currentChild.mFragmentSenAnalysisChildVp.getAdapter().getCount() - 1);
                break;
            case R.id.senavaly_quest_result:
                refreshChild();
                //跳转到结果页面
                listener.onResultRequested();
                break;
            default:
                break;
        }
    }

    /**
     * 提交用户答案，并进行网络请求保存答案
     *
     * @param answer 答案
     */
    public void submitAnswer(String answer) {
        // The child and item are taken from the pagers' positions at the moment of submission, and
        // the item is told first through its own submitAnswer.
        currentChild = (SenAnalysisQuestChildFragment) ((FragmentPagerAdapter) mSenavalyQuestFrgVp.getAdapter()).getItem(mSenavalyQuestFrgVp.getCurrentItem());
        currentItem = (SenAnalysisChildItemFragment) ((FragmentPagerAdapter) currentChild.mFragmentSenAnalysisChildVp.getAdapter()).getItem(currentChild.mFragmentSenAnalysisChildVp.getCurrentItem());
        currentItem.submitAnswer();
        //保存答案接口
        String url = String.format("https://app.reading-service.example/userReading/%s/saveSenAnalysisAnswer", data.getTaskID());
        // A recorded time of 0 is sent as 1, so the saved time is at least 1; the long is cast to
        // int.
        String content = SaveRequestJsonBuilder.buildSenAnalysisSaveJson(data.getGroupID(), answerKey, answer, (int) (timeSpent == 0 ? 1 : timeSpent));
        final HttpRequester factory = HttpRequesterFactory.createDefault();
        factory.sendRequest(AuthHeaderStore.getHeaders(), url, content, new HttpCallback<SaveResponseData>() {
            @Override
            public void onSuccess(SaveResponseData saveResponseData) {
                handleSaveResponse(saveResponseData);
            }

            public void handleSaveResponse(SaveResponseData saveResponseData) {
                // Code 0 means the save succeeded and the navigation buttons appear; any other
                // code goes to handleErrorCode with the server message, and a failed request goes
                // to showNetworkError.
                if (saveResponseData.getCode() == 0) {
                    showNavigation();
                } else {
                    handleErrorCode(saveResponseData.getCode(), saveResponseData.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.info("TAG", "uploadData() onError() errorMsg = " + errorMsg);
                showNetworkError();

            }
        }, SaveResponseData.class);
    }

    /**
     * 答题更新函数
     *
     * @param isFixed 是否为已答过的题
     * @param userAns 用户答案
     * @param wordId  保存答案时提交的id
     * @param spent   答题花费时间
     */
    @Override
    public void onUpload(boolean isFixed, String userAns, String wordId, long spent) {
        timeSpent = spent;
        // An answer marked fixed cannot be submitted, so the sure button is disabled and the
        // stored answer and key are left unchanged.
        if (!isFixed) {
            mQuestTvSure.setEnabled(true);
            pendingAnswer = userAns;
            answerKey = wordId;
        } else {
            mQuestTvSure.setEnabled(false);
        }

    }

    /**
     * index监听函数
     *
     * @param index 0 已完成时的答题页 1 解析页 2 未完成时的答题页
     */
    @Override
    public void onIndexChanged(int index) {

        // An incomplete current question (status 0) shows the disabled sure button whatever index
        // was reported; currentQuest is reassigned only in initView and showNavigation.
        if (currentQuest.getCurrStatus() == 0) {
            hideAllButtons();
            mQuestTvSure.setVisibility(View.VISIBLE);
            mQuestTvSure.setEnabled(false);
        } else if (index == 0) {
            hideAllButtons();
            mSenavalyQuestSheetpage.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            //最后一节
            if (questIndex == data.getQuestGuide().size() - 1 && !((SenAnalysisActivity) hostContext).answered) {
                hideAllButtons();
                mSenavalyQuestWord.setVisibility(View.VISIBLE);
            } else {
                if (lastPageReached != 1 && !((SenAnalysisActivity) hostContext).answered) {
                    hideAllButtons();
                    mNextSen.setVisibility(View.VISIBLE);
                } else {
                    hideAllButtons();
                    mSenavalyQuestResult.setVisibility(View.VISIBLE);
                }
            }
        } else if (index == 2) {
            hideAllButtons();
            mQuestTvSure.setVisibility(View.VISIBLE);
            mQuestTvSure.setEnabled(false);
        }

    }

    /**
     * 页面切换监听
     *
     * @param index 当前页面
     */
    @Override
    public void onPageChanged(int index) {
        // The index is applied to the inner pager of whichever child the outer pager currently
        // shows.
        SenAnalysisQuestChildFragment childFragment = (SenAnalysisQuestChildFragment) ((FragmentPagerAdapter) mSenavalyQuestFrgVp.getAdapter()).getItem(mSenavalyQuestFrgVp.getCurrentItem());
        childFragment.mFragmentSenAnalysisChildVp.setCurrentItem(index);
    }


    /**
     * 根据提交答案的返回结果，显示相应的跳转页面按钮
     */
    public void showNavigation() {
        currentQuest = data.getQuestGuide().get(questIndex);
        // The last sub-question of any question shows Done, whose handler then opens the resolve
        // page; earlier sub-questions show Next Question.
        if (subQuestIndex == currentQuest.getSubQuestGuide().size() - 1) {
            if (questIndex == data.getQuestGuide().size() - 1) {
                hideAllButtons();
                mDoneTv.setVisibility(View.VISIBLE);
            } else {
                hideAllButtons();
                mDoneTv.setVisibility(View.VISIBLE);
            }
        } else {
            hideAllButtons();
            mNextQuest.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏所有按钮
     */
    public void hideAllButtons() {
        // Callers hide all seven buttons first and then show the one they need.
        mNextQuest.setVisibility(View.GONE);
        mQuestTvSure.setVisibility(View.GONE);
        mDoneTv.setVisibility(View.GONE);
        mNextSen.setVisibility(View.GONE);
        mSenavalyQuestWord.setVisibility(View.GONE);
        mSenavalyQuestSheetpage.setVisibility(View.GONE);
        mSenavalyQuestResult.setVisibility(View.GONE);
    }


    @Override
    public void onAlreadyAnswered() {
        super.onAlreadyAnswered();
        // Shows the navigation buttons once the base class has handled the already answered question.
        showNavigation();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // All three listeners set in initView are cleared before the views are destroyed, so the
        // holder stops calling into this fragment; the null check covers initView not having run.
        if (stateManager != null) {
            stateManager.setCallback(null);
            stateManager.setIndexListener(null);
            stateManager.setPageListener(null);
        }
        super.onDestroyView();
    }

    /**
     * Implemented by the host activity; onAttach enforces it.
     */
    public interface QuestActionListener {
        void onWordRequested();

        void onResultRequested();
    }

    /**
     * 刷新当前页面的 child fragment
     */
    public void refreshChild() {
        int item = mSenavalyQuestFrgVp.getCurrentItem();

        // Delegates to the current child, which pauses its resolve video only if its inner pager
        // is on the resolve page.
        SenAnalysisQuestChildFragment childFragment = (SenAnalysisQuestChildFragment) ((FragmentListPagerAdapter) mSenavalyQuestFrgVp.getAdapter()).getItem(mSenavalyQuestFrgVp.getCurrentItem());
        if (childFragment != null) {
            childFragment.refreshResolve();
        }
    }
}
