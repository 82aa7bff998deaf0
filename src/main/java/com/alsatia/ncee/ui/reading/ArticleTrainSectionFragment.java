/*
 * Shows one section of a two-part training question: the step title, a header with the section
 * number and total, the two prompts, and a free-text answer field. Typing any text enables confirm
 * on the shared ArticleTrainController. submitAnswer saves the field's text as the user answer,
 * stops the item's timer and posts it with a mark word. On response code 0, the item gets status 1
 * and is redrawn as answered, and the controller's onSectionSubmitted is called. onAlreadyAnswered
 * ends the same way. An answered section has a read-only field filled with the user's answer and
 * shows the reference answer below it.
 */
package com.alsatia.ncee.ui.reading;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ArticleTrainStepItemList;
import com.alsatia.ncee.model.response.ArticleTrainSubItem;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.ui.base.BaseFragment;

import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.AuthHeaderStore;
import unnamed.SaveRequestJsonBuilder;
import unnamed.LogUtil;
import unnamed.ToastUtil;
import com.alsatia.ncee.CeeApplication;

/**
 * 文章训练的两块问题。
 */
public class ArticleTrainSectionFragment extends BaseFragment {

    private TextView titleTv, indexTv, quest1Tv, quest2Tv;
    private TextView answerEt;
    private TextView answerTv;
    private LinearLayout answerLayout;


    /**
     * sectionIndex is zero-based and totalSections is a count, so the header shows sectionIndex +
     * 1 out of totalSections.
     */
    private int totalSections, sectionIndex;
    private ArticleTrainStepItemList stepItemList;
    private ArticleTrainSubItem subItem;
    private ArticleTrainController navigator;
    private String readingId;
    private String taskId;

    public static ArticleTrainSectionFragment newInstance(Bundle bundle) {
        ArticleTrainSectionFragment fragment = new ArticleTrainSectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigator = ArticleTrainController.getInstance();
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_article_train_section_train;
    }

    @Override
    protected void initView(View view) {
        // The arguments use the keys "param1" to "param6". Without them, stepItemList and subItem
        // stay null and refreshViews fails.
        if (getArguments() != null) {
            stepItemList = getArguments().getParcelable("param1");
            subItem = getArguments().getParcelable("param2");
            readingId = getArguments().getString("param3");
            taskId = getArguments().getString("param4");
            totalSections = getArguments().getInt("param5");
            sectionIndex = getArguments().getInt("param6");
        }

        titleTv = view.findViewById(R.id.fragment_article_train_section_train_title_tv);
        indexTv = view.findViewById(R.id.fragment_article_train_section_train_index_tv);
        quest1Tv = view.findViewById(R.id.fragment_article_train_section_train_quest_1_tv);
        quest2Tv = view.findViewById(R.id.fragment_article_train_section_train_quest_2_tv);
        // The answer view is an EditText in the layout; the watcher added below enables confirm
        // once text is entered.
        answerEt = (EditText) view.findViewById(R.id.fragment_article_train_section_train_quest_2_et);
        answerEt.addTextChangedListener(new AnswerTextWatcher());
        answerLayout = view.findViewById(R.id.fragment_article_train_section_train_answer_ll);
        answerTv = view.findViewById(R.id.fragment_article_train_section_train_answer_tv);
        refreshViews();
    }

    public void setStatus(int status) {
        subItem.setCurrStatus(status);
    }

    public void refreshViews() {
        titleTv.setText(stepItemList.getStepName());

        quest2Tv.setText("(二) " + subItem.getQuestText());

        answerEt.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.edit_writing_bg_shape));

        answerTv.setText(subItem.getQuestAnswer());

        // indexList holds ten numerals; a sectionIndex of 10 or more is numbered with digits.
        String[] indexList = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

        // The chosen numeral fills the placeholder of section_train_question_1_title_des. For
        // example, sectionIndex 2 gives "三" and sectionIndex 12 gives "13".
        quest1Tv.setText(String.format(getString(R.string.section_train_question_1_title_des), sectionIndex < indexList.length ? indexList[sectionIndex] : String.valueOf(sectionIndex + 1)));

        refreshSectionHeader();

        // Each refresh first resets to the editable state with the reference answer hidden; an
        // answered item then overrides this.
        answerEt.setFocusable(true);
        answerLayout.setVisibility(View.GONE);
        if (subItem.getCurrStatus() == 1) {
            answerEt.setFocusable(false);
            // Refills the field from the stored answer so the redrawn answered state shows what
            // was submitted.
            answerEt.setText(subItem.getUserAnswer());

            answerEt.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.edit_writing_bg_shape_submit));
            answerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a header from the senanalysis_sub_tip format, which must contain "(", "/" and ")" in
     * that order because every span is placed with indexOf. For example, if the format gives
     * "(2/3)", the whole bracket is gray, "2" is 1.1× in the primary colour, and "3" is 0.9×.
     */
    public void refreshSectionHeader() {
        String[] indexList = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
        String sectionTitle = "";
        // The loop only sets sectionTitle when sectionIndex is below totalSections; otherwise the
        // header has no section name. For example, index 1 gives " 第二部分".
        for (int i = 0; i < totalSections; i++) {
            if (sectionIndex == i) {
                sectionTitle = String.format(" 第%s部分", i < indexList.length ? indexList[i] : String.valueOf(i + 1));
                break;
            }
        }
        String headStr = String.format(getResources().getString(R.string.senanalysis_sub_tip), (sectionIndex + 1), totalSections) + sectionTitle;
        SpannableString spanString = new SpannableString(headStr);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.gray_color_c));
        spanString.setSpan(span, headStr.indexOf("("), headStr.indexOf(")") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        RelativeSizeSpan measureSpan = new RelativeSizeSpan(1.1f);
        spanString.setSpan(measureSpan, headStr.indexOf("(") + 1, headStr.indexOf("/"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        measureSpan = new RelativeSizeSpan(0.9f);
        spanString.setSpan(measureSpan, headStr.indexOf("/") + 1, headStr.indexOf(")"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan span4 = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        spanString.setSpan(span4, headStr.indexOf("(") + 1, headStr.indexOf("/"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        indexTv.setText(spanString);
        // Called from refreshViews, so every redraw starts the item's timer again.
        dataManager.startTimer(subItem.getId());
    }

    public void submitAnswer(String markWord) {
        LogUtil.info("uploadData() markWord = " + markWord);
        // The answer is stored on the sub item before sending, so the redraw after a successful
        // save shows it.
        subItem.setUserAnswer(answerEt.getText().toString());
        dataManager.stopTimer(subItem.getId());
        // 提交数据
        String httpUrl = String.format("https://api.reading.example/userReading/%s/saveArticleTrainAnswer", readingId);
        String jsonData = SaveRequestJsonBuilder.buildArticleTrainSaveJson(taskId, subItem.getId(),
                stepItemList.getStepType(), answerEt.getText().toString(), markWord, (int) dataManager.getElapsedSeconds(subItem.getId()));
        LogUtil.info("uploadData data" + jsonData);

        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), httpUrl, jsonData, new HttpCallback<SaveResponseData>() {
            @Override
            public void onSuccess(SaveResponseData response) {
                LogUtil.info("TAG", "uploadData() onSuccess() response = " + response.getMessage());
                // Code 0 means saved. The redraw switches to the answered state before the
                // controller moves on, and any other code goes to handleErrorCode.
                if (response.getCode() == 0) {
                    setStatus(1);
                    refreshViews();
                    navigator.onSectionSubmitted();
                } else {
                    handleErrorCode(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                LogUtil.info("TAG", "uploadData() onError() errorMsg = " + message);
                if (getContext() != null) {
                    ToastUtil.showToast(getContext(), message);
                }
                // After a failed request, confirm is enabled again so the same answer can be sent
                // once more.
                navigator.setConfirmEnabled(true);
            }
        }, SaveResponseData.class);
    }

    @Override
    public void onAlreadyAnswered() {
        setStatus(1);
        refreshViews();
        navigator.onSectionSubmitted();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is paused rather than stopped, so the time counted for this item so far is
        // kept.
        if (dataManager != null) {
            dataManager.pauseTimer(subItem.getId());
        }
    }

    private class AnswerTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Non-empty text enables confirm on the last section and on earlier ones alike;
            // clearing the field does not disable it again.
            if(!TextUtils.isEmpty(s.toString())){
                if(sectionIndex >= totalSections -1){
                    navigator.setConfirmEnabled(true);
                } else {
                    navigator.setConfirmEnabled(true);
                }
            }
        }
    }
}
