/*
 * Runs one pass through a sentence-imitation writing task: it shows one sub-question at a time
 * from the parcelled SenImitationData, posts the typed answer, then shows the returned score and
 * the reference answer. The position is held in groupIndex and subQuestIndex with their counts.
 * showQuest renders whatever those fields point to, while showScore and onAlreadyAnswered advance
 * them. Clicks drive the flow: Submit sends the answer through submitAnswer, Next clears the
 * editor and renders the advanced position, and Finish or the explanation button hands control to
 * the host through RefreshPageToAnswerListener. A keyboard watcher pads the lower layout while the
 * soft keyboard is up.
 */
package com.alsatia.ncee.ui.writing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SenImitationData;
import com.alsatia.ncee.model.response.SenImitationQuestsGuideData;
import com.alsatia.ncee.model.response.SenImitationSaveData;
import com.alsatia.ncee.model.response.SenImitationSubQuestsGuideData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.ScrollEditText;

import unnamed.HttpRequesterFactory;
import unnamed.AuthHeaderStore;
import unnamed.LogUtil;
import unnamed.NumeralFormatter;
import unnamed.ResultCallback;
import unnamed.SaveRequestJsonBuilder;
import unnamed.SoftKeyboardWatcher;
import unnamed.SpanStyler;
import com.alsatia.ncee.CeeApplication;
import unnamed.ScreenUtil;

/**
 * Acts as its own text watcher, click listener and keyboard listener, so every callback below
 * shares the same index fields and views.
 */
public class SenImitationQuestionFragment extends BaseFragment implements
                                                               TextWatcher,View.OnClickListener,SoftKeyboardWatcher.SoftKeyboardListener {
    @BindView(R.id.senimitation_currqinx) TextView questTip;//"第 1 组 (1/2)"
    @BindView(R.id.senimitation_questText) TextView questText;
    @BindView(R.id.senimitation_sentence_twolin) LinearLayout sentence_twolin;//句子1 或 句子1/句子 2 这个Lin 显示与隐藏
    @BindView(R.id.senimitation_sentence_onetip) TextView sentence_onetip;//"句子1:
    @BindView(R.id.senimitation_sentence_onevaule) TextView sentence_onevaule;
    @BindView(R.id.senimitation_sentence_twotip) TextView sentence_twotip;//"句子2:
    @BindView(R.id.senimitation_sentence_twovaule) TextView sentence_twovaule;
    @BindView(R.id.senimitation_guide_questtext) TextView senimitation_guide_questtext;//"【子题1(1/2) 】"
    @BindView(R.id.senimitation_guide_tip) TextView senimitation_guide_tip;
    @BindView(R.id.senimitation_write_edit) ScrollEditText write_edit;
    @BindView(R.id.senimitation_submit) TextView submit_button;
    @BindView(R.id.senimitation_next) TextView next_button;
    @BindView(R.id.senimitation_sure) TextView sure_button;
    @BindView(R.id.senimitation_quest_showresult) TextView showresult_button;
    @BindView(R.id.senimitation_answer_tv) TextView answer_tv;//答案
    @BindView(R.id.senimitation_answer_lin) LinearLayout answer_lin;//答案

    @BindView(R.id.root_rela) RelativeLayout mRootRl;
    @BindView(R.id.drag_rela) LinearLayout dragReall;//监听键盘使用

    @BindView(R.id.senimitation_answer_score)TextView mAnswerScore;//得分
    @BindView(R.id.senimitation_suggestions_tv)TextView mSenimitationSuggestions;//对应"评语"
    /**
     * Parcelled task data read in onCreate; showQuest, showScore and submitAnswer all dereference
     * it without a null check.
     */
    private  SenImitationData data;
    private SenImitationQuestsGuideData currQuestGuide;
    private SenImitationSubQuestsGuideData currSubQuestGuide;
    private int groupIndex;//当前第几组
    private int subQuestIndex;//组内部当前子题
    private int groupCount;//全部组数
    /**
     * Refreshed only on the first render or when showScore or onAlreadyAnswered moves to a new
     * group; a later showQuest call does not recompute it.
     */
    private int subQuestCount;//组内部子题总数
    private String groupTipText;//组提示文字
    private SoftKeyboardWatcher keyboardHelper = null; //键盘监听助手

    /**
     * Host activity cast in onAttach and cleared in onDetach; the Finish and show-explanation
     * clicks call it.
     */
    private RefreshPageToAnswerListener listener;
    /**
     * Held from onAttach to onDetach; colour lookups, page tracking and keyboard padding read it,
     * so they need the fragment attached.
     */
    private Context mContext;

    /**
     * The task data travels in the arguments under "mSenImitationData", the key onCreate reads
     * back.
     */
    public static SenImitationQuestionFragment newInstance(SenImitationData data) {
        SenImitationQuestionFragment fragment = new SenImitationQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("mSenImitationData", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // A host that lacks the callback fails at attach time with a RuntimeException, not later
        // on a click.
        if (context instanceof RefreshPageToAnswerListener) {
            listener = (RefreshPageToAnswerListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement RefreshPageToAnswerListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments data stays null; newInstance is the path that supplies it.
        if (getArguments() != null) {
            data= getArguments().getParcelable("mSenImitationData");
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_senimitation_question_layout;
    }

    @Override
    protected void initView(View view) {
        write_edit.addTextChangedListener(this);//监听输入，改变提交按钮状态
        submit_button.setOnClickListener(this);//提交按钮
        next_button.setOnClickListener(this);//下一题按钮
        sure_button.setOnClickListener(this);//完成按钮
        showresult_button.setOnClickListener(this);//查看讲解
        // The -1 pair makes showQuest load the starting group and sub-question from the data
        // itself.
        showQuest(-1,-1);
        setupKeyboard();
    }
/*********************监听键盘并且拖动************begin*******************************************************/

    public void setupKeyboard() {
        // Watches the root layout; this fragment receives the shown and hidden events below.
        keyboardHelper = new SoftKeyboardWatcher(getActivity(), mRootRl);
        keyboardHelper.addListener(this);
    }

    /*********************监听键盘并且拖动************end*******************************************************/
    //设置写作题目内容
    @SuppressLint("StringFormatMatches")
    private void showQuest(int sqidx, int qidx) {
        // Only the pair (-1, -1) reseeds the indices and counts from the data; any other arguments
        // are ignored and the current fields decide what is shown. Example: data whose current
        // group is 1 and whose group 1 is at sub-question 0 gives groupIndex 1 and subQuestIndex
        // 0. The counts become the number of groups and the number of sub-questions in group 1.
        if(sqidx == -1 && qidx == -1) {
            groupIndex = data.getCurrQuestIdx();
            subQuestIndex = data.getQuestGuide().get(groupIndex).getCurrQuestIdx();
            groupCount = data.getQuestGuide().size();
            subQuestCount = data.getQuestGuide().get(groupIndex).getSubQuestsGuide().size();
        }
        currQuestGuide = data.getQuestGuide().get(groupIndex);
        currSubQuestGuide = currQuestGuide.getSubQuestsGuide().get(subQuestIndex);
        //用于页面跟踪统计的 pageName 应该是 groupId + subQuestId
        super.pageName = data.getGroupID().concat(currSubQuestGuide.getId());
        // Each rendered sub-question starts its own tracking window, which the Submit click stops
        // before the duration is sent.
        startPageTracking(mContext);
        // Filled with the group count, the 1-based group number and the group count again, in that
        // order.
        groupTipText = String.format(getString(R.string.senimitation_grouptip), groupCount, groupIndex + 1, groupCount);
        // Colours the text from just after the first '(' up to the first '/'; for a tip like "第 1
        // 组 (1/2)" that is the single character 1.
        questTip.setText(SpanStyler.colorSpan(groupTipText, ContextCompat.getColor(mContext, R.color.gray_color_9), groupTipText.indexOf("(") + 1, groupTipText.indexOf("/")));
        questText.setText(String.format(getString(R.string.senimitation_groupquest_tip),groupIndex+1,currQuestGuide.getQuestText()));
        // With exactly one sentence the second row is hidden and the first is shown in the primary
        // colour.
        if (currQuestGuide.getSentence().size() == 1) {
            //隐藏句子二内容 或者 直接设置 GONE
            sentence_twolin.setVisibility(View.GONE);
            sentence_onetip.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            sentence_onevaule.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            sentence_onevaule.setText(currQuestGuide.getSentence().get(0));
        } else {
            //显示第一个Text的颜色设置为绿色
            if (currSubQuestGuide.getSentenceIdx() == 0) {
                sentence_onetip.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                sentence_onevaule.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));

                sentence_twotip.setTextColor(ContextCompat.getColor(mContext, R.color.black_color_content_3));
                sentence_twovaule.setTextColor(ContextCompat.getColor(mContext, R.color.black_color_content_3));
            }
            else {
                sentence_onetip.setTextColor(ContextCompat.getColor(mContext, R.color.black_color_content_3));
                sentence_onevaule.setTextColor(ContextCompat.getColor(mContext, R.color.black_color_content_3));

                sentence_twotip.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                sentence_twovaule.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
             }
            // Both sentences are set whichever one is highlighted, so the list must hold at least
            // two entries on this path.
            sentence_onevaule.setText(currQuestGuide.getSentence().get(0));
            sentence_twovaule.setText(currQuestGuide.getSentence().get(1));
        }
        // Numbered as sub-question index plus one, out of the group's sub-question count, followed
        // by its question text; the emphasis again runs from after '(' to before '/'.
        String questTextValue=String.format(getString(R.string.senimitation_guide_questtext, subQuestIndex + 1, currQuestGuide.getSubQuestsGuide().size(), currSubQuestGuide.getQuestText()));
        senimitation_guide_questtext.setText(SpanStyler.emphasizeSpan(questTextValue,ContextCompat.getColor(mContext, R.color.colorPrimary), questTextValue.indexOf("(") + 1, questTextValue.indexOf("/")));
          //句子1/句子2
        String guideTip= String.format(getString(R.string.senimitation_guide_tip),NumeralFormatter.chineseNumeral(currSubQuestGuide.getSentenceIdx()+1));
        // The coloured span is the text between the first '用' and the first '进' of the formatted
        // tip, excluding both characters.
        senimitation_guide_tip.setText(SpanStyler.colorSpan(guideTip,ContextCompat.getColor(mContext, R.color.colorPrimary), guideTip.indexOf("用") + 1, guideTip.indexOf("进")));
        //动态设置 hint 内容
        String string = getString(R.string.senimitation_write_edit_hint, NumeralFormatter.chineseNumeral(currSubQuestGuide.getSentenceIdx() + 1),
                currQuestGuide.getSentence().get(currSubQuestGuide.getSentenceIdx()), currSubQuestGuide.getQuestIdx() + 1);
        // The hint combines the sentence number, the text of the sentence being imitated and the
        // sub-question's questIdx plus one.
        write_edit.setHint(string);
        //当前状态为："1" 已作答(已提交的答案)
        if (currSubQuestGuide.getCurrStatus() == 1) {
            // Status 1 means answered: the saved answer is restored and the editor is locked. For
            // any other status the editor keeps whatever text and enabled state the caller left.
            write_edit.setText(currSubQuestGuide.getUserAnswer());
            write_edit.setEnabled(false);
        }
        //答案显示
        answer_tv.setText(currSubQuestGuide.getQuestAnswer());
    }

    @Override
    public void onClick(View v) {
        //提交
        if(v.getId() == R.id.senimitation_submit){
            // Tracking is stopped before submitAnswer reads getPageDuration. Submit and the editor
            // stay locked until the request callback answers.
            super.stopPageTracking();
        submitAnswer();
        submit_button.setEnabled(false);
        write_edit.setEnabled(false);
        }
        //下一题
        if(v.getId() == R.id.senimitation_next){
            write_edit.setText("");//清除编辑框文字
            write_edit.setEnabled(true);//编辑框可用
            resetButtons();//在点击"下一题"按钮后，恢复按钮的状态。更新界面。
            // The arguments are never both -1 here, so showQuest renders the position that
            // showScore already advanced to.
            showQuest(subQuestIndex,groupIndex);
        }
        //完成
        if(v.getId() == R.id.senimitation_sure){
             listener.refreshToAnswer();
        }
        //查看讲解
        if(v.getId() == R.id.senimitation_quest_showresult){
            // Finish and show-explanation both hand control back to the host through the same
            // callback.
            listener.refreshToAnswer();
        }
    }
    //当用户点击`下一题`按钮时，更新页面状态（按钮，文本输入，答案）
    private void resetButtons() {
        // Returns to the answering layout: answer panel, Next and Finish hidden, Submit shown.
        // Submit's enabled state is left to the text watcher.
        answer_lin.setVisibility(View.GONE);
        next_button.setVisibility(View.GONE);
        sure_button.setVisibility(View.GONE);
        submit_button.setVisibility(View.VISIBLE);
    }

    /*获取用来提示评分信息，并提示评分反馈*/
    private void showScore(int score, String suggestions) {
        // Shown as the score, a space and 分; for example, 85 becomes "85 分".
        mAnswerScore.setText(String.valueOf(score).concat(" ").concat("分"));
        mSenimitationSuggestions.setText(suggestions);
        // Moves the indices forward for the following "next" click. On the final sub-question of
        // the final group it shows only the finish button and returns.
        if (groupIndex == groupCount - 1) {
            if (subQuestIndex == subQuestCount - 1) {
                sure_button.setVisibility(View.VISIBLE);
                next_button.setVisibility(View.GONE);
                submit_button.setVisibility(View.GONE);
                answer_lin.setVisibility(View.VISIBLE);
                write_edit.setEnabled(false);
                return;
            } else {
                subQuestIndex++;
            }
        } else {
            // At the end of a group that is not the last, the position moves to sub-question 0 of
            // the next group and subQuestCount is refreshed from it. Example: with two groups of 2
            // and 3 sub-questions, scoring group 0, sub 1 sets groupIndex 1, subQuestIndex 0 and
            // subQuestCount 3.
            if (subQuestIndex == subQuestCount - 1) {
                groupIndex++;
                subQuestCount=data.getQuestGuide().get(groupIndex).getSubQuestsGuide().size();
                subQuestIndex=0;
            }else{
             subQuestIndex++;
            }
        }
        // Every path except the final one ends here: the answer panel and Next appear, Submit
        // hides, and the editor stays locked until Next renders the new position.
        answer_lin.setVisibility(View.VISIBLE);
        submit_button.setVisibility(View.GONE);
        write_edit.setEnabled(false);
        next_button.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        mContext = null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
/******************************监听EditText内容来改变视图状态*************************/
    @Override
    public void afterTextChanged(Editable s) {
        // Submit is enabled only for non-empty text. Clearing the editor on Next therefore
        // disables it until the user types again.
        if(!s.toString().isEmpty()){
            submit_button.setEnabled(true);
        }else{
            submit_button.setEnabled(false);
        }
    }

/*************************监听键盘的状态 默认 -显示-隐藏 ************************************/
    @Override
    public void onKeyboardShown(int keyboardSize) {
        // Adds a fixed 240dp bottom padding; the reported keyboardSize is not used.
        dragReall.setPadding(0,0,0,ScreenUtil.dp2px(mContext,240f));
    }

    @Override
    public void onKeyboardHidden() {
        dragReall.setPadding(0,0,0,0);
    }

/*****************************写作句式提交答案记录***************************/
    public void submitAnswer() {
        // The task id fills the path of the save endpoint.
        String httpMethodUrl = String.format("https://api.school-app.example/userWriting/%s/saveSenImitationAnswer",data.getTaskID());
        // The body carries the group id, the current sub-question id, the typed text and the page
        // duration narrowed to int.
        String postData = SaveRequestJsonBuilder.buildSenAnalysisSaveJson(data.getGroupID(),currSubQuestGuide.getId(),write_edit.getText().toString(),(int)getPageDuration());
        ResultCallback nextStopCallback = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleSuccessRes((SenImitationSaveData) result);
            }

            public void handleSuccessRes(SenImitationSaveData result) {
                final SenImitationSaveData senImitationSaveData = result;
                // The editor is re-enabled first. On code 0 showScore locks it again; on any other
                // code it stays open, and typing re-enables Submit through the text watcher.
                write_edit.setEnabled(true);
                if (senImitationSaveData.getCode() == 0) {
                    showScore(senImitationSaveData.getData().getScore(), senImitationSaveData.getData().getSuggestions());
                } else {
                    handleErrorCode(senImitationSaveData.getCode(), senImitationSaveData.getMessage());
                }
            }
            @Override
            public void onError(String errorMsg) {
                // Network failure unlocks Submit and the editor so the answer can be sent again. The
                // user is notified and the error is reported and logged.
                submit_button.setEnabled(true);
                write_edit.setEnabled(true);
                showNetworkError();
                reportError(errorMsg);
                LogUtil.info("SenImitationQuestionFragment","onError（） errorMsg "+errorMsg);
            }
        };
        // Sent with the stored auth headers; the class argument names the type that onSuccess
        // casts the result to.
        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), httpMethodUrl, postData, nextStopCallback, SenImitationSaveData.class);
    }

    /**
     * Implemented by the host activity; onAttach enforces it.
     */
    public interface RefreshPageToAnswerListener {
        void refreshToAnswer();
    }

    @Override
    public void onAlreadyAnswered() {
        // Advances the position exactly as showScore does, then clears the editor and renders the
        // next sub-question at once, without waiting for a Next click. On the final sub-question
        // of the final group it shows only Finish and returns.
        super.onAlreadyAnswered();
        if (groupIndex == groupCount - 1) {
            if (subQuestIndex == subQuestCount - 1) {
                sure_button.setVisibility(View.VISIBLE);
                next_button.setVisibility(View.GONE);
                submit_button.setVisibility(View.GONE);
                answer_lin.setVisibility(View.VISIBLE);
                write_edit.setEnabled(false);
                return;
            } else {
                subQuestIndex++;
            }
        } else {
            if (subQuestIndex == subQuestCount - 1) {
                groupIndex++;
                subQuestCount=data.getQuestGuide().get(groupIndex).getSubQuestsGuide().size();
                subQuestIndex=0;
            }else{
                subQuestIndex++;
            }
        }
        write_edit.setText("");//清除编辑框文字
        write_edit.setEnabled(true);//编辑框可用
        resetButtons();//恢复按钮的状态。更新界面。
        showQuest(subQuestIndex,groupIndex);
    }
}
