/*
 * Runs one question of a conversation listening exercise through two steps. In step 0 the user
 * marks keywords and confirms, which uploads the marks; next then moves to step 1, where the audio
 * plays and the user answers each sub-question, and done submits the answers and asks the host to
 * advance. Each step is shown by switching the ConversationAdapter's choice mode and which of the
 * three bottom buttons is visible. A per-question timer in dataManager supplies the seconds spent,
 * playCount records audio starts, and the host must implement ShortConvDetailListener.
 */
package com.alsatia.ncee.ui.listening;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.model.response.ShorConvList;
import com.alsatia.ncee.model.response.ShortConvQuestItemData;
import com.alsatia.ncee.model.response.ShortConvStepItemData;
import com.alsatia.ncee.model.response.ShortConvSubQuestItemData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.ConvAudioView;
import com.alsatia.ncee.ui.view.SinChoiceLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import unnamed.AuthHeaderStore;
import unnamed.ConversationAdapter;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.PlayerCallback;
import unnamed.HttpCallback;
import unnamed.SaveRequestJsonBuilder;
import unnamed.ToastUtil;
import unnamed.VodMediaPlayer;

public class ShortConvDetailFragment extends BaseFragment implements View.OnClickListener, ConvAudioView.OnAudioClickListener, PlayerCallback, ConversationAdapter.ConversationListener {

    private TextView indexTv;
    /**
     * Formats millisecond values as minutes and seconds, e.g. 95000 ms gives "01:35". The UTC zone
     * set in the initializer below keeps the device offset out of the result; minutes wrap past an
     * hour, so 3725000 ms shows "02:05".
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");

    {
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private RecyclerView recyclerView;
    private LinearLayout bottomLayout;
    private TextView doneTv; // 完成的按钮
    private TextView stepDesTv; // 步骤的说明
    private TextView sureTv; // 确定的按钮
    private TextView nextTv; // 下一题

    private ShortConvDetailListener listener;
    private ShorConvList convList;
    /**
     * Position of this question in convList's question list, starting at 0; shown as currentIndex
     * + 1 and raised after the host is told to advance.
     */
    private int currentIndex;
    private ShortConvQuestItemData currentQuestion;
    private int currentStepIdx;
    private ShortConvStepItemData currentStep;
    private VodMediaPlayer audioPlayer;
    /**
     * Number of audio plays sent with the answers; playAudio adds one per call and
     * showCurrentQuestion resets it.
     */
    private int playCount = 0;
    private long duration;
    private ConvAudioView audioPlayerView;
    private String taskId;
    private String groupId;

    private ConversationAdapter optionAdapter;

    public static ShortConvDetailFragment newInstance(ShorConvList shortConvList, int sequence) {
        ShortConvDetailFragment fragment = new ShortConvDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", shortConvList);
        args.putInt("param2", sequence);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            convList = getArguments().getParcelable("param1");
            currentIndex = getArguments().getInt("param2");
            // The question lookup and the step lookup throw if an index is out of range, so the
            // passed sequence and the question's current step index must fit the data.
            currentQuestion = convList.getQuestGuide().get(currentIndex);
            currentStepIdx = currentQuestion.getCurrStepIdx();
            currentStep = currentQuestion.getSteps().get(currentStepIdx);
            taskId = convList.getTaskID();
            groupId = convList.getGroupID();
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_short_conv_detail;
    }

    @Override
    protected void initView(View view) {
        audioPlayerView = (ConvAudioView) view.findViewById(R.id.frame_audio_conv);
        audioPlayerView.setOnAudioClickListner(this);
        indexTv = (TextView) view.findViewById(R.id.fragment_word_dic_index_tv);
        stepDesTv = (TextView) view.findViewById(R.id.fragment_short_conv_step_des);
        stepDesTv.setText(getString(R.string.short_conv_step_firt_des));

        recyclerView = (RecyclerView) view.findViewById(R.id.short_conv_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        optionAdapter = new ConversationAdapter(getContext());
        optionAdapter.setListener(this);
        recyclerView.setAdapter(optionAdapter);

        bottomLayout = (LinearLayout) view.findViewById(R.id.fragment_short_conv_bottom_ll);
        sureTv = (TextView) view.findViewById(R.id.fragment_short_conv_sure_tv);
        nextTv = (TextView) view.findViewById(R.id.fragment_short_conv_next_tv);
        doneTv = (TextView) view.findViewById(R.id.fragment_short_conv_done_tv);

        sureTv.setOnClickListener(this);
        nextTv.setOnClickListener(this);
        doneTv.setOnClickListener(this);

        showCurrentQuestion();
    }

    public void showCurrentQuestion() {
        Log.i("TAG", "initCurrentQuestion() mCurrentSortIdx = " + currentIndex);

        if (currentStepIdx == 1) {
            optionAdapter.setChoiceMode(SinChoiceLinearLayout.Mode.SELECED_GRAY_BG);
            sureTv.setVisibility(View.GONE);
            nextTv.setVisibility(View.GONE);
            doneTv.setVisibility(View.VISIBLE);
            doneTv.setEnabled(false);

            audioPlayerView.setVisibility(View.VISIBLE);
            playAudio(currentQuestion.getAudio());
            // The question's duration is multiplied by 1000 before formatting, so it is read as
            // seconds: 95 gives "01:35". onDurationReady later replaces this text with the
            // player's own duration.
            String total = timeFormat
                    .format(currentQuestion.getAudioDuration() * 1000);
            audioPlayerView.setTotalTime(total);

            // The step object is picked by fixed position 1 here and 0 below, so each question
            // needs at least two steps.
            currentStep = currentQuestion.getSteps().get(1);
            stepDesTv.setText(currentStep.getStepName());
        } else {
            optionAdapter.setChoiceMode(SinChoiceLinearLayout.Mode.MARK_HIGHLIGHT);
            sureTv.setVisibility(View.VISIBLE);
            sureTv.setEnabled(false);
            nextTv.setVisibility(View.GONE);
            doneTv.setVisibility(View.GONE);

            audioPlayerView.setVisibility(View.GONE);

            currentStep = currentQuestion.getSteps().get(0);
            stepDesTv.setText(currentStep.getStepName());
        }

        updateIndexText();

        optionAdapter.setItems(currentQuestion.getSubQuestGuide());
        // The timer for this question starts after the step UI is set up, and playCount is reset
        // after that. In step 1 the playAudio call above has already made one play, so the count
        // is set to 1 there.
        dataManager.startTimer(currentQuestion.getId());
        playCount = currentStepIdx == 1 ? 1 : 0;
    }

    @Override
    public void onClick(View view) {
        // Next moves from the confirmed keyword step to the audio step; confirm switches to the
        // highlight view and uploads the marks; done releases the player before submitting, so the
        // audio stops even if the upload fails.
        if (view.getId() == R.id.fragment_short_conv_next_tv) {
            showAnalysisStep();
        } else if (view.getId() == R.id.fragment_short_conv_sure_tv) {
            showSureState();
            uploadKeyWords();
        } else if (view.getId() == R.id.fragment_short_conv_done_tv) {
            stopAudio();
            submitAnswers();
        }
    }

    public void updateIndexText() {
        // The format receives the total count, the 1-based position, then the total again. The
        // span greys the text between the first "(" and the first "/", so for text ending "(3/10)"
        // only "3" is coloured; a missing "/" gives an end of -1 and setSpan throws.
        String text = String.format(getString(R.string.segment_index_total), convList.getQuestGuide().size(), (currentIndex + 1), convList.getQuestGuide().size());
        int greyBegin = text.indexOf("(") + 1;
        int greyEnd = text.indexOf("/");
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_color_content_6)), greyBegin, greyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        indexTv.setText(ss);
    }

    public void showSureState() {
        sureTv.setVisibility(View.GONE);
        nextTv.setVisibility(View.VISIBLE);
        doneTv.setVisibility(View.GONE);
        // Only the next button remains, and the adapter shows the marks made in step 0 in its
        // highlight mode.
        optionAdapter.setChoiceMode(SinChoiceLinearLayout.Mode.HIGH_LIGHT_BG);
    }

    public void showAnalysisStep() {
        // Builds the same screen as the step-1 branch of showCurrentQuestion but keeps the running
        // timer and playCount, so the play started here adds to the count.
        currentStep = currentQuestion.getSteps().get(1);
        stepDesTv.setText(currentStep.getStepName());

        sureTv.setVisibility(View.GONE);
        nextTv.setVisibility(View.GONE);
        doneTv.setVisibility(View.VISIBLE);
        doneTv.setEnabled(false);
        optionAdapter.setChoiceMode(SinChoiceLinearLayout.Mode.SELECED_GRAY_BG);

        String totalTime = timeFormat.format(currentQuestion
                .getAudioDuration() * 1000);
        audioPlayerView.setTotalTime(totalTime);
        audioPlayerView.setVisibility(View.VISIBLE);
        playAudio(currentQuestion.getAudio());
    }

    @Override
    public void onAudioClick() {
        LogUtil.debug("onAudioClick");
        // This timer is keyed by the audio path, not the question id, so the question's own timer
        // is untouched; each replay also raises playCount.
        dataManager.startTimer(currentQuestion.getAudio());
        playAudio(currentQuestion.getAudio());
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onDurationReady(long duration) {
        this.duration = duration;
        String totalTime = timeFormat.format(duration);
        audioPlayerView.setTotalTime(totalTime);
    }

    @Override
    public void onPositionChanged(int progress) {
        LogUtil.info("onProgress() progress = " + progress);
        String currentTime = timeFormat.format(progress);
        audioPlayerView.setCurrtTime(currentTime);
        // Position as a percentage of the duration, e.g. 30000 of 120000 ms gives 25; it relies on
        // onDurationReady having set duration, which starts at 0.
        double progressPercent = (double) progress / this.duration * 100;
        audioPlayerView.setProgress((int) progressPercent);
    }

    @Override
    public void onError2(int errorCode, String errorMessage) {

    }

    @Override
    public void onCompleted() {
        audioPlayerView.stopAnimation();
        audioPlayerView.setProgress(100);
    }

    @Override
    public void onPause2() {

    }

    @Override
    public void onQuestionChanged() {
        // Called by the adapter when a mark changes in step 0; the confirm button, disabled when
        // the step is shown, becomes usable.
        sureTv.setEnabled(true);
    }

    @Override
    public void onAnswerSelected(String selectedAnswer) {
        // Done is enabled only once every sub-question has a non-empty user answer; this method
        // never disables it again, and an empty sub-question list enables it at once.
        boolean canSubmit = true;
        for (ShortConvSubQuestItemData subQuestItemData : currentQuestion.getSubQuestGuide()) {
            if (TextUtils.isEmpty(subQuestItemData.getUserAnswer())) {
                canSubmit = false;
                break;
            }
        }
        if (canSubmit) {
            doneTv.setEnabled(true);
        }
    }

    @Override
    public void onAlreadyAnswered() {
        // The post-increment hands the host the index before it is raised, with mode 0, the only
        // mode this class passes.
        listener.goToNextQuestion(currentQuestion, 0, currentIndex++);
    }


    private void playAudio(String path) {
        playCount++;
        // The count above rises even when the path is empty and nothing is prepared. The player is
        // created lazily and reused; stopAudio releases it and clears the field, so the next call
        // builds a new one.
        if (audioPlayer == null) {
            audioPlayer = new VodMediaPlayer(getActivity(), this, true);
        }
        if (!TextUtils.isEmpty(path)) {
            audioPlayer.prepare(path);
            audioPlayerView.startAnimation();
        }
    }

    private void pauseAudio() {
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    private void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    /**
     * 提交问题
     */
    private void submitAnswers() {
        // The timer is stopped before its elapsed seconds are read, so the cost covers the whole
        // question; answers are collected in sub-question order.
        dataManager.stopTimer(currentQuestion.getId());
        List<String> selectedAnswerList = new ArrayList<>();
        for (ShortConvSubQuestItemData subQuestItemData : currentQuestion.getSubQuestGuide()) {
            selectedAnswerList.add(subQuestItemData.getUserAnswer());
        }
        String url = String.format("https://api.example/userListening/%s/longConvAnswers", taskId);

        int costSeconds = (int) dataManager.getElapsedSeconds(currentQuestion.getId());
        String json = SaveRequestJsonBuilder.buildLongConvSaveJson(convList.getGroupID(), currentQuestion.getId(), selectedAnswerList, playCount, costSeconds);

        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), url, json, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((SaveResponseData) response);
            }

            public void handleResponse(SaveResponseData response) {
                // Code 0 means the save succeeded: the player is released and the host is told to
                // advance with the index before increment; any other code goes to handleErrorCode
                // and the screen stays as it is.
                if (response.getCode() == 0) {
                    stopAudio();
                    if (listener != null) {
                        listener.goToNextQuestion(currentQuestion, 0, currentIndex++);
                    }
                } else {
                    handleErrorCode(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                // The toast and the error report happen only while context is non-null, so a
                // failure that arrives after the fragment lost its context is dropped.
                if (context != null) {
                    ToastUtil.showToast(context, errorMsg);
                    reportError(errorMsg);
                }
            }
        }, SaveResponseData.class);
    }

    /**
     * 上传关键字
     */
    public void uploadKeyWords() {
        String url = String.format("https://api.example/userListening/%s/longConvKeyWords", taskId);
        // Elapsed seconds come from the still-running question timer, and the answers are whatever
        // the adapter holds from the step 0 marking.
        int costSeconds = (int) dataManager.getElapsedSeconds(currentQuestion.getId());
        String json = SaveRequestJsonBuilder.buildConvKeyWordsSaveJson(groupId, currentQuestion.getId(), optionAdapter.getAnswers(), costSeconds);
        LogUtil.info("uploadUserKeyWords " + json);
        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), url, json, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((SaveResponseData) response);
            }

            public void handleResponse(SaveResponseData response) {
                // The save result is only logged; success or failure never changes the screen, so
                // the user can move on either way.
                LogUtil.info("TAG", "uploadData() onSuccess() response = " + response.getMessage());
            }

            @Override
            public void onError(String errorMsg) {
                reportError(errorMsg);
                LogUtil.info("TAG", "uploadData() onError() errorMsg = " + errorMsg);
            }
        }, SaveResponseData.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen pauses both the question timer and the audio rather than releasing
        // the player.
        dataManager.pauseTimer(currentQuestion.getId());
        pauseAudio();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener makes the submit callback skip the host if its response arrives
        // after detach; the player is released here as well.
        listener = null;
        if (audioPlayer != null) {
            stopAudio();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement ShortConvDetailListener; any other host throws a
        // RuntimeException at attach time.
        if (context instanceof ShortConvDetailListener) {
            listener = (ShortConvDetailListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnConstruFragmentListener");
        }
    }

    /**
     * Implemented by the host to move past this question; currentPos is the index of the question
     * just finished.
     */
    public interface ShortConvDetailListener {
        void goToNextQuestion(ShortConvQuestItemData currentQuest, int mode, int currentPos);
    }
}
