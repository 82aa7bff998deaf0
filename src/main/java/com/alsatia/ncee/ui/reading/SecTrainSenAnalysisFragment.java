/*
 * Shows one question of a paragraph-training step and records the learner's answer to it.
 * Questions with choices become radio buttons built at runtime from questData. Type 6 becomes a
 * fill-in translation view, and type 7 becomes an answer hidden under a mask that a tap reveals.
 * Each path reports whether submitting is allowed to the shared SectionTrainController through
 * setSubmitEnabled. After submission the host calls saveUserAnswer or getAnswerInfo, which read
 * the selection and record checkedButton, and then restoreAnswerState to mark right and wrong;
 * showAnswerState replays that marking when questData already has status 1 at setup.
 */
package com.alsatia.ncee.ui.reading;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.FillUserAnswerData;
import com.alsatia.ncee.model.response.CommonChoiceData;
import com.alsatia.ncee.model.response.SectionTrainQuestGuideStepsSubSubData;
import com.alsatia.ncee.ui.WebActivity;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.DrawableLineTopRadio;
import com.alsatia.ncee.ui.view.fillblankview.CompTransView;

import java.util.ArrayList;
import unnamed.ScreenUtil;


/**
 * 段落训练  题目解析
 */
public class SecTrainSenAnalysisFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener,
        CompTransView.OnCompleteListener {
    @BindView(R.id.quest_analysis_group)
    RadioGroup mQuestAnalysisGroup;
    @BindView(R.id.quest_analysis_lin)
    LinearLayout mQuestAnalysisLin;
    @BindView(R.id.sen_analysis_mask_answer_rl)
    RelativeLayout mSenAnalysisMaskAnswerRl;
    @BindView(R.id.sen_analysis_see_answer_tv)
    TextView mSenAnalysisSeeAnswer;
    @BindView(R.id.sen_analysis_see_answer_ll)
    LinearLayout mSenAnalysisSeeAnswerLl;
    @BindView(R.id.sen_analysis_answer_ed)
    CompTransView mSenAnalysisAnswerEd;
    @BindView(R.id.quest_analysis_seelin)
    LinearLayout mQuestAnalysisSeelin;
    @BindView(R.id.quest_analysis_filllin)
    LinearLayout mQuestAnalysisFilllin;
    @BindView(R.id.quest_analysis_step)
    TextView mQuestAnalysisStep;
    @BindView(R.id.quest_analysis_step_tip)
    TextView mQuestAnalysisStepTip;
    @BindView(R.id.quest_analysis_questtv)
    TextView mQuestAnalysisQuesttv;
    @BindView(R.id.sen_analysis_ed_answer)
    TextView mSenAnalysisEdAnswer;
    @BindView(R.id.sen_analysis_ed_answer_ll)
    LinearLayout mSenAnalysisEdAnswerLl;
    @BindView(R.id.quest_analysis_group_lin)
    LinearLayout mGraLin;
    @BindView(R.id.quest_analysis_group_gra_tip)
    TextView mGraTip;
    /**
     * Question model unpacked from the arguments in onCreate; this fragment writes currStatus and
     * userAnswer back into it.
     */
    private SectionTrainQuestGuideStepsSubSubData questData;
    /**
     * Host context, held only between onAttach and onDetach; initView inflates views and loads
     * drawables with it, so it must run while the fragment is attached.
     */
    private Context mContext;
    /**
     * Singleton fetched in initView; every input path reports submit readiness through it.
     */
    SectionTrainController controller;
    private String tipText;
    private String stepName;
    private String questText;
    /**
     * Button that was checked when getSelectedChoiceTag last ran; restoreAnswerState marks nothing
     * until this is set.
     */
    private RadioButton checkedButton;
    private RadioButton rightButton;
    /**
     * The four radio drawables are loaded only when the question has choices, and only the marking
     * code for choice types uses them.
     */
    private Drawable wrongDrawable;
    private Drawable uncheckedDrawable;
    private Drawable rightDrawable;
    private Drawable checkedDrawable;

    public SecTrainSenAnalysisFragment() {
    }

    /**
     * Packs the step name, question text, tip prefix and parcelable question under the same keys
     * that onCreate reads back, so they survive re-creation of the fragment.
     */
    public static SecTrainSenAnalysisFragment newInstance(String stepName, String questText, String tipText, Parcelable senAnalysisData) {
        SecTrainSenAnalysisFragment fragment = new SecTrainSenAnalysisFragment();
        Bundle args = new Bundle();
        args.putParcelable("mSenAnalysisData", senAnalysisData);
        args.putString("tipstr", tipText);
        args.putString("step_name", stepName);
        args.putString("sen_questtext", questText);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questData = getArguments().getParcelable("mSenAnalysisData");
            tipText = getArguments().getString("tipstr");
            stepName = getArguments().getString("step_name");
            questText = getArguments().getString("sen_questtext");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_sec_train_sen_analysis;
    }

    @Override
    protected void initView(View view) {
        pageName = "train_three"+ System.currentTimeMillis();//页面统计名称，附加时间戳区分
        setupDataManager(mContext);
        controller = SectionTrainController.getInstance();
        mQuestAnalysisStepTip.setText(stepName);
        mQuestAnalysisQuesttv.setText(questText);
        // The tip prefix and question text are joined, and three spans are placed using the first
        // "(", ")" and "/" in the result. For "Step (2/5)" the gray span covers "(2/5)", while the
        // enlarged primary-colour spans cover only "2".
        String text = tipText.concat(questData.getQuestText());
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_color_c)), text.indexOf("("), text.indexOf(")") + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.2f), text.indexOf("(") + 1, text.indexOf("/"),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), text.indexOf("(") + 1, text.indexOf("/"),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mQuestAnalysisStep.setText(spannableString);
        //判断有无选项
        if (questData.getQuestChoices().isEmpty()) {
            mQuestAnalysisGroup.setVisibility(View.GONE);
            mQuestAnalysisLin.setVisibility(View.VISIBLE);
            // Type 7 without choices: the answer is filled in but kept under a mask. Tapping the
            // mask reveals it and enables submit, and it changes status only from 0 to 1, leaving
            // any other status as it is.
            if (questData.getQuestType() == 7) {
                mQuestAnalysisFilllin.setVisibility(View.GONE);
                mSenAnalysisSeeAnswer.setText(questData.getQuestAnswer());
                mSenAnalysisMaskAnswerRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mSenAnalysisMaskAnswerRl.setVisibility(View.GONE);
                        mSenAnalysisSeeAnswerLl.setVisibility(View.VISIBLE);
                        controller.setSubmitEnabled(true);
                       if( questData.getCurrStatus()==0){
                           questData.setCurrStatus(1);
                       }

                    }
                });
            } else if (questData.getQuestType() == 6) {
                // Type 6: one expected answer is given to the fill view, which runs in EDIT mode,
                // and onComplete then drives submit. The reference answer is written to
                // mSenAnalysisEdAnswer, whose container stays hidden until showAnswerState or
                // restoreAnswerState shows it.
                mQuestAnalysisFilllin.setVisibility(View.VISIBLE);
                mQuestAnalysisSeelin.setVisibility(View.GONE);
                String answer = questData.getQuestAnswer();
                ArrayList<FillUserAnswerData> fillUserAnswerDatas = new ArrayList<>();
                FillUserAnswerData userAnswerData = new FillUserAnswerData();
                userAnswerData.setAnswer(answer);
                fillUserAnswerDatas.add(userAnswerData);
                mSenAnalysisAnswerEd.setOnCompleteListener(this);
                mSenAnalysisAnswerEd.setRightAnswer(fillUserAnswerDatas);
                mSenAnalysisAnswerEd.setShowHintText(true);
                mSenAnalysisAnswerEd.setContent2(questData.getQuestTranslation(), CompTransView.Mode.EDIT,true);
                mSenAnalysisEdAnswer.setText(questData.getQuestAnswer());
            }
        } else {
            // Choice questions: one radio button is inflated per choice, in list order, so child
            // index i matches choice i, and findCorrectButton and findChoiceIndex depend on that
            // pairing. The standard button drawable is removed, and a selector is drawn at the
            // start of each row instead.
            mQuestAnalysisGroup.setVisibility(View.VISIBLE);
            mQuestAnalysisLin.setVisibility(View.GONE);
            mGraLin.setVisibility(View.GONE);
            wrongDrawable = ContextCompat.getDrawable(mContext, R.drawable.radio_button_checked_wrong);
            uncheckedDrawable = ContextCompat.getDrawable(mContext, R.drawable.radio_button_unchecked);
            rightDrawable = ContextCompat.getDrawable(mContext, R.drawable.radio_button_checked_right);
            checkedDrawable = ContextCompat.getDrawable(mContext, R.drawable.radio_button_checked);
            for (int i = 0; i < questData.getQuestChoices().size(); i++) {
                DrawableLineTopRadio mrb = (DrawableLineTopRadio) View.inflate(mContext, R.layout.radio_button, null);
                mrb.setOnCheckedChangeListener(this);
                // Each row spans the group's width and is 40dp tall, converted to pixels for the
                // current screen.
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtil.dp2px(mContext, 40.0F));
                mrb.setTextColor(getResources().getColor(R.color.black_color_content_3));
                mrb.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.conversation_radio_btn_selector, 0, 0, 0);
                mrb.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.margin_10));
                mrb.setButtonDrawable(null);
                mrb.setText(questData.getQuestChoices().get(i).getChoiceCN());
                mQuestAnalysisGroup.addView(mrb, params);
            }
           //显示语法点
            if (!TextUtils.isEmpty(questData.getGraPoint())) {
                mGraTip.setText(questData.getGraPoint());
                mGraLin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        bundle.putString("adUrl", questData.getGraPointUrl());
                        bundle.putString("title", "语法点");
                        intent.putExtra("webActivity", bundle);
                        startActivity(intent);
                    }
                });
            }
        }
        // Runs after all views are built, so an already answered question (status 1) is redrawn in
        // its answered state right away.
        showAnswerState();
    }
    //展示答案
    public void showAnswerState() {
        // Only status 1 redraws; any other status leaves the views as initView built them.
        if (this.questData.getCurrStatus() == 1) {
            // Choice types 1 to 5: clicks are frozen, and the choice whose tag equals userAnswer
            // gets the right or wrong icon by comparison with questAnswer. On a wrong answer the
            // correct choice is also marked. With answer "B" and user answer "C", C is marked
            // wrong and B right.
            if (questData.getQuestType() == 1
                    || questData.getQuestType() == 2
                    || questData.getQuestType() == 3
                    || questData.getQuestType() == 4
                    || questData.getQuestType() == 5) {
                this.disableChoiceClicks();
                if (questData.getUserAnswer().equals(questData.getQuestAnswer())) {
                    RadioButton rightBtn = (RadioButton) mQuestAnalysisGroup.getChildAt(
                            this.findChoiceIndex(questData.getUserAnswer()));
                    rightBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(rightDrawable, null, null, null);
                } else {
                    RadioButton wrongBtn = (RadioButton) mQuestAnalysisGroup.getChildAt(
                            this.findChoiceIndex(questData.getUserAnswer()));
                    wrongBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(wrongDrawable, null, null, null);
                    RadioButton rightbtn = (RadioButton) mQuestAnalysisGroup.getChildAt(this.findChoiceIndex(questData.getQuestAnswer()));
                    rightbtn.setCompoundDrawablesRelativeWithIntrinsicBounds(rightDrawable, null, null, null);
                }
                // The grammar-point row appears only once the choices have been marked.
                mGraLin.setVisibility(View.VISIBLE);
            } else if (questData.getQuestType() == 6) {
                // Type 6 redraws the fill view in SHOW mode with the stored user answer and
                // reveals the reference answer row.
                ArrayList<FillUserAnswerData> userAnswerDataList = new ArrayList<>();
                FillUserAnswerData userAnswerData = new FillUserAnswerData();
                userAnswerData.setAnswer(questData.getUserAnswer());
                userAnswerDataList.add(userAnswerData);
                mSenAnalysisAnswerEd.setUserAnswer(userAnswerDataList);
                mSenAnalysisAnswerEd.setContent2(questData.getQuestTranslation(), CompTransView.Mode.SHOW,true);
                mSenAnalysisEdAnswerLl.setVisibility(View.VISIBLE);
            } else {
                // Any other type skips the mask and shows the answer directly.
                mSenAnalysisSeeAnswer.setText(questData.getQuestAnswer());
                mSenAnalysisMaskAnswerRl.setVisibility(View.GONE);
                mSenAnalysisSeeAnswerLl.setVisibility(View.VISIBLE);
            }
        }
    }
     // 缓存用户答案
    public void saveUserAnswer() {
        // Choices are detected by questElement, while fill and reveal questions are detected by
        // questType. Type 7 has nothing to type, so it stores an empty string. Calling
        // getSelectedChoiceTag here also records checkedButton for restoreAnswerState.
        if (questData.getQuestElement() == 1) {
            questData.setUserAnswer(this.getSelectedChoiceTag());
        } else if (questData.getQuestType() == 7) {
            questData.setUserAnswer("");
        } else if (questData.getQuestType() == 6) {
            questData.setUserAnswer(mSenAnalysisAnswerEd.getUserAnswer().get(0).getAnswer());
        }
        // Set to 1 even when none of the branches above matched.
        questData.setCurrStatus(1);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundBotton, boolean isChecked) {
        // isChecked is ignored, so any change in the selection enables submit.
        controller.setSubmitEnabled(true);
    }

   //刷新答案显示
    public void restoreAnswerState() {
        // Marking uses checkedButton, so getSelectedChoiceTag must have run first. With no
        // recorded selection, or no choice matching questAnswer, clicks are still frozen, but
        // nothing is marked and the grammar row stays hidden.
        if (questData.getQuestType() == 1
                || questData.getQuestType() == 2
                || questData.getQuestType() == 3
                || questData.getQuestType() == 4
                || questData.getQuestType() == 5) {
            this.disableChoiceClicks();
            if (checkedButton != null && this.findCorrectButton() != null) {
                // findCorrectButton returns the child view itself, so this equals compares two
                // references to the same button.
                if (checkedButton.equals(this.findCorrectButton())) {
                    checkedButton.setCompoundDrawablesRelativeWithIntrinsicBounds(rightDrawable, null, null, null);
                } else {
                    checkedButton.setCompoundDrawablesRelativeWithIntrinsicBounds(wrongDrawable, null, null, null);
                    rightButton = this.findCorrectButton();
                    if (rightButton != null) {
                        rightButton.setCompoundDrawablesRelativeWithIntrinsicBounds(rightDrawable, null, null, null);
                    }
                }
                mGraLin.setVisibility(View.VISIBLE);
            }
        } else if (questData.getQuestType() == 6) {
            mSenAnalysisEdAnswerLl.setVisibility(View.VISIBLE);
            // Copies the current text out of the fill view into questData before switching the
            // view to SHOW mode, where it shows that same answer.
            questData.setUserAnswer(mSenAnalysisAnswerEd.getUserAnswer().get(0).getAnswer());

            ArrayList<FillUserAnswerData> userAnswerDataList = new ArrayList<>();
            FillUserAnswerData userAnswerData = new FillUserAnswerData();
            userAnswerData.setAnswer(mSenAnalysisAnswerEd.getUserAnswer().get(0).getAnswer());
            userAnswerDataList.add(userAnswerData);
            mSenAnalysisAnswerEd.setUserAnswer(userAnswerDataList);
            mSenAnalysisAnswerEd.setContent2(questData.getQuestTranslation(), CompTransView.Mode.SHOW,true);
        }
    }

    /* 返回：答案、题目id、fragment页面停留时间 */
    public String[] getAnswerInfo() {
        /**停止统计*/
        stopPageTracking();
        String answer = "";
        // Type 6 reads the first blank of the fill view. Every other type goes through
        // getSelectedChoiceTag, which also records checkedButton.
        if (this.questData.getQuestType() == 6) {
            answer = mSenAnalysisAnswerEd.getUserAnswer().get(0).getAnswer();
        } else {
            answer = getSelectedChoiceTag();
        }
        // Slots are answer, question id and page duration as text, in that order.
        return new String[]{answer, this.questData.getId(),String.valueOf(getPageDuration())};
    }

    @Override
    public void onComplete(boolean isComplete) {
        // Passes the fill view's completeness straight through, so submit can be turned off again
        // as well as on.
        controller.setSubmitEnabled(isComplete);
    }

    //正确答案对应的选项
    private RadioButton findCorrectButton() {
        // Pairs child i with choice i and returns the first child whose choice tag equals
        // questAnswer, or null if none does.
        for (int i = 0; i < this.mQuestAnalysisGroup.getChildCount(); i++) {
            if (questData.getQuestAnswer().equals(this.questData.getQuestChoices().get(i).getChoiceTag())) {
                return (RadioButton) this.mQuestAnalysisGroup.getChildAt(i);
            }
        }
        return null;
    }
    /**获取选中选项对应的tag*/
    private String getSelectedChoiceTag() {
        // Records the checked button as a side effect. The tag is found by matching the button's
        // label against each choiceCN, so with two identical labels the first choice's tag wins,
        // and with no match the result is "".
        checkedButton = (RadioButton) mQuestAnalysisGroup.findViewById(mQuestAnalysisGroup.getCheckedRadioButtonId());
        for (int i = 0; i < this.questData.getQuestChoices().size(); i++) {
            if (checkedButton.getText().equals(this.questData.getQuestChoices().get(i).getChoiceCN())) {
                return this.questData.getQuestChoices().get(i).getChoiceTag();
            }
        }
        return "";
    }
    //禁止点击选项
    private void disableChoiceClicks() {
        for (int i = 0; i < mQuestAnalysisGroup.getChildCount(); i++) {
            // Only clickability is turned off; the buttons keep their checked state and their
            // look.
            mQuestAnalysisGroup.getChildAt(i).setClickable(false);
        }
    }
    //查找tag对应选项的位置，找不到返回-1
    private int findChoiceIndex(String tag) {
        // Uses the same child-to-choice pairing as findCorrectButton; with tags A, B, C, the tag
        // "B" gives 1.
        for (int i = 0; i < mQuestAnalysisGroup.getChildCount(); i++) {
            if (tag.equals(this.questData.getQuestChoices().get(i).getChoiceTag())) {
                return i;
            }
        }
        return -1;
    }
}
