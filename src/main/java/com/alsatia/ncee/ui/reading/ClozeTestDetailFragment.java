/*
 * Shows one cloze question as a fill-in-the-blank passage above a two-page pager: page 0 is a
 * WordProfiFragment for the question's vocabulary and page 1 is a ClozeTestDetailStepFragment
 * built from the question's step at index 1. When the question's status is 1, the passage shows
 * the user's and the right answers and only the analysis button appears. Otherwise the blanks are
 * clickable and the buttons drive progress: next-step uploads a vocabulary status and moves to
 * page 1, and next-quest and done delegate to the sub-question fragment on screen. The fragment
 * registers itself with the shared ClozeTestController, which calls back to enable buttons,
 * advance steps and finish, and the host Context must implement OnConstruFragmentListener.
 */
package com.alsatia.ncee.ui.reading;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.FillUserAnswerData;
import com.alsatia.ncee.model.response.ClozeTestList;
import com.alsatia.ncee.model.response.ClozeTestQuestItemData;
import com.alsatia.ncee.model.response.ClozeTestSubItemData;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.model.response.SenClozeChoiceData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.grammar.WordProfiFragment;
import com.alsatia.ncee.ui.view.ViewPagerSlide;
import com.alsatia.ncee.ui.view.fillblankview.BlankRelativelayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPagerListAdapter;
import unnamed.AuthHeaderStore;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.SaveRequestJsonBuilder;
import unnamed.ToastUtil;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ClozeTestDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ClozeTestDetailFragment extends BaseFragment implements View.OnClickListener, ClozeTestController.ControllerListener {
    /**
     * Bundle keys, in newInstance order: the ClozeTestList, the question index, the pager page to
     * open and the sub-question step to open.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    private ClozeTestList clozeTestList;
    private ClozeTestQuestItemData currentQuestion;
    /**
     * These are copied from the current question in onCreate; onAllFinished later writes status 1
     * to the question object, not to currStatus.
     */
    private int currStatus, questionCount, startPage, startStep, questionIndex;
    private String groupId;
    private int practiceType;

    private TextView nextStepTv, nextQuestTv, doneTv, analysisTv, indexTv;
    private BlankRelativelayout blankView;
    private ViewPagerSlide pager;
    private FragmentPagerListAdapter pagerAdapter;
    /**
     * Rebuilt on every setupFragments call; index 0 is the word page and index 1 the step page,
     * and onClick looks up the visible page by the pager's current item.
     */
    private List<Fragment> fragments;
    private WordProfiFragment wordFragment;
    private ClozeTestDetailStepFragment stepFragment;

    /**
     * Both lists hold one entry per sub-question of step 1, in the same order, so entry i of each
     * refers to the same blank.
     */
    private List<FillUserAnswerData> rightAnswers, userAnswers;

    /**
     * Set in onAttach and cleared in onDetach.
     */
    private OnConstruFragmentListener listener;
    private ClozeTestController controller;

    public ClozeTestDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment ClozeTestDetailFragment.
     */
    public static ClozeTestDetailFragment newInstance(ClozeTestList param1, int param2, int param3, int param4) {
        // param2 must be a valid index into getQuestGuide(), because onCreate reads that question
        // directly; param3 is 0 for the vocabulary page or 1 for the steps page.
        ClozeTestDetailFragment fragment = new ClozeTestDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        args.putInt(ARG_PARAM3, param3);
        args.putInt(ARG_PARAM4, param4);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            clozeTestList = getArguments().getParcelable(ARG_PARAM1);
            questionIndex = getArguments().getInt(ARG_PARAM2);
            startPage = getArguments().getInt(ARG_PARAM3);
            startStep = getArguments().getInt(ARG_PARAM4);

            // Caching the question's status, the list size, the group id and the practice type
            // here spares later methods from going back to the list.
            currentQuestion = clozeTestList.getQuestGuide().get(questionIndex);
            currStatus = currentQuestion.getCurrStatus();
            questionCount = clozeTestList.getQuestGuide().size();
            groupId = clozeTestList.getGroupID();
            practiceType = clozeTestList.getPracticeType();
        }
        // Registers this fragment with the shared controller so that setNextEnabled,
        // setDoneEnabled, onStepChanged, onAllFinished and getBlankView are called on it.
        controller = ClozeTestController.getInstance();
        controller.setListener(this);
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_cloze_test_detail;
    }

    @Override
    protected void initView(View root) {
        nextStepTv = (TextView) root.findViewById(R.id.fragment_cloze_test_detail_next_step_tv);
        nextQuestTv = (TextView) root.findViewById(R.id.fragment_cloze_test_detail_next_quest_tv);
        doneTv = (TextView) root.findViewById(R.id.fragment_cloze_test_detail_done_tv);
        analysisTv = (TextView) root.findViewById(R.id.fragment_cloze_test_detail_anal_tv);
        indexTv = (TextView) root.findViewById(R.id.fragment_cloze_test_detail_index_tv);

        blankView = (BlankRelativelayout) root.findViewById(R.id.cloze_test_detail_blank_textview);
        pager = (ViewPagerSlide) root.findViewById(R.id.fragment_cloze_test_detail_viewpager);

        nextStepTv.setOnClickListener(this);
        nextQuestTv.setOnClickListener(this);
        doneTv.setOnClickListener(this);
        analysisTv.setOnClickListener(this);

        // updateView touches blankView, the pager and all four buttons, so it may only run after
        // they are bound above.
        updateView();
    }

    public void updateView() {
        // The right answers are handed to blankView before setContent, and userAnswers must be
        // built before restoreUserAnswers, whose layout listener reads it later.
        initRightAnswers();
        blankView.setRightAnswer(rightAnswers);
        initUserAnswers();
        // Status 1 shows the passage read-only with both answer sets (SHOW2). Any other status
        // makes the blanks clickable and writes back previously chosen answers once the blanks are
        // laid out.
        if (currStatus == 1) {
            blankView.setUserAnswer(userAnswers);
            blankView.setContent(currentQuestion.getOriginalText(), BlankRelativelayout.BlankMode.SHOW2, true);

        } else {
            blankView.setContent(currentQuestion.getOriginalText(), BlankRelativelayout.BlankMode.CLICK, true);
            restoreUserAnswers();
        }

        updateIndexText();
        setupFragments();
        updateButtons();
    }

    /**
     * 初始化Fragment
     */
    private void setupFragments() {
        fragments = new ArrayList<>();
        // The two child fragments are created only on the first call. Later calls give them the
        // current question's data and refresh them, while the list and adapter are made anew.
        if (wordFragment == null) {
            wordFragment = WordProfiFragment.newInstance(currentQuestion.getVocabulary(), groupId,
                    currentQuestion.getId(), practiceType, getResources().getString(R.string.first_step_word_des));
            fragments.add(wordFragment);
        } else {
            wordFragment.setVocabularyList(currentQuestion.getVocabulary());
            wordFragment.saveProgress();
            fragments.add(wordFragment);
        }
        if (stepFragment == null) {
            // Step index 1 of getSteps() is the sub-question step that this class uses throughout;
            // startStep chooses which sub-question the step pager opens on.
            stepFragment = ClozeTestDetailStepFragment.newInstance(currentQuestion.getSteps().get(1), startStep, clozeTestList.getGroupID(), clozeTestList.getTaskID());
            fragments.add(stepFragment);
        } else {
            stepFragment.setData(currentQuestion.getSteps().get(1), startStep);
            stepFragment.refresh();
            fragments.add(stepFragment);
        }
        // The pager always reopens at startPage, not at the page that was on screen before.
        pagerAdapter = new FragmentPagerListAdapter(getChildFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(startPage);
    }

    private void updateButtons() {
        // The analysis button is hidden first and shown again only for status 1.
        analysisTv.setVisibility(View.GONE);
        if (currStatus == 1) {
            nextStepTv.setVisibility(View.GONE);
            nextQuestTv.setVisibility(View.GONE);
            doneTv.setVisibility(View.GONE);
            analysisTv.setVisibility(View.VISIBLE);
            // Finished questions allow free swiping between the two pages; otherwise swiping is
            // turned off and only the buttons move the pager.
            pager.setSlide(true);
        } else {
            // On the vocabulary page only next-step is offered.
            if (startPage == 0) {
                nextStepTv.setVisibility(View.VISIBLE);
                nextQuestTv.setVisibility(View.GONE);
                doneTv.setVisibility(View.GONE);
            } else {
                // With 5 sub-questions the last index is 4: startStep 4 shows a disabled done
                // button, and startStep 2 shows a disabled next-quest button. The buttons stay
                // disabled until the controller calls setDoneEnabled or setNextEnabled.
                if (startStep >= currentQuestion.getSteps().get(1).getSubQuestGuide().size() - 1) {
                    doneTv.setVisibility(View.VISIBLE);
                    doneTv.setEnabled(false);
                    nextQuestTv.setVisibility(View.GONE);
                    nextStepTv.setVisibility(View.GONE);

                } else {
                    nextStepTv.setVisibility(View.GONE);
                    nextQuestTv.setVisibility(View.VISIBLE);
                    nextQuestTv.setEnabled(false);
                    doneTv.setVisibility(View.GONE);
                }
            }
            pager.setSlide(false);
        }
    }

    public void updateIndexText() {
        // The format receives the total, the 1-based position and the total again. The text
        // between the first "(" and the first "/" is colored, so in "(3/10)" the span covers "3".
        // If "(" is absent, pos1 becomes 0 and the coloring starts at the beginning.
        String questIndexText = String.format(getString(R.string.canto_index), questionCount, questionIndex + 1, questionCount);
        int pos1 = questIndexText.indexOf("(") + 1;
        int pos2 = questIndexText.indexOf("/");
        SpannableString sp = new SpannableString(questIndexText);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_color_content_6)), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        indexTv.setText(sp);
    }

    /**
     * 初始化正确选项
     */
    private void initRightAnswers() {
        rightAnswers = new ArrayList<>();
        // For each sub-question this finds the choice whose tag equals getQuestAnswer() and stores
        // that choice's English text. If no tag matches, the entry's answer is left unset.
        // getQuestAnswer() must be non-null because equals is called on it.
        for (ClozeTestSubItemData subItem : currentQuestion.getSteps().get(1).getSubQuestGuide()) {
            FillUserAnswerData answerData = new FillUserAnswerData();
            answerData.setNo(subItem.getId());
            // Every entry built here and in initUserAnswers gets operation flag 1.
            answerData.setOperationflag(1);
            for (SenClozeChoiceData choiceData : subItem.getQuestChoices()) {
                if (subItem.getQuestAnswer().equals(choiceData.getChoiceTag())) {
                    answerData.setAnswer(choiceData.getChoiceEN());
                    break;
                }
            }
            Log.i("Cloze", "initRightAnswer = " + answerData.getAnswer());
            rightAnswers.add(answerData);
        }
    }

    /**
     * 初始化用户答案
     */
    private void initUserAnswers() {
        userAnswers = new ArrayList<>();
        for (ClozeTestSubItemData subItem : currentQuestion.getSteps().get(1).getSubQuestGuide()) {
            FillUserAnswerData answerData = new FillUserAnswerData();
            answerData.setNo(subItem.getId());
            answerData.setOperationflag(1);
            for (SenClozeChoiceData choiceData : subItem.getQuestChoices()) {
                // getUserAnswer() must be non-null. A value that matches no tag leaves the entry's
                // answer unset, and restoreUserAnswers then leaves that blank's text as it is.
                if (subItem.getUserAnswer().equals(choiceData.getChoiceTag())) {
                    answerData.setAnswer(choiceData.getChoiceEN());
                    break;
                }
            }
            Log.i("Cloze", "initUserAnswer = " + answerData.getAnswer());
            userAnswers.add(answerData);
        }
    }

    /**
     * 恢复用户输入的答案
     */
    public void restoreUserAnswers() {
        // The blank TextViews exist only after blankView has laid out its content, so this waits
        // for a layout pass that produced at least one of them, then removes itself so the restore
        // runs once. Answers map to TextViews by index; answers beyond the number of TextViews are
        // skipped, and null or empty answers leave the blank unchanged.
        blankView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                List<TextView> userAnswerList = blankView.getUserAnswerTextView();
                if (userAnswerList.size() > 0) {
                    blankView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    for (int i = 0; i < userAnswers.size(); i++) {
                        FillUserAnswerData answerData = userAnswers.get(i);
                        if (i < userAnswerList.size()) {
                            TextView textView = userAnswerList.get(i);
                            if (answerData != null && !TextUtils.isEmpty(answerData.getAnswer())) {
                                textView.setText(answerData.getAnswer());
                            }
                        }
                    }
                }
            }
        });
    }

    public void uploadData2(long usedTime) {
        String eventID = clozeTestList.getQuestGuide().get(questionIndex).getId();
        String url = String.format("https://api.vendor.example/userVocabulary/%s/vocStatus", clozeTestList.getTaskID());
        // The elapsed time is cast to int, so a long above Integer.MAX_VALUE wraps.
        String jsonData = SaveRequestJsonBuilder.buildVocStatusSaveJson(clozeTestList.getGroupID(), eventID, clozeTestList.getPracticeType(), (int) usedTime);

        HttpRequesterFactory.createDefault().sendRequest(
                AuthHeaderStore.getHeaders(),
                url,
                jsonData,
                new HttpCallback<SaveResponseData>() {
                    @Override
                    public void onSuccess(SaveResponseData response) {
                        handleResponse(response);
                    }

                    private void handleResponse(SaveResponseData saveData) {
                        // Code 0 moves on to the steps page. Any other code shows the error and
                        // re-enables next-step so that the user can try again.
                        if (saveData.getCode() == 0) {
                            onNextQuest();
                        } else {
                            handleErrorCode(saveData.getCode(), saveData.getMessage());
                            nextStepTv.setEnabled(true);
                        }
                        LogUtil.info("TAG", "uploadData() onSuccess() response = " + saveData.getMessage());
                    }

                    @Override
                    public void onError(String msg) {
                        // getContext() is null once the fragment is detached, so the toast is
                        // skipped then, but the button is still re-enabled.
                        if (getContext() != null) {
                            ToastUtil.showToast(getContext(), msg);
                        }
                        nextStepTv.setEnabled(true);
                    }
                },
                SaveResponseData.class
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_cloze_test_detail_next_step_tv:
                // Disabled before the upload so that repeated taps cannot send it twice; the
                // upload callback re-enables it on failure.
                nextStepTv.setEnabled(false);
                Fragment currentFragment = fragments.get(pager.getCurrentItem());
                // Next-step only uploads while the vocabulary page is on screen.
                if (currentFragment instanceof WordProfiFragment) {
                    uploadData2(wordFragment.getElapsedTime());
                }
                break;
            case R.id.fragment_cloze_test_detail_next_quest_tv:
                nextQuestTv.setEnabled(false);
                currentFragment = fragments.get(pager.getCurrentItem());
                // Next-quest and done both ask the sub-question fragment currently shown in the
                // step pager to upload its answer: false for an intermediate sub-question and true
                // for the last. The cast relies on every step page being a
                // ClozeTestDetailItemFragment.
                if (currentFragment instanceof ClozeTestDetailStepFragment) {
                    ClozeTestDetailStepFragment fragment = (ClozeTestDetailStepFragment) currentFragment;
                    ClozeTestDetailItemFragment itemFragment = (ClozeTestDetailItemFragment) fragment.getFragments().get(fragment.getViewPager().getCurrentItem());
                    itemFragment.uploadAnswer(false);
                }
                break;
            case R.id.fragment_cloze_test_detail_done_tv:
                currentFragment = fragments.get(pager.getCurrentItem());
                if (currentFragment instanceof ClozeTestDetailStepFragment) {
                    ClozeTestDetailStepFragment fragment = (ClozeTestDetailStepFragment) currentFragment;
                    ClozeTestDetailItemFragment itemFragment = (ClozeTestDetailItemFragment) fragment.getFragments().get(fragment.getViewPager().getCurrentItem());
                    itemFragment.uploadAnswer(true);
                }
                break;
            case R.id.fragment_cloze_test_detail_anal_tv:
                listener.onAnalysisRequested();
                break;
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a RuntimeException when the host does not implement the callback interface.
        if (context instanceof OnConstruFragmentListener) {
            listener = (OnConstruFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnConstruFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host once detached.
        listener = null;
    }

    @Override
    public void setNextEnabled(boolean isEnabled) {
        // Controller callback that unlocks the next-quest button, which is shown disabled by
        // updateButtons, onStepChanged and onNextQuest.
        nextQuestTv.setEnabled(isEnabled);
    }

    @Override
    public void onAllFinished() {
        // Marks status 1 on the shared question object so that later screens see it as finished,
        // then asks the host to show the analysis.
        currentQuestion.setCurrStatus(1);
        listener.onAnalysisRequested();
    }

    @Override
    public void onStepChanged() {
        // Advances the step pager by one page, then picks the button from the new position. With 4
        // step pages, moving from page 2 to page 3 reaches the last index (3), so a disabled done
        // button replaces next-quest.
        stepFragment.getViewPager().setCurrentItem(stepFragment.getViewPager().getCurrentItem() + 1);
        if (stepFragment.getViewPager().getCurrentItem() >= stepFragment.getFragments().size() - 1) {
            nextQuestTv.setVisibility(View.GONE);
            doneTv.setVisibility(View.VISIBLE);
            doneTv.setEnabled(false);
        } else {
            doneTv.setVisibility(View.GONE);
            nextStepTv.setVisibility(View.GONE);
            nextQuestTv.setVisibility(View.VISIBLE);
            nextQuestTv.setEnabled(false);
        }
    }

    public void onNextQuest() {
        // Runs after a successful vocabulary upload. It moves from the word page to the steps page
        // and sets the buttons by the same last-page rule as onStepChanged, also hiding next-step.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        if (stepFragment.getViewPager().getCurrentItem() >= stepFragment.getFragments().size() - 1) {
            nextStepTv.setVisibility(View.GONE);
            nextQuestTv.setVisibility(View.GONE);
            doneTv.setVisibility(View.VISIBLE);
            doneTv.setEnabled(false);
        } else {
            doneTv.setVisibility(View.GONE);
            nextStepTv.setVisibility(View.GONE);
            nextQuestTv.setVisibility(View.VISIBLE);
            nextQuestTv.setEnabled(false);
        }
    }

    @Override
    public void setDoneEnabled(boolean isEnabled) {
        // Controller callback that unlocks the done button, which is shown disabled until the last
        // sub-question can be submitted.
        doneTv.setEnabled(isEnabled);
    }

    @Override
    public BlankRelativelayout getBlankView() {
        return blankView;
    }

    /**
     * Implemented by the host; it is called both when the analysis button is tapped and when the
     * controller reports that all answers are finished.
     */
    public interface OnConstruFragmentListener {
        void onAnalysisRequested();
    }
}
