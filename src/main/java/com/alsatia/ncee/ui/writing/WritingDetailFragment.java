/*
 * Runs one writing question from answering through grading: it shows the question and any saved
 * answer, times the work with a chronometer, counts words as the user types, and sends the answer
 * to the server as a cached draft or as a final submission. elapsedMillis is the shared clock
 * state: pauseTimer writes it, resumeTimer restarts the chronometer from it, and saveAnswer sends
 * it in seconds. Once a question is graded, either on load or after submission, showResult locks
 * the answer and fills a three-tab pager. The second tab is the video fragment that the lifecycle
 * callbacks pause or release. The host activity must implement WritingDetailListener.
 */
package com.alsatia.ncee.ui.writing;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.WriteSaveData;
import com.alsatia.ncee.model.response.WriteSaveSuggesData;
import com.alsatia.ncee.model.response.WritingData;
import com.alsatia.ncee.model.response.WritingQuestData;
import com.alsatia.ncee.ui.VideoAnalysisFragment;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.DragRelativeLayout;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.alsatia.ncee.ui.view.ScrollEditText;
import com.alsatia.ncee.ui.view.WritingBottomView;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.SaveRequestJsonBuilder;
import unnamed.SoftKeyboardWatcher;
import unnamed.SpanStyler;
import unnamed.SureCancelDialog;
import unnamed.TitledFragmentStatePagerAdapter;
import unnamed.ToastUtil;
import unnamed.AuthHeaderStore;
import unnamed.WordSeparatorPattern;
import unnamed.ScreenUtil;

/**
 * 作文详情/解析Fragment
 */
public class WritingDetailFragment extends BaseFragment
    implements View.OnClickListener,
    EmptyLayout.NetworkRetryListener,
    WritingBottomView.OnButtonClickListener, SoftKeyboardWatcher.SoftKeyboardListener {

  private RelativeLayout rootLayout;
  private TextView questionTv;
  private Chronometer timer; //计时
  private TextView wordCountTv; //单词计数
  private ScrollEditText answerEditText;
  private WritingBottomView bottomView;
  @BindView(R.id.writing_detail_tip) TextView detail_tip;
  @BindView(R.id.letterhead_tv)      TextView letterhead_tv;
  @BindView(R.id.letterfooter_tv) TextView letterfooter_tv ;
  @BindView(R.id.drag_drag_tablin) LinearLayout drag_drag_tablin;
  @BindView(R.id.writing_drag_tablayout)
  TabLayout writing_drag_tablayout;
  @BindView(R.id.writing_drag_viewpager)
  ViewPager writing_drag_viewpager;
  @BindView(R.id.fragment_writing_bottom_lerncenter_ll) LinearLayout mBottomLerncenterLl;
  @BindView(R.id.fragment_writing_bottom_lerncenter) TextView mBottomLerncenter;
  @BindView(R.id.drag_bottom_view) ScrollView mDragBottomView;
  private TitledFragmentStatePagerAdapter pagerAdapter;
  private SoftKeyboardWatcher dragHelper;
  private DragRelativeLayout dragLayout;
  /**
   * Answer time in milliseconds. loadQuestion sets it from the saved total and pauseTimer
   * refreshes it; resumeTimer starts the chronometer from it, and saveAnswer sends it in whole
   * seconds.
   */
  private long elapsedMillis = 0;
  private WritingData writingData;
  private int currentIndex;
  private int questCount;
  private WritingQuestData currQuest;
  private Context attachedContext;
  private WritingDetailListener listener;
  private boolean hasEdited; //标识当前题目是否被编辑过
  private boolean resumeNeeded; //标识从其他页面返回时是否要恢复计时
  private List<String> tabTitles;
  private List<Fragment> tabFragments;
  /**
   * Word count from the last text change; submitAnswer checks it against the 80 to 120 range
   * before a final submission.
   */
  private int wordCount = 1;
  private SureCancelDialog confirmDialog;
  /**
   * Height of the bottom scroll view, measured after layout in onResume; while it is zero,
   * onConfigurationChanged leaves the height alone.
   */
  private int dragBottomHeight;

  /**
   * The data is stored under the key mWritingData, which onCreate reads back; loadQuestion needs
   * it, so create the fragment through this method.
   */
  public static WritingDetailFragment newInstance(Parcelable writingData) {
    WritingDetailFragment fragment = new WritingDetailFragment();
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
    hasEdited = false;
  }

  @Override public int getLayoutRes2() {
    return R.layout.fragment_writing_detail_anal;
  }

  @Override protected void initView(View view) {
    rootLayout = view.findViewById(R.id.fragment_writing_detail_rl);
    questionTv = view.findViewById(R.id.fragment_writing_detail_question);
    timer = view.findViewById(R.id.fragment_writing_detail_time);
    wordCountTv = view.findViewById(R.id.fragment_writing_detail_count);
    answerEditText = view.findViewById(R.id.fragment_writing_detail_edittext);
    // Turns off long-press and text selection in the answer box; returning false from the touch
    // listener below leaves normal touch handling to the view.
    answerEditText.setLongClickable(false);
    answerEditText.setTextIsSelectable(false);
    // The watcher is attached before loadQuestion, so setting a saved answer there already counts
    // its words and starts the timer.
    answerEditText.addTextChangedListener(new AnswerTextWatcher());
    dragLayout = view.findViewById(R.id.fragment_writing_detail_drag_view);
    answerEditText.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        return false;
      }
    });

    bottomView = view.findViewById(R.id.fragment_writing_bottom_button_view);
    bottomView.setOnButtoClickListener(WritingDetailFragment.this);
    bottomView.setButtonEnable(false);
    // Formats the running time as minutes and seconds with ' and '' marks, dropping the minutes
    // when they are zero: 125000 ms gives m = 2, s = 5 and 2'5'', while 45000 ms gives 45''.
    // setFormat with the same string, which has no %s placeholder, makes the chronometer's own
    // refresh show this text instead of its default clock format.
    timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
      @Override public void onChronometerTick(Chronometer chronometer) {
        long time = SystemClock.elapsedRealtime() - chronometer.getBase();
        int m = (int) time / 60000;
        int s = (int) (time - m * 60000) / 1000;
        String t = (m <= 0 ? "" : m + "\'") + s + "\'\'";
        timer.setText(t);
        timer.setFormat(t);
      }
    });
    mBottomLerncenter.setOnClickListener(this);
    loadQuestion();
    initDragView();
    attachEmptyLayout(rootLayout);
    setEmptyLayoutListener3(this);
  }


  public void loadQuestion() {
    // Reads the current question by its zero-based index; the tip shows it one-based, so index 1
    // of 3 questions passes 3, 2, 3 to the tip format.
    currentIndex = writingData.getCurrQuestIdx();
    questCount = writingData.getQuestGuide().size();
    currQuest = writingData.getQuestGuide().get(currentIndex);
    String questionText =
        writingData.getQuestGuide().get(writingData.getCurrQuestIdx()).getQuestText();
    questionTv.setText(questionText);
    String detail_tip_str =
        String.format(getResources().getString(R.string.write_quest_tip2), questCount, currentIndex + 1, questCount);
    // Colors the span between the first '(' and the first '/' in the primary color; for a tip
    // containing (2/3), that span is the 2.
    detail_tip.setText(SpanStyler.colorSpan(detail_tip_str, getResources().getColor(R.color.colorPrimary),detail_tip_str.indexOf("(")+1,detail_tip_str.indexOf("/")));
    if (!TextUtils.isEmpty(currQuest.getLetterHead())){
      letterhead_tv.setText(currQuest.getLetterHead());
    }
    if (!TextUtils.isEmpty(currQuest.getLetterFoot())){
      letterfooter_tv.setText(currQuest.getLetterFoot());
    }
    //如果当前题目还未作答过，提示作答；否则展示答案内容和已用时间
    if (TextUtils.isEmpty(currQuest.getUserAnswer())) {
      answerEditText.setHint(currQuest.getLetterTips());
      timer.setText("0");
    } else {
      // elapsedMillis is set before setText because setText fires the watcher, whose first call
      // starts the timer from elapsedMillis. Example: 95 saved seconds become 95000 ms and the
      // text 1'35''.
      elapsedMillis = writingData.getTotalElapsedSec()*1000;
      answerEditText.setText(currQuest.getUserAnswer());
      int m = (int) elapsedMillis / 60000;
      int s = (int) (elapsedMillis - m * 60000) / 1000;
      String t = (m <= 0 ? "" : m + "\'") + s + "\'\'";
      timer.setText(t);
      timer.setFormat(t);
    }
    // 已批改的题目直接展示批改结果
    if (writingData.getCurrStatus() == 1) {
      showResult(1,currQuest.getSuggestions(), currQuest.getScore()+"", currQuest.getVideo(), writingData.getTaskID());
    }
  }

  public void initDragView() {
    // Watches rootLayout for the soft keyboard and reports to onKeyboardShown and onKeyboardHidden
    // below.
    dragHelper = new SoftKeyboardWatcher(getActivity(), rootLayout);
    dragHelper.addListener(this);
  }

  @Override
  public void onKeyboardShown(int keyboardHeight) {
    // The padding is a fixed 240 dp converted to pixels; the reported keyboard height is not used,
    // and onKeyboardHidden sets the padding back to zero.
    dragLayout.setPadding(0, 0, 0, ScreenUtil.dp2px(getActivity(), 240.0F));
  }

  @Override
  public void onKeyboardHidden() {
    dragLayout.setPadding(0, 0, 0, 0);
  }

  @Override public void onStart() {
    super.onStart();
    if (hasEdited) {
    }
  }

  @Override public void onPause() {
    super.onPause();
    // Set on pause once the answer has been edited, so that the next onResume restarts the clock
    // from the stored elapsed time.
    if (hasEdited) {
      resumeNeeded = true;
      pauseTimer();
    }
    //切出当前页面停止视频播放
    if (tabFragments != null && tabFragments.get(1) != null) {
      ((VideoAnalysisFragment) tabFragments.get(1)).pausePlayer();
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Only a pause after editing sets resumeNeeded, so an untouched question does not start timing
    // on return; clearing the flag means a later resume needs another such pause.
    if (resumeNeeded) {
      resumeTimer();
      resumeNeeded = false;
    }

    // A one-shot layout listener: it removes itself on the first layout pass and records the
    // bottom scroll view height for onConfigurationChanged.
    dragLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        dragLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        dragBottomHeight = mDragBottomView.getHeight();
      }
    });
  }

  public void resumeTimer() {
    // A graded question (status 1) keeps its timer stopped. Otherwise the base is set
    // elapsedMillis into the past, so the chronometer continues from the stored time; for 95000 ms
    // it resumes at 1'35''.
    if (writingData.getCurrStatus() != 1) {
      timer.setBase(SystemClock.elapsedRealtime() - elapsedMillis);
      timer.start();
      setupDataManager(attachedContext);
    }
  }

  public void pauseTimer() {
    timer.stop();
    // Reads the elapsed time back from the base, so the value covers the time stored before the
    // last resumeTimer plus everything since.
    elapsedMillis = SystemClock.elapsedRealtime() - timer.getBase();
  }

  public void resetTimer() {
    // Zeroes the stored time and stops the chronometer, but leaves its base unchanged.
    elapsedMillis = 0;
    timer.stop();
  }

  /**
   * Only afterTextChanged does work: the first change enables the bottom buttons, marks the
   * question as edited and starts the timer, and every change recounts the words.
   */
  private class AnswerTextWatcher implements TextWatcher {

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override public void afterTextChanged(Editable s) {
      String text = s.toString();
      if (!hasEdited) {
        bottomView.setButtonEnable(true);
        hasEdited = true;
        resumeTimer();
      }
      updateWordCount(s.toString());
    }
  }

  private void updateWordCount(String content) {
    //按分词正则切分统计单词数
    WordSeparatorPattern.wordSeparatorRegex();
    wordCount = 1;
    wordCount = content.trim().split(WordSeparatorPattern.wordSeparatorRegex()).length;
    wordCountTv.setText(wordCount + "");
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    this.attachedContext = context;
    // The host activity must implement WritingDetailListener; any other host fails at attach time
    // with a RuntimeException.
    if (!(context instanceof WritingDetailListener)) {
      throw new RuntimeException(context.toString() + " must implement OnConstruFragmentListener");
    }
    listener = (WritingDetailListener) context;
  }

  @Override public void onDetach() {
    super.onDetach();
    listener = null;
    attachedContext = null;
  }

  @Override public void onHandIn() {
    // Tells the host first and then asks for confirmation: cancel resumes the timer, while confirm
    // resets it and makes the final submission (type 2).
    listener.onPrepareSubmit();
    confirmDialog = new SureCancelDialog(attachedContext);
    confirmDialog.setCanceledOnTouchOutside(false);
    confirmDialog.setCancelListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        confirmDialog.dismiss();
        resumeTimer();
      }
    });
    confirmDialog.setSureListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        confirmDialog.dismiss();
        resetTimer();
        submitAnswer(2);
      }
    });
    confirmDialog.show();
    confirmDialog.setButtonStyle(0);
    confirmDialog.setTitle(getResources().getString(R.string.dialog_title));
    confirmDialog.setDescription(getResources().getString(R.string.dialog_des));
  }

  @Override public void onCache() {
    submitAnswer(1);
  }

  /**
   * 实际提交作答
   * type，1 缓存
   * 2 提交
   */
  public void submitAnswer(int type) {
    // A final submission needs 80 to 120 words inclusive: 79 or 121 shows a toast, restarts the
    // chronometer and sends nothing, while 80 and 120 pass. Drafts skip this check.
    if (type == 2) {
      if (wordCount < 80) {
        ToastUtil.showIconToast(getActivity(), "少于80个词，还好意思提", 0);
        timer.start();
        return;
      } else if (wordCount > 120) {
        ToastUtil.showIconToast(getActivity(), "超过120，你说二不二", 0);
        timer.start();
        return;
      }
    }
    if (type == 1) {
      ToastUtil.showIconToast(getActivity(), "保存中", R.drawable.dialog_loading_img);
    } else {
      confirmDialog.dismiss();
    }
    // Stops the clock so the elapsed time sent matches what was on screen when the request was
    // built.
    pauseTimer();
    saveAnswer(type);
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.fragment_writing_bottom_lerncenter) {
      //退出播放视频
      if (tabFragments != null && tabFragments.get(1) != null) {
        ((VideoAnalysisFragment) tabFragments.get(1)).releasePlayer();
      }
      // Leaving through the learn-center bar closes the whole activity, not only this fragment.
      getActivity().finish();
    }
  }

  public interface WritingDetailListener {
    void onPrepareSubmit();
  }

  public void saveAnswer(final int saveType) {
    showLoading();
    pauseTimer();
    // The task id fills the path. The group id, question id, answer text, save type and elapsed
    // whole seconds go in the JSON body; for example, 95400 ms is sent as 95.
    String url = String.format("https://api.writing.example/userWriting/%s/saveWritingAnswer",
        writingData.getTaskID());
    String json = SaveRequestJsonBuilder.buildWriteSaveJson(writingData.getGroupID(),
        currQuest.getId(),
        answerEditText.getText().toString(),
        saveType,
        (int) elapsedMillis / 1000);
    HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), url, json, new HttpCallback() {
      @Override public void onSuccess(Object o) {
        WriteSaveData data = (WriteSaveData) o;
        handleSaveResult(data);
      }

      public void handleSaveResult(WriteSaveData data) {
        hideLoading();
        // Code 0 means saved: a draft shows the server message and restarts the timer after 1300
        // ms, and a final submission shows the grading from the response. Any other code goes to
        // handleErrorCode, and the timer restarts at once.
        if (data.getCode() == 0) {
          if (saveType == 1) {
            ToastUtil.showToast(attachedContext, data.getMessage());
            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {
                resumeTimer();
              }
            }, 1300);
          } else {
            answerEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.black_color_3));
            // Status 0 keeps the answer as typed; only the text color changes, on the line above.
            showResult(0,data.getData().getSuggestions(), data.getData().getScore()+"", currQuest.getVideo(),writingData.getTaskID());
          }
        } else {
          handleErrorCode(data.getCode(),data.getMessage());
          resumeTimer();
        }
      }

      // On a failed request, the toast is skipped when the fragment is no longer attached, and the
      // timer stays stopped.
      @Override public void onError(String error) {
        hideLoading();
        if (getContext() != null) {
          ToastUtil.showToast(getContext(), "作文提交异常，请重试");
        }
        reportError(error);
      }
    }, WriteSaveData.class);
  }

  @Override public void onRetryClick() {

  }

  /**
   * Switches the screen to review mode: the learn-center bar replaces the answer buttons and the
   * answer box is disabled. Status 1 (graded on load) also refills the saved answer and applies
   * the submitted style. The tab order matters: index 1 must stay the VideoAnalysisFragment,
   * because onPause, onClick, onDestroyView and the page listener cast that entry.
   */
  public void showResult(int status,ArrayList<WriteSaveSuggesData> suggestions,String  score, String url,String taskId) {
    mBottomLerncenterLl.setVisibility(View.VISIBLE);
    bottomView.setVisibility(View.GONE);
    if (status==1){
    answerEditText.setText(currQuest.getUserAnswer());
    answerEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.black_color_3));
    answerEditText.setBackgroundResource(R.drawable.edit_writing_bg_shape_submit);
    }
    answerEditText.setEnabled(false);
    drag_drag_tablin.setVisibility(View.VISIBLE);
    tabTitles = new ArrayList<>();
    tabTitles.add(getActivity().getString(R.string.writing_correct));
    tabTitles.add(getActivity().getString(R.string.video_analysis));
    tabTitles.add(getActivity().getString(R.string.model_essay));

    tabFragments = new ArrayList<>();
    tabFragments.add(WriteCorrectionSuggestionFragment.newInstance(score,suggestions));
    tabFragments.add(VideoAnalysisFragment.newInstance(taskId, url));
    tabFragments.add(WriteExampleFragment.newInstance(currQuest.getModelEssay(), ""));

    writing_drag_tablayout.setupWithViewPager(writing_drag_viewpager);
    pagerAdapter =
        new TitledFragmentStatePagerAdapter((getChildFragmentManager()), tabTitles,
            tabFragments);
    writing_drag_viewpager.setAdapter(pagerAdapter);
    //离开视频解析页时暂停视频播放
    writing_drag_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        if (position != 1) {
          ((VideoAnalysisFragment) tabFragments.get(1)).pausePlayer();
        }
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // When the screen returns to portrait, restores the bottom view to the height measured in
    // onResume; nothing changes before that measurement exists.
    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        && dragBottomHeight > 0) {

      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDragBottomView.getLayoutParams();
      params.height = dragBottomHeight;
      mDragBottomView.setLayoutParams(params);
    }
  }

  @Override
  public void onAlreadyAnswered() {
    super.onAlreadyAnswered();
    // Shows the "already done" message after the base class has handled the case.
    ToastUtil.showToast(attachedContext,"您已做过此题！" );
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the player when the view is destroyed, as the learn-center exit does.
    if (tabFragments != null && tabFragments.get(1) != null) {
      ((VideoAnalysisFragment) tabFragments.get(1)).releasePlayer();
    }
  }
}
