/*
 * Runs a paragraph-by-paragraph reading exercise. An outer pager, which can be locked against
 * swiping, holds one child page per paragraph, and each child has its own inner pager of step
 * pages. A row of bottom buttons offers the next action: hideAllButtons clears them before one is
 * shown. Progress is kept in paragraph, step, sentence and question indexes. They start from the
 * saved position in the supplied data and advance as buttons are pressed. Leaving step 0 uploads
 * the time spent, steps 1 and 2 submit answers, and a successful reply advances the step or picks
 * the next button. The shared SectionTrainController singleton calls back into this fragment to
 * lock sliding, enable confirm, jump pages and switch buttons, so initView must register these
 * callbacks before any of them fire.
 */
package com.alsatia.ncee.ui.reading;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.base.Body;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.model.response.SectionTrainData;
import com.alsatia.ncee.model.response.SectionTrainParagraphData;
import com.alsatia.ncee.model.response.SectionTrainQuestGuideStepsData;
import com.alsatia.ncee.model.response.SectionTrainQuestGuideStepsSubData;
import com.alsatia.ncee.ui.VideoAnalysisFragment;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.ViewPagerSlide;

import java.util.ArrayList;

import unnamed.HttpCallback;
import unnamed.SaveRequestJsonBuilder;
import unnamed.TitledFragmentStatePagerAdapter;
import unnamed.FragmentListPagerAdapter;
import unnamed.ToastUtil;
import unnamed.HttpRequesterFactory;
import unnamed.AuthHeaderStore;
import com.alsatia.ncee.CeeApplication;
import unnamed.LogUtil;

/**
 * The hosting Context must implement OnSectionTrainButtonListener, which onAttach enforces. Page
 * selection also casts that Context to SectionTrainActivity.
 */
public class SectionTrainFragment extends BaseFragment implements View.OnClickListener, SectionTrainController.OnPageSwitchListener, SectionTrainController.OnSlideLockListener, SectionTrainController.OnSureEnableListener, SectionTrainController.OnStepChangeListener, SectionTrainController.OnQuestFinishListener, SectionTrainController.OnSubmitListener, SectionTrainController.OnTabChangeListener {
    /**
     * newInstance stores the training data in the arguments Bundle under this key and onCreate
     * reads it back; the task id uses the literal key "taskId" instead.
     */
    private static final String SECTION_TRAIN_DATA = "SectionTrainData";
    @BindView(R.id.settion_train_vp)
    ViewPagerSlide mViewPagerSlide;
    @BindView(R.id.fragment_section_train_nexttv)
    TextView mNextTv;
    @BindView(R.id.fragment_section_train_sure)
    TextView mSureTv;
    @BindView(R.id.fragment_section_train_nextquest)
    TextView mNextQuest;
    @BindView(R.id.fragment_section_train_done)
    TextView mDoneTv;
    @BindView(R.id.fragment_section_train_nextsen)
    TextView mNextSenTv;
    @BindView(R.id.fragment_section_train_next_paragraph)
    TextView mNextParagraphTv;
    @BindView(R.id.fragment_section_train_result)
    TextView mResultTv;
    @BindView(R.id.fragment_section_train_go_sheet)
    TextView mGoSheetTv;
    @BindView(R.id.settion_train_lin)
    LinearLayout mSettionTrainLin;

    /**
     * Must be non-null by the time initView runs, because initView reads the saved paragraph and
     * step positions from it. The completion setters called in this class also change this same
     * object.
     */
    private SectionTrainData sectionTrainData;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Used only in the answer-save URL; the study-time URL takes its task id from sectionTrainData
     * instead.
     */
    private String taskId;
    /**
     * Kept so onPageSelected can read the host activity's forceTrainFragment flag. onDetach nulls
     * it.
     */
    private Context attachedContext;
    /**
     * Receives the finish call when the result button is pressed; it is null while the fragment is
     * detached.
     */
    private OnSectionTrainButtonListener listener;
    //题卡切换fragment
    private ArrayList<BaseFragment> childFragments = new ArrayList<>();
    private long startTime;
    /**
     * Step pages of the current paragraph, cached by refreshStepFragment from the child's
     * currently shown inner page: step 1 sets quest2Fragment, step 2 sets quest3Fragment and step
     * 3 sets resolveFragment.
     */
    private SectionTrainQueststepTwoFragment quest2Fragment;
    private SectionTrainResolveFragment resolveFragment;
    private SectionTrainQueststepThreeFragment quest3Fragment;
    /**
     * The child page for currentParagraphIdx. It is reassigned from the adapter before most uses,
     * so it follows paragraph changes.
     */
    private SectionTrainChildFragment childFragment;
    /**
     * Built by submitAnswer for the step being submitted and posted in that same call.
     */
    private String requestBody;
    private SectionTrainController controller;
    //当前题卡
    private int currentParagraphIdx;
    //当前小节
    private int currentStepIdx;
    //当前题目
    private int currentQuestIdx;
    //当前句子
    private int currentSubQuestIdx;
    //总题数
    private int totalSubQuests;
    /**
     * Lets initView take currentQuestIdx only from the first sentence whose status is 0. It is
     * never reset, so moving to a later paragraph starts at question 0 instead of searching again.
     */
    private boolean firstIncomplete = true;
    /**
     * Model objects for currentParagraphIdx and currentStepIdx. currentStep is re-read from the
     * index before it is used, because the index can change without it.
     */
    private SectionTrainParagraphData currentParagraph;
    private SectionTrainQuestGuideStepsData currentStep;

    /**
     * This class sets it to 1 when the opened paragraph is already complete or the last paragraph
     * page is selected, and never sets it back to 0.
     */
    public int resultState = 0;//解析结果

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SectionTrainFragment.
     */
    public static SectionTrainFragment newInstance(Parcelable data, String taskId) {
        SectionTrainFragment fragment = new SectionTrainFragment();
        Bundle args = new Bundle();
        // Passing the data through the arguments Bundle lets it be restored when the system
        // recreates the fragment.
        args.putParcelable(SECTION_TRAIN_DATA, data);
        args.putString("taskId", taskId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null. initView needs sectionTrainData, so the
        // fragment has to be built through newInstance.
        if (getArguments() != null) {
            sectionTrainData = getArguments().getParcelable(SECTION_TRAIN_DATA);
            taskId = getArguments().getString("taskId");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.attachedContext = context;
        // Fails at attach time rather than later, when the result button would need the listener.
        if (context instanceof OnSectionTrainButtonListener) {
            listener = (OnSectionTrainButtonListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSectionTrainButtonListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops both host references so the detached fragment does not keep the activity.
        listener = null;
        attachedContext = null;
    }


    @Override
    public int getLayoutRes2() {
        // Layout that holds the views bound to the @BindView fields above.
        return R.layout.fragment_section_train;
    }

    @Override
    protected void initView(View view) {
        // Reference point for the study time uploaded when the first step is left; it is reset
        // when the view is built again and when the next paragraph starts.
        startTime = System.currentTimeMillis();
        // Registers this fragment for each controller callback used below, so events raised from
        // the child pages reach the pager and button logic here.
        controller = SectionTrainController.getInstance();
        controller.setOnQuestFinishListener((SectionTrainController.OnQuestFinishListener) this);
        controller.setOnPageSwitchListener((SectionTrainController.OnPageSwitchListener) this);
        controller.setOnTabChangeListener((SectionTrainController.OnTabChangeListener) this);
        controller.setOnSubmitListener((SectionTrainController.OnSubmitListener) this);
        controller.setOnSlideLockListener((SectionTrainController.OnSlideLockListener) this);
        controller.setOnSureEnableListener((SectionTrainController.OnSureEnableListener) this);
        controller.setOnStepChangeListener((SectionTrainController.OnStepChangeListener) this);
        // Resumes at the saved position: first the paragraph index from the data, then that
        // paragraph's own step index.
        currentParagraphIdx = sectionTrainData.getCurrQuestIdx();
        currentStepIdx = sectionTrainData.getQuestGuide().get(currentParagraphIdx).getCurrStepIdx();
        currentParagraph = sectionTrainData.getQuestGuide().get(currentParagraphIdx);
        currentStep = currentParagraph.getSteps().get(currentStepIdx);
        // The saved sentence index is read only when the paragraph was left in step 2; otherwise
        // currentSubQuestIdx keeps its default of 0.
        if (currentParagraph.getCurrStepIdx() == 2) {
            currentSubQuestIdx = currentParagraph.getSteps().get(2).getCurrQuestIdx();
        }
        // Step 2 is read here whatever the current step is, so each paragraph needs at least three
        // steps. The loop takes the saved question index of the first sentence with status 0 and
        // counts every question of every sentence into totalSubQuests. For example, sentences with
        // 3 and 2 questions give 5.
        for (int i = 0; i < currentParagraph.getSteps().get(2).getSubQuestGuide().size(); i++) {
            if (currentParagraph.getSteps().get(2).getSubQuestGuide().get(i).getCurrStatus() == 0 && firstIncomplete) {
                firstIncomplete = false;
                currentQuestIdx = currentParagraph.getSteps().get(2).getSubQuestGuide().get(i).getCurrQuestIdx();
            }
            for (int j = 0; j < currentParagraph.getSteps().get(2).getSubQuestGuide().get(i).getSubQuestGuide().size(); j++) {
                totalSubQuests += 1;
            }
        }
        // Creates one child page per paragraph, each given its index and the whole data set.
        for (int i = 0; i < sectionTrainData.getQuestGuide().size(); i++) {
            SectionTrainChildFragment sectionTrainChildFragment = SectionTrainChildFragment.newInstance(i, sectionTrainData);
            childFragments.add(sectionTrainChildFragment);
        }
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), childFragments);
        mViewPagerSlide.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so the views of every paragraph page stay
        // alive and their inner pagers can still be reached by later lookups.
        mViewPagerSlide.setOffscreenPageLimit(childFragments.size());
        mViewPagerSlide.setCurrentItem(sectionTrainData.getCurrQuestIdx());
        mNextTv.setOnClickListener(this);
        mSureTv.setOnClickListener(this);
        mNextQuest.setOnClickListener(this);
        mDoneTv.setOnClickListener(this);
        mNextParagraphTv.setOnClickListener(this);
        mNextSenTv.setOnClickListener(this);
        mResultTv.setOnClickListener(this);
        mGoSheetTv.setOnClickListener(this);

        // A paragraph already completed (status 1) opens for review: swiping between paragraphs is
        // allowed and only the result button shows. Otherwise swiping is locked and the buttons
        // for the saved step are shown.
        if (currentParagraph.getCurrStatus() == 1) {
            mViewPagerSlide.setSlide(true);
            hideAllButtons();
            mResultTv.setVisibility(View.VISIBLE);
            resultState = 1;
        } else {
            showStepButtons();
            mViewPagerSlide.setSlide(false);
            mViewPagerSlide.setCurrentItem(currentParagraphIdx);
        }

        /**
         * 段落切换时更新完成状态并通知控制器
         */
        mViewPagerSlide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the last paragraph page marks the whole exercise complete.
                // onIndexChanged reads that status to choose the result button over
                // next-paragraph.
                if (position == mViewPagerSlide.getAdapter().getCount() - 1) {
                    resultState = 1;
                    //最后一页时标记为已完成
                    sectionTrainData.setCurrStatus(1);
                }
                SectionTrainChildFragment sectionTrainChildFragment = (SectionTrainChildFragment) ((FragmentPagerAdapter) mViewPagerSlide.getAdapter())
                        .getItem(position);
                // Only when the host activity's forceTrainFragment flag is set, the controller is
                // told 1 if the newly selected paragraph's inner pager is on its last page, and 0
                // otherwise.
                if (((SectionTrainActivity) attachedContext).forceTrainFragment) {
                    if (sectionTrainChildFragment.mViewPager.getCurrentItem() == sectionTrainChildFragment.mViewPager.getAdapter().getCount() - 1) {
                        controller.notifyIndexChanged(1);
                    } else {
                        controller.notifyIndexChanged(0);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 根据当前小节显示对应按钮
     */
    public void showStepButtons() {
        // Step 0 offers next. Steps 1 and 2 show confirm disabled until the controller calls
        // onFinish(true). Any other step leaves the buttons as they are.
        if (currentStepIdx == 0) {
            hideAllButtons();
            mNextTv.setVisibility(View.VISIBLE);
            return;
        }
        if (currentStepIdx == 1) {
            hideAllButtons();
            mSureTv.setVisibility(View.VISIBLE);
            mSureTv.setEnabled(false);
            return;
        }
        if (currentStepIdx == 2) {
            hideAllButtons();
            mSureTv.setVisibility(View.VISIBLE);
            mSureTv.setEnabled(false);
            return;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sends the current paragraph's inner pager to page 3, the page that the result branch
            // below reads as the resolve page.
            case R.id.fragment_section_train_go_sheet:
                SectionTrainChildFragment sectionTrainChildFragment = (SectionTrainChildFragment) ((FragmentPagerAdapter) mViewPagerSlide.getAdapter())
                        .getItem(mViewPagerSlide.getCurrentItem());
                sectionTrainChildFragment.mViewPager.setCurrentItem(3);
                break;
            // Pauses the video on the resolve page's first tab before telling the host the
            // exercise is finished, so playback does not continue after leaving.
            case R.id.fragment_section_train_result:
                SectionTrainChildFragment sectionTrainChildFragment1 = (SectionTrainChildFragment) ((FragmentPagerAdapter) mViewPagerSlide.getAdapter())
                        .getItem(mViewPagerSlide.getCurrentItem());
                FragmentListPagerAdapter sectionTrainPagerAdapter = (FragmentListPagerAdapter) sectionTrainChildFragment1.mViewPager.getAdapter();
                SectionTrainResolveFragment sectionTrainResolveFragment = (SectionTrainResolveFragment) sectionTrainPagerAdapter.getItem(3);
                if (sectionTrainResolveFragment != null) {
                    VideoAnalysisFragment videoAnalysisFragment = (VideoAnalysisFragment) ((TitledFragmentStatePagerAdapter) sectionTrainResolveFragment.section_resolve_vp.getAdapter()).getItem(0);
                    if (videoAnalysisFragment != null) {
                        videoAnalysisFragment.pausePlayer();
                    }
                }
                listener.onSectionTrainFinish();
                break;
            // Confirm is shown disabled in both cases. From step 0 the step advances only when the
            // study-time upload succeeds, inside its callback. In later steps it advances here at
            // once and the child shows the matching page.
            case R.id.fragment_section_train_nexttv:
                hideAllButtons();
                mSureTv.setVisibility(View.VISIBLE);
                mSureTv.setEnabled(false);
                if (currentStepIdx == 0) {
                    long duration = System.currentTimeMillis() - startTime;
                    uploadStudyTime(duration);
                } else {
                    currentStepIdx++;
                    childFragment = (SectionTrainChildFragment) ((FragmentPagerAdapter) mViewPagerSlide.getAdapter()).getItem(currentParagraphIdx);
                    childFragment.selectPage(currentStepIdx);
                }
                break;

            // Disabled at once so repeated taps cannot send the answer again. In this class only
            // onFinish enables it again.
            case R.id.fragment_section_train_sure:
                mSureTv.setEnabled(false);
                submitAnswer();
                break;
            case R.id.fragment_section_train_nextquest:
                hideAllButtons();
                mSureTv.setVisibility(View.VISIBLE);
                mSureTv.setEnabled(false);
                // Moves to the next question in the same sentence. The step index is unchanged, so
                // the child re-selects the step 2 page.
                currentQuestIdx++;
                currentStep = currentParagraph.getSteps().get(currentStepIdx);
                childFragment = (SectionTrainChildFragment) ((FragmentPagerAdapter) mViewPagerSlide.getAdapter())
                        .getItem(currentParagraphIdx);
                childFragment.selectPage(currentStepIdx);
                // quest3Fragment is filled only by refreshStepFragment during step 2, so this
                // button assumes a step 2 submission came first. The pages of every sentence lie in
                // one pager, so the next question's page follows this one.
                quest3Fragment.setCurrentItem(quest3Fragment.quest_analysis_vp.getCurrentItem() + 1);
                break;
            case R.id.fragment_section_train_done:
                // Shown after the last question of the last sentence. It moves to step 3 through
                // the childFragment set by the earlier submission. Then it either marks the last
                // paragraph and the whole exercise complete and shows result, or offers the next
                // paragraph.
                if (currentStepIdx < 3) {
                    currentStepIdx++;
                    childFragment.selectPage(currentStepIdx);
                    hideAllButtons();
                    if (currentParagraphIdx == sectionTrainData.getQuestGuide().size() - 1) {
                        hideAllButtons();
                        mResultTv.setVisibility(View.VISIBLE);
                        sectionTrainData.getQuestGuide().get(currentParagraphIdx).setCurrStatus(1);
                        sectionTrainData.setCurrStatus(1);
                    } else {
                        hideAllButtons();
                        mNextParagraphTv.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.fragment_section_train_nextsen:
                // Moves to the next sentence and restarts at its first question, whose page
                // follows the last question's page.
                hideAllButtons();
                mSureTv.setVisibility(View.VISIBLE);
                mSureTv.setEnabled(false);
                currentSubQuestIdx++;
                currentQuestIdx = 0;
                quest3Fragment.setCurrentItem(quest3Fragment.quest_analysis_vp.getCurrentItem() + 1);
                break;
            case R.id.fragment_section_train_next_paragraph:
                // Resets every index to the start of the following paragraph, restarts the study
                // timer and recounts that paragraph's step 2 questions before paging to it. It
                // relies on such a paragraph existing in getQuestGuide.
                hideAllButtons();
                mNextTv.setVisibility(View.VISIBLE);
                currentParagraphIdx = currentParagraphIdx + 1;
                currentQuestIdx = 0;
                currentSubQuestIdx = 0;
                currentStepIdx = 0;
                currentParagraph = sectionTrainData.getQuestGuide().get(currentParagraphIdx);
                currentStep = currentParagraph.getSteps().get(currentStepIdx);
                totalSubQuests = 0;
                startTime = System.currentTimeMillis();
                for (int i = 0; i < currentParagraph.getSteps().get(2).getSubQuestGuide().size(); i++) {
                    for (int j = 0; j < currentParagraph.getSteps().get(2).getSubQuestGuide().get(i).getSubQuestGuide().size(); j++) {
                        totalSubQuests++;
                    }
                }
                mViewPagerSlide.setCurrentItem(currentParagraphIdx);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the current paragraph's child again and caches its shown inner page in the field for
     * the current step. The cast holds only while the inner pager is on that step's page. Step 0
     * and any other value change nothing.
     */
    public void refreshStepFragment() {
        //取当前小节对应的子页面
        switch (currentStepIdx) {
            case 1:
                childFragment = (SectionTrainChildFragment) ((FragmentPagerAdapter) mViewPagerSlide.getAdapter())
                        .getItem(currentParagraphIdx);
                quest2Fragment = (SectionTrainQueststepTwoFragment) childFragment.getCurrentFragment();
                break;
            case 2:
                childFragment = (SectionTrainChildFragment) ((FragmentPagerAdapter) mViewPagerSlide.getAdapter())
                        .getItem(currentParagraphIdx);
                quest3Fragment = (SectionTrainQueststepThreeFragment) childFragment.getCurrentFragment();
                break;
            case 3:
                childFragment = (SectionTrainChildFragment) ((FragmentPagerAdapter) mViewPagerSlide.getAdapter())
                        .getItem(currentParagraphIdx);
                resolveFragment = (SectionTrainResolveFragment) childFragment.getCurrentFragment();
                break;
            default:
                break;
        }
    }

    /**
     * 学习时间保存 进行页面刷新
     */
    public void uploadStudyTime(long duration) {
        // Saves the time spent in step 0 in milliseconds, cast to int, together with the group id,
        // the paragraph id and the practice type.
        String url = String.format("https://app.readingtrainer.example/userVocabulary/%s/vocStatus", sectionTrainData.getTaskID());
        String json = SaveRequestJsonBuilder.buildVocStatusSaveJson(sectionTrainData.getGroupID(),
                currentParagraph.getId(), sectionTrainData.getPracticeType(), (int) duration);

        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), url, json, new HttpCallback<SaveResponseData>() {
            @Override
            public void onSuccess(SaveResponseData responseData) {
                // A non-zero code means the save was rejected. The step does not advance, and the
                // buttons stay as onClick left them, with confirm shown but disabled.
                if (responseData.getCode() != 0) {
                    handleErrorCode(responseData.getCode(), responseData.getMessage());
                } else {
                    currentStepIdx++;
                    childFragment = (SectionTrainChildFragment) ((FragmentPagerAdapter) mViewPagerSlide.getAdapter())
                            .getItem(currentParagraphIdx);
                    // Advancing only here keeps step 1 from opening unless the study time was
                    // stored.
                    childFragment.selectPage(currentStepIdx);
                }
                LogUtil.info("TAG", "uploadData() onSuccess() response = " + responseData.getMessage());
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.info("TAG", "uploadData() onError() errorMsg = " + errorMsg);
                // On a request failure, restores the buttons for the unchanged step, which brings
                // back next while still in step 0.
                showStepButtons();
            }
        }, SaveResponseData.class);
    }

    /**
     * 进行答案提交
     */
    public void submitAnswer() {
        // Asks the controller to disable sliding before the answer is sent.
        controller.setSlideEnabled(false);
        String url = String.format("https://app.readingtrainer.example/userReading/%s/saveSectionTrainAnswer", taskId);
        switch (currentStepIdx) {
            // Step 0 has no answer to save, so it only re-selects the step page and returns
            // without a request.
            case 0:
                currentStep = currentParagraph.getSteps().get(currentStepIdx);
                childFragment = (SectionTrainChildFragment) ((FragmentPagerAdapter) mViewPagerSlide.getAdapter())
                        .getItem(currentParagraphIdx);
                childFragment.selectPage(currentStepIdx);
                return;
            case 1:
                // Step 1 reads the answer text and its type from the step 1 page and stores the
                // text on the step's first sub-question. It then locks the input with its
                // submitted background and reveals the second part. getAnswers()[1] must parse as
                // an integer, and a type of 0 is sent as 1: "0" becomes 1 and "2" stays 2.
                refreshStepFragment();
                quest2Fragment.quest_section_twopart_lin.setVisibility(View.VISIBLE);
                currentStep = currentParagraph.getSteps().get(currentStepIdx);
                currentStep.getSubQuestGuide().get(0).setUserAnswer(quest2Fragment.getAnswers()[0]);
                quest2Fragment.quest_section_part_ed.setEnabled(false);
                quest2Fragment.quest_section_part_ed.setBackgroundResource(R.drawable.edit_writing_bg_shape_submit);
                int type = Integer.valueOf(quest2Fragment.getAnswers()[1]);
                requestBody = SaveRequestJsonBuilder.
                        buildSectionTrainSaveJson(sectionTrainData.getGroupID(),
                                currentStep.getSubQuestGuide().get(0).getId(),
                                quest2Fragment.getAnswers()[0],
                                currentStep.getStepType(),
                                type == 0 ? 1 : type);
                break;
            case 2:
                // Step 2 takes its values from getUserAnswers: the answer text is at index 0, the
                // sub-question id at index 1 and the type at index 2, in the same argument order
                // as the step 1 call.
                refreshStepFragment();
                currentStep = currentParagraph.getSteps().get(currentStepIdx);
                //当答案不为空的时候
                if (!TextUtils.isEmpty(quest3Fragment.getUserAnswers()[0])) {
                    currentStep = currentParagraph.getSteps().get(currentStepIdx);
                    childFragment = (SectionTrainChildFragment) ((FragmentPagerAdapter) mViewPagerSlide.getAdapter())
                            .getItem(currentParagraphIdx);
                    refreshStepFragment();
                    if (currentStepIdx < 2) {
                        hideAllButtons();
                        mNextTv.setVisibility(View.VISIBLE);
                    }
                }
                // Type 0 is again sent as 1, for example "0" becomes 1 and "3" stays 3. The value
                // must parse as an integer.
                int answerType = Integer.valueOf(quest3Fragment.getUserAnswers()[2]);
                requestBody = SaveRequestJsonBuilder
                        .buildSectionTrainSaveJson(
                                sectionTrainData.getGroupID(),
                                quest3Fragment.getUserAnswers()[1],
                                quest3Fragment.getUserAnswers()[0],
                                currentStep.getStepType(), answerType != 0 ? answerType : 1);
                break;
            default:
                break;
        }
        // Reached only for steps 1 and 2, because step 0 returned above.
        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), url, requestBody, new HttpCallback<Body>() {
            @Override
            public void onSuccess(Body resultResponse) {
                if (resultResponse.getCode() == 0) {
                    currentStep = currentParagraph.getSteps().get(currentStepIdx);
                    childFragment = (SectionTrainChildFragment) ((FragmentPagerAdapter) mViewPagerSlide.getAdapter())
                            .getItem(currentParagraphIdx);
                    refreshStepFragment();
                    // Step 1 then offers next. Step 2 saves and restores the answer state of the
                    // current question page, then chooses a button by position. Before the
                    // sentence's last question it shows next question. At the last question of an
                    // earlier sentence it shows next sentence. At the last question of the last
                    // sentence it shows done. For example, with sentences of 3 and 2 questions,
                    // sentence 0 and question 2 give next sentence.
                    if (currentStepIdx < 2) {
                        hideAllButtons();
                        mNextTv.setVisibility(View.VISIBLE);
                    } else {
                        quest3Fragment.getCurrentFragment().saveUserAnswer();
                        quest3Fragment.getCurrentFragment().restoreAnswerState();
                        SectionTrainQuestGuideStepsSubData subData = currentStep.getSubQuestGuide().get(currentSubQuestIdx);
                        //句子内的完成状态
                        if (currentQuestIdx == subData.getSubQuestGuide().size() - 1) {
                            //段落内的状态 显示对应的按钮
                            if (currentSubQuestIdx == currentStep.getSubQuestGuide().size() - 1) {
                                hideAllButtons();
                                mDoneTv.setVisibility(View.VISIBLE);
                            } else {
                                hideAllButtons();
                                mNextSenTv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            hideAllButtons();
                            mNextQuest.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    handleErrorCode(resultResponse.getCode(), resultResponse.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToast(getContext(), errorMsg);
                reportError(errorMsg);
                LogUtil.info("SectionTrainFragment_save" + errorMsg);
            }
        }, Body.class);
    }

    @Override
    public void onEnabled(boolean enable) {
        // Applies the controller's slide lock to the current paragraph's inner step pager and to
        // the sentence pager inside its step 2 page, so both can be swiped or both stay fixed.
        SectionTrainChildFragment sectionTrainChildFragment = (SectionTrainChildFragment) ((FragmentPagerAdapter) mViewPagerSlide.getAdapter())
                .getItem(mViewPagerSlide.getCurrentItem());
        ViewPagerSlide viewPagerSlide = sectionTrainChildFragment.mViewPager;
        viewPagerSlide.setSlide(enable);
        SectionTrainQueststepThreeFragment quest3Fragment = (SectionTrainQueststepThreeFragment) ((FragmentPagerAdapter) viewPagerSlide.getAdapter())
                .getItem(2);
        quest3Fragment.quest_analysis_vp.setSlide(enable);
    }

    @Override
    public void onProgress(int questIndex, int paragraphIndex) {
        // paragraphIndex selects the page of the current paragraph's inner pager, and questIndex
        // selects the page in the pager of that paragraph's step 2 page.
        SectionTrainChildFragment sectionTrainChildFragment = (SectionTrainChildFragment) ((FragmentPagerAdapter) mViewPagerSlide.getAdapter())
                .getItem(mViewPagerSlide.getCurrentItem());
        ViewPagerSlide viewPagerSlide = sectionTrainChildFragment.mViewPager;
        viewPagerSlide.setCurrentItem(paragraphIndex);
        SectionTrainQueststepThreeFragment quest3Fragment = (SectionTrainQueststepThreeFragment) ((FragmentPagerAdapter) viewPagerSlide.getAdapter())
                .getItem(2);
        quest3Fragment.quest_analysis_vp.setCurrentItem(questIndex);
    }

    @Override
    public void onFinish(boolean enable) {
        // The controller decides when confirm becomes usable. This is the only place in this class
        // that enables it.
        mSureTv.setEnabled(enable);
    }

    @Override
    public void onIndexChanged(int index) {
        // 0 shows the go-to-sheet button and pauses the resolve page's video. Any other value
        // shows result when the exercise is complete and next-paragraph otherwise.
        if (index == 0) {
            hideAllButtons();
            mGoSheetTv.setVisibility(View.VISIBLE);
            SectionTrainChildFragment sectionTrainChildFragment = (SectionTrainChildFragment) ((FragmentPagerAdapter) mViewPagerSlide.getAdapter())
                    .getItem(mViewPagerSlide.getCurrentItem());
            FragmentListPagerAdapter sectionTrainPagerAdapter = (FragmentListPagerAdapter) sectionTrainChildFragment.mViewPager.getAdapter();
            SectionTrainResolveFragment sectionTrainResolveFragment = (SectionTrainResolveFragment) sectionTrainPagerAdapter.getItem(3);
            if (sectionTrainResolveFragment != null) {
                VideoAnalysisFragment videoAnalysisFragment = (VideoAnalysisFragment) ((TitledFragmentStatePagerAdapter) sectionTrainResolveFragment.section_resolve_vp.getAdapter()).getItem(0);
                if (videoAnalysisFragment != null) {
                    videoAnalysisFragment.pausePlayer();
                }
            }
        } else {
            if (sectionTrainData.getCurrStatus() == 1) {
                hideAllButtons();
                mResultTv.setVisibility(View.VISIBLE);
            } else {
                hideAllButtons();
                mNextParagraphTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏所有按钮
     */
    public void hideAllButtons() {
        // Each place in this class that shows a button calls this first, so at most one of the
        // eight action buttons is visible at a time.
        mSureTv.setVisibility(View.GONE);
        mDoneTv.setVisibility(View.GONE);
        mNextTv.setVisibility(View.GONE);
        mNextParagraphTv.setVisibility(View.GONE);
        mNextQuest.setVisibility(View.GONE);
        mResultTv.setVisibility(View.GONE);
        mGoSheetTv.setVisibility(View.GONE);
        mNextSenTv.setVisibility(View.GONE);
    }

    /**
     * Implemented by the host activity; the result button calls it to end the exercise.
     */
    public interface OnSectionTrainButtonListener {
        void onSectionTrainFinish();
    }

}
