/*
 * Shows one cloze sub-question: four option buttons, an option list fed by ClozeTestSpeechAdapter,
 * a Chinese translation of the options, and an analysis block that appears once the question is
 * answered. Choosing an option stores its letter in subItem, highlights the button, enables next
 * or submit through the shared ClozeTestController, and writes the chosen English word into the
 * answer fragment's text views. A per-question timer in dataManager starts in bindData, pauses in
 * onPause and stops in uploadAnswer. uploadAnswer then posts the answer with the elapsed seconds
 * and, on success, sets the item's status to 1 and tells the controller whether it was a save or
 * the final submit.
 */
package com.alsatia.ncee.ui.reading;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ClozeTestSubItemData;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.model.response.SenClozeChoiceData;
import com.alsatia.ncee.ui.base.BaseFragment;

import java.util.List;

import unnamed.AuthHeaderStore;
import unnamed.ClozeTestSpeechAdapter;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.SaveRequestJsonBuilder;
import unnamed.ToastUtil;

public class ClozeTestDetailItemFragment extends BaseFragment
        implements CompoundButton.OnCheckedChangeListener, ClozeTestSpeechAdapter.OnChoiceChangedListener {

    /**
     * Argument keys: param1 is the parcelable sub item, param2 the total count, param3 the
     * position, param4 the paper id and param5 the user id. ClozeTestDetailStepFragment passes its
     * reading id as the paper id.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";

    private ClozeTestSubItemData subItem;
    private String userId;
    private String paperId;
    private int totalCount;
    private int position;

    // data
    private List<SenClozeChoiceData> choices;
    /**
     * Remembers whether the last upload was the final submit, so onAlreadyAnswered can notify the
     * controller the same way a successful upload would.
     */
    private boolean answerSubmitted;

    private RadioGroup optionGroup;
    private RadioButton optionA;
    private RadioButton optionB;
    private RadioButton optionC;
    private RadioButton optionD;
    private TextView indexText;

    private LinearLayout analysisLayout;
    private TextView analysisText;
    private TextView translationText;
    private RecyclerView optionsRecycler;

    /**
     * The four option looks: unchecked, chosen but not yet graded, graded right and graded wrong.
     */
    private Drawable checkedIcon;
    private Drawable uncheckedIcon;
    private Drawable wrongIcon;
    private Drawable rightIcon;

    /**
     * Shared singleton, also used by ClozeTestDetailStepFragment, that owns the next and submit
     * controls and the answer fragment.
     */
    private ClozeTestController controller;
    private ClozeTestSpeechAdapter optionAdapter;

    public ClozeTestDetailItemFragment() {
        //  Required empty public constructor
    }

    /**
     * @param subItem    Parameter 1.
     * @param totalCount Parameter 2.
     * @return A new instance of fragment ClozeTestDetailItemFragment.
     */
    public static ClozeTestDetailItemFragment newInstance(ClozeTestSubItemData subItem,
                                                          int totalCount,
                                                          int position,
                                                          String paperId,
                                                          String userId) {
        ClozeTestDetailItemFragment fragment = new ClozeTestDetailItemFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, subItem);
        args.putInt(ARG_PARAM2, totalCount);
        args.putInt(ARG_PARAM3, position);
        args.putString(ARG_PARAM4, paperId);
        args.putString(ARG_PARAM5, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            subItem = getArguments().getParcelable(ARG_PARAM1);
            totalCount = getArguments().getInt(ARG_PARAM2);
            position = getArguments().getInt(ARG_PARAM3);
            paperId = getArguments().getString(ARG_PARAM4);
            userId = getArguments().getString(ARG_PARAM5);

            // The same list feeds the translation text, the button labels and showUserAnswer.
            choices = subItem.getQuestChoices();
        }
        controller = ClozeTestController.getInstance();
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_cloze_test_detail_item;
    }

    @Override
    protected void initView(View view) {
        // The icons are loaded before bindData, because setOptionStyle needs them for its first
        // reset.
        wrongIcon = ContextCompat.getDrawable(getContext(), R.drawable.radio_button_checked_wrong);
        uncheckedIcon = ContextCompat.getDrawable(getContext(), R.drawable.radio_button_unchecked);
        rightIcon = ContextCompat.getDrawable(getContext(), R.drawable.radio_button_checked_right);
        checkedIcon = ContextCompat.getDrawable(getContext(), R.drawable.radio_button_checked);


        // 初始化属性
        indexText = (TextView) view.findViewById(R.id.fragment_cloze_test_detail_item_index_tv);

        analysisLayout = (LinearLayout) view.findViewById(R.id.fragment_cloze_test_detail_item_anal_ll);
        analysisText = (TextView) view.findViewById(R.id.fragment_cloze_test_detail_item_anal_tv);
        translationText = (TextView) view.findViewById(R.id.fragment_cloze_test_detail_item_trans_tv);

        optionsRecycler = (RecyclerView) view.findViewById(R.id.fragment_cloze_test_detail_item_recyclerview);
        optionGroup = (RadioGroup) view.findViewById(R.id.fragment_cloze_test_detail_item_rg);
        optionA = (RadioButton) view.findViewById(R.id.fragment_cloze_test_detail_item_rbn_a);
        optionB = (RadioButton) view.findViewById(R.id.fragment_cloze_test_detail_item_rbn_b);
        optionC = (RadioButton) view.findViewById(R.id.fragment_cloze_test_detail_item_rbn_c);
        optionD = (RadioButton) view.findViewById(R.id.fragment_cloze_test_detail_item_rbn_d);
        optionA.setOnCheckedChangeListener(this);
        optionB.setOnCheckedChangeListener(this);
        optionC.setOnCheckedChangeListener(this);
        optionD.setOnCheckedChangeListener(this);

        // The adapter receives the sub item and its status, and this fragment is its listener so
        // that onChoiceChanged fires. With a horizontal orientation the span count of 2 sets rows,
        // so the options fill two rows and scroll sideways.
        optionAdapter = new ClozeTestSpeechAdapter(getContext(), subItem, subItem.getCurrStatus());
        optionAdapter.setItemClickListener(this);
        optionsRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        optionsRecycler.setAdapter(optionAdapter);
        bindData();
    }

    /**
     * 展示视图数据
     */
    public void bindData() {
        // The timer is keyed by the sub item id; pauseTimer, stopTimer and getElapsedSeconds use
        // the same key.
        dataManager.startTimer(subItem.getId());
        // questIdx is zero-based, so index 0 is shown as "1.".
        indexText.setText((subItem.getQuestIdx() + 1) + ".");
        analysisText.setText(subItem.getAnalysis());

        // Builds one "tag.Chinese text" line per choice, joined by newlines: the first choice
        // starts the string and each later one is appended after "\n", for example "A.x\nB.y".
        String data = "";
        for (SenClozeChoiceData choice : choices) {
            if (TextUtils.isEmpty(data.trim())) {
                data = choice.getChoiceTag() + "." + choice.getChoiceCN();
            } else {
                data = data + "\n" + choice.getChoiceTag() + "." + choice.getChoiceCN();
            }
        }
        translationText.setText(data);

        // All four buttons are reset to the plain look first, so only the marks set below remain
        // visible.
        setOptionStyle(optionA, R.color.black_color_content_3, uncheckedIcon);
        setOptionStyle(optionB, R.color.black_color_content_3, uncheckedIcon);
        setOptionStyle(optionC, R.color.black_color_content_3, uncheckedIcon);
        setOptionStyle(optionD, R.color.black_color_content_3, uncheckedIcon);

        // Needs at least four choices; fewer throws IndexOutOfBoundsException, and any choices
        // after the fourth are not put on the buttons.
        optionA.setText(choices.get(0).getChoiceTag() + "." + choices.get(0).getChoiceEN());
        optionB.setText(choices.get(1).getChoiceTag() + "." + choices.get(1).getChoiceEN());
        optionC.setText(choices.get(2).getChoiceTag() + "." + choices.get(2).getChoiceEN());
        optionD.setText(choices.get(3).getChoiceTag() + "." + choices.get(3).getChoiceEN());

        // Status 1 marks an answered question (uploadAnswer sets it on success). A right answer is
        // shown in green; a wrong one shows the user's letter in red and the correct letter in
        // green. getUserAnswer must not be null in this branch.
        if (subItem.getCurrStatus() == 1) {
            analysisLayout.setVisibility(View.VISIBLE);

            if (subItem.getUserAnswer().equals(subItem.getQuestAnswer())) {
                markCorrectOption(subItem.getQuestAnswer(), R.color.right_green, rightIcon);
            } else {
                markUserOption(subItem.getUserAnswer(), R.color.error_red, wrongIcon);
                markCorrectOption(subItem.getQuestAnswer(), R.color.right_green, rightIcon);
            }

            // 答过之后不可再选
            optionA.setEnabled(false);
            // With the buttons disabled, onCheckedChanged cannot fire again for an answered
            // question.
            optionB.setEnabled(false);
            optionC.setEnabled(false);
            optionD.setEnabled(false);
        } else {
            analysisLayout.setVisibility(View.GONE);

            // 没有选择状态
            optionA.setChecked(false);
            // Unchecking a button that was checked fires onCheckedChanged with false, which gives
            // it the unchecked look again.
            optionB.setChecked(false);
            optionC.setChecked(false);
            optionD.setChecked(false);
        }
    }

    /**
     * 标记正确选项
     *
     * @param answer
     * @param textColor
     * @param iconDrawable
     */
    private void markCorrectOption(String answer, int textColor, Drawable iconDrawable) {
        // Maps the letters A to D to the four buttons. Any other value, including null, matches no
        // branch and leaves every style unchanged.
        if ("A".equals(answer)) {
            setOptionStyle(optionA, textColor, iconDrawable);

        } else if ("B".equals(answer)) {
            setOptionStyle(optionB, textColor, iconDrawable);

        } else if ("C".equals(answer)) {
            setOptionStyle(optionC, textColor, iconDrawable);

        } else if ("D".equals(answer)) {
            setOptionStyle(optionD, textColor, iconDrawable);
        }
    }

    /**
     * Same letter-to-button mapping as markCorrectOption; bindData uses it for the user's wrong
     * choice.
     */
    private void markUserOption(String answer, int textColor, Drawable iconDrawable) {
        if ("A".equals(answer)) {
            setOptionStyle(optionA, textColor, iconDrawable);

        } else if ("B".equals(answer)) {
            setOptionStyle(optionB, textColor, iconDrawable);

        } else if ("C".equals(answer)) {
            setOptionStyle(optionC, textColor, iconDrawable);

        } else if ("D".equals(answer)) {
            setOptionStyle(optionD, textColor, iconDrawable);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The order matters: the letter is stored first, because goToNextOrFinish enables the
        // controls and showUserAnswer reads getUserAnswer.
        if (isChecked) {
            subItem.setUserAnswer(getChoiceLetter(buttonView));
            setOptionStyle(buttonView, R.color.colorPrimary, checkedIcon);
            goToNextOrFinish(true);
            showUserAnswer();
        } else {
            // When another option replaces this one, the button that lost its check gets the plain
            // look back.
            setOptionStyle(buttonView, R.color.black_color_content_3, uncheckedIcon);
        }
    }

    @Override
    public void onChoiceChanged() {
        if (!TextUtils.isEmpty(subItem.getUserAnswer())){
            goToNextOrFinish(true);
        }
    }

    /**
     * Compares view ids with the four buttons and returns "" for any other view.
     */
    public String getChoiceLetter(CompoundButton buttonView) {
        String userAnswer = "";
        if (buttonView.getId() == optionA.getId()) {
            userAnswer = "A";
        } else if (buttonView.getId() == optionB.getId()) {
            userAnswer = "B";
        } else if (buttonView.getId() == optionC.getId()) {
            userAnswer = "C";
        } else if (buttonView.getId() == optionD.getId()) {
            userAnswer = "D";
        }
        return userAnswer;
    }

    /**
     * 统一按钮类型
     *
     * @param button
     * @param colorId
     */
    public void setOptionStyle(CompoundButton button, int colorId, Drawable iconDrawable) {
        // The icon goes on the start side, so it moves to the right in right-to-left layouts.
        button.setTextColor(ContextCompat.getColor(getContext(), colorId));
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(iconDrawable, null, null, null);
    }

    /**
     * 前往此卷子的下一步，如果是最后一题变为提交
     */
    public void goToNextOrFinish(boolean saveAnswer) {
        // position is compared as a zero-based index: with totalCount 5, positions 0 to 3 enable
        // next and position 4 enables submit. The flag is passed on as the enabled state.
        if (position < totalCount - 1) {
            controller.setNextEnabled(saveAnswer);

        } else {
            controller.setSubmitEnabled(saveAnswer);
        }
    }

    /**
     * 简单答案展示
     */
    public void showUserAnswer() {
        // Finds the choice whose tag equals the user's letter and writes its English text into the
        // text view at questIdx. The null and size checks skip the write when no view exists for
        // that index, and the loop stops at the first match.
        List<TextView> answerTexts = controller.getAnswerFragment().getUserAnswerTextView();
        for (SenClozeChoiceData choice : subItem.getQuestChoices()) {
            if (subItem.getUserAnswer().equals(choice.getChoiceTag())) {
                if (answerTexts != null && subItem.getQuestIdx() < answerTexts.size()) {
                    answerTexts.get(subItem.getQuestIdx()).setText(choice.getChoiceEN());
                }
                break;
            }
        }
    }

    /**
     * 提交答案
     */
    public void uploadAnswer(final boolean submitted) {
        // Stored before the request so that onAlreadyAnswered can use it if the server reports an
        // earlier answer.
        answerSubmitted = submitted;

        // An empty mark only shows a tip; the upload still goes ahead. getUserMark must not be
        // null.
        if (TextUtils.isEmpty(subItem.getUserMark().trim())) {
            ToastUtil.showToast(getContext(), getString(R.string.cloze_test_mark_tip));
        }

        // 停止计时
        dataManager.stopTimer(subItem.getId());
        String url = String.format("https://app.example/userReading/%s/saveClozeTestAnswer", userId);
        int time = (int) dataManager.getElapsedSeconds(subItem.getId());
        String data = SaveRequestJsonBuilder.buildClozeTestSaveJson(paperId, subItem.getId(),
                subItem.getUserAnswer(), subItem.getUserMark(), time);
        LogUtil.info("uploadData data" + data);
        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(),
                url, data, new HttpCallback<SaveResponseData>() {
                    @Override
                    public void onSuccess(SaveResponseData saveResponseData) {
                        if (saveResponseData.getCode() == 0) {
                            // Status 1 makes a later bindData show the analysis and lock the
                            // options.
                            subItem.setCurrStatus(1);
                            if (submitted) {
                                controller.onAnswersSubmitted();
                            } else {
                                controller.onAnswerSaved();
                            }
                        } else {
                            handleErrorCode(saveResponseData.getCode(), saveResponseData.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // The callback can arrive after the fragment has been detached, so the
                        // toast and the report need a context; goToNextOrFinish only touches the
                        // controller and runs either way.
                        if (getContext() != null) {
                            ToastUtil.showToast(getContext(), errorMsg);
                            reportError(errorMsg);
                        }
                        // After a network failure, next or submit is re-enabled so the user can try again.
                        goToNextOrFinish(true);
                    }
                }, SaveResponseData.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses this question's timer while the page is not in front; the null check guards the
        // base-class field.
        if (dataManager != null) {
            dataManager.pauseTimer(subItem.getId());
        }
    }

    @Override
    public void onAlreadyAnswered() {
        // The server already holds an answer to this question, so this goes on as a successful
        // upload would, using the flag saved in uploadAnswer.
        if (answerSubmitted) {
            controller.onAnswersSubmitted();
        } else {
            controller.onAnswerSaved();
        }
    }
}
