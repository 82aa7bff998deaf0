/*
 * Runs a word-translation quiz one question at a time over a WordDicList passed in as an argument.
 * initView resets the controls, takes the start index from the list (clamped to the last question)
 * and shows that question. Checking a choice records its tag, saves it with the play count and
 * elapsed time, and reveals the result. Next or done is enabled by updateNextButton only after
 * both answerShown (result displayed) and answerSubmitted (save accepted) are true, in either
 * order. Next advances inside this fragment, while done and analysis pass control to the host
 * through OnConstruFragmentListener, which onAttach requires. A per-question timer in dataManager
 * starts when a question is shown, stops on submit and pauses in onStop.
 */
package com.alsatia.ncee.ui.listening;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.model.response.WordChoiceData;
import com.alsatia.ncee.model.response.WordDicList;
import com.alsatia.ncee.model.response.WordDicQuestItemData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.WaveView;

import unnamed.HttpCallback;
import unnamed.PlayerCallback;
import unnamed.VodMediaPlayer;
import unnamed.PrefsUtil;
import unnamed.BeginnerGuideButtonDialog;
import unnamed.SaveRequestJsonBuilder;
import unnamed.ToastUtil;
import unnamed.AuthHeaderStore;
import unnamed.HttpRequesterFactory;

public class WordTransDetailFragment extends BaseFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, PlayerCallback {

    /**
     * Static, so every instance shares it. onCheckedChanged ignores a check that comes within
     * CLICK_INTERVAL (1000 ms) of the previous one, and every check moves this time forward, even
     * an ignored one: checks at 5000, 5600 and 6400 ms are handled, ignored (600 ms gap) and
     * ignored (800 ms gap).
     */
    private static long lastClickTime = 0;
    private static int CLICK_INTERVAL = 1000;

    /**
     * Set to the host activity in onAttach and cleared in onDetach; the done and analysis buttons
     * call it to leave this fragment's questions.
     */
    private OnConstruFragmentListener listener;

    private WaveView waveView;
    private View playButton;
    private RelativeLayout detailLayout;
    private LinearLayout nextLayout;
    private TextView wordText,phoneticText;
    private TextView indexText,nextText, doneText,analysisText;
    private RadioGroup answerGroup;
    private RadioButton answerA,answerB,answerC,answerD,answerE;
    private VodMediaPlayer audioPlayer;
    private WordDicList wordList;
    /**
     * The entry at currentIndex in the list's questGuide; goNextQuestion replaces it.
     */
    private WordDicQuestItemData currentQuest;
    /**
     * Tag of the checked choice, A to D, or U for the fifth button; showResult compares it with
     * the question's answer.
     */
    private String selectedAnswer;
    /**
     * playCount counts audio plays for the current question and is sent with the answer.
     * currentStatus comes from the list, and a value of 1 makes showQuestion swap next and done
     * for the analysis button.
     */
    private int playCount, currentIndex, currentStatus;
    private View animContainer;
    /**
     * Both must be true before next or done is enabled; goNextQuestion clears them.
     */
    private boolean answerShown, answerSubmitted;

    /**
     * The whole list, with questions, current index, status, task and group IDs, travels as a
     * Parcelable under "param1".
     */
    public static WordTransDetailFragment newInstance(WordDicList param1) {
        WordTransDetailFragment fragment = new WordTransDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            wordList = getArguments().getParcelable("param1");
        }

    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_word_trans_detail;
    }

    @Override
    protected void initView(View rootView) {
        waveView = (WaveView) rootView.findViewById(R.id.fragment_word_trans_detail_play_audio_wv);
        animContainer = rootView.findViewById(R.id.container);
        playButton = rootView.findViewById(R.id.fragment_word_trans_detail_play_imagebtn);
        detailLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_word_trans_word_detail_rl);
        // The word detail stays hidden until showResult reveals it.
        detailLayout.setVisibility(View.INVISIBLE);
        nextLayout = (LinearLayout) rootView.findViewById(R.id.fragment_word_trans_next_ll);

        wordText = (TextView) rootView.findViewById(R.id.fragment_word_trans_word);
        phoneticText = (TextView) rootView.findViewById(R.id.fragment_word_trans_word_phsymbol);
        indexText = (TextView) rootView.findViewById(R.id.fragment_word_trans_index_tv);
        nextText = (TextView) rootView.findViewById(R.id.fragment_word_trans_next_tv);
        doneText = (TextView) rootView.findViewById(R.id.fragment_word_trans_done_tv);
        analysisText = (TextView)rootView.findViewById(R.id.fragment_word_trans_anal_tv);

        detailLayout.setOnClickListener(this);
        playButton.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
        nextText.setOnClickListener(this);
        doneText.setOnClickListener(this);
        analysisText.setOnClickListener(this);
        answerGroup = (RadioGroup) rootView.findViewById(R.id.fragment_word_trans_detail_answer);
        answerA = (RadioButton) rootView.findViewById(R.id.fragment_word_trans_detail_answer_a);
        answerB = (RadioButton) rootView.findViewById(R.id.fragment_word_trans_detail_answer_b);
        answerC = (RadioButton) rootView.findViewById(R.id.fragment_word_trans_detail_answer_c);
        answerD = (RadioButton) rootView.findViewById(R.id.fragment_word_trans_detail_answer_d);
        answerE = (RadioButton) rootView.findViewById(R.id.fragment_word_trans_detail_answer_e);

        // This runs while currentIndex still holds its earlier value, 0 on a new fragment, so its
        // next or done choice is based on that value; updateNextButton sets it again from the real
        // index once the answer is shown and saved.
        resetQuestion();

        currentIndex = wordList.getCurrQuestIdx();
        // An index past the end is clamped: with 10 questions and a stored index of 12, index 9 is
        // used. The question list must be non-empty for the get below.
        if(currentIndex >= wordList.getQuestGuide().size())
            currentIndex = wordList.getQuestGuide().size() - 1;
        currentQuest = wordList.getQuestGuide().get(currentIndex);
        currentStatus = wordList.getCurrStatus();
        showQuestion(currentQuest);

        // The wave animation starts at radius 60 and runs for 2000 ms, filled in the given color;
        // playAudio starts it and onCompleted stops it.
        waveView.setInitialRadius(60);
        waveView.setDuration(2000);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(Color.parseColor("#FFA600"));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());

        answerShown = false;
        answerSubmitted = false;
    }


    public void showQuestion(WordDicQuestItemData question) {
        // Up to four choices fill buttons A to D; extra choices are dropped, a null entry leaves
        // its button's text unchanged, and the fifth button is never filled here.
        int choiceCount = 0;
        if(question.getQuestChoices() != null)
            choiceCount = question.getQuestChoices().size();
        RadioButton[] choices = new RadioButton[] {answerA, answerB, answerC, answerD};

        for (int i = 0; i < choiceCount; i++) {
            if (i >= choices.length) break;
            WordChoiceData wordChoiceData = question.getQuestChoices().get(i);
            if (wordChoiceData != null)
                choices[i].setText(wordChoiceData.getChoiceTag() + ". " + wordChoiceData.getChoiceEN());
        }

        updateIndexText();
        boolean isShow = PrefsUtil.getBoolean(getContext(), "is_first_word_tran_nkown", true);
        // While the first-use guide flag is true there is no autoplay, and the guide's know button
        // plays the audio instead.
        if (!isShow) {
            playAudio(question.getAudio());
        }
        dataManager.startTimer(question.getId());

        // Zeroed after the autoplay above, so the autoplay is not counted and only plays the user
        // starts reach the saved count.
        playCount = 0;
        if(currentStatus == 1){
            nextText.setVisibility(View.GONE);
            doneText.setVisibility(View.GONE);
            analysisText.setVisibility(View.VISIBLE);
        }


    }

    public void updateIndexText() {
        // For a formatted text ending in "(3/10)", the span starts after "(" and stops at "/", so
        // only "3" is colored. The text must contain "(" before "/" for valid span bounds.
        String str = String.format(getString(R.string.word_index), wordList.getQuestGuide().size(),
                currentIndex + 1, wordList.getQuestGuide().size());
        int leftBracket = str.indexOf("(") + 1;
        int rightBracket = str.indexOf("/");
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_color_9)),
                leftBracket, rightBracket, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        indexText.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        // Tapping the play button or the revealed word replays the audio. Next advances within
        // this fragment, while done and analysis both hand control to the host.
        switch (v.getId()) {
            case R.id.fragment_word_trans_detail_play_imagebtn:
            case R.id.fragment_word_trans_word_detail_rl:
                playAudio(currentQuest.getAudio());
                break;
            case R.id.fragment_word_trans_next_tv:
                goNextQuestion();
                break;
            case R.id.fragment_word_trans_done_tv:
                listener.goNextQuestion();
                break;
            case R.id.fragment_word_trans_anal_tv:
                listener.goNextQuestion();
                break;
        }
    }

    private void playAudio(String url) {
        // Created once, with this fragment as callback, so onCompleted can stop the animations.
        if (audioPlayer == null)
            audioPlayer = new VodMediaPlayer(getActivity(), this);

        // An empty or null URL does nothing at all: no playback, no animation and no play counted.
        if (!TextUtils.isEmpty(url)) {
            audioPlayer.prepare(url);
            // The right-hand compound drawable, index 2, must be an AnimationDrawable; onCompleted
            // resets the same drawable.
            AnimationDrawable phoneticDrawable = (AnimationDrawable)phoneticText.getCompoundDrawables()[2];
            phoneticDrawable.start();
            playCount += 1;
            waveView.start();
        }
    }

    public void updateNextButton() {
        // The two flags come from separate events, the result display and the save reply, so
        // whichever arrives second enables the button. On the last question, done takes the place
        // of next.
        if (answerShown && answerSubmitted) {
            if (currentIndex >= wordList.getQuestGuide().size() - 1) {
                nextText.setVisibility(View.GONE);
                doneText.setVisibility(View.VISIBLE);
                doneText.setEnabled(true);
            } else {
                nextText.setVisibility(View.VISIBLE);
                nextText.setEnabled(true);
            }
        }
    }

    // 检查答案
    public void showResult() {
        // The play button is swapped for the word and its phonetic. A right answer sets
        // answerShown at once and leaves updateNextButton to the save reply. A wrong one shakes
        // the chosen button now and, 400 ms later, highlights the correct answer, sets answerShown
        // and updates the button.
        playButton.setVisibility(View.GONE);
        detailLayout.setVisibility(View.VISIBLE);
        nextLayout.setVisibility(View.VISIBLE);
        wordText.setText(currentQuest.getWordEN());
        phoneticText.setText(currentQuest.getWordSymbol());

        if(selectedAnswer.equals(currentQuest.getQuestAnswer())) {
            answerShown = true;
            setChoiceBackground(selectedAnswer, R.drawable.word_trans_radio_btn_right_bg);

        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setChoiceBackground(currentQuest.getQuestAnswer(), R.drawable.word_trans_radio_btn_right_bg);
                    answerShown = true;
                    updateNextButton();
                }
            }, 400);

            animateAnswer(selectedAnswer, R.color.gray_color_9, R.drawable.word_trans_radio_btn_wrong_bg);
        }

        // All five buttons stop taking taps so the answer cannot change until resetQuestion makes
        // them clickable again.
        answerA.setClickable(false);
        answerB.setClickable(false);
        answerC.setClickable(false);
        answerD.setClickable(false);
        answerE.setClickable(false);

        answerA.setPressed(false);
        answerB.setPressed(false);
        answerC.setPressed(false);
        answerD.setPressed(false);
    }

    /**
     * Only tags A to D change a background; any other tag, including U, leaves every button as it
     * is.
     */
    private void setChoiceBackground(String choiceTag, int background) {
        if("A".equals(choiceTag)){
            answerA.setBackgroundResource(background);
        } else if("B".equals(choiceTag)){
            answerB.setBackgroundResource(background);
        } else if("C".equals(choiceTag)){
            answerC.setBackgroundResource(background);
        } else if("D".equals(choiceTag)){
            answerD.setBackgroundResource(background);
        }
    }

    private void animateAnswer(String choiceTag, int textColor, int background) {
        // Moves from 16 px to -16 px over 100 ms and repeats 3 times, so it plays 4 times for 400
        // ms in all, the same as the delay before the correct answer is highlighted in showResult.
        TranslateAnimation shake = new TranslateAnimation(16, -16, 0,0);
        shake.setInterpolator(new OvershootInterpolator());
        shake.setDuration(100);
        shake.setRepeatCount(3);

        if("A".equals(choiceTag)){
            answerA.setBackgroundResource(background);
            answerA.setTextColor(getResources().getColor(textColor));
            answerA.startAnimation(shake);
        } else if("B".equals(selectedAnswer)){
            answerB.setBackgroundResource(background);
            answerB.setTextColor(getResources().getColor(textColor));
            answerB.startAnimation(shake);
        } else if("C".equals(selectedAnswer)){
            answerC.setBackgroundResource(background);
            answerC.setTextColor(getResources().getColor(textColor));
            answerC.startAnimation(shake);
        } else if("D".equals(selectedAnswer)){
            answerD.setBackgroundResource(background);
            answerD.setTextColor(getResources().getColor(textColor));
            answerD.startAnimation(shake);
        } else if("U".equals(selectedAnswer)){
            answerE.setChecked(true);
        }
    }

    // 重置question页面
    public void resetQuestion() {
        // The listener is detached while the buttons are unchecked, so clearing them is not taken
        // as an answer; it is attached again near the end.
        answerGroup.setOnCheckedChangeListener(null);
        // Same last-question split as updateNextButton, but the button stays disabled until both
        // flags are true.
        if (currentIndex >= wordList.getQuestGuide().size() - 1) {
            nextText.setVisibility(View.GONE);
            doneText.setVisibility(View.VISIBLE);
            doneText.setEnabled(false);
        } else {
            nextText.setVisibility(View.VISIBLE);
            doneText.setVisibility(View.GONE);
            nextText.setEnabled(false);
        }
        playButton.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.INVISIBLE);
        answerA.setClickable(true);
        answerB.setClickable(true);
        answerC.setClickable(true);
        answerD.setClickable(true);
        answerE.setClickable(true);
        answerA.setPressed(false);
        answerB.setPressed(false);
        answerC.setPressed(false);
        answerD.setPressed(false);
        answerA.setChecked(false);
        answerB.setChecked(false);
        answerC.setChecked(false);
        answerD.setChecked(false);
        answerE.setChecked(false);
        // Only A to D get their selector background and dark text back, since showResult and
        // animateAnswer restyle only those four.
        answerA.setBackgroundResource(R.drawable.word_trans_radio_btn_selector);
        answerB.setBackgroundResource(R.drawable.word_trans_radio_btn_selector);
        answerC.setBackgroundResource(R.drawable.word_trans_radio_btn_selector);
        answerD.setBackgroundResource(R.drawable.word_trans_radio_btn_selector);
        answerA.setTextColor(getResources().getColor(R.color.black_color_3));
        answerB.setTextColor(getResources().getColor(R.color.black_color_3));
        answerC.setTextColor(getResources().getColor(R.color.black_color_3));
        answerD.setTextColor(getResources().getColor(R.color.black_color_3));

        wordText.setText("");
        phoneticText.setText("");
        answerGroup.setOnCheckedChangeListener(this);
        // The first-use guide points at the fifth button.
        showGuide(answerE);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        final long nowTime = System.currentTimeMillis();
        // Only a check more than 1000 ms after the previous one records an answer, saves it and
        // shows the result.
        if(nowTime - lastClickTime > CLICK_INTERVAL) {
            if (i == R.id.fragment_word_trans_detail_answer_a) {
                selectedAnswer = "A";
            } else if (i == R.id.fragment_word_trans_detail_answer_b) {
                selectedAnswer = "B";
            } else if (i == R.id.fragment_word_trans_detail_answer_c) {
                selectedAnswer = "C";
            } else if (i == R.id.fragment_word_trans_detail_answer_d) {
                selectedAnswer = "D";
            } else if (i == R.id.fragment_word_trans_detail_answer_e) {
                selectedAnswer = "U";
            }

            // The save runs before the result is shown; it also stops the question's timer.
            submitAnswer(selectedAnswer);
            showResult();
        }
        lastClickTime = nowTime;
    }

    private void submitAnswer(String answer) {
        // The timer is stopped before its elapsed time is read for the request body.
        dataManager.stopTimer(currentQuest.getId());
        String api = String
                .format("https://app.service.example/userListening/%s/wordTransAnswers", wordList.getTaskID());
        // Sends group ID, question ID, answer tag, play count and the elapsed seconds cast to int.
        String json = SaveRequestJsonBuilder.buildWordTransSaveJson(wordList.getGroupID(), currentQuest.getId(),
                answer,playCount, (int)dataManager.getElapsedSeconds(currentQuest.getId()));
        HttpRequesterFactory.createDefault()
                .sendRequest(AuthHeaderStore.getHeaders(), api, json,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((SaveResponseData) response);
                    }

                    public void handleResponse(SaveResponseData srd) {
                        // Only code 0 sets answerSubmitted. Any other code or a failure leaves
                        // next or done disabled for this question.
                        if(srd.getCode() == 0) {
                            answerSubmitted = true;
                            updateNextButton();
                        } else {
                            handleErrorCode(srd.getCode(), srd.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // context is checked because the reply can arrive after the fragment has
                        // lost its context.
                        if(context != null)
                            ToastUtil.showToast(context, errorMsg);
                        reportError(errorMsg);
                    }
                }, SaveResponseData.class);
    }

    @Override
    public void onAlreadyAnswered() {
        // The last question has no next one: done is enabled, as after a save.
        if (currentIndex >= wordList.getQuestGuide().size() - 1) {
            answerSubmitted = true;
            updateNextButton();
        } else {
            // Otherwise it moves straight to the next question without waiting for a save.
            goNextQuestion();
        }
    }

    /**
     * There is no bounds check: it is reached from the next button, which shows only before the
     * last question, or from onAlreadyAnswered's branch for a question that is not the last. Flags
     * and index change before resetQuestion so that its next or done choice uses the new index.
     */
    public void goNextQuestion() {
        answerShown = false;
        answerSubmitted = false;
        currentIndex += 1;
        currentQuest = wordList.getQuestGuide().get(currentIndex);
        resetQuestion();

        Animation nextAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.next_practice);
        animContainer.startAnimation(nextAnimation);
        showQuestion(currentQuest);
    }

    public void showGuide(final View view) {
        // Uses the same flag as showQuestion's autoplay and only reads it. The dialog is placed
        // after layout, from the target's on-screen position and size, and its know button plays
        // the current question's audio.
        boolean isShow = PrefsUtil.getBoolean(getContext(), "is_first_word_tran_nkown", true);
        if (isShow) {
            final BeginnerGuideButtonDialog dialog = new BeginnerGuideButtonDialog(getContext());
            dialog.showFullScreen();
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    final int[] location = new int[2];
                    int viewX = (int) view.getX();
                    view.getLocationOnScreen(location);
                    dialog.layoutAroundTarget(location[0], location[1],view.getWidth(),view.getHeight(),1);
                    dialog.setKnowListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playAudio(currentQuest.getAudio());
                        }

                    });
                }
            });

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, or attaching throws.
        if (context instanceof OnConstruFragmentListener)
            listener = (OnConstruFragmentListener) context;
        else
            throw new RuntimeException(context.toString() + " must implement OnConstruFragmentListener");
    }

    @Override
    public void onDetach() {
        // The player is released here, and the listener cleared, so neither outlives the activity.
        super.onDetach();
        listener = null;
        if(audioPlayer != null)
            audioPlayer.release();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The timer is paused only when there is a question with an ID.
        if(currentQuest != null && currentQuest.getId() != null) {
            dataManager.pauseTimer(currentQuest.getId());
        }
    }

    /**
     * Only onCompleted acts; the other player callbacks are empty.
     */
    @Override
    public void onPlayStart() {}

    @Override
    public void onDurationReady(long duration) {
    }

    @Override
    public void onPositionChanged(int position) {

    }

    @Override
    public void onPause2() {

    }

    @Override
    public void onCompleted() {
        // Sets the phonetic animation back to its first frame before stopping it, and stops the
        // wave, which ends the visual feedback started in playAudio.
        AnimationDrawable phoneticDrawable = (AnimationDrawable)phoneticText.getCompoundDrawables()[2];
        phoneticDrawable.selectDrawable(0);
        phoneticDrawable.stop();
        waveView.stop();
    }


    @Override
    public void onError2(int code, String message) {

    }

    /**
     * Implemented by the host activity to move on once this fragment's questions are done or
     * analysis is requested.
     */
    public interface OnConstruFragmentListener {
        void goNextQuestion();
    }
}
