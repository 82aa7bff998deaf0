/*
 * Shows a reveal-the-translation item with no answer to grade: tapping a placeholder reveals the
 * answer text and enables the controller's submit control. initView unpacks the arguments, binds
 * the views and calls refreshViews. refreshViews resets the item to the hidden state, then
 * switches to the revealed state when the sub-item status is 1. uploadAnswer posts empty answer
 * fields with the elapsed time from dataManager's per-item timer; on a zero code it marks the item
 * done and notifies the controller without redrawing. The timer starts in refreshViews, stops on
 * upload and pauses in onPause.
 */
package com.alsatia.ncee.ui.reading;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ArticleTrainStepItemList;
import com.alsatia.ncee.model.response.ArticleTrainSubItemData;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.ui.base.BaseFragment;

import unnamed.AuthHeaderStore;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.HttpCallback;
import unnamed.SaveRequestJsonBuilder;
import unnamed.ToastUtil;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link LookTransAnalysisFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LookTransAnalysisFragment extends BaseFragment implements View.OnClickListener{
    private TextView titleView;
    private TextView sentenceView;
    private TextView questionView;
    private TextView answerView;
    private RelativeLayout clickLayout;
    private LinearLayout revealedLayout;
    private ArticleTrainStepItemList stepItem;
    private ArticleTrainSubItemData subItemData;

    private String readingId;
    private String token;
    private String sentenceTranslation;
    /**
     * The text shown once the item is revealed, read from param6; that key shifts the counts to
     * param7 and param8.
     */
    private String answerText;
    private int totalCount;
    private int index;

    /**
     * Controller from ArticleTrainController.getInstance(); it receives the submit enable call and
     * completion notices.
     */
    private ArticleTrainController progressTracker;

    /**
     * Bundle keys param1 to param8: step, sub-item, reading id, token, sentence translation,
     * answer text, total count and zero-based index.
     */
    public static LookTransAnalysisFragment newInstance(Bundle bundle) {
        LookTransAnalysisFragment fragment = new LookTransAnalysisFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressTracker = ArticleTrainController.getInstance();
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_article_train_sen_anal_look_trans;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            stepItem = getArguments().getParcelable("param1");
            subItemData = getArguments().getParcelable("param2");
            readingId = getArguments().getString("param3");
            token = getArguments().getString("param4");
            sentenceTranslation = getArguments().getString("param5");
            answerText = getArguments().getString("param6");
            totalCount = getArguments().getInt("param7");
            index = getArguments().getInt("param8");
        }


        titleView = (TextView)    view.findViewById(R.id.fragment_article_train_sen_anal_look_trans_title_tv);
        sentenceView = (TextView)    view.findViewById(R.id.fragment_article_train_sen_anal_look_trans_sen_tv);
        questionView = (TextView)    view.findViewById(R.id.fragment_article_train_sen_anal_look_trans_quest_tv);
        clickLayout = (RelativeLayout)    view.findViewById(R.id.fragment_article_train_sen_anal_look_trans_rl);
        revealedLayout = (LinearLayout) view.findViewById(R.id.fragment_article_train_sen_anal_look_trans_ll);
        answerView = (TextView) view.findViewById(R.id.fragment_article_train_sen_anal_look_trans_tv);

        // The placeholder is the only click target, and tapping it is the only way this fragment
        // enables submit.
        clickLayout.setOnClickListener(this);

        refreshViews();
    }

    public void updateStatus(int code){
        subItemData.setCurrStatus(code);
    }

    /**
     * Resets to hidden first, so redrawing an unfinished item hides the text again; status 1 then
     * switches it to revealed.
     */
    public void refreshViews() {
        titleView.setText(stepItem.getStepName());
        sentenceView.setText(sentenceTranslation);
        answerView.setText(answerText);

        showQuestionText();

        clickLayout.setVisibility(View.VISIBLE);
        revealedLayout.setVisibility(View.GONE);

        if (subItemData.getCurrStatus() == 1) {// 完成
            clickLayout.setVisibility(View.GONE);
            revealedLayout.setVisibility(View.VISIBLE);
        }

        // The timer starts on every redraw, whatever the status.
        dataManager.startTimer(subItemData.getId());
    }

    /**
     * Styles the counter by the first "(", "/" and ")" of the combined text. For a start of
     * "(2/5)", the whole counter is gray, the "2" is enlarged and colored primary, and the "5"
     * shrinks.
     */
    public void showQuestionText() {
        String tip1 = String.format(getResources().getString(R.string.senanalysis_sub_tip), index + 1, totalCount);
        String questionText = subItemData.getQuestText();
        String tip2 = tip1.concat(questionText);

        SpannableString tip2SpannableString = new SpannableString(tip2);
        tip2SpannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_color_c)), tip2.indexOf("("), tip2.indexOf(")") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tip2SpannableString.setSpan(new RelativeSizeSpan(1.1f), tip2.indexOf("(") + 1, tip2.indexOf("/"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tip2SpannableString.setSpan(new RelativeSizeSpan(0.9f), tip2.indexOf("/") + 1, tip2.indexOf(")"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tip2SpannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), tip2.indexOf("(") + 1, tip2.indexOf("/"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        questionView.setText(tip2SpannableString);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fragment_article_train_sen_anal_look_trans_rl:
                // The reveal changes only the views; nothing is recorded on subItemData until
                // uploadAnswer succeeds.
                clickLayout.setVisibility(View.GONE);
                revealedLayout.setVisibility(View.VISIBLE);
                progressTracker.setSubmitEnabled(true);
                break;
        }
    }

    public void uploadAnswer() {
        dataManager.stopTimer(subItemData.getId());

        String url = String.format("https://api.service.example/userReading/%s/saveArticleTrainAnswer", readingId);
        // Nothing is typed or chosen, so both answer fields are empty strings; the request records
        // the step and the time spent.
        String data = SaveRequestJsonBuilder.buildArticleTrainSaveJson(
                token,
                subItemData.getId(),
                stepItem.getStepType(),
                "",
                "",
                (int) dataManager.getElapsedSeconds(subItemData.getId()));
        LogUtil.info("uploadData data" + data);

        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), url, data, new HttpCallback<SaveResponseData>() {
            @Override
            public void onSuccess(SaveResponseData response) {
                handleSuccess(response);
            }

            public void handleSuccess(SaveResponseData response) {
                // On code 0 only the status and the controller change; the view already shows the
                // revealed state from the tap, so no redraw follows.
                if (response.getCode() == 0) {
                    updateStatus(1);
                    progressTracker.notifySubItemCompleted();
                } else {
                    handleErrorCode(response.getCode(), response.getMessage());
                }

                LogUtil.info("TAG", "uploadData() onSuccess() response = " + response.getMessage());
            }

            @Override
            public void onError(String errorMsg) {
                // The toast and reportError run only while attached; submit is re-enabled
                // regardless so the user can send again.
                if (getContext() != null){
                    ToastUtil.showToast(getContext(), errorMsg);
                    reportError(errorMsg);
                }

                progressTracker.setSubmitEnabled(true);

                LogUtil.info("TAG", "uploadData() onError() errorMsg = " + errorMsg);
            }
        }, SaveResponseData.class);
    }

    @Override
    public void onAlreadyAnswered() {
        updateStatus(1);
        progressTracker.notifySubItemCompleted();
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
