/*
 * Runs the answering step of a sentence-fill group, one question at a time. For the current index
 * it plays the audio, shows the question in SenFillView's EDIT mode and times the answer through
 * dataManager. When the view reports that input is done, saveAnswers posts the answers with the
 * play count and elapsed seconds. A success reply switches the page to showResult, which reveals
 * the sentence, the translation and SHOW mode. From there the next link advances questIndex and
 * repeats showQuestion; on the last question a word button instead asks the host, through
 * OnWordDetailRequestListener, to open word details.
 */
package com.alsatia.ncee.ui.listening;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.FillUserAnswerData;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.model.response.SenFillList;
import com.alsatia.ncee.model.response.SenFillQuestItemData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.WaveView;
import com.alsatia.ncee.ui.view.fillblankview.SenFillView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AuthHeaderStore;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.PlayerCallback;
import unnamed.SaveRequestJsonBuilder;
import unnamed.ToastUtil;
import unnamed.VodMediaPlayer;

/**
 * A simple {@link BaseFragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link SenFillQuestionFragment.OnWordDetailRequestListener} interface
 * to handle interaction events.
 * Use the {@link SenFillQuestionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SenFillQuestionFragment extends BaseFragment implements View.OnClickListener, SenFillView.OnInputDoneListener, PlayerCallback {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Read from the list in onCreate; taskId forms the path of the save request.
     */
    private String taskId;
    private String groupId;
    /**
     * The question being answered. buildCorrectAnswers, buildUserAnswers, the timer calls and
     * saveAnswers all read this field rather than a parameter.
     */
    private SenFillQuestItemData currentQuest;
    private SenFillView senFillView;
    private RelativeLayout playButtonLayout;
    private RelativeLayout wordDetailLayout;
    private TextView sentenceText;
    private TextView doneText;
    private TextView translateText;
    private TextView indexText;
    private TextView wordText;
    private LinearLayout nextLayout;
    private TextView nextText;
    private TextView senDesText;
    private VodMediaPlayer audioPlayer;
    /**
     * Zero-based index into getQuestGuide(); after onCreate only the next link changes it.
     */
    private int questIndex;
    private WaveView waveView;
    private SenFillList senFillList;
    private List<FillUserAnswerData> correctAnswers;
    private List<FillUserAnswerData> userAnswers;
    private OnWordDetailRequestListener listener;

    /**
     * The last list reported by SenFillView, kept for onAlreadyAnswered; null until the first
     * onInputDone.
     */
    private List<FillUserAnswerData> savedAnswers;
    /**
     * Counts audio starts for the current question and is sent with the save. showQuestion resets
     * it to 0, and its own playAudio call makes it 1.
     */
    private int playCount;

    public SenFillQuestionFragment() {
        // Required empty public constructor
    }


    public static SenFillQuestionFragment newInstance(SenFillList senFillList, int questIndex) {
        SenFillQuestionFragment fragment = new SenFillQuestionFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, senFillList);
        args.putInt(ARG_PARAM2, questIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            senFillList = getArguments().getParcelable(ARG_PARAM1);
            questIndex = getArguments().getInt(ARG_PARAM2);
            // newInstance must receive a non-null list, because its ids are read here.
            taskId = senFillList.getTaskID();
            groupId = senFillList.getGroupID();
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_sen_fill_detail;
    }

    @Override
    protected void initView(View rootView) {
        waveView = (WaveView) rootView.findViewById(R.id.fragment_sen_fill_detail_play_audio_wv);
        playButtonLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_sen_fill_detail_play_imagebtn);
        wordDetailLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_sen_fill_word_detail_rl);
        wordDetailLayout.setVisibility(View.INVISIBLE);
        indexText = (TextView) rootView.findViewById(R.id.fragment_sen_fill_index_tv);
        sentenceText = (TextView) rootView.findViewById(R.id.fragment_sen_fill_sen);
        senDesText = (TextView) rootView.findViewById(R.id.fragment_sen_fill_sen_des);
        translateText = (TextView) rootView.findViewById(R.id.fragment_sen_fill_word_translate);
        nextLayout = (LinearLayout) rootView.findViewById(R.id.fragment_sen_fill_next_ll);
        nextLayout.setVisibility(View.GONE);
        nextText = (TextView) rootView.findViewById(R.id.fragment_sen_fill_next_tv);
        doneText = (TextView) rootView.findViewById(R.id.fragment_sen_fill_done_tv);
        wordText = (TextView) rootView.findViewById(R.id.fragment_sen_fill_word_tv);

        senFillView = (SenFillView) rootView.findViewById(R.id.fragment_sen_fill_blank_textview);
        senFillView.setOnInputDonewClickListener(this);

        playButtonLayout.setOnClickListener(this);
        nextText.setOnClickListener(this);
        doneText.setOnClickListener(this);
        wordText.setOnClickListener(this);
        senDesText.setOnClickListener(this);

        // An index outside the list shows no question at all.
        if (senFillList != null && questIndex < senFillList.getQuestGuide().size()) {
            currentQuest = senFillList.getQuestGuide().get(questIndex);
            showQuestion(currentQuest);
        }

        waveView.setInitialRadius(60);
        waveView.setDuration(2000);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(Color.parseColor("#FFA600"));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
    }

    public void showQuestion(SenFillQuestItemData questItem) {
        // The lists are rebuilt from currentQuest, so callers must assign currentQuest first; the
        // parameter only supplies the question text.
        buildCorrectAnswers();
        buildUserAnswers();
        senFillView.setUserAnswer(userAnswers);
        senFillView.setRightAnswer(correctAnswers);
        senFillView.setContent3(questItem.getQuestText(), SenFillView.Mode.EDIT, true);
        updateIndexText();
        // The counter is reset before playAudio, so the automatic first play counts as 1. The
        // timer is keyed by the question id.
        playCount = 0;
        dataManager.startTimer(currentQuest.getId());
        playAudio(currentQuest.getAudio());
    }

    public void updateIndexText() {
        String index_text = String.format(getString(R.string.sen_index),
                senFillList.getQuestGuide().size(), questIndex + 1, senFillList.getQuestGuide().size());
        // The coloured range runs from just after "(" to the "/" before the total. If the
        // formatted resource reads ...(5/12) for the fifth of 12 questions, only the 5 is
        // coloured.
        int index_text_start = index_text.indexOf("(") + 1;
        int index_text_end = index_text.indexOf("/");

        SpannableString spannableString = new SpannableString(index_text);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_color_content_6)),
                index_text_start, index_text_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        indexText.setText(spannableString);
    }

    private void buildCorrectAnswers() {
        correctAnswers = new ArrayList<>();
        for (int i = 0; i < currentQuest.getQuestAnswer().size(); i++) {
            String userAnswer = currentQuest.getQuestAnswer().get(i);
            FillUserAnswerData answerData = new FillUserAnswerData();
            // Entries are numbered "0", "1", ... in list order, the same scheme buildUserAnswers
            // uses.
            answerData.setNo("" + i);
            answerData.setHasCueWord(0);
            answerData.setOperationflag(1);
            answerData.setAnswer(userAnswer);
            correctAnswers.add(answerData);
        }
    }

    private void buildUserAnswers() {
        userAnswers = new ArrayList<>();
        // The user list follows the stored user answers and may be shorter than the correct list;
        // nothing pads it.
        for (int i = 0; i < currentQuest.getUserAnswer().size(); i++) {
            String userAnswer = currentQuest.getUserAnswer().get(i);
            FillUserAnswerData answerData = new FillUserAnswerData();
            answerData.setNo("" + i);
            answerData.setHasCueWord(0);
            answerData.setOperationflag(1);
            answerData.setAnswer(userAnswer);
            userAnswers.add(answerData);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_sen_fill_next_tv:
                // The widgets that showResult revealed are put back to their question state before
                // the next question is shown.
                nextLayout.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
                doneText.setVisibility(View.GONE);
                playButtonLayout.setVisibility(View.VISIBLE);
                wordDetailLayout.setVisibility(View.INVISIBLE);
                sentenceText.setText("");
                translateText.setText("");
                // The next link is only visible when showResult found questIndex below size() - 1,
                // so the increment stays inside the list.
                questIndex++;
                currentQuest = senFillList.getQuestGuide().get(questIndex);
                showQuestion(currentQuest);
                break;
            case R.id.fragment_sen_fill_word_tv:
                // Audio is paused first, so playback does not continue while the host shows word
                // details.
                stopAudio();
                listener.onWordDetailRequest();
                break;
            // The play button and the sentence description both replay the current audio, and each
            // replay adds one to playCount.
            case R.id.fragment_sen_fill_detail_play_imagebtn:
                playAudio(currentQuest.getAudio());
                break;
            case R.id.fragment_sen_fill_sen_des:
                playAudio(currentQuest.getAudio());
                break;
        }
    }

    @Override
    public void onInputDone(List<FillUserAnswerData> userAnswers) {
        // The answers are kept so onAlreadyAnswered can still show the result when the save cannot
        // complete.
        this.savedAnswers = userAnswers;
        saveAnswers(userAnswers);
    }

    public void showResult(List<FillUserAnswerData> userAnswers) {
        playButtonLayout.setVisibility(View.GONE);
        wordDetailLayout.setVisibility(View.VISIBLE);
        nextLayout.setVisibility(View.VISIBLE);
        // For the last question, for example questIndex 11 of 12, the next link is hidden and the
        // word button shown; earlier questions show the next link instead.
        if (questIndex >= senFillList.getQuestGuide().size() - 1) {
            nextText.setVisibility(View.GONE);
            wordText.setVisibility(View.VISIBLE);
        } else {
            nextText.setVisibility(View.VISIBLE);
        }
        sentenceText.setText(currentQuest.getSentenceEN());
        translateText.setText(currentQuest.getSentenceCN());
        // This replay adds to playCount, but the save has already sent its count, so the play is
        // not reported.
        playAudio(currentQuest.getAudio());
        // Only the user answers are set again before the switch to SHOW mode; the correct list set
        // by showQuestion stays in place.
        senFillView.setUserAnswer(userAnswers);
        senFillView.setContent3(currentQuest.getQuestText(), SenFillView.Mode.SHOW, true);
    }

    private void playAudio(String url) {
        // Created lazily with this fragment as the callback. stopAudio only pauses it, so the same
        // instance serves every question until onDestroy.
        if (audioPlayer == null) {
            audioPlayer = new VodMediaPlayer(getActivity(), this);
        }
        // A null or empty url neither plays nor counts. The cast of the right-hand compound
        // drawable requires the layout to give senDesText an animation drawable in that position.
        if (!TextUtils.isEmpty(url)) {
            audioPlayer.prepare(url);
            playCount++;
            ((AnimationDrawable) senDesText.getCompoundDrawables()[2]).start();
            waveView.start();
        }
    }

    private void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    private void saveAnswers(final List<FillUserAnswerData> userAnswers) {
        // The timer is stopped first, and its elapsed seconds for this question are read below as
        // replyTime.
        dataManager.stopTimer(currentQuest.getId());
        String url = String.format("https://api.example/userListening/%s/senFillAnswers", taskId);
        List<String> answers = new ArrayList<>();
        // Only the answer strings are sent, in the order the view reported them.
        for (FillUserAnswerData data : userAnswers) {
            answers.add(data.getAnswer());
        }
        // The elapsed seconds are narrowed to int for the request body.
        int replyTime = (int) dataManager.getElapsedSeconds(currentQuest.getId());
        String body = SaveRequestJsonBuilder.buildSenFillSaveJson(senFillList.getGroupID(), currentQuest.getId(), answers, playCount, replyTime);
        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), url, body, new HttpCallback() {
            @Override
            public void onSuccess(Object responseData) {
                handleResponse((SaveResponseData) responseData);
            }

            public void handleResponse(SaveResponseData response) {
                // Only a 0 code reveals the result. Any other code goes to handleErrorCode, the
                // page stays in EDIT mode, and the timer is not restarted.
                if (response.getCode() == 0) {
                    showResult(userAnswers);
                } else {
                    handleErrorCode(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onError(String errMsg) {
                // A failed request only shows a toast, and only while a context is held; the page
                // is not switched to the result.
                if (context != null) {
                    ToastUtil.showToast(context, errMsg);
                }
            }
        }, SaveResponseData.class);
    }

    @Override
    public void onAlreadyAnswered() {
        showResult(savedAnswers);
    }

    @Override
    public void onPlayStart() {

    }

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
        // Frame 0 is selected before stopping, so the icon goes back to its first frame instead of
        // freezing mid-animation, and the wave stops with it.
        AnimationDrawable animationDrawable = ((AnimationDrawable) senDesText.getCompoundDrawables()[2]);
        animationDrawable.selectDrawable(0);
        animationDrawable.stop();
        waveView.stop();
    }

    @Override
    public void onError2(int what, String message) {

    }


    @Override
    public void onStop() {
        super.onStop();
        // The question timer is paused, not stopped, when the fragment leaves the screen.
        dataManager.pauseTimer(currentQuest.getId());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnWordDetailRequestListener) {
            listener = (OnWordDetailRequestListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnConstruFragmentListener");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses the player; the instance is kept for reuse and released in onDestroy.
        stopAudio();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing and clearing here ends the player together with the fragment.
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Implemented by the host so that the word button can open word details.
     */
    public interface OnWordDetailRequestListener {
        void onWordDetailRequest();
    }
}
