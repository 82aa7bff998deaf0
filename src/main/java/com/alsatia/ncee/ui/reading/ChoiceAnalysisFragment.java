/*
 * Shows one multiple-choice item of an article-training step: the step title, a sentence
 * translation, a numbered question, one radio button per choice and, once the item is answered,
 * its grammar point. initView unpacks the arguments, binds the views and calls refreshViews, which
 * redraws everything from subItemData and switches to the result display when its status is 1.
 * Checking a button writes that choice's tag into subItemData and enables submit on the
 * controller. uploadAnswer posts the answer with the elapsed time from dataManager's per-item
 * timer; on a zero response code it marks the item done, redraws and notifies the controller. The
 * timer starts whenever the question text is drawn, stops on upload and pauses in onPause.
 */
package com.alsatia.ncee.ui.reading;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ArticleTrainStepItemList;
import com.alsatia.ncee.model.response.ArticleTrainSubItemData;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.model.response.SenClozeChoiceData;
import com.alsatia.ncee.ui.WebActivity;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.DrawableLineTopRadio;

import java.util.ArrayList;
import java.util.List;

import unnamed.AuthHeaderStore;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.HttpCallback;
import unnamed.SaveRequestJsonBuilder;
import unnamed.ToastUtil;
import unnamed.ScreenUtil;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ChoiceAnalysisFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ChoiceAnalysisFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Controller from ArticleTrainController.getInstance(); the fragment only reports to it,
     * toggling the submit control and signalling that this sub-item finished.
     */
    private ArticleTrainController controller;

    private TextView titleView;
    private TextView sentenceView;
    private TextView questionView;
    private RadioGroup choiceGroup;
    private LinearLayout grammarLayout;
    private TextView grammarView;
    /**
     * Kept in the same order as choices and as the radio group's children, so one index addresses
     * all three; rebuilt on every populateChoices call.
     */
    private List<RadioButton> choiceButtons;

    private ArticleTrainStepItemList stepItem;
    private ArticleTrainSubItemData subItemData;
    /**
     * Options of the question; each has a display text (getChoiceCN) and a tag (getChoiceTag), and
     * the tag is what gets stored and compared as an answer.
     */
    private List<SenClozeChoiceData> choices;

    private String readingId;
    private String token;
    private String sentenceTranslation;
    private int totalCount;
    private int index;
    private int position;



    /**
     * The bundle must carry keys param1 to param8 as initView reads them: step, sub-item, reading
     * id, token, sentence translation, total count, zero-based index and position.
     */
    public static ChoiceAnalysisFragment newInstance(Bundle bundle) {
        ChoiceAnalysisFragment fragment = new ChoiceAnalysisFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        choiceButtons = new ArrayList<>();
        controller = ArticleTrainController.getInstance();
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_article_train_sen_anal_choice;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            stepItem = getArguments().getParcelable("param1");
            subItemData = getArguments().getParcelable("param2");
            readingId = getArguments().getString("param3");
            token = getArguments().getString("param4");
            sentenceTranslation = getArguments().getString("param5");
            totalCount = getArguments().getInt("param6");
            index = getArguments().getInt("param7");
            position = getArguments().getInt("param8");
            // Must be set before refreshViews below, because populateChoices and showAnswerResult
            // iterate this list.
            choices = subItemData.getQuestChoices();
        }


        titleView = (TextView)    view.findViewById(R.id.fragment_article_train_sen_anal_title_tv);
        sentenceView = (TextView)    view.findViewById(R.id.fragment_article_train_sen_anal_sen_tv);
        questionView = (TextView)    view.findViewById(R.id.fragment_article_train_sen_anal_quest_tv);
        choiceGroup = (RadioGroup) view.findViewById(R.id.fragment_article_train_sen_anal_radiogroup);
        grammarLayout = (LinearLayout) view.findViewById(R.id.fragment_article_train_sen_anal_grammar_ll);
        grammarView = (TextView) view.findViewById(R.id.fragment_article_train_sen_anal_item_grammar);
        grammarView.setOnClickListener(this);
        // The grammar point stays hidden until the item is completed; refreshViews repeats this,
        // so redrawing an unanswered item hides it again.
        grammarLayout.setVisibility(View.GONE);

        refreshViews();
    }

    /**
     * In this class only status 1 has a meaning: refreshViews treats it as completed.
     */
    public void updateStatus(int code){
        subItemData.setCurrStatus(code);
    }

    /**
     * Safe to call again after a successful upload: it hides the grammar block and rebuilds the
     * buttons, discarding earlier check state and icons before showAnswerResult reapplies the
     * outcome.
     */
    public void refreshViews() {
        titleView.setText(stepItem.getStepName());
        sentenceView.setText(sentenceTranslation);
        grammarView.setText(subItemData.getGraPoint());
        grammarLayout.setVisibility(View.GONE);

        showQuestionText();
        populateChoices();

        if (subItemData.getCurrStatus() == 1) {// 完成
            showAnswerResult();
        }
    }

    /**
     * Prefixes the question with a counter built from a string resource using index + 1
     * (one-based) and totalCount, then styles the counter by finding its first "(", "/" and ")".
     */
    public void showQuestionText() {
        String tip1 = String.format(getResources().getString(R.string.senanalysis_sub_tip), index + 1, totalCount);
        String questionText = subItemData.getQuestText();
        String tip2 = tip1.concat(questionText);

        SpannableString tip2SpannableString = new SpannableString(tip2);
        // Span bounds come from the first "(", "/" and ")" of the combined text, so the resource
        // text must contain them; if one is missing indexOf gives -1 and setSpan throws. Example:
        // for text starting "(2/5)", gray covers offsets 0–5, the "2" at 1–2 is enlarged 1.1x and
        // colored primary, and the "5" at 3–4 shrinks to 0.9x.
        tip2SpannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_color_c)), tip2.indexOf("("), tip2.indexOf(")") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tip2SpannableString.setSpan(new RelativeSizeSpan(1.1f), tip2.indexOf("(") + 1, tip2.indexOf("/"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tip2SpannableString.setSpan(new RelativeSizeSpan(0.9f), tip2.indexOf("/") + 1, tip2.indexOf(")"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tip2SpannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), tip2.indexOf("(") + 1, tip2.indexOf("/"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        questionView.setText(tip2SpannableString);
        // The timer starts every time the question is drawn, which includes every refreshViews
        // call.
        dataManager.startTimer(subItemData.getId());
    }

    public void populateChoices() {
        // Clearing first means repeated calls never duplicate buttons and keeps choiceButtons
        // index-aligned with choices.
        choiceGroup.removeAllViews();
        choiceButtons.clear();
        for (int i = 0; i < choices.size(); i++) {
            DrawableLineTopRadio radioButton = (DrawableLineTopRadio) View.inflate(getActivity(), R.layout.radio_button, null);
            radioButton.setOnCheckedChangeListener(this);
            // Full-width rows 40dp tall, converted to pixels for the current screen.
            RadioGroup.LayoutParams checkBoxParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getContext(), 40));
            radioButton.setTextColor(getResources().getColor(R.color.black_color_content_3));
            radioButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.conversation_radio_btn_selector, 0, 0, 0);
            radioButton.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.margin_10));
            // Removes the default radio circle; the drawable at the start side is the indicator,
            // and showAnswerResult swaps it for the right or wrong icon.
            radioButton.setButtonDrawable(null);
            radioButton.setText(choices.get(i).getChoiceCN());
            choiceGroup.addView(radioButton, checkBoxParams);
            choiceButtons.add(radioButton);
        }
    }

    /**
     * The correct choice gets the right icon; if the user's answer differs, the user's choice gets
     * the wrong icon. Example: tags A, B, C with answer B: user C gives B right and C wrong, user
     * B marks only B. A user answer matching no tag leaves only the correct choice marked.
     */
    public void showAnswerResult() {
        grammarLayout.setVisibility(View.VISIBLE);

        // Locks every choice so a completed item cannot change its stored answer.
        for (int i = 0; i < choiceButtons.size(); i++)
            ((RadioButton) choiceGroup.getChildAt(i)).setEnabled(false);

        if (subItemData.getQuestAnswer().equals(subItemData.getUserAnswer())) {
            for (int i = 0; i < choices.size(); i++) {
                if (choices.get(i).getChoiceTag().equals(subItemData.getQuestAnswer())){
                    choiceButtons.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.radio_button_checked_right, 0, 0, 0);
                    break;
                }
            }
        } else {
            for (int i = 0; i < choices.size(); i++) {
                if (choices.get(i).getChoiceTag().equals(subItemData.getQuestAnswer())){
                    choiceButtons.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.radio_button_checked_right, 0, 0, 0);
                }
                if (choices.get(i).getChoiceTag().equals(subItemData.getUserAnswer())){
                    choiceButtons.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.radio_button_checked_wrong, 0, 0, 0);
                }
            }
        }
    }

    public void setChoicesEnabled(boolean flag){
        for (RadioButton radioButton : choiceButtons) {
            radioButton.setEnabled(flag);
        }
    }

    /**
     * The timer is stopped first so the seconds sent cover the time spent; choices stay disabled
     * while the request is in flight.
     */
    public void uploadAnswer() {
        dataManager.stopTimer(subItemData.getId());
        setChoicesEnabled(false);

        String url = String.format("https://api.service.example/userReading/%s/saveArticleTrainAnswer", readingId);
        // Payload: token, sub-item id, step type, the stored choice tag, an empty string and
        // elapsed seconds truncated to int.
        String data = SaveRequestJsonBuilder.buildArticleTrainSaveJson(
                token,
                subItemData.getId(),
                stepItem.getStepType(),
                subItemData.getUserAnswer(),
                "",
                (int) dataManager.getElapsedSeconds(subItemData.getId()));
        LogUtil.info("uploadData data" + data);

        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), url, data, new HttpCallback<SaveResponseData>() {
            @Override
            public void onSuccess(SaveResponseData response) {
                handleSuccess(response);
            }

            public void handleSuccess(SaveResponseData response) {
                // Re-enabled before branching: on success refreshViews rebuilds the buttons and
                // disables them again through showAnswerResult, and on a non-zero code they stay
                // usable for another try.
                setChoicesEnabled(true);

                if (response.getCode() == 0) {
                    updateStatus(1);
                    refreshViews();
                    controller.notifySubItemCompleted();
                } else {
                    handleErrorCode(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Retry path: choices and the submit control are re-enabled, and the toast shows
                // only while the fragment has a context.
                setChoicesEnabled(true);

                if (getContext() != null) {
                    ToastUtil.showToast(getContext(), errorMsg);
                }

                controller.setSubmitEnabled(true);

                Log.i("TAG", "uploadData() onError() errorMsg = " + errorMsg);
            }
        }, SaveResponseData.class);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checked button is matched to its choice by display text, and the first choice whose
        // getChoiceCN equals it supplies the tag, so two choices with the same text resolve to the
        // first. Unchecking leaves the stored answer as it was.
        if (isChecked){
            for (int i = 0; i < choices.size(); i++) {
                SenClozeChoiceData senClozeChoiceData = choices.get(i);
                if (senClozeChoiceData.getChoiceCN().equals(buttonView.getText().toString())) {
                    subItemData.setUserAnswer(senClozeChoiceData.getChoiceTag());
                    break;
                }
            }
        }

        // Runs for both check and uncheck events, so any change in the group enables submit.
        controller.setSubmitEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Only the grammar text view has this listener; it opens a web page at the sub-item's
        // grammar-point URL with a fixed title.
        switch (v.getId()){
            case R.id.fragment_article_train_sen_anal_item_grammar:
                Bundle bundleWeb = new Bundle();
                Intent intentWeb = new Intent(getActivity(), WebActivity.class);
                bundleWeb.putString("adUrl",subItemData.getGraPointUrl());
                bundleWeb.putString("title","语法点");
                intentWeb.putExtra("webActivity",bundleWeb);
                startActivity(intentWeb);
                break;
        }
    }

    @Override
    public void onAlreadyAnswered() {
        updateStatus(1);
        refreshViews();
        controller.notifySubItemCompleted();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses this sub-item's timer when the fragment leaves the foreground; the check avoids
        // calling a null dataManager.
        if (dataManager != null)
            dataManager.pauseTimer(subItemData.getId());
    }
}
