/*
 * Shows one sub-question of a sentence analysis exercise and handles answering it in one of three
 * modes chosen from the question data: a radio list built from the choices, a fill-in translation
 * in a CompTransView for type 6, or a masked answer revealed on tap for type 7. newInstance packs
 * the question and a tip string into arguments, and onCreate unpacks them. initView builds the
 * views, then calls refreshAnswerState so a question already marked answered (status 1) is redrawn
 * with its result. Each user action reports through the shared AnswerCallbackHolder via
 * notifyUpload, while submitAnswer marks the question answered, stores the user answer on the
 * question object and switches the views to their result state.
 */
package com.alsatia.ncee.ui.reading;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.FillUserAnswerData;
import com.alsatia.ncee.model.response.SenAnalysisSubQuestData;
import com.alsatia.ncee.ui.WebActivity;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.DrawableLineTopRadio;
import com.alsatia.ncee.ui.view.fillblankview.CompTransView;

import java.util.ArrayList;

import unnamed.SpanStyler;
import unnamed.ScreenUtil;

/**
 * Acts as its own listener for the grammar-tip click, radio check changes and fill-in completion,
 * so the same instance is registered on every choice radio and on the CompTransView.
 */
public class SenAnalysisChildItemFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, CompTransView.OnCompleteListener {


    private Callback2 listener;

    /**
     * Set in onAttach and cleared in onDetach; initView uses it to load icons and inflate radios,
     * so initView must run while the fragment is attached.
     */
    private Context mContext;
    private String tipText;


    /**
     * Loaded only when the question has choices; in the other modes these stay null, and only the
     * choice-type branches of refreshAnswerState and submitAnswer use them.
     */
    private Drawable wrongIcon;
    private Drawable uncheckedIcon;
    private Drawable correctIcon;
    private Drawable checkedIcon;


    /**
     * The radio most recently checked, recorded by onCheckedChanged; submitAnswer marks it and
     * reads its tag, so a choice must be checked before submitting.
     */
    private RadioButton selectedRadio;//选择选项


    /**
     * Question model from the arguments; submitAnswer writes the status and user answer into it,
     * and refreshAnswerState reads them back.
     */
    private SenAnalysisSubQuestData questData;

    private boolean answerRevealed = false;
    /**
     * Holds the correct radio after a wrong submission so it can be given the correct icon.
     */
    private RadioButton matchedRadio;
    /**
     * Shared holder obtained in initView; every upload notification from this fragment goes
     * through it.
     */
    AnswerCallbackHolder presenter ;

    public interface Callback2 {

    }

    @BindView(R.id.quest_analysis_group)
    RadioGroup mQuestAnalysisGroup;
    @BindView(R.id.quest_analysis_group_lin)
    RelativeLayout mQuestAnalysisGroupLin;
    @BindView(R.id.quest_analysis_group_gra)
    TextView mQuestAnalysisGroupGra;
    @BindView(R.id.quest_analysis_group_gra_tip)
    TextView mQuestAnalysisGroupGraTip;
    @BindView(R.id.quest_analysis_lin)
    LinearLayout mQuestAnalysisLin;
    @BindView(R.id.sen_analysis_mask_answer_rl)
    RelativeLayout mSenAnalysisMaskAnswerRl;
    @BindView(R.id.sen_analysis_see_answer)
    TextView mSenAnalysisSeeAnswer;
    @BindView(R.id.fragment_sen_fill_blank_textview)
    CompTransView mFragmentSenFillBlankEd;
    @BindView(R.id.quest_analysis_seelin)
    LinearLayout mQuestAnalysisSeelin;
    @BindView(R.id.quest_analysis_filllin)
    LinearLayout mQuestAnalysisFilllin;
    @BindView(R.id.quest_analysis_step)
    TextView mQuestAnalysisStep;
    @BindView(R.id.sen_analysis_ed_answer)
    TextView mSenAnalysisEdAnswer;


    /**
     * The keys "mSenAnalysisData" and "tipstr" must match the ones read in onCreate.
     */
    public static SenAnalysisChildItemFragment newInstance(String tip, Parcelable questData) {

        Bundle args = new Bundle();

        args.putParcelable("mSenAnalysisData", questData);
        args.putString("tipstr", tip);
        com.alsatia.ncee.ui.reading.SenAnalysisChildItemFragment fragment = new com.alsatia.ncee.ui.reading.SenAnalysisChildItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and initView reads both of them.
        if (getArguments() != null) {
            questData = getArguments().getParcelable("mSenAnalysisData");
            tipText = getArguments().getString("tipstr");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
        this.mContext = null;
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_sen_analysis_child_item;
    }

    @Override
    protected void initView(View view) {

        presenter = AnswerCallbackHolder.getInstance();


        String allText = tipText.concat(questData.getQuestText());
        Spannable spannable = new SpannableString(allText);
        // The tip plus question text must contain "(", "/" and ")" in that order; for "Step
        // (2/5)", "(" is at 5, "/" at 7 and ")" at 9, so the gray span covers "(2/5)" (5 to 10)
        // and the two spans below enlarge and color only "2" (6 to 7).
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_color_c)), allText.indexOf("("), allText.indexOf(")") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(1.2f), allText.indexOf("(") + 1, allText.indexOf("/"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), allText.indexOf("(") + 1, allText.indexOf("/"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mQuestAnalysisStep.setText(spannable);

        mQuestAnalysisGroupGraTip.setText(questData.getGraPoint());

        mQuestAnalysisGroupGraTip.setOnClickListener(this);


        // An empty choice list selects one of the non-radio modes; types other than 6 and 7 get no
        // further setup in this branch.
        if (questData.getQuestChoices().isEmpty()) {
            mQuestAnalysisGroupLin.setVisibility(View.GONE);
            mQuestAnalysisLin.setVisibility(View.VISIBLE);
            // Type 7 hides the fill-in panel and keeps the answer under the mask until it is
            // tapped.
            if (questData.getQuestType() == 7) {

                mQuestAnalysisFilllin.setVisibility(View.GONE);
                String analys = "翻译: " + questData.getQuestAnswer();

                mSenAnalysisSeeAnswer.setText(SpanStyler.sizeAndColorSpan(analys, getResources().getColor(R.color.black_color_content_6), 1f, 0, 4));

                mSenAnalysisMaskAnswerRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Revealing the answer reports an empty answer with a duration of 0, then
                        // swaps the mask for the answer text.
                        presenter.notifyUpload(false,"",questData.getId(),0);

                        mSenAnalysisMaskAnswerRl.setVisibility(View.GONE);
                        mSenAnalysisSeeAnswer.setVisibility(View.VISIBLE);

                    }
                });

            } else if (questData.getQuestType() == 6) {

                // The expected answer is wrapped as a one-element list for setRightAnswer, and it
                // is set before setContent2 puts the view into edit mode.
                final ArrayList<FillUserAnswerData> questRight = new ArrayList<>();
                FillUserAnswerData fillUserAnswerData = new FillUserAnswerData();
                fillUserAnswerData.setAnswer(questData.getQuestAnswer());
                questRight.add(fillUserAnswerData);

                mFragmentSenFillBlankEd.setOnCompleteListener((CompTransView.OnCompleteListener) SenAnalysisChildItemFragment.this);

                mFragmentSenFillBlankEd.setRightAnswer(questRight);

                mFragmentSenFillBlankEd.setShowHintText(true);

                // The translation is trimmed here for editing, while refreshAnswerState and
                // submitAnswer pass it untrimmed.
                mFragmentSenFillBlankEd.setContent2(questData.getQuestTranslation().trim(), CompTransView.Mode.EDIT, true);

                // The panel text is the label string, a newline, then the expected answer; the
                // last two arguments are 0 and the label's length, so they bound the label part.
                String allStr = getResources().getString(R.string.senimitation_answer).concat("\n").concat(questData.getQuestAnswer());
                mSenAnalysisEdAnswer.setText(SpanStyler.sizeAndColorSpan(allStr, getResources().getColor(R.color.black_color_content_6), 0.8f, 0, getResources().getString(R.string.senimitation_answer).length()));


                // Type 6 shows the fill-in panel and hides the reveal panel, the reverse of type
                // 7.
                mQuestAnalysisFilllin.setVisibility(View.VISIBLE);
                mQuestAnalysisSeelin.setVisibility(View.GONE);
            }
        } else {
            mQuestAnalysisGroupLin.setVisibility(View.VISIBLE);
            mQuestAnalysisLin.setVisibility(View.GONE);

            // All four icons are loaded once here and reused for every radio whenever results are
            // drawn.
            wrongIcon = ContextCompat.getDrawable(mContext, R.drawable.radio_button_checked_wrong);
            uncheckedIcon = ContextCompat.getDrawable(mContext, R.drawable.radio_button_unchecked);
            correctIcon = ContextCompat.getDrawable(mContext, R.drawable.radio_button_checked_right);
            checkedIcon = ContextCompat.getDrawable(mContext, R.drawable.radio_button_checked);

            // Radios are added in the same order as the choices, so child index i of the group
            // matches choice i; findCorrectRadio, getChoiceTagOf and indexOfChoiceTag rely on
            // that.
            for (int i = 0; i < questData.getQuestChoices().size(); i++) {
                DrawableLineTopRadio radioReally = (DrawableLineTopRadio) View.inflate(mContext, R.layout.radio_button, null);
                radioReally.setOnCheckedChangeListener(this);
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(mContext, 40f));
                radioReally.setTextColor(getResources().getColor(R.color.black_color_content_3));

                radioReally.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.conversation_radio_btn_selector, 0, 0, 0);

                radioReally.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.margin_10));
                // The default button is removed, and the selector drawable set on the start side
                // shows the checked state instead.
                radioReally.setButtonDrawable(null);

                radioReally.setText(questData.getQuestChoices().get(i).getChoiceCN());
                mQuestAnalysisGroup.addView(radioReally, layoutParams);

            }
        }


        // Runs after the views exist so that a question restored with status 1 is shown with its
        // result instead of as a fresh question.
        refreshAnswerState();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);



    }

    /**
     * refresh the page  by answer
     */
    public void refreshAnswerState() {
        // Only status 1 counts as answered; any other value leaves the fresh state built by
        // initView.
        if (questData.getCurrStatus() == 1)
        {
            disableChoices();
            if (questData.getQuestType() == 1 || questData.getQuestType() == 2 || questData.getQuestType() == 3 || questData.getQuestType() == 4 || questData.getQuestType() == 5) {
                // Types 1 to 5 compare stored tags: on a match only the user's radio gets the
                // correct icon, otherwise it gets the wrong icon and the radio for the expected
                // answer gets the correct one; a tag not among the choices maps to index 0.
                if (questData.getUserAnswer().equals(questData.getQuestAnswer())) {
                    ((RadioButton) mQuestAnalysisGroup.getChildAt(indexOfChoiceTag(questData.getUserAnswer()))).setCompoundDrawablesRelativeWithIntrinsicBounds(correctIcon, null, null, null);
                } else {
                    ((RadioButton) mQuestAnalysisGroup.getChildAt(indexOfChoiceTag(questData.getUserAnswer()))).setCompoundDrawablesRelativeWithIntrinsicBounds(wrongIcon, null, null, null);
                    ((RadioButton) mQuestAnalysisGroup.getChildAt(indexOfChoiceTag(questData.getQuestAnswer()))).setCompoundDrawablesRelativeWithIntrinsicBounds(correctIcon, null, null, null);
                }
            } else if (questData.getQuestType() == 6) {
                // In show mode the expected answer is passed as the right answer and the user's
                // own answer as the user answer.
                final ArrayList<FillUserAnswerData> questRight = new ArrayList<>();
                FillUserAnswerData fillUserAnswerData = new FillUserAnswerData();
                fillUserAnswerData.setAnswer(questData.getQuestAnswer());
                questRight.add(fillUserAnswerData);
                final ArrayList<FillUserAnswerData> questUser = new ArrayList<>();
                FillUserAnswerData userAnswerData = new FillUserAnswerData();
                userAnswerData.setAnswer(questData.getUserAnswer());
                questUser.add(userAnswerData);
                mFragmentSenFillBlankEd.setRightAnswer(questRight);
                mFragmentSenFillBlankEd.setUserAnswer(questUser);
                mFragmentSenFillBlankEd.setContent2(questData.getQuestTranslation(), CompTransView.Mode.SHOW, true);
                mSenAnalysisEdAnswer.setVisibility(View.VISIBLE);
            } else {
                // Any other type, including 7, just swaps the mask for the answer text.
                mSenAnalysisMaskAnswerRl.setVisibility(View.GONE);
                mSenAnalysisSeeAnswer.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires for both the checked and unchecked transition, so only the newly checked radio
        // reports an upload.
        if (isChecked) {
            // The tag is found by matching the radio's text and is an empty string when nothing
            // matches; getPageDuration supplies the time value.
            presenter.notifyUpload(false,getChoiceTagOf(((RadioButton) buttonView)),questData.getId(),getPageDuration());
            selectedRadio = (RadioButton) buttonView;
        }
    }


    /**
     * 提交答案
     */
    public void submitAnswer() {
        // Status is set first so a later refreshAnswerState on this question draws the answered
        // state.
        questData.setCurrStatus(1);
        stopPageTracking();
        if (questData.getQuestType() == 1 || questData.getQuestType() == 2 || questData.getQuestType() == 3 || questData.getQuestType() == 4 || questData.getQuestType() == 5) {
            disableChoices();
            // Radios are compared as the same view object, so this holds only when the checked
            // radio is the child at the correct answer's index.
            if (findCorrectRadio() != null && selectedRadio.equals(findCorrectRadio())) {
                selectedRadio.setCompoundDrawablesRelativeWithIntrinsicBounds(correctIcon, null, null, null);
            } else {
                selectedRadio.setCompoundDrawablesRelativeWithIntrinsicBounds(wrongIcon, null, null, null);
                matchedRadio = findCorrectRadio();
                if (matchedRadio != null) {
                    matchedRadio.setCompoundDrawablesRelativeWithIntrinsicBounds(correctIcon, null, null, null);
                }
            }

            questData.setUserAnswer(getChoiceTagOf(selectedRadio));

        } else if (questData.getQuestType() == 7) {
            // Type 7 has no user input, so the expected answer is stored as the user's.
            questData.setUserAnswer(questData.getQuestAnswer());
        } else if (questData.getQuestType() == 6) {
            // Only the first entry of the view's answer list is used; it becomes both the stored
            // answer and the list shown in SHOW mode.
            questData.setUserAnswer(mFragmentSenFillBlankEd.getUserAnswer().get(0).getAnswer());
            final ArrayList<FillUserAnswerData> questRight = new ArrayList<>();
            FillUserAnswerData fillUserAnswerData = new FillUserAnswerData();
            fillUserAnswerData.setAnswer(mFragmentSenFillBlankEd.getUserAnswer().get(0).getAnswer());
            questRight.add(fillUserAnswerData);
            mFragmentSenFillBlankEd.setContent2(questData.getQuestTranslation(), CompTransView.Mode.SHOW, true);
            mFragmentSenFillBlankEd.setUserAnswer(questRight);
            // Reveals the answer panel whose text initView prepared.
            mSenAnalysisEdAnswer.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onComplete(boolean b) {
        // The completion flag is inverted before being passed as the first argument, and the first
        // user answer is sent with the page duration.
        presenter.notifyUpload(!b,mFragmentSenFillBlankEd.getUserAnswer().get(0).getAnswer(),questData.getId(),getPageDuration());
    }

    @Override
    public void onClick(View v) {

        // Only the grammar tip uses this listener; it opens the grammar-point URL in WebActivity,
        // with URL and title packed in a bundle under the "webActivity" extra.
        if (v.getId() == R.id.quest_analysis_group_gra_tip) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getActivity(), WebActivity.class);
            bundle.putString("adUrl", questData.getGraPointUrl());
            bundle.putString("title", "语法点");
            intent.putExtra("webActivity", bundle);
            startActivity(intent);
        }

    }


    /**
     * 找出正确的选项
     */
    private RadioButton findCorrectRadio() {
        // Checks choice i's tag against the expected answer for each group child, and returns null
        // when the expected answer matches none of the tags.
        for (int i = 0; i < mQuestAnalysisGroup.getChildCount(); i++) {
            if (questData.getQuestAnswer().equals(questData.getQuestChoices().get(i).getChoiceTag())) {
                return (RadioButton) mQuestAnalysisGroup.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * 根据选项内容获取选项tag
     */
    private String getChoiceTagOf(RadioButton rb) {
        // Returns the tag of the first choice whose getChoiceCN text equals the radio's text, so
        // two choices with the same text both yield the first tag; no match gives an empty string.
        for (int i = 0; i < questData.getQuestChoices().size(); i++) {
            if (rb.getText().equals(questData.getQuestChoices().get(i).getChoiceCN())) {
                return questData.getQuestChoices().get(i).getChoiceTag();
            }
        }
        return "";
    }


    /**
     * Disables every radio so the answer can no longer change, and makes the grammar label and tip
     * visible.
     */
    private void disableChoices() {
        for (int i = 0; i < mQuestAnalysisGroup.getChildCount(); i++) {
            mQuestAnalysisGroup.getChildAt(i).setEnabled(false);
        }
        mQuestAnalysisGroupGraTip.setVisibility(View.VISIBLE);
        mQuestAnalysisGroupGra.setVisibility(View.VISIBLE);
    }

    private int indexOfChoiceTag(String tag) {
        int i = 0;
        // Returns the index of the first choice whose tag equals tag, or 0 when none does, so an
        // unknown tag marks the first radio; looping to the group's child count keeps the index
        // valid for getChildAt.
        for (i = 0; i < mQuestAnalysisGroup.getChildCount(); i++) {
            if (tag.equals(questData.getQuestChoices().get(i).getChoiceTag())) {
                return i;
            }
        }
        return 0;
    }

}
