/*
 * Shows a translation-completion item: the user types into a CompTransView, and whenever the view
 * reports the input complete or incomplete, the controller's submit control follows. initView
 * unpacks the arguments and binds the views, then refreshViews sets up the view in EDIT mode
 * against a one-entry correct answer. When the sub-item status is 1, it instead redraws the view
 * in SHOW mode with the stored user answer and reveals the reference answer. uploadAnswer takes
 * the first answer entry from the view, stores it on the sub-item and posts it with the elapsed
 * time from dataManager's per-item timer. On a zero code it marks the item done, redraws and
 * notifies the controller.
 */
package com.alsatia.ncee.ui.reading;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.FillUserAnswerData;
import com.alsatia.ncee.model.response.ArticleTrainStepItemList;
import com.alsatia.ncee.model.response.ArticleTrainSubItemData;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.fillblankview.CompTransView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AuthHeaderStore;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.HttpCallback;
import unnamed.SaveRequestJsonBuilder;
import unnamed.ToastUtil;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CompTransAnalysisFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CompTransAnalysisFragment extends BaseFragment implements CompTransView.OnCompleteListener {
    private TextView titleView;
    private TextView sentenceView;
    private TextView questionView;
    private CompTransView transView;
    private LinearLayout answerLayout;
    private TextView answerView;


    private ArticleTrainStepItemList stepItem;
    private ArticleTrainSubItemData subItemData;

    private String readingId;
    private String token;
    private String sentenceTranslation;
    private int totalCount;
    private int index;

    /**
     * Controller from ArticleTrainController.getInstance(); it receives submit enable and disable
     * calls and completion notices.
     */
    private ArticleTrainController progressTracker;

    /**
     * Each list holds one entry numbered "0" with flag 1, wrapping the correct answer or the
     * user's answer in the form CompTransView takes.
     */
    private List<FillUserAnswerData> rightAnswers;
    private List<FillUserAnswerData> userAnswers;

    /**
     * Bundle keys param1 to param7: step, sub-item, reading id, token, sentence translation, total
     * count and zero-based index.
     */
    public static CompTransAnalysisFragment newInstance(Bundle bundle) {
        CompTransAnalysisFragment fragment = new CompTransAnalysisFragment();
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
        return R.layout.fragment_article_train_sen_anal_comp_trans;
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
        }


        titleView = (TextView)    view.findViewById(R.id.fragment_article_train_sen_anal_comp_trans_title_tv);
        sentenceView = (TextView)    view.findViewById(R.id.fragment_article_train_sen_anal_comp_trans_sen_tv);
        questionView = (TextView)    view.findViewById(R.id.fragment_article_train_sen_anal_comp_trans_quest_tv);
        transView = (CompTransView)    view.findViewById(R.id.fragment_article_train_sen_anal_comp_trans_tv);
        answerLayout = (LinearLayout) view.findViewById(R.id.fragment_article_train_sen_anal_comp_trans_answer_ll);
        answerView = (TextView) view.findViewById(R.id.fragment_article_train_sen_anal_comp_trans_answer_tv);

        refreshViews();
    }

    public void updateStatus(int code){
        subItemData.setCurrStatus(code);
    }

    public void refreshViews() {
        titleView.setText(stepItem.getStepName());
        sentenceView.setText(sentenceTranslation);
        // The reference answer is always filled in but is visible only when answerLayout is shown
        // for a completed item.
        answerView.setText(subItemData.getQuestAnswer());
        // Rebuilt on each redraw, so the view always compares against the sub-item's current
        // questAnswer.
        buildRightAnswers();
        transView.setRightAnswer(rightAnswers);
        transView.setOnCompleteListener(this);
        transView.setShowHintText(true);
        // The view first draws in EDIT mode; for a completed item it redraws in SHOW mode, so
        // setUserAnswer has to come before the second setContent2.
        transView.setContent2(subItemData.getQuestTranslation(), CompTransView.Mode.EDIT,true);

        if (subItemData.getCurrStatus() == 1) {
            buildUserAnswers();
            transView.setUserAnswer(userAnswers);
            transView.setContent2(subItemData.getQuestTranslation(), CompTransView.Mode.SHOW,true);
            answerLayout.setVisibility(View.VISIBLE);
        } else {
            // The timer runs only while the item is unanswered.
            dataManager.startTimer(subItemData.getId());
            // INVISIBLE rather than GONE keeps the answer area's space reserved, so revealing it
            // later does not shift the layout.
            answerLayout.setVisibility(View.INVISIBLE);
        }

        showQuestionText();
    }

    /**
     * The first "(", "/" and ")" of the combined text must come from the counter resource, or
     * setSpan gets -1 offsets; unlike the choice screen, no timer is started here.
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

    /**
     * Only the first answer entry is used; storing it on subItemData lets buildUserAnswers show
     * exactly what was sent after a redraw.
     */
    public void uploadAnswer() {
        dataManager.stopTimer(subItemData.getId());
        List<FillUserAnswerData> userAnswerData = transView.getUserAnswer();
        String result = userAnswerData.get(0).getAnswer();
        subItemData.setUserAnswer(result);

        String url = String.format("https://api.service.example/userReading/%s/saveArticleTrainAnswer", readingId);
        // Payload: token, sub-item id, step type, the typed answer, an empty string and elapsed
        // seconds truncated to int.
        String data = SaveRequestJsonBuilder.buildArticleTrainSaveJson(
                token,
                subItemData.getId(),
                stepItem.getStepType(),
                userAnswerData.get(0).getAnswer(),
                "",
                (int) dataManager.getElapsedSeconds(subItemData.getId()));
        LogUtil.info("uploadData data" + data);

        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), url, data, new HttpCallback<SaveResponseData>() {
            @Override
            public void onSuccess(SaveResponseData response) {
                handleSuccess(response);
            }

            public void handleSuccess(SaveResponseData response) {
                if (response.getCode() == 0) {
                    updateStatus(1);
                    // The redraw calls getResources, which needs an attached fragment, so it is
                    // skipped if the response arrives after detaching; the status and the
                    // controller are still updated.
                    if (getContext() != null) {
                        refreshViews();
                    }
                    progressTracker.notifySubItemCompleted();
                } else {
                    // Non-zero codes go to the base handler with the server message, and the
                    // status stays unchanged, so the item remains editable.
                    handleErrorCode(response.getCode(), response.getMessage());
                }

                LogUtil.info("TAG", "uploadData() onSuccess() response = " + response.getMessage());
            }

            @Override
            public void onError(String errorMsg) {
                // The toast and reportError need a context and are skipped when detached; submit
                // is re-enabled either way so the answer can be sent again.
                if (getContext() != null){
                    ToastUtil.showToast(getContext(), errorMsg);
                    reportError(errorMsg);
                }

                progressTracker.setSubmitEnabled(true);

                LogUtil.info("TAG", "uploadData() onError() errorMsg = " + errorMsg);
            }
        }, SaveResponseData.class);
    }

    /**
     * Builds a single entry numbered "0" with flag 1 holding questAnswer; setRightAnswer receives
     * this list.
     */
    private void buildRightAnswers() {
        rightAnswers = new ArrayList<>();
        FillUserAnswerData fillUserAnswerData = new FillUserAnswerData();
        fillUserAnswerData.setNo("0");
        fillUserAnswerData.setOperationflag(1);
        fillUserAnswerData.setAnswer(subItemData.getQuestAnswer());
        rightAnswers.add(fillUserAnswerData);
    }

    /**
     * Same shape as buildRightAnswers but holding the stored user answer; only called for a
     * completed item.
     */
    private void buildUserAnswers() {
        userAnswers = new ArrayList<>();
        FillUserAnswerData fillUserAnswerData = new FillUserAnswerData();
        fillUserAnswerData.setNo("0");
        fillUserAnswerData.setOperationflag(1);
        fillUserAnswerData.setAnswer(subItemData.getUserAnswer());
        userAnswers.add(fillUserAnswerData);
    }

    @Override
    public void onAlreadyAnswered() {
        updateStatus(1);
        refreshViews();
        progressTracker.notifySubItemCompleted();
    }

    @Override
    public void onComplete(boolean flag) {
        // Submit follows the view's completeness report: enabled when flag is true and disabled
        // when it is false.
        if (flag){
            progressTracker.setSubmitEnabled(true);
        }else {
            progressTracker.setSubmitEnabled(false);
        }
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
