/*
 * Shows one question of an article-training exercise: the question's text sections in a
 * RecyclerView, and below them a ViewPager whose pages are built from the question's steps, with a
 * row of action buttons. The fragment arguments (or setData) supply the list, question index,
 * stage, section index and sub index. initView then calls populateSections, which fills the
 * section list, calls setupFragments to build the pages and the parallel tag list, and calls
 * updateButtons. After that, button clicks and callbacks from the shared ArticleTrainController
 * move the pager forward. Each move shows or hides buttons, based on the step type encoded in the
 * first characters of the neighbouring page's tag.
 */
package com.alsatia.ncee.ui.reading;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.ArticleTrainSectionData;
import com.alsatia.ncee.model.response.ArticleTrainList;
import com.alsatia.ncee.model.response.ArticleTrainQuestItemData;
import com.alsatia.ncee.model.response.ArticleTrainStepItemList;
import com.alsatia.ncee.model.response.ArticleTrainSubItem;
import com.alsatia.ncee.model.response.ArticleTrainSubItemData;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.grammar.WordProfiFragment;
import com.alsatia.ncee.ui.view.ArticleTrainTextView;
import com.alsatia.ncee.ui.view.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArticleTrainSectionAdapter;
import unnamed.AuthHeaderStore;
import unnamed.FragmentPagerListAdapter;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.SaveRequestJsonBuilder;
import unnamed.ToastUtil;

public class ArticleTrainDetailFragment extends BaseFragment implements View.OnClickListener, ArticleTrainController.OnArticleTrainListener {
    /**
     * Stage values come from the arguments or setData. They choose the starting page in
     * getCurrentPosition, the viewMode handed to child pages, and the initial button set. Stage n
     * reads steps 0 to n, so the question needs at least n + 1 steps.
     */
    private static final int STAGE_DEFAULT = 0;
    private static final int STAGE_MARK_SENTENCE = 1;
    private static final int STAGE_ANSWER_QUESTION = 2;
    private static final int STAGE_SHOW_ANSWER = 3;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";

    private TextView nextStepTextView;
    private TextView doneTextView;
    private TextView nextQuestTextView;
    private TextView nextSenTextView;
    private TextView analTextView;
    private TextView indexTextView;
    private TextView sureTextView;
    private ArticleTrainList trainList;
    private String taskId;
    private String groupId;
    private int practiceType;
    private int questIndex;
    private int stage;
    /**
     * Shared singleton. onCreate registers this fragment as its listener, so the onQuestionNext,
     * onQuestionDone and onSectionNext callbacks arrive here.
     */
    private ArticleTrainController controller;
    private WordProfiFragment vocabFragment;

    private List<ArticleTrainSectionData> sections;
    /**
     * Pages in pager order. fragments.get(viewPager.getCurrentItem()) is the visible page, and
     * tags holds the key for the same index.
     */
    private List<Fragment> fragments;
    /**
     * Holds only the step-2 section pages, in order. The next-question click matches them to
     * sections by index, so there must be at least as many of them as there are sections.
     */
    private List<Fragment> subFragments;
    // Page keys: step type followed by the item indexes within that step
    private List<String> tags;
    private FragmentPagerListAdapter pagerAdapter;
    /**
     * Set in setupFragments from stage: 3 for default, 2 for answering, 4 for showing answers, 0
     * otherwise. It is passed to child pages as an argument.
     */
    private int viewMode;
    private OnConstruFragmentListener analysisListener;

    private ArticleTrainSectionAdapter sectionAdapter;
    private ViewPagerSlide viewPager;
    private RecyclerView sectionRecyclerView;

    /**
     * Index of the current sub-item within a step. getCurrentPosition uses it as the page offset
     * inside step types 2 and 4, and as the sub-item index inside step type 3, together with
     * subIndex.
     */
    private int sectionIndex;
    private int subIndex;
    /**
     * Entry of the question guide at questIndex. Every section, page and button decision reads
     * from it.
     */
    private ArticleTrainQuestItemData currentQuest;

    /**
     * Arguments are expected under the param1 to param5 keys that onCreate reads.
     */
    public static ArticleTrainDetailFragment newInstance(Bundle bundle) {
        ArticleTrainDetailFragment fragment = new ArticleTrainDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments are present, param1 must hold a list and param2 a valid index into its
        // question guide, because currentQuest is looked up right away.
        if (getArguments() != null) {
            trainList = getArguments().getParcelable(ARG_PARAM1);
            questIndex = getArguments().getInt(ARG_PARAM2);
            stage = getArguments().getInt(ARG_PARAM3);
            sectionIndex = getArguments().getInt(ARG_PARAM4);
            subIndex = getArguments().getInt(ARG_PARAM5);
            currentQuest = trainList.getQuestGuide().get(questIndex);
            groupId = trainList.getGroupID();
            taskId = trainList.getTaskID();
            practiceType = trainList.getPracticeType();
        }
        controller = ArticleTrainController.getInstance();
        controller.setListener(this);
        // The lists are created here, before initView calls populateSections, which clears and
        // refills them.
        sections = new ArrayList<>();
        fragments = new ArrayList<>();
        subFragments = new ArrayList<>();
        tags = new ArrayList<>();
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_article_train_detail_vp;
    }

    @Override
    protected void initView(View view) {
        nextStepTextView = view.findViewById(R.id.fragment_article_train_detail_next_step_tv);
        doneTextView = view.findViewById(R.id.fragment_article_train_detail_done_tv);
        sureTextView = view.findViewById(R.id.fragment_article_train_detail_sure_tv);
        nextQuestTextView = view.findViewById(R.id.fragment_article_train_detail_next_quest_tv);
        nextSenTextView = view.findViewById(R.id.fragment_article_train_detail_next_sen_tv);
        analTextView = view.findViewById(R.id.fragment_article_train_detail_anal_tv);
        indexTextView = view.findViewById(R.id.fragment_article_train_detail_index_tv);
        sectionRecyclerView = view.findViewById(R.id.fragment_article_train_first_section_recyclerview);
        sectionAdapter = new ArticleTrainSectionAdapter(getActivity());
        sectionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        sectionRecyclerView.setAdapter(sectionAdapter);
        viewPager = view.findViewById(R.id.fragment_article_train_detail_viewpager);
        nextStepTextView.setOnClickListener(this);
        doneTextView.setOnClickListener(this);
        nextQuestTextView.setOnClickListener(this);
        nextSenTextView.setOnClickListener(this);
        analTextView.setOnClickListener(this);
        sureTextView.setOnClickListener(this);
        populateSections();
    }

    /**
     * Replaces the question state but does not rebuild anything, so the screen only changes when
     * populateSections runs again.
     */
    public void setData(ArticleTrainList articleTrainList, int questIndex, int stage, int sectionIndex, int subIndex) {
        trainList = articleTrainList;
        this.questIndex = questIndex;
        this.stage = stage;
        this.sectionIndex = sectionIndex;
        this.subIndex = subIndex;
        currentQuest = trainList.getQuestGuide().get(this.questIndex);
    }


    /**
     * Builds one section per entry of the original text. Status 1 renders every section in
     * multi-style mode with the marked text. Any other status renders normal mode with the
     * original text. Afterwards it rebuilds the pages and the buttons, so calling it again resets
     * the whole screen.
     */
    public void populateSections() {
        sections.clear();
        ArticleTrainTextView.RenderMode mode = ArticleTrainTextView.RenderMode.NORMAL;
        if (currentQuest.getCurrStatus() == 1) {
            mode = ArticleTrainTextView.RenderMode.MULTISTYLE;
        }
        // Section titles use these ten numerals; later sections are numbered with digits.
        String[] arr = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
        // When status is 1, the marked-text list must be at least as long as the original-text
        // list, because it is read at the same index.
        for (int i = 0; i < currentQuest.getOriginalText().size(); i++) {
            ArticleTrainSectionData sec = new ArticleTrainSectionData();
            sec.setMode(mode);
            // For example, i = 0 gives " 第一部分". Index 10 is past the ten numerals, so it is
            // numbered "11".
            sec.setTitle(String.format(" 第%s部分", i < arr.length ? arr[i] : String.valueOf(i + 1)));
            if (currentQuest.getCurrStatus() == 1) {
                sec.setSectionStr(currentQuest.getMarkText().get(i));
            } else {
                sec.setSectionStr(currentQuest.getOriginalText().get(i));
            }
            sections.add(sec);
        }

        // The question guide size is passed twice, along with the 1-based question number, to fill
        // the canto_index format string.
        String text = String.format(getString(R.string.canto_index), trainList.getQuestGuide().size(), (questIndex + 1), trainList.getQuestGuide().size());
        sectionAdapter.setData(sections, text);

        setupFragments();
        updateButtons();
    }

    /**
     * Builds the pager pages by walking the steps in order, and records a tag for each page so
     * later callbacks can tell what the neighbouring page is. Step 1 adds one vocabulary page.
     * Step 2 adds one section page per sub-item. Step 3 adds one analysis page per entry of each
     * sub-item. Step 4 adds one real-question page per sub-item. A step type outside 1 to 4 adds
     * no page.
     */
    private void setupFragments() {
        fragments.clear();
        subFragments.clear();
        tags.clear();
        viewMode = 0;
        // viewMode must be set before the loop below, because each child page receives it as an
        // argument when it is created.
        if (stage == STAGE_DEFAULT) {
            viewMode = 3;
        }
        // When answering, the section at sectionIndex switches to MARK mode unless the question is
        // already in status 1. The list then scrolls to it at adapter position sectionIndex + 1.
        if (stage == STAGE_ANSWER_QUESTION) {
            viewMode = 2;
            if (currentQuest.getCurrStatus() != 1) {
                sections.get(sectionIndex).setMode(ArticleTrainTextView.RenderMode.MARK);
            }
            sectionAdapter.notifyDataSetChanged();
            scrollToPosition(sectionIndex + 1);
        }
        // When showing answers, every section that has marked text switches to multi-style with
        // that text.
        if (stage == STAGE_SHOW_ANSWER) {
            viewMode = 4;
            showMarkedText();
        }
        for (int i = 0; i < currentQuest.getSteps().size(); i++) {
            ArticleTrainStepItemList step = currentQuest.getSteps().get(i);
            switch (step.getStepType()) {
                case 1: {
                    vocabFragment = WordProfiFragment.newInstance(currentQuest.getVocabulary(),
                            groupId, currentQuest.getId(), practiceType, getString(R.string.second_step_word_des));
                    fragments.add(vocabFragment);
                    // This builds the string "11", which is the digit 1 followed by 1.
                    tags.add(String.valueOf(1) + 1);
                    break;
                }
                case 2: {
                    for (int j = 0; j < step.getSubQuestGuide().size(); j++) {
                        ArticleTrainSubItem subItem = step.getSubQuestGuide().get(j);
                        Bundle args = new Bundle();
                        args.putParcelable(ARG_PARAM1, step);
                        args.putParcelable(ARG_PARAM2, subItem);
                        args.putString(ARG_PARAM3, taskId);
                        args.putString(ARG_PARAM4, groupId);
                        args.putInt(ARG_PARAM5, step.getSubQuestGuide().size());
                        // Keys past param5 are given as literals. The index and the mode use
                        // different keys here than on the analysis pages.
                        args.putInt("param6", j);
                        args.putInt("param7", viewMode);
                        ArticleTrainSectionFragment fragment = ArticleTrainSectionFragment.newInstance(args);
                        fragments.add(fragment);
                        // Tag is "2" followed by the sub-item index. For example, the third
                        // section page gets "22".
                        tags.add(String.valueOf(2) + j);
                        subFragments.add(fragment);
                    }
                    break;
                }
                case 3: {
                    for (int j = 0; j < step.getSubQuestGuide().size(); j++) {
                        ArticleTrainSubItem subItem = step.getSubQuestGuide().get(j);
                        for (int k = 0; k < subItem.getSubQuestGuide().size(); k++) {
                            ArticleTrainSubItemData itemData = subItem.getSubQuestGuide().get(k);
                            // Quest types 1 to 5 share the choice page, type 6 uses one
                            // translation page, and type 7 another that also receives the Chinese
                            // question text. Any other quest type gets no page and no tag.
                            switch (itemData.getQuestType()) {
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5: {
                                    Bundle args = new Bundle();
                                    args.putParcelable(ARG_PARAM1, step);
                                    args.putParcelable(ARG_PARAM2, itemData);
                                    args.putString(ARG_PARAM3, taskId);
                                    args.putString(ARG_PARAM4, groupId);
                                    args.putString(ARG_PARAM5, subItem.getQuestText());
                                    args.putInt("param6", subItem.getSubQuestGuide().size());
                                    args.putInt("param7", k);
                                    args.putInt("param8", viewMode);
                                    ChoiceAnalysisFragment fragment = ChoiceAnalysisFragment.newInstance(args);
                                    fragments.add(fragment);
                                    // Tag is "3" plus the sub-item index plus the entry index. For
                                    // example, sub-item 1, entry 2 gives "312". onQuestionNext
                                    // compares the first two characters of these tags.
                                    tags.add(String.valueOf(3) + j + k);
                                    break;
                                }
                                case 6: {
                                    Bundle args = new Bundle();
                                    args.putParcelable(ARG_PARAM1, step);
                                    args.putParcelable(ARG_PARAM2, itemData);
                                    args.putString(ARG_PARAM3, taskId);
                                    args.putString(ARG_PARAM4, groupId);
                                    args.putString(ARG_PARAM5, subItem.getQuestText());
                                    args.putInt("param6", subItem.getSubQuestGuide().size());
                                    args.putInt("param7", k);
                                    args.putInt("param8", viewMode);
                                    CompTransAnalysisFragment fragment = CompTransAnalysisFragment.newInstance(args);
                                    fragments.add(fragment);
                                    tags.add(String.valueOf(3) + j + k);
                                    break;
                                }
                                case 7: {
                                    Bundle args = new Bundle();
                                    args.putParcelable(ARG_PARAM1, step);
                                    args.putParcelable(ARG_PARAM2, itemData);
                                    args.putString(ARG_PARAM3, taskId);
                                    args.putString(ARG_PARAM4, groupId);
                                    args.putString(ARG_PARAM5, subItem.getQuestText());
                                    args.putString("param6", subItem.getQuestTextCN());
                                    args.putInt("param7", subItem.getSubQuestGuide().size());
                                    args.putInt("param8", k);
                                    args.putInt("param9", viewMode);
                                    LookTransAnalysisFragment fragment = LookTransAnalysisFragment.newInstance(args);
                                    fragments.add(fragment);
                                    tags.add(String.valueOf(3) + j + k);
                                    break;
                                }
                            }
                        }

                    }
                    break;
                }
                case 4: {
                    for (int j = 0; j < step.getSubQuestGuide().size(); j++) {
                        ArticleTrainSubItem subItem = step.getSubQuestGuide().get(j);
                        Bundle args = new Bundle();
                        args.putParcelable(ARG_PARAM1, step);
                        args.putParcelable(ARG_PARAM2, subItem);
                        args.putString(ARG_PARAM3, taskId);
                        args.putString(ARG_PARAM4, groupId);
                        args.putInt(ARG_PARAM5, j);
                        ArticleTrainRealQuestFragment fragment = ArticleTrainRealQuestFragment.newInstance(args);
                        fragments.add(fragment);
                        tags.add(String.valueOf(4) + j);
                    }
                    break;
                }
            }
        }
        // A new adapter is created on each call, so the old child pages are replaced together with
        // the lists.
        pagerAdapter = new FragmentPagerListAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(getCurrentPosition());
    }

    /**
     * Maps the stage to a page index. It adds the page counts of the steps before the stage's
     * step, then the position inside that step. For example: step 0 is vocabulary (1 page), step 1
     * has 3 sections, and step 2 is type 3 with sub-item sizes 2 and 3. For stage 2 with
     * sectionIndex 1 and subIndex 2, the offset is 1 + 3 = 4, then 4 + 2 + 2 = 8.
     */
    private int getCurrentPosition() {
        int currentPos = 0;
        if (stage == STAGE_DEFAULT) {
            currentPos = offsetForStep(0, 0);
        } else if (stage == STAGE_MARK_SENTENCE) {
            int offset = countItemsInStep(0, 0);
            currentPos = offsetForStep(offset, 1);
        } else if (stage == STAGE_ANSWER_QUESTION) {
            int offset = countItemsInStep(0, 0);
            offset += countItemsInStep(0, 1);
            currentPos = offsetForStep(offset, 2);
        } else if (stage == STAGE_SHOW_ANSWER) {
            int offset = countItemsInStep(0, 0);
            offset += countItemsInStep(0, 1);
            offset += countItemsInStep(0, 2);
            currentPos = offsetForStep(offset, 3);
        }
        return currentPos;
    }

    /**
     * Adds the position inside step stepIndex. Types 2 and 4 add sectionIndex. Type 3 adds the
     * full sizes of the sub-items before sectionIndex, then adds subIndex. Type 1 adds nothing, so
     * the vocabulary page is at the offset itself.
     */
    private int offsetForStep(int offset, int stepIndex) {
        ArticleTrainStepItemList step = currentQuest.getSteps().get(stepIndex);
        switch (step.getStepType()) {
            case 2:
            case 4: {
                offset += sectionIndex;
                break;
            }
            case 3: {
                for (int i = 0; i < step.getSubQuestGuide().size(); i++) {
                    ArticleTrainSubItem subItem = step.getSubQuestGuide().get(i);
                    if (i < sectionIndex) {
                        offset += subItem.getSubQuestGuide().size();
                    } else if (i == sectionIndex) {
                        offset += subIndex;
                        break;
                    } else {
                        break;
                    }
                }
            }
        }
        return offset;
    }

    /**
     * Returns offset plus the number of pages step stepIndex produces. Type 3 counts every entry
     * of every sub-item. Page positions therefore match setupFragments only while each entry has a
     * quest type from 1 to 7.
     */
    private int countItemsInStep(int offset, int stepIndex) {
        ArticleTrainStepItemList step = currentQuest.getSteps().get(stepIndex);
        switch (step.getStepType()) {
            case 1: {
                offset++;
                break;
            }
            case 2:
            case 4: {
                offset += step.getSubQuestGuide().size();
                break;
            }
            case 3: {
                for (int i = 0; i < step.getSubQuestGuide().size(); i++) {
                    ArticleTrainSubItem subItem = step.getSubQuestGuide().get(i);
                    offset += subItem.getSubQuestGuide().size();
                }
                break;
            }
        }
        return offset;
    }

    private void updateButtons() {
        // Status 1 means the question is already done. The pager can slide, and only the analysis
        // button is shown. Otherwise the pager is fixed, and the buttons follow the stage.
        if (currentQuest.getCurrStatus() == 1) {
            viewPager.setSlide(true);
            nextStepTextView.setVisibility(View.GONE);
            nextQuestTextView.setVisibility(View.GONE);
            nextSenTextView.setVisibility(View.GONE);
            doneTextView.setVisibility(View.GONE);
            sureTextView.setVisibility(View.GONE);
            analTextView.setVisibility(View.VISIBLE);
        } else {
            viewPager.setSlide(false);
            if (stage == STAGE_DEFAULT || stage == STAGE_ANSWER_QUESTION) {
                // Default and answering stages start with a disabled confirm button. A child page
                // enables it through setSureEnabled.
                setSubmitMode(true);
                setSureEnabled(false);
            } else if (stage == STAGE_MARK_SENTENCE) {
                nextStepTextView.setVisibility(View.VISIBLE);
                nextStepTextView.setEnabled(true);
                nextQuestTextView.setVisibility(View.GONE);
                nextSenTextView.setVisibility(View.GONE);
                doneTextView.setVisibility(View.GONE);
                sureTextView.setEnabled(false);
                sureTextView.setVisibility(View.GONE);
            } else if (stage == STAGE_SHOW_ANSWER) {
                setNextQuestEnabled(false);
                setNextQuestVisible(true);
            }
        }
    }

    /**
     * Marked text is applied index by index, so sections must have at least as many entries as the
     * marked-text list.
     */
    public void showMarkedText() {
        for (int i = 0; i < currentQuest.getMarkText().size(); i++) {
            ArticleTrainSectionData sec = sections.get(i);
            sec.setSectionStr(currentQuest.getMarkText().get(i));
            sec.setMode(ArticleTrainTextView.RenderMode.MULTISTYLE);
        }
        sectionAdapter.notifyDataSetChanged();
    }

    /**
     * The scroll is deferred to the next global layout, so it runs after the adapter change has
     * been laid out. The listener removes itself first, so it fires only once.
     */
    public void scrollToPosition(final int position) {
        sectionRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        sectionRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        final LinearLayoutManager layoutManager = (LinearLayoutManager) sectionRecyclerView.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }
        );
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Disabled straight away to block a second tap. Only a real-question page submits. On
            // other pages the button just stays disabled.
            case R.id.fragment_article_train_detail_done_tv: {
                doneTextView.setEnabled(false);
                Fragment fragment = fragments.get(viewPager.getCurrentItem());
                if (fragment instanceof ArticleTrainRealQuestFragment) {
                    ArticleTrainRealQuestFragment realQuestFragment = (ArticleTrainRealQuestFragment) fragment;
                    realQuestFragment.submitAnswer(true);
                }
                break;
            }
            // On a real-question page this submits without the done flag. On any other page it
            // moves forward one page, and swaps this button for a disabled confirm button.
            case R.id.fragment_article_train_detail_next_quest_tv: {
                Fragment fragment = fragments.get(viewPager.getCurrentItem());
                if (fragment instanceof ArticleTrainRealQuestFragment) {
                    ArticleTrainRealQuestFragment realQuestFragment = (ArticleTrainRealQuestFragment) fragment;
                    nextQuestTextView.setEnabled(false);
                    realQuestFragment.submitAnswer(false);
                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    nextQuestTextView.setEnabled(false);
                    nextQuestTextView.setVisibility(View.GONE);
                    sureTextView.setEnabled(false);
                    sureTextView.setVisibility(View.VISIBLE);
                    // After a section page, the section whose page is now showing switches to
                    // MARK. Any other section still in MARK becomes HEIGHTLIGHT. getCurrentItem
                    // already returns the new page here.
                    if (fragment instanceof ArticleTrainSectionFragment) {
                        Fragment currFragment = fragments.get(viewPager.getCurrentItem());
                        for (int i = 0; i < sections.size(); i++) {
                            ArticleTrainSectionData sectionData = sections.get(i);
                            if (currFragment == subFragments.get(i)) {
                                sectionData.setMode(ArticleTrainTextView.RenderMode.MARK);
                            } else {
                                if (sectionData.getMode().equals(ArticleTrainTextView.RenderMode.MARK)) {
                                    sectionData.setMode(ArticleTrainTextView.RenderMode.HEIGHTLIGHT);
                                }
                            }
                        }
                        sectionAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case R.id.fragment_article_train_detail_next_sen_tv: {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                nextSenTextView.setVisibility(View.GONE);
                sureTextView.setEnabled(false);
                sureTextView.setVisibility(View.VISIBLE);
                break;
            }
            // On a section page this reveals the marked text, swaps in a disabled next-question
            // button and scrolls to the top, then falls through to advance the page.
            case R.id.fragment_article_train_detail_next_step_tv: {
                Fragment fragment = fragments.get(viewPager.getCurrentItem());
                if (fragment instanceof ArticleTrainSectionFragment) {
                    showMarkedText();
                    nextQuestTextView.setEnabled(false);
                    nextQuestTextView.setVisibility(View.VISIBLE);
                    nextStepTextView.setEnabled(false);
                    nextStepTextView.setVisibility(View.GONE);
                    scrollToPosition(0);
                } else if (fragment instanceof WordProfiFragment) {
                    // The vocabulary page breaks out before the shared page advance below.
                    WordProfiFragment wordProfiFragment = (WordProfiFragment) fragment;
                    // The page advances once the upload has succeeded
                    uploadStatus(wordProfiFragment.getElapsedTime());
                    break;
                }
                // Reached by section pages and by any page that is neither a section page nor a
                // vocabulary page.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            }
            case R.id.fragment_article_train_detail_anal_tv: {
                if (null != analysisListener) {
                    analysisListener.onAnalysisRequested();
                }
                break;
            }
            case R.id.fragment_article_train_detail_sure_tv: {
                // Disabled before dispatching, so repeated taps do not submit twice. A child page
                // enables it again through setSureEnabled.
                sureTextView.setEnabled(false);
                Fragment fragment = fragments.get(viewPager.getCurrentItem());
                if (fragment instanceof ChoiceAnalysisFragment) {
                    ((ChoiceAnalysisFragment) fragment).uploadAnswer();
                } else if (fragment instanceof LookTransAnalysisFragment) {
                    ((LookTransAnalysisFragment) fragment).uploadAnswer();
                } else if (fragment instanceof CompTransAnalysisFragment) {
                    ((CompTransAnalysisFragment) fragment).uploadAnswer();
                } else if (fragment instanceof ArticleTrainSectionFragment) {
                    ArticleTrainSectionFragment articleTrainSectionFragment = (ArticleTrainSectionFragment) fragment;
                    // The section page receives the marked word the section adapter reports.
                    articleTrainSectionFragment.submitAnswer(sectionAdapter.getMarkWord());
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onQuestionNext() {
        if (viewPager.getCurrentItem() + 1 >= tags.size()) {
            return;
        }
        String currTag = tags.get(viewPager.getCurrentItem());
        String nextTag = tags.get(viewPager.getCurrentItem() + 1);
        if (nextTag.substring(0, 1).equals(String.valueOf(3))) {
            if (nextTag.substring(0, 2).equals(currTag.substring(0, 2))) {
                sureTextView.setVisibility(View.GONE);
                setNextQuestVisible(true);
                setNextQuestEnabled(true);
            } else {
                sureTextView.setVisibility(View.GONE);
                nextSenTextView.setVisibility(View.VISIBLE);
            }
        } else {
            sureTextView.setVisibility(View.GONE);
            nextStepTextView.setEnabled(true);
            nextStepTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onQuestionDone() {
        if (viewPager.getCurrentItem() + 1 >= tags.size()) {
            return;
        }
        String nextTag = tags.get(viewPager.getCurrentItem() + 1);
        if (nextTag.substring(0, 1).equals(String.valueOf(2))) {
            sureTextView.setVisibility(View.GONE);
            setNextQuestVisible(true);
            setNextQuestEnabled(true);
        } else {
            sureTextView.setVisibility(View.GONE);
            nextStepTextView.setEnabled(true);
            nextStepTextView.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < sections.size(); i++) {
            ArticleTrainSectionData sectionData = sections.get(i);
            if (sectionData.getMode().equals(ArticleTrainTextView.RenderMode.MARK)) {
                sectionData.setMode(ArticleTrainTextView.RenderMode.HEIGHTLIGHT);
            }
        }
        sectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSectionNext() {
        if (viewPager.getCurrentItem() + 1 < tags.size() - 1) {
            String nextTag = tags.get(viewPager.getCurrentItem() + 1);
            if (nextTag.substring(0, 1).equals(String.valueOf(4))) {
                setNextQuestVisible(true);
                setNextQuestEnabled(false);
            }
        } else {
            showDoneState(true);
            setDoneEnabled(false);
        }
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }


    /**
     * Runs after the vocabulary status upload returns code 0. It moves past the vocabulary page,
     * puts the first section in MARK mode, and swaps the next-step button for a disabled confirm
     * button.
     */
    public void onSaveSuccess() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        sections.get(0).setMode(ArticleTrainTextView.RenderMode.MARK);
        sectionAdapter.notifyDataSetChanged();
        sureTextView.setVisibility(View.VISIBLE);
        sureTextView.setEnabled(false);
        nextStepTextView.setEnabled(false);
        nextStepTextView.setVisibility(View.GONE);
    }

    @Override
    public void setSureEnabled(boolean enabled) {
        sureTextView.setEnabled(enabled);
    }

    /**
     * Submit mode hides every button except confirm, which starts disabled. Passing false only
     * hides confirm.
     */
    public void setSubmitMode(boolean isSubmit) {
        if (isSubmit) {
            doneTextView.setVisibility(View.GONE);
            nextStepTextView.setVisibility(View.GONE);
            nextSenTextView.setVisibility(View.GONE);
            analTextView.setVisibility(View.GONE);
            sureTextView.setEnabled(false);
            sureTextView.setVisibility(View.VISIBLE);
        } else {
            sureTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnalysisClick() {
        if (null != analysisListener) {
            analysisListener.onAnalysisRequested();
        }
    }

    @Override
    public void setNextQuestEnabled(boolean enabled) {
        nextQuestTextView.setEnabled(enabled);
    }

    /**
     * True hides every other button and shows next-question, without changing its enabled state.
     * False only hides it.
     */
    public void setNextQuestVisible(boolean isSubmit) {
        if (isSubmit) {
            doneTextView.setVisibility(View.GONE);
            nextStepTextView.setVisibility(View.GONE);
            nextSenTextView.setVisibility(View.GONE);
            analTextView.setVisibility(View.GONE);
            sureTextView.setVisibility(View.GONE);
            nextQuestTextView.setVisibility(View.VISIBLE);
        } else {
            nextQuestTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the done button disabled and hides all the others. setDoneEnabled enables it later.
     */
    public void showDoneState(boolean isSubmit) {
        doneTextView.setVisibility(View.VISIBLE);
        doneTextView.setEnabled(false);
        nextQuestTextView.setVisibility(View.GONE);
        nextStepTextView.setVisibility(View.GONE);
        nextSenTextView.setVisibility(View.GONE);
        sureTextView.setVisibility(View.GONE);
        analTextView.setVisibility(View.GONE);
    }

    @Override
    public void setDoneEnabled(boolean enabled) {
        doneTextView.setEnabled(enabled);
    }

    /**
     * Posts the vocabulary status for the current group, question and practice type, with the
     * elapsed time cast to int, to a path keyed by taskId. The page only advances through
     * onSaveSuccess when the response code is 0. Other codes go to handleErrorCode.
     */
    public void uploadStatus(long times) {
        String remoteUrl = String.format("https://app.service.example/userVocabulary/%s/vocStatus", taskId);
        String json = SaveRequestJsonBuilder.buildVocStatusSaveJson(trainList.getGroupID(),
                currentQuest.getId(), trainList.getPracticeType(), (int) times);
        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), remoteUrl, json, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // The cast holds because SaveResponseData.class is the type passed to sendRequest.
                SaveResponseData responseData = (SaveResponseData) data;
                onSaveResponse(responseData);
            }

            public void onSaveResponse(SaveResponseData data) {
                if (0 == data.getCode()) {
                    onSaveSuccess();
                } else {
                    handleErrorCode(data.getCode(), data.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                // On failure the page stays where it is. The error is reported, shown as a toast
                // while a context is available, and logged.
                reportError(errorMsg);
                if (context != null) {
                    ToastUtil.showToast(context, errorMsg);
                }
                LogUtil.info("TAG", "uploadData() onError() errorMsg = " + errorMsg);
            }
        }, SaveResponseData.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnConstruFragmentListener) {
            analysisListener = (OnConstruFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnConstruFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that analysis clicks after detaching are skipped by the null checks.
        analysisListener = null;
    }

    /**
     * Implemented by the host. It is called when the analysis button is clicked or the controller
     * reports an analysis click.
     */
    public interface OnConstruFragmentListener {
        void onAnalysisRequested();
    }
}
