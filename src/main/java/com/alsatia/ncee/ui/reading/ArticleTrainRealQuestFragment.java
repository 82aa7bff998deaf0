/*
 * Shows one multiple-choice real exam question in an article training step: the step title, the
 * numbered stem, the choices as radio buttons, and a hidden block with analysis and Chinese
 * translations. initView reads the arguments and draws everything through refreshViews, which
 * rebuilds the buttons through buildChoices. Checking a choice records its tag on the sub item and
 * enables next and submit on the shared ArticleTrainController. submitAnswer locks the choices,
 * stops the per-item timer and posts the answer. A response code of 0 marks the item as answered
 * (status 1), and the controller is then told the answer was saved. While an item has status 1,
 * the analysis is visible, the right and wrong choices are coloured, and every button is disabled.
 */
package com.alsatia.ncee.ui.reading;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ArticleTrainStepItemList;
import com.alsatia.ncee.model.response.ArticleTrainSubItem;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.model.response.SenClozeChoiceData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.DrawableLineTopRadio;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.AuthHeaderStore;
import unnamed.SaveRequestJsonBuilder;
import unnamed.HtmlTextUtils;
import unnamed.LogUtil;
import unnamed.SpaceSpanFormatter;
import unnamed.SpanTextFormatter;
import unnamed.ToastUtil;
import com.alsatia.ncee.CeeApplication;

/**
 * 文章训练中的真题题目。
 */
public class ArticleTrainRealQuestFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    private TextView titleTv, contentTv, analysisTv, transTv, transChoiceTv;
    private RadioGroup choiceGroup;
    private Drawable wrongDrawable, uncheckedDrawable, rightDrawable, checkedDrawable;
    /**
     * Refilled by buildChoices in the same order as choices, so setChoicesEnabled reaches every
     * button currently shown.
     */
    private List<RadioButton> radioButtons;
    private List<SenClozeChoiceData> choices;
    private LinearLayout analysisLayout;
    /**
     * Zero-based; it is shown to the user as questIndex + 1.
     */
    private int questIndex;
    private ArticleTrainStepItemList stepItemList;
    private ArticleTrainSubItem subItem;
    /**
     * The single shared ArticleTrainController instance, which owns the next and submit controls
     * this fragment toggles.
     */
    private ArticleTrainController navigator;
    private String readingId;
    private String taskId;
    /**
     * Kept so that onAlreadyAnswered can finish the same way a successful final save does.
     */
    private boolean submittedFinal;

    public static ArticleTrainRealQuestFragment newInstance(Bundle bundle) {
        ArticleTrainRealQuestFragment fragment = new ArticleTrainRealQuestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigator = ArticleTrainController.getInstance();
        radioButtons = new ArrayList<>();
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_article_train_real_quest;
    }

    @Override
    protected void initView(View view) {
        // The keys "param1" to "param5" must all be supplied; without arguments, subItem and
        // choices stay null and refreshViews fails.
        if (getArguments() != null) {
            stepItemList = getArguments().getParcelable("param1");
            subItem = getArguments().getParcelable("param2");
            readingId = getArguments().getString("param3");
            taskId = getArguments().getString("param4");
            questIndex = getArguments().getInt("param5");
            choices = subItem.getQuestChoices();
        }

        titleTv = view.findViewById(R.id.fragment_article_train_real_quest_title_tv);
        contentTv = view.findViewById(R.id.fragment_article_train_real_quest_tv);

        analysisLayout = view.findViewById(R.id.fragment_article_train_real_quest_anal_ll);
        analysisTv = view.findViewById(R.id.fragment_article_train_real_quest_anal_tv);
        transTv = view.findViewById(R.id.fragment_article_train_real_quest_trans_tv);
        transChoiceTv = view.findViewById(R.id.fragment_article_train_real_quest_trans_choice_tv);

        // get some drawables
        wrongDrawable = ContextCompat.getDrawable(getContext(), R.drawable.radio_button_checked_wrong);
        uncheckedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.radio_button_unchecked);
        rightDrawable = ContextCompat.getDrawable(getContext(), R.drawable.radio_button_checked_right);
        checkedDrawable = ContextCompat.getDrawable(getContext(), R.drawable.radio_button_checked);

        choiceGroup = view.findViewById(R.id.fragment_article_train_real_rg);

        refreshViews();
    }

    public void setStatus(int status) {
        subItem.setCurrStatus(status);
    }

    public void refreshViews() {
        titleTv.setText(stepItemList.getStepName());

        // Java evaluates the expression from left to right, so questIndex + 1 is added as a number
        // before any string joining. For example, questIndex 2 gives "3." followed by the question
        // text.
        String finalStr = questIndex + 1 + "." + subItem.getQuestText();    // 包含序号的完整题干
        contentTv.setText(SpanTextFormatter.toSpannable(finalStr));

        buildChoices();

        analysisTv.setText(subItem.getQuestAnalysis());

        String finalTransStr = questIndex + 1 + "." + subItem.getQuestTextCN();
        transTv.setText(SpaceSpanFormatter.toSpannable(finalTransStr));

        // The first choice sets the string and each later choice adds a new line. For example,
        // choices A and B give "A.<A in Chinese>\nB.<B in Chinese>".
        String transChoice = "";
        for (SenClozeChoiceData choiceData : choices) {
            if (TextUtils.isEmpty(transChoice.trim())) {
                transChoice = choiceData.getChoiceTag() + "." + choiceData.getChoiceCN();
            } else {
                transChoice += "\n" + choiceData.getChoiceTag() + "." + choiceData.getChoiceCN();
            }
        }
        transChoiceTv.setText(transChoice);
        // The timer is keyed by the sub item id. It starts on every refresh, stops in
        // submitAnswer, and pauses in onPause.
        dataManager.startTimer(subItem.getId());
    }

    public void buildChoices() {
        // Clearing both the group and the list first stops repeated calls from adding duplicate
        // buttons.
        choiceGroup.removeAllViews();
        radioButtons.clear();

        if (subItem.getCurrStatus() == 1) {
            analysisLayout.setVisibility(View.VISIBLE);
        } else {
            analysisLayout.setVisibility(View.GONE);
        }

        for (int i = 0; i < choices.size(); i++) {
            // Each button is inflated fresh from the radio_button layout, and that layout's root
            // must be a DrawableLineTopRadio for the cast to work.
            DrawableLineTopRadio radioButton = (DrawableLineTopRadio) View.inflate(getActivity(), R.layout.radio_button, null);
            radioButton.setOnCheckedChangeListener(this);

            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 20, 0, 20);

            // The selector drawable at the start edge replaces the default radio circle, which is
            // removed two lines below.
            radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.conversation_radio_btn_selector, 0, 0, 0);
            radioButton.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.margin_10));
            radioButton.setButtonDrawable(null);
            radioButton.setText(SpanTextFormatter.toSpannable(choices.get(i).getChoiceTag() + "." + choices.get(i).getChoiceEN()));

            choiceGroup.addView(radioButton, layoutParams);

            // In the answered state, a correct user answer only turns the right choice green. A
            // wrong answer turns the right choice green and the user's choice red. For example,
            // with answer B and user answer C, B is green and C is red.
            if (subItem.getCurrStatus() == 1) {
                if (subItem.getUserAnswer().equals(subItem.getQuestAnswer())) {
                    if (subItem.getQuestAnswer().equals(choices.get(i).getChoiceTag())) {
                        applyChoiceStyle(radioButton, R.color.right_green, rightDrawable);
                    }
                } else {
                    if (subItem.getQuestAnswer().equals(choices.get(i).getChoiceTag())) {
                        applyChoiceStyle(radioButton, R.color.right_green, rightDrawable);
                    }

                    if (subItem.getUserAnswer().equals(choices.get(i).getChoiceTag())) {
                        applyChoiceStyle(radioButton, R.color.error_red, wrongDrawable);
                    }
                }

                // Answered questions cannot be changed, so every button is disabled.
                radioButton.setEnabled(false);
            } else {
                // Unanswered questions start with no button checked.
                radioButton.setChecked(false);
            }

            radioButtons.add(radioButton);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only check events are acted on; the uncheck that RadioGroup sends for the previous
        // choice is ignored.
        if (isChecked) {
            subItem.setUserAnswer(getChoiceTagOf(buttonView));
            navigator.setNextEnabled(true);
            navigator.setSubmitEnabled(true);
        }
    }

    /**
     * Matches the button back to its choice by comparing the button's plain text with the
     * HTML-rendered "tag.English" text of each choice. Returns an empty string when no choice
     * matches.
     */
    public String getChoiceTagOf(CompoundButton buttpmView) {
        String choiceTag = "";
        for (SenClozeChoiceData choiceData : choices) {
            String buttontext = buttpmView.getText().toString().trim();
            String choicedataText = HtmlTextUtils.fromHtml(choiceData.getChoiceTag() + "." + choiceData.getChoiceEN()).toString();
            LogUtil.info("buttpmView = " + buttontext);
            LogUtil.info("choiceData = " + choicedataText);

            if (buttontext.equals(choicedataText)) {
                choiceTag = choiceData.getChoiceTag();
                break;
            }
        }
        return choiceTag;
    }

    public void applyChoiceStyle(CompoundButton radioButton, int id, Drawable drawable) {
        radioButton.setTextColor(ContextCompat.getColor(getContext(), id));
        radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setChoicesEnabled(boolean isEnable) {
        for (RadioButton button : radioButtons) {
            button.setEnabled(isEnable);
        }
    }

    /**
     * The choices stay locked only while the request is in flight; both callbacks unlock them
     * again.
     */
    public void submitAnswer(boolean isFinal) {
        setChoicesEnabled(false);

        dataManager.stopTimer(subItem.getId());
        // Saved so onAlreadyAnswered can repeat the final-submit notification.
        submittedFinal = isFinal;
        // 提交数据
        String httpUrl = String.format("https://api.reading.example/userReading/%s/saveArticleTrainAnswer", readingId);
        // Elapsed seconds are cast to int, and the mark-word field is sent empty for this question
        // type.
        String jsonData = SaveRequestJsonBuilder.buildArticleTrainSaveJson(taskId, subItem.getId(),
                stepItemList.getStepType(), subItem.getUserAnswer(), "", (int) dataManager.getElapsedSeconds(subItem.getId()));
        LogUtil.info("uploadData data" + jsonData);

        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), httpUrl, jsonData, new HttpCallback<SaveResponseData>() {
            @Override
            public void onSuccess(SaveResponseData response) {
                setChoicesEnabled(true);
                // Code 0 means saved. A final submission calls onFinalSubmitted before
                // onAnswerSaved, and any other code goes to handleErrorCode.
                if (response.getCode() == 0) {
                    setStatus(1);
                    if (isFinal) {
                        navigator.onFinalSubmitted();
                    }
                    navigator.onAnswerSaved();
                } else {
                    handleErrorCode(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                setChoicesEnabled(true);
                // The toast and error report only happen while the fragment still has a context.
                if (getContext() != null) {
                    ToastUtil.showToast(getContext(), message);
                    reportError(message);
                }
                // Re-enables whichever control started the request, submit for a final save and
                // next otherwise, so the user can retry.
                if (isFinal) {
                    navigator.setSubmitEnabled(true);  // 错误可以提交
                } else {
                    navigator.setNextEnabled(true);
                }
            }
        }, SaveResponseData.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing instead of stopping keeps the elapsed time counted so far for this item.
        dataManager.pauseTimer(subItem.getId());
    }

    @Override
    public void onAlreadyAnswered() {
        setStatus(1);
        if (submittedFinal) {
            navigator.onFinalSubmitted();
        }
        navigator.onAnswerSaved();
    }
}
