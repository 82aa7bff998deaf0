/*
 * Lets the user fill the blanks of one cloze passage and submit them. initView shows the passage
 * in EDIT1 mode with the correct answers attached and starts a timer keyed by the question id.
 * Input is reported through onInputDone, which enables commit via GraFillControlManager. Commit
 * calls submitAnswers, which needs at least five filled blanks and then asks for confirmation.
 * Confirming copies the answers onto the question's sub-items and uploads them with the elapsed
 * time, and a successful save redraws the passage in SHOW mode.
 */
package com.alsatia.ncee.ui.grammar;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.FillUserAnswerData;
import com.alsatia.ncee.model.response.GraFillQuestItemData;
import com.alsatia.ncee.model.response.GraFillSubItemData;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.fillblankview.BlankRelativelayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AuthHeaderStore;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.SaveRequestJsonBuilder;
import unnamed.SureCancelDialog;
import unnamed.ToastUtil;

/**
 * Description: 完形填空作答页面
 */
public class GraFillEditFragment extends BaseFragment implements BlankRelativelayout.InputDoneListener {

    private String groupId;
    private String taskId;
    private GraFillQuestItemData questItem;
    private int totalCount;
    private int questIndex;

    private TextView indexText;
    private BlankRelativelayout blankView;
    private List<FillUserAnswerData> rightAnswers;
    private List<FillUserAnswerData> userAnswers;

    private GraFillControlManager controller;

    public static GraFillEditFragment newInstance(GraFillQuestItemData questItem, String groupId, String taskId, int totalCount, int questIndex) {
        GraFillEditFragment fragment = new GraFillEditFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", questItem);
        args.putString("param2", groupId);
        args.putString("param3", taskId);
        args.putInt("param4", totalCount);
        args.putInt("param5", questIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questItem = getArguments().getParcelable("param1");
            groupId = getArguments().getString("param2");
            taskId = getArguments().getString("param3");
            totalCount = getArguments().getInt("param4");
            questIndex = getArguments().getInt("param5");
        }
        // Shared singleton; button changes sent here reach whichever fragment registered last.
        controller = GraFillControlManager.getInstance();
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_gra_fill_detail;
    }

    @Override
    protected void initView(View view) {
        indexText = (TextView) view.findViewById(R.id.fragment_gra_fill_detail_index_tv);
        blankView = (BlankRelativelayout) view.findViewById(R.id.fragment_gra_fill_detail_blank_textview);
        refreshData();
    }

    /**
     * The timer started here is stopped in onPause and again at submission, and its elapsed
     * seconds go into the saved answer.
     */
    public void refreshData() {
        fillRightAnswers();
        blankView.setRightAnswer(rightAnswers);
        blankView.setOnInputDoneClickListener(this);
        blankView.setContent(questItem.getOriginalText(), BlankRelativelayout.BlankMode.EDIT1, true);
        updateIndexText();
        dataManager.startTimer(questItem.getId());
    }

    public void updateIndexText() {
        // Same labeling as in GraFillAnalysisFragment: the 1-based position between "(" and "/" is
        // recolored.
        String content = String.format(getString(R.string.canto_index), totalCount, questIndex + 1, totalCount);
        int start = content.indexOf("(") + 1;
        int end = content.indexOf("/");

        SpannableString style = new SpannableString(content);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_color_content_6)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        indexText.setText(style);
    }

    /**
     * 得到正确答案
     */
    private void fillRightAnswers() {
        // Built from step 1's sub-questions in list order, each keyed by sub-question id and given
        // operation flag 1.
        rightAnswers = new ArrayList<>();
        for (GraFillSubItemData data : questItem.getSteps().get(1).getSubQuestGuide()) {
            FillUserAnswerData fillData = new FillUserAnswerData();
            fillData.setNo(data.getId());
            fillData.setOperationflag(1);
            fillData.setAnswer(data.getQuestAnswer());
            rightAnswers.add(fillData);
        }
    }


    /**
     * 收集答案
     */
    public void collectAnswers() {
        //获取所有用户输入
        userAnswers = blankView.getUserAnswerEt();
        //本地保存用户答案
        syncAnswersToQuest();
        // The upload reads the userAnswers set above; storing them on the question first keeps the
        // local copy even when the request fails.
        submitToServer();
    }

    public void syncAnswersToQuest() {
        // Pairs answers with sub-questions by position, so answer i becomes the user answer of
        // sub-question i. The blank view must return at least as many answers as there are
        // sub-questions, in the same order. This writes the field that fillUserAnswers in
        // GraFillAnalysisFragment reads.
        List<GraFillSubItemData> subQuestGuide = questItem.getSteps().get(1).getSubQuestGuide();
        for (int i = 0; i < subQuestGuide.size(); i++) {
            subQuestGuide.get(i).setUserAnswer(userAnswers.get(i).getAnswer());
        }
    }

    /**
     * 计算所填答案个数
     */
    public int countFilledAnswers(List<FillUserAnswerData> userAnswers) {
        // TextUtils.isEmpty treats null and "" alike, so for answers "a", "", null, "b" the count
        // is 2.
        int num = 0;
        for (FillUserAnswerData data : userAnswers) {
            if (!TextUtils.isEmpty(data.getAnswer())) {
                num += 1;
            }
        }
        return num;
    }

    public void submitAnswers() {
        userAnswers = blankView.getUserAnswerEt();
        // With 4 filled blanks a hint toast appears and nothing is sent; with 5 or more the
        // confirmation dialog opens. collectAnswers reads the answers again after confirmation.
        if (countFilledAnswers(userAnswers) < 5) {
            ToastUtil.showToast(getActivity(), getString(R.string.gra_fill_blank_tip));
        } else {
            showSubmitDialog();
        }
    }

    @Override
    public void onInputDone() {
        controller.setCommitEnabled(true);
    }

    public void showSubmitDialog() {
        final SureCancelDialog dialog = new SureCancelDialog(getActivity());
        // The dialog is shown before its texts and listeners are set. Confirming runs
        // collectAnswers and closes the dialog; cancelling just closes it.
        dialog.show();
        dialog.setButtonStyle(0);
        dialog.setTitle("是否提交？");
        dialog.setDescription("提交成功后不能修改");
        dialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectAnswers();
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 上传数据
     */
    private void submitToServer() {
        showLoadingDialog(getString(R.string.committing), ContextCompat.getDrawable(getContext(), R.drawable.learncentern_exercise_pop_icon_loading));
        // The timer stops before the payload is built, so the seconds sent cover the answering
        // time up to submission; the value is narrowed to int.
        dataManager.stopTimer(questItem.getId());
        List<String> answerList = new ArrayList<>();
        // Answers are sent as a plain list in blank order, without their sub-question ids.
        for (FillUserAnswerData data : userAnswers) {
            answerList.add(data.getAnswer());
        }
        String url = String.format("https://api.example/userGrammar/%s/saveGraFillAnswer", taskId);
        String data = SaveRequestJsonBuilder.buildGraFillSaveJson(groupId, questItem.getId(), answerList, (int) dataManager.getElapsedSeconds(questItem.getId()));
        LogUtil.info("uploadData data" + data);
        HttpRequesterFactory.createDefault().sendRequest(
                AuthHeaderStore.getHeaders(),
                url,
                data,
                new HttpCallback<SaveResponseData>() {
                    @Override
                    public void onSuccess(SaveResponseData response) {
                        // A null context means the fragment was detached while the request ran, so
                        // the result is dropped.
                        if (getContext() == null) {
                            return;
                        }
                        if (response.getCode() == 0) {
                            //关闭进度
                            showLoadingDialog(getString(R.string.commit_success), ContextCompat.getDrawable(getContext(), R.drawable.learncentern_exercise_pop_icon_loading));
                            dismissLoadingDialog();
                            controller.setAnalysisVisible(true);
                            controller.setCommitVisible(false);
                            //刷新页面
                            blankView.setUserAnswer(userAnswers);
                            blankView.setContent(questItem.getOriginalText(), BlankRelativelayout.BlankMode.SHOW, true);
                        } else {
                            // Any non-zero code goes to handleErrorCode together with its message.
                            handleErrorCode(response.getCode(), response.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        dismissLoadingDialog();
                        if (getContext() != null) {
                            ToastUtil.showToast(getContext(), errorMsg);
                        }
                    }
                },
                SaveResponseData.class
        );
    }


    @Override
    public void onPause() {
        super.onPause();
        if (dataManager != null) {
            // Stops the question's timer so that time spent paused is not counted.
            dataManager.stopTimer(questItem.getId());
        }
    }

    @Override
    public void onAlreadyAnswered() {
        super.onAlreadyAnswered();
    }

}
