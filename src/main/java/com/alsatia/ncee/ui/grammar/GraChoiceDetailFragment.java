/*
 * Shows one multiple-choice grammar question and, once answered, its result. newInstance packs the
 * question data, zero-based index and question count into the arguments, and onCreate reads them.
 * initView loads colours and icons through the context saved in onAttach, binds the views and
 * calls showQuestion. Each change of the radio selection is sent as a letter tag to the
 * CallbackHub singleton. showAnswer records the answer into the question data, fills in the
 * grammar point, analysis and translation, colours the options and locks them. getChoiceButton and
 * getSelectedChoice convert between letter tags and buttons.
 */
package com.alsatia.ncee.ui.grammar;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.CommonChoiceData;
import com.alsatia.ncee.model.response.GraChoiceQuestData;
import com.alsatia.ncee.ui.WebActivity;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.fillblankview.FillBlankView;

import unnamed.SpanTextFormatterV2;

public class GraChoiceDetailFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

  /**
   * Colours the current question number inside the progress tip. It is created in initView.
   */
  private ForegroundColorSpan highlightSpan;
  /**
   * Drawables set at the start of option buttons to mark their state. All are loaded in initView,
   * so they are null before it runs.
   */
  private Drawable defaultIcon;
  private Drawable selectedIcon;
  private Drawable wrongIcon;
  private Drawable rightIcon;
  private Drawable uncheckedIcon;

  private SpannableString tipSpannable;

  /**
   * showAnswer writes the finished status and the user answer into this object, and later calls
   * read them back from it.
   */
  private GraChoiceQuestData questData;
  /**
   * Zero-based; it is shown to the user as questionIndex + 1.
   */
  private int questionIndex;
  private int questionCount;
  /**
   * Receives the tag of every new selection from onCheckedChanged.
   */
  private CallbackHub answerReporter;
  /**
   * Set in onAttach and cleared in onDetach. initView and showQuestion read it, so they need the
   * fragment to be attached.
   */
  private Context mContext;

  private FillBlankView questionView;

  private RelativeLayout analysisLayout;
  private TextView indexView;
  private RadioGroup choiceGroup;
  private RadioButton choiceA;
  private RadioButton choiceB;
  private RadioButton choiceC;
  private RadioButton choiceD;
  /**
   * Don't-know option. The tag "U" maps to it, and so does any tag other than A to D.
   */
  private RadioButton choiceE;
  private TextView grammarView;
  private TextView answerTypeView;
  private TextView analysisView;
  private TextView translationView;

  public GraChoiceDetailFragment() {
  }

  /**
   * currQuest is the zero-based index of this question and currSize the total number of questions.
   */
  public static GraChoiceDetailFragment newInstance(GraChoiceQuestData result, int currQuest, int currSize) {
    GraChoiceDetailFragment fragment = new GraChoiceDetailFragment();
    Bundle args = new Bundle();
    args.putParcelable("mCurrQuestData", result);
    args.putInt("mCurrenIdx", currQuest);
    args.putInt("mCurrenSize", currSize);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.mContext = context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      questData = getArguments().getParcelable("mCurrQuestData");
      questionIndex = getArguments().getInt("mCurrenIdx");
      questionCount = getArguments().getInt("mCurrenSize");
    }
  }

  @Override
  public int getLayoutRes2() {
    return R.layout.fragment_gra_choice_detail;
  }

  @Override
  protected void initView(View rootView) {
    answerReporter = CallbackHub.getInstance();
    highlightSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.black_color_content_6));

    wrongIcon = ContextCompat.getDrawable(mContext, R.drawable.radio_button_checked_wrong);
    uncheckedIcon = ContextCompat.getDrawable(mContext, R.drawable.radio_button_unchecked);
    rightIcon = ContextCompat.getDrawable(mContext, R.drawable.radio_button_checked_right);
    selectedIcon = ContextCompat.getDrawable(mContext, R.drawable.wbh_icon_selecteb);
    defaultIcon = ContextCompat.getDrawable(mContext, R.drawable.wbh_icon_default);

    indexView = ((TextView) rootView.findViewById(R.id.fragment_gra_choice_questinx));
    questionView = ((FillBlankView) rootView.findViewById(R.id.fragment_gra_choice_question));

    grammarView = ((TextView) rootView.findViewById(R.id.gra_choice_drag_grammar));
    grammarView.setOnClickListener(this);
    answerTypeView = ((TextView) rootView.findViewById(R.id.gra_choice_drag_answer_type));
    analysisLayout = ((RelativeLayout) rootView.findViewById(R.id.gra_choice_drag_answer_anal_rl));
    analysisView = ((TextView) rootView.findViewById(R.id.gra_choice_drag_answer_anal));
    translationView = ((TextView) rootView.findViewById(R.id.gra_choice_drag_answer_trans));
    choiceGroup = (RadioGroup) rootView.findViewById(R.id.gra_choice_drag_answer_group);
    choiceGroup.setOnCheckedChangeListener(this);

    choiceA = ((RadioButton) rootView.findViewById(R.id.gra_choice_drag_answer_a));
    choiceB = ((RadioButton) rootView.findViewById(R.id.gra_choice_drag_answer_b));
    choiceC = ((RadioButton) rootView.findViewById(R.id.gra_choice_drag_answer_c));
    choiceD = ((RadioButton) rootView.findViewById(R.id.gra_choice_drag_answer_d));
    choiceE = (RadioButton) rootView.findViewById(R.id.gra_choice_drag_answer_e);
    showQuestion();
  }

  private void showQuestion() {
    // The format receives the count, the one-based index and the count again. For example,
    // questionIndex 2 of 10 passes 10, 3, 10.
    String tipStr = String.format(this.mContext.getString(R.string.gra_quest_tip), questionCount, questionIndex + 1, questionCount);
    tipSpannable = new SpannableString(tipStr);
    // The span covers the text between the first '(' and the first '/', which is the current
    // number in a tip such as "(3/10)". The formatted string must contain '(' before '/', or
    // setSpan gets an invalid range.
    tipSpannable.setSpan(this.highlightSpan, tipStr.indexOf("(") + 1, tipStr.indexOf("/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    indexView.setText(tipSpannable);

    //1.设置文章
    questionView.setContent(questData.getQuestText());
    //2.设置选项
    choiceA.setText(questData.getQuestChoices().get(0).getChoiceTag().concat(getString(R.string.point_str)).concat(questData.getQuestChoices().get(0).getChoiceEN()));
    // Only choice indexes 0 to 3 are read, so the question needs at least four choices. Each label
    // is the tag, the point_str separator and the English text.
    choiceB.setText(questData.getQuestChoices().get(1).getChoiceTag().concat(getString(R.string.point_str)).concat(questData.getQuestChoices().get(1).getChoiceEN()));
    choiceC.setText(questData.getQuestChoices().get(2).getChoiceTag().concat(getString(R.string.point_str)).concat(questData.getQuestChoices().get(2).getChoiceEN()));
    choiceD.setText(questData.getQuestChoices().get(3).getChoiceTag().concat(getString(R.string.point_str)).concat(questData.getQuestChoices().get(3).getChoiceEN()));
    //3.如果已经做完了，直接展示答案
    if (questData.getCurrStatus() == 1) {
      showAnswer();
    }
  }

  /**
   * Two paths. A question whose status is already 1 is shown from its stored user answer.
   * Otherwise the current selection is stored as the user answer and the status is set to 1, so
   * any later call takes the stored path. The answer type label is hidden for a correct answer,
   * shows the can't-do text for "U", and shows the fixed "answered wrong" text for anything else.
   */
  public void showAnswer() {
    analysisLayout.setVisibility(View.VISIBLE);
    //语法点
    grammarView.setText(questData.getGraPoint());
    //我不会，答对了，答错了
    if (questData.getCurrStatus() == 1) {
      if (questData.getUserAnswer().equals("U")) {
        answerTypeView.setText(getResources().getString(R.string.i_can_not));
      } else if (questData.getUserAnswer().equals(questData.getQuestAnswer())) {
        answerTypeView.setVisibility(View.GONE);
      } else {
        answerTypeView.setVisibility(View.VISIBLE);
        answerTypeView.setText("答错");
      }
    } else {
      // Marking the question finished here means later showAnswer or showQuestion calls on this
      // same question data take the stored-answer path.
      questData.setCurrStatus(1);
      questData.setUserAnswer(getSelectedChoice());
      //答对
      if (getSelectedChoice().equals(questData.getQuestAnswer())) {
        answerTypeView.setVisibility(View.GONE);
        //i don‘t know
      } else if (getSelectedChoice().equals("U")) {
        answerTypeView.setText(getResources().getString(R.string.i_can_not));
        //其他
      } else {
        if (questData.getUserAnswer().equals(questData.getQuestAnswer())) {
          answerTypeView.setVisibility(View.GONE);
        } else {
          answerTypeView.setVisibility(View.VISIBLE);
          answerTypeView.setText("答错");
        }
      }
    }
    //解析、翻译
    analysisView.setText(questData.getAnalysis());
    // Builds the Chinese passage followed by one line per choice, for all choices and not just
    // four. For example, the passage then "\nA.<Chinese of A>\nB.<Chinese of B>". The result is
    // passed through SpanTextFormatterV2.toSpannable before display.
    String questCN = questData.getQuestTextCN() + "";
    for (CommonChoiceData item : questData.getQuestChoices()) {
      questCN = questCN + "\n" + item.getChoiceTag() + "." + item.getChoiceCN();
    }
    translationView.setText(SpanTextFormatterV2.toSpannable(questCN));

    //设置颜色
    if (questData.getCurrStatus() == 1) {
      // Colours come from the stored answer. A correct answer turns that option green with the
      // right icon. A wrong answer turns the chosen option red and the correct one green. "U"
      // turns only the correct one green. In both non-correct cases choiceE is reset to the plain
      // colour and unchecked icon.
      if (!questData.getUserAnswer().equals("U")) {
        //答对
        if (questData.getUserAnswer().equals(questData.getQuestAnswer())) {
          //设置正确的Button的颜色和图标
          getChoiceButton(questData.getQuestAnswer()).setTextColor(getResources().getColor(R.color.right_green));
          getChoiceButton(questData.getQuestAnswer()).setCompoundDrawablesRelativeWithIntrinsicBounds(rightIcon, null, null, null);
          //答错
        } else {
          //错误的颜色设置
          getChoiceButton(questData.getUserAnswer()).setTextColor(getResources().getColor(R.color.error_red));
          getChoiceButton(questData.getUserAnswer()).setCompoundDrawablesRelativeWithIntrinsicBounds(wrongIcon, null, null, null);
          //正确答案的设置
          getChoiceButton(questData.getQuestAnswer()).setTextColor(getResources().getColor(R.color.right_green));
          getChoiceButton(questData.getQuestAnswer()).setCompoundDrawablesRelativeWithIntrinsicBounds(rightIcon, null, null, null);
          //最后i don't know颜色恢复
          choiceE.setTextColor(getResources().getColor(R.color.black_color_3));
          choiceE.setCompoundDrawablesRelativeWithIntrinsicBounds(uncheckedIcon, null, null, null);
        }
        //不会
      } else {
        //最后i don't know颜色恢复
        choiceE.setTextColor(getResources().getColor(R.color.black_color_3));
        choiceE.setCompoundDrawablesRelativeWithIntrinsicBounds(uncheckedIcon, null, null, null);
        //正确答案的设置
        getChoiceButton(questData.getQuestAnswer()).setTextColor(getResources().getColor(R.color.right_green));
        getChoiceButton(questData.getQuestAnswer()).setCompoundDrawablesRelativeWithIntrinsicBounds(rightIcon, null, null, null);
      }
      //刚做完题还没显示
    } else {
      if (!getSelectedChoice().isEmpty()) {
        markAnswerColors();
        //设置正确答案
      } else {
        //答案设置
        getChoiceButton(questData.getQuestAnswer()).setTextColor(getResources().getColor(R.color.right_green));
        getChoiceButton(questData.getQuestAnswer()).setCompoundDrawablesRelativeWithIntrinsicBounds(rightIcon, null, null, null);
        //i don't know文字设为绿色
        choiceE.setTextColor(getResources().getColor(R.color.right_green));
      }
    }
    //不让点击
    for (int i = 0; i < choiceGroup.getChildCount(); i++) {
      // Every child of choiceGroup is cast to RadioButton, so the group must hold only
      // RadioButtons. Making them unclickable keeps taps from changing the answer that is already
      // shown.
      RadioButton radioButton = ((RadioButton) choiceGroup.getChildAt(i));
      radioButton.setClickable(false);
    }
  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.gra_choice_drag_grammar:
        Bundle args = new Bundle();
        // The grammar point URL and the page title travel in a bundle stored under the
        // "webActivity" extra, with keys "adUrl" and "title".
        Intent intent = new Intent(getActivity(), WebActivity.class);
        args.putString("adUrl", questData.getGraPointUrl());
        args.putString("title", "语法点");
        intent.putExtra("webActivity", args);
        startActivity(intent);
        break;
      default:
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // initView and showQuestion read mContext, so they must not run after this until the next
    // onAttach.
    mContext = null;
  }

  /**
   * Colours options from the live radio selection rather than the stored answer. A correct pick
   * goes green with the right icon. Otherwise the correct option goes green, and the pick goes red
   * with the wrong icon, unless the pick is choiceE, which gets the plain colour and default icon.
   * An empty selection maps to choiceE, so it is treated as don't-know.
   */
  public void markAnswerColors() {

    //1.选择正确
    if (getSelectedChoice().equals(questData.getQuestAnswer())) {
      //设置对的颜色和图标
      getChoiceButton(getSelectedChoice()).setTextColor(getResources().getColor(R.color.right_green));
      getChoiceButton(getSelectedChoice()).setCompoundDrawablesRelativeWithIntrinsicBounds(rightIcon, null, null, null);
      //2.选择不正确
    } else {
      if (getChoiceButton(getSelectedChoice()) != null) {
        //显示正确的答案
        getChoiceButton(questData.getQuestAnswer()).setTextColor(getResources().getColor(R.color.right_green));
        getChoiceButton(questData.getQuestAnswer()).setCompoundDrawablesRelativeWithIntrinsicBounds(rightIcon, null, null, null);
        //2.1不会
        if (getChoiceButton(getSelectedChoice()).equals(choiceE)) {
          choiceE.setTextColor(getResources().getColor(R.color.black_color_3));
          choiceE.setCompoundDrawablesRelativeWithIntrinsicBounds(defaultIcon, null, null, null);
          //2.2错误
        } else {
          getChoiceButton(getSelectedChoice()).setTextColor(getResources().getColor(R.color.error_red));
          getChoiceButton(getSelectedChoice()).setCompoundDrawablesRelativeWithIntrinsicBounds(wrongIcon, null, null, null);
        }
      }

    }
  }

  /**
   * A to D return their buttons. "U" and every other value return choiceE, so a lower-case "b"
   * also gives choiceE. ans must not be null.
   */
  public RadioButton getChoiceButton(String ans) {
    if (ans.equals("A")) {
      return choiceA;
    } else if (ans.equals("B")) {
      return choiceB;
    } else if (ans.equals("C")) {
      return choiceC;
    } else if (ans.equals("D")) {
      return choiceD;
    } else if (ans.equals("U")) {
      return choiceE;
    } else
      return choiceE;
  }

  /**
   * Compares the checked id with each button. It returns "" when nothing is checked, because the
   * group then reports -1, which matches no button.
   */
  public String getSelectedChoice() {
    String answerTag = "";
    answerTag = choiceGroup.getCheckedRadioButtonId() == choiceA.getId() ? "A"
            : choiceGroup.getCheckedRadioButtonId() == choiceB.getId() ? "B"
            : choiceGroup.getCheckedRadioButtonId() == choiceC.getId() ? "C"
            : choiceGroup.getCheckedRadioButtonId() == choiceD.getId() ? "D"
            : choiceGroup.getCheckedRadioButtonId() == choiceE.getId() ? "U"
            : "";
    return answerTag;
  }

  @Override
  public void onCheckedChanged(RadioGroup radioGroup, int id) {
    // RadioGroup calls this on every change of the checked button, including changes made in code.
    // The tag sent is "" if the group was cleared.
    answerReporter.notifyListener(getSelectedChoice());
  }
}
