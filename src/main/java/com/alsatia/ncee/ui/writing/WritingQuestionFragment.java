/*
 * Shows the current question of a writing task before answering begins, with a tip giving the
 * question count and the one-based position. A tap on the start button is passed to the host
 * activity, which must implement QuestionFragmentListener. The data comes from the arguments set
 * by newInstance.
 */
package com.alsatia.ncee.ui.writing;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.WritingData;
import com.alsatia.ncee.model.response.WritingQuestData;
import com.alsatia.ncee.ui.base.BaseFragment;

import unnamed.SpanStyler;

/**
 * 作文题目Fragment
 */
public class WritingQuestionFragment extends BaseFragment implements View.OnClickListener {


  private WritingData writingData;
  private QuestionFragmentListener listener;
  @BindView(R.id.fragment_error_find_question) TextView mQuestionTv;
  @BindView(R.id.fragment_error_find_question_start_tv) TextView mStartAnswerTv;
  @BindView(R.id.write_quest_tip) TextView quest_tip;
  private int currentIndex;
  private int questCount;

  /**
   * The data is stored under mWritingData, the key onCreate reads; showQuestion needs it, so
   * create the fragment through this method.
   */
  public static WritingQuestionFragment newInstance(Parcelable writingData) {
    WritingQuestionFragment fragment = new WritingQuestionFragment();
    Bundle args = new Bundle();
    args.putParcelable("mWritingData", writingData);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      writingData = getArguments().getParcelable("mWritingData");
    }
    Log.i("TAG", "VideoAnalFragment onCreate()");
  }

  @Override
  public int getLayoutRes2() {
    return R.layout.fragment_writing_quest_layout;
  }

  @Override protected void initView(View view) {
    mStartAnswerTv.setOnClickListener(this);
    // Runs after the start button is wired and reads the writingData set in onCreate.
    showQuestion();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Hosts that do not implement the listener fail at attach time with a RuntimeException.
    if (!(context instanceof QuestionFragmentListener)) {
      throw new RuntimeException(
          context.toString() + " must implement OnQuestionFragmentListener");
    }
    listener = (QuestionFragmentListener) context;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.fragment_error_find_question_start_tv) {
      listener.onStartAnswer();
    }
  }

  public interface QuestionFragmentListener {
    void onStartAnswer();
  }

  public void showQuestion() {
    // Same tip as on the detail screen: for index 1 of 3 questions the format gets 3, 2, 3, and
    // the text between the first '(' and the first '/' is shown in gray.
    currentIndex = writingData.getCurrQuestIdx();
    questCount = writingData.getQuestGuide().size();
    String questionText =
        writingData.getQuestGuide().get(writingData.getCurrQuestIdx()).getQuestText();
    mQuestionTv.setText(questionText);
    String quest_tip_str =
        String.format(getResources().getString(R.string.write_quest_tip2), questCount, currentIndex + 1, questCount);
    quest_tip.setText(SpanStyler.colorSpan(quest_tip_str, getResources().getColor(R.color.gray_color_9),quest_tip_str.indexOf("(")+1,quest_tip_str.indexOf("/")));
  }

}
