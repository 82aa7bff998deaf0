/*
 * Shows a single graded sub-question read-only for review: the question, its one or two sentences
 * with the target highlighted, the user's saved answer, the reference answer, the score and the
 * comments. The position comes from the arguments. setReviewData stores it with the counts before
 * showQuest renders from those fields. Afterwards it locks the editor and hides Submit, Next,
 * Finish and the explanation button.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SenImitationData;
import com.alsatia.ncee.model.response.SenImitationQuestsGuideData;
import com.alsatia.ncee.model.response.SenImitationSubQuestsGuideData;
import com.alsatia.ncee.ui.base.BaseFragment;

import unnamed.SpanStyler;

public class SenImitationReviewChildFragment extends BaseFragment implements
                                                               TextWatcher,View.OnClickListener {
    @BindView(R.id.senimitation_currqinx) TextView questTip;//"第 1 组 (1/2)"
    @BindView(R.id.senimitation_questText) TextView questText;
    @BindView(R.id.senimitation_sentence_twolin) LinearLayout sentence_twolin;//句子1 或 句子1/句子 2 这个Lin 显示与隐藏
    @BindView(R.id.senimitation_sentence_onetip) TextView sentence_onetip;//"句子1:
    @BindView(R.id.senimitation_sentence_onevaule) TextView sentence_onevaule;
    @BindView(R.id.senimitation_sentence_twotip) TextView sentence_twotip;//"句子2:
    @BindView(R.id.senimitation_sentence_twovaule) TextView sentence_twovaule;
    @BindView(R.id.senimitation_guide_questtext) TextView senimitation_guide_questtext;//"【子题1(1/2) 】"
    @BindView(R.id.senimitation_guide_tip) TextView senimitation_guide_tip;
    @BindView(R.id.senimitation_answer_score) TextView senimitation_answer_score;//得分
    @BindView(R.id.senimitation_suggestions_tv) TextView senimitation_suggestions_tv;
    @BindView(R.id.senimitation_write_edit) EditText write_edit;
    @BindView(R.id.senimitation_submit) TextView submit_button;
    @BindView(R.id.senimitation_next) TextView next_button;
    @BindView(R.id.senimitation_sure) TextView sure_button;
    @BindView(R.id.senimitation_quest_showresult) TextView showresult_button;
    @BindView(R.id.senimitation_answer_tv) TextView answer_tv;//答案
    @BindView(R.id.senimitation_answer_lin) LinearLayout answer_lin;//答案

    private  SenImitationData data;
    /**
     * Group and sub-question positions from the arguments, handed to setReviewData in initView.
     */
    private int groupIdxArg;
    private int subQuestIdxArg;
    private SenImitationQuestsGuideData currQuestGuide;
    private SenImitationSubQuestsGuideData currSubQuestGuide;
    private int groupIndex;//当前第几组
    private int subQuestIndex;//组内部当前子题
    private int groupCount;//全部组数
    private int subQuestCount;//组内部子题总数
    private String groupTipText;//组提示文字

    private ReviewListener listener;
    private Context mContext;

    /**
     * The keys "groupIdx" and "subquextIdx" must match the ones onCreate reads; both indexes are
     * 0-based list positions.
     */
    public static SenImitationReviewChildFragment newInstance(SenImitationData data, int groupIdx, int subQuestIdx) {
        SenImitationReviewChildFragment fragment = new SenImitationReviewChildFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("mSenImitationData", data);
        bundle.putInt("groupIdx", groupIdx);
        bundle.putInt("subquextIdx", subQuestIdx);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            data= getArguments().getParcelable("mSenImitationData");
            // getInt returns 0 for a missing key, so absent indexes fall back to the first group
            // and the first sub-question.
            groupIdxArg = getArguments().getInt("groupIdx");
            subQuestIdxArg = getArguments().getInt("subquextIdx");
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
        // Runs after the views are bound, since setReviewData writes into them.
        setReviewData(data, groupIdxArg, subQuestIdxArg);
    }

    //设置写作题目内容
    @SuppressLint("StringFormatMatches")
    private void showQuest(int sqidx, int qidx) {
        // Only the (-1, -1) pair reloads the position from the data. Otherwise the fields stored
        // by setReviewData decide what is shown, not these arguments.
        if(sqidx == -1 && qidx == -1) {
            groupIndex = data.getCurrQuestIdx();
            subQuestIndex = data.getQuestGuide().get(groupIndex).getCurrQuestIdx();
            groupCount = data.getQuestGuide().size();
            subQuestCount = data.getQuestGuide().get(groupIndex).getSubQuestsGuide().size();
        }
        currQuestGuide = data.getQuestGuide().get(groupIndex);
        currSubQuestGuide = currQuestGuide.getSubQuestsGuide().get(subQuestIndex);
        // Same three format arguments as the group tip: group count, 1-based group number, group
        // count. The grey span covers the text between the first '(' and the first '/'.
        groupTipText = String.format(getContext().getString(R.string.senimitation_grouptip), groupCount, groupIndex + 1, groupCount);
        questTip.setText(SpanStyler.colorSpan(groupTipText, ContextCompat.getColor(mContext, R.color.gray_color_9), groupTipText.indexOf("(") + 1, groupTipText.indexOf("/")));
        questText.setText(String.format(getString(R.string.senimitation_groupquest_tip),groupIndex+1,currQuestGuide.getQuestText()));//组内部子题大题信息
        // One sentence hides the second row; with two, the one chosen by sentenceIdx (0 for the
        // first, any other value for the second) gets the primary colour.
        if (currQuestGuide.getSentence().size() == 1) {
            //隐藏句子二内容 或者 直接设置 GONE
            sentence_twolin.setVisibility(View.GONE);
            sentence_onetip.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            sentence_onevaule.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            sentence_onevaule.setText(currQuestGuide.getSentence().get(0));
        } else {
            //显示第一个Text的颜色设置为绿色
            //显示第二个Text的颜色设置为绿色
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
            sentence_onevaule.setText(currQuestGuide.getSentence().get(0));
            sentence_twovaule.setText(currQuestGuide.getSentence().get(1));
        }
        String questTextValue=String.format(getString(R.string.senimitation_guide_questtext, subQuestIndex + 1, currQuestGuide.getSubQuestsGuide().size(), currSubQuestGuide.getQuestText()));
        senimitation_guide_questtext.setText(SpanStyler.emphasizeSpan(questTextValue,ContextCompat.getColor(mContext, R.color.colorPrimary), questTextValue.indexOf("(") + 1, questTextValue.indexOf("/")));
        //句子1/句子2
        String guideTip= String.format(getString(R.string.senimitation_guide_tip),(currSubQuestGuide.getSentenceIdx()+1));
        // Here the sentence number goes in as a plain integer, sentenceIdx plus one. The span sits
        // between the first '用' and the first '进'.
        senimitation_guide_tip.setText(SpanStyler.colorSpan(guideTip,ContextCompat.getColor(mContext, R.color.colorPrimary), guideTip.indexOf("用") + 1, guideTip.indexOf("进")));
        //动态设置 hint 内容
        String string = getString(R.string.senimitation_write_edit_hint, (currSubQuestGuide.getSentenceIdx() + 1),
                currQuestGuide.getSentence().get(currSubQuestGuide.getSentenceIdx()), currSubQuestGuide.getQuestIdx());
        // The hint is built from the sentence number, the target sentence text and questIdx as
        // stored, without adding one.
        write_edit.setHint(string);
     //答案显示
        answer_tv.setText(currSubQuestGuide.getQuestAnswer());
        //得分与评语
        senimitation_answer_score.setText(currSubQuestGuide.getScore()+"分");
        // The score above is the number followed directly by 分 (90 gives "90分"); the suggestions
        // come from the same sub-question record.
        senimitation_suggestions_tv.setText(currSubQuestGuide.getSuggestions());
    }

    @Override
    public void onClick(View v) {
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
        // Submit is hidden in review, so toggling its enabled state does not show it. Setting the
        // saved answer in setReviewData also passes through this watcher.
        if(!s.toString().isEmpty()){
            submit_button.setEnabled(true);
        }else{
            submit_button.setEnabled(false);
        }
    }


    /*********************************************写作句式 对应批改答案设置*********************************************************/
    public void setReviewData(SenImitationData currData, int currGroupIdx, int currSubQuestIdx) {
        // Indices are stored before showQuest because showQuest reads these fields, not its
        // arguments, unless both arguments are -1.
        this.groupIndex = currGroupIdx;
        this.subQuestIndex = currSubQuestIdx;
        this.groupCount = currData.getQuestGuide().size();
        // subQuestCount comes from the requested group. An index outside the lists makes the get
        // calls throw IndexOutOfBoundsException.
        this.subQuestCount = currData.getQuestGuide().get(groupIndex).getSubQuestsGuide().size();
        this.data = currData;
        showQuest(currGroupIdx,currSubQuestIdx);//相当于setData
        // showQuest must run first because it sets currSubQuestGuide, whose saved answer is shown
        // here and then locked.
        write_edit.setText(currSubQuestGuide.getUserAnswer());//用户作答答案
        write_edit.setEnabled(false);
        // Every action button is hidden and the answer panel is shown, so the page only displays.
        sure_button.setVisibility(View.GONE);
        next_button.setVisibility(View.GONE);
        submit_button.setVisibility(View.GONE);
        answer_lin.setVisibility(View.VISIBLE);
        showresult_button.setVisibility(View.GONE);
    }

    public interface ReviewListener {

    }
}
