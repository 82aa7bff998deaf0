/*
 * Runs one question of a short-conversation listening exercise in two steps. In the keyword step
 * the learner marks words in the sub-questions. In the audio step the conversation plays and an
 * answer is picked. The host supplies the whole list and a question index, and the question's
 * saved step index decides which step the view opens in. Sure posts the keywords and reveals next,
 * next switches to the audio step, and done stops playback and posts the answer. A reply code of 0
 * hands control to the host's OnQuestListener. A timer in dataManager, keyed by question id,
 * supplies the elapsed seconds sent with both uploads.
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
import android.view.ViewTreeObserver;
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
import java.util.TimeZone;

import unnamed.AuthHeaderStore;
import unnamed.ConversationAdapter;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.PlayerCallback;
import unnamed.PrefsUtil;
import unnamed.SaveRequestJsonBuilder;
import unnamed.ShortConvGuideDialog;
import unnamed.ToastUtil;
import unnamed.VodMediaPlayer;
import unnamed.ScreenUtil;

/**
 * Receives button clicks, taps on the audio view, player progress callbacks and selection events
 * from the conversation adapter, so all step changes are driven from these callbacks.
 */
public class ShortConvDetailFragment2 extends BaseFragment implements View.OnClickListener, ConvAudioView.OnAudioClickListener, PlayerCallback, ConversationAdapter.ConversationListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ConvAudioView audioView;
    private TextView indexTv, stepDescTv;
    private RecyclerView recyclerView;
    private LinearLayout bottomLayout;
    private TextView sureTv, nextTv, doneTv;

    private ConversationAdapter adapter;

    private ShorConvList convList;
    private ShortConvQuestItemData questItem;
    private ShortConvStepItemData stepItem;

    private OnQuestListener listener;

    /**
     * Zero-based index into convList.getQuestGuide(). It is shown to the user as questIdx + 1 and
     * passed to the host before being advanced.
     */
    private int questIdx;
    /**
     * A value of 1 selects the audio step in updateStepView. Any other value selects the keyword
     * step.
     */
    private int stepIdx;

    private String taskId, groupId;
    private VodMediaPlayer player;
    /**
     * Plays counted for the answer upload. updateStepView resets it to 0 after its own automatic
     * playAudio, so that first play is not counted. Plays from showAudioState and onAudioClick are
     * counted.
     */
    private int audioCount;
    /**
     * Player duration taken from onDurationReady and used as the divisor for the progress
     * percentage. It stays 0 until that callback arrives.
     */
    private long audioDuration;

    public static ShortConvDetailFragment2 newInstance(ShorConvList convList, int questIdx) {
        ShortConvDetailFragment2 fragment = new ShortConvDetailFragment2();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, convList);
        args.putInt(ARG_PARAM2, questIdx);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            convList = getArguments().getParcelable(ARG_PARAM1);
            questIdx = getArguments().getInt(ARG_PARAM2);
            // The element is cast to the question type. An index outside the list throws here, and
            // the method assumes convList is present whenever arguments exist.
            questItem = (ShortConvQuestItemData) convList.getQuestGuide().get(questIdx);
            // The view resumes at the question's stored step, so a question left after the keyword
            // step reopens straight in the audio step.
            stepIdx = questItem.getCurrStepIdx();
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
        audioView = view.findViewById(R.id.frame_audio_conv);
        audioView.setOnAudioClickListner(this);

        indexTv = view.findViewById(R.id.fragment_word_dic_index_tv);

        stepDescTv = view.findViewById(R.id.fragment_short_conv_step_des);
        // This is placeholder text only; updateStepView replaces it with the current step's name.
        stepDescTv.setText(getString(R.string.short_conv_step_firt_des));

        recyclerView = view.findViewById(R.id.short_conv_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ConversationAdapter(getContext());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        bottomLayout = view.findViewById(R.id.fragment_short_conv_bottom_ll);
        sureTv = view.findViewById(R.id.fragment_short_conv_sure_tv);
        nextTv = view.findViewById(R.id.fragment_short_conv_next_tv);
        doneTv = view.findViewById(R.id.fragment_short_conv_done_tv);

        sureTv.setOnClickListener(this);
        nextTv.setOnClickListener(this);
        doneTv.setOnClickListener(this);

        // Must run last because it touches the adapter, the buttons and audioView, which are all
        // assigned above.
        updateStepView();
    }

    /**
     * Sets the choice mode, buttons and step text for the current stepIdx. Steps index 1 holds the
     * audio step and index 0 the keyword step. Both paths then refresh the header, load the
     * sub-questions into the adapter, start the question timer and clear audioCount.
     */
    public void updateStepView() {
        if (stepIdx == 1) {
            //play audio
            adapter.setChoiceMode(SinChoiceLinearLayout.Mode.SELECED_GRAY_BG);
            sureTv.setVisibility(View.GONE);
            nextTv.setVisibility(View.GONE);
            doneTv.setVisibility(View.VISIBLE);
            doneTv.setEnabled(false);

            audioView.setVisibility(View.VISIBLE);
            playAudio(questItem.getAudio());
            SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The question's duration is in seconds and the formatter expects milliseconds. UTC
            // stops the local zone offset from shifting minutes, so 95 seconds becomes 95000 ms
            // and shows as 01:35. onDurationReady later replaces this with the player's value.
            String total = formatter.format(questItem.getAudioDuration() * 1000);
            audioView.setTotalTime(total);

            stepItem = (ShortConvStepItemData) questItem.getSteps().get(1);
            stepDescTv.setText(stepItem.getStepName());
        } else {
            //answer quest
            adapter.setChoiceMode(SinChoiceLinearLayout.Mode.MARK_HIGHLIGHT);

            sureTv.setVisibility(View.VISIBLE);
            sureTv.setEnabled(false);
            nextTv.setVisibility(View.GONE);
            doneTv.setVisibility(View.GONE);
            audioView.setVisibility(View.GONE);

            stepItem = (ShortConvStepItemData) questItem.getSteps().get(0);
            stepDescTv.setText(stepItem.getStepName());

            // The guide dialog shows whenever this preference is true or unset. Nothing here sets
            // it to false.
            if (PrefsUtil.getBoolean(getContext(), "is_first_into_short_conv", true)) {
                ShortConvSubQuestItemData subQuestItemData = (ShortConvSubQuestItemData) questItem.getSubQuestGuide().get(0);
                String questText = subQuestItemData.getQuestText();
                String[] split = questText.split(" ");
                // Picks the fourth space-separated token when there are more than three, else the
                // last one. For "What does the man want" this gives "man"; for "Where is it" it
                // gives "it". An empty question text yields one empty token.
                String word = split.length > 3 ? split[3] : split[split.length - 1];

                final ShortConvGuideDialog guideDialog = new ShortConvGuideDialog(getActivity());
                guideDialog.showFullScreen();
                guideDialog.setGuideText(word);

                // The first row has no screen position until layout finishes. The listener removes
                // itself at once so the dialog is placed only one time.
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        View view = recyclerView.getChildAt(0);
                        int[] location = new int[2];
                        int x = (int) view.getX();
                        view.getLocationOnScreen(location);
                        // Puts the dialog's highlighted word 30 dp above the screen position of
                        // the first conversation row.
                        guideDialog.setWordMargin(location[0], location[1] - ScreenUtil.dp2px(getContext(), 30.0F));
                    }
                });
            }
        }

        updateIndexText();

        // Items are set after the choice mode so rows bind in the mode chosen above.
        adapter.setItems(questItem.getSubQuestGuide());

        dataManager.startTimer(questItem.getId());

        // Cleared after any playAudio call in this method, so only later replays add to the count.
        audioCount = 0;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_short_conv_next_tv) {
            showAudioState();
        } else if (v.getId() == R.id.fragment_short_conv_sure_tv) {
            // The UI advances before the keyword upload is sent, and the upload result does not
            // change it.
            showSureState();
            uploadKeywords();
        } else if (v.getId() == R.id.fragment_short_conv_done_tv) {
            // Playback is released before the answer upload so audio does not keep running while
            // the request is in flight.
            stopPlayer();
            uploadAnswer();
        }
    }

    public void updateIndexText() {
        // The format arguments are total, current 1-based index and total again. The span colours
        // the text between the first "(" and the first "/", for example the "3" in "(3/10)". The
        // resource text must contain a "/" after a "(" or setSpan gets an invalid range.
        String format = String.format(getString(R.string.segment_index_total), convList.getQuestGuide().size(), questIdx + 1, convList.getQuestGuide().size());
        int Indexstart = format.indexOf("(") + 1;
        int Indexend = format.indexOf("/");

        SpannableString sp = new SpannableString(format);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_color_content_6)), Indexstart, Indexend,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        indexTv.setText(sp);
    }

    /**
     * After the keywords are confirmed, only next is shown and the rows switch to a highlighted
     * background. The question timer keeps running into the audio step.
     */
    public void showSureState() {
        sureTv.setVisibility(View.GONE);
        nextTv.setVisibility(View.VISIBLE);
        doneTv.setVisibility(View.GONE);
        adapter.setChoiceMode(SinChoiceLinearLayout.Mode.HIGH_LIGHT_BG);
    }

    /**
     * Does the same as the audio branch of updateStepView, but leaves audioCount and the timer
     * alone, so this play is counted and time keeps accumulating.
     */
    public void showAudioState() {
        audioView.setVisibility(View.VISIBLE);
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String total = formatter.format(questItem.getAudioDuration() * 1000);
        audioView.setTotalTime(total);

        playAudio(questItem.getAudio());

        stepItem = (ShortConvStepItemData) questItem.getSteps().get(1);
        stepDescTv.setText(stepItem.getStepName());

        sureTv.setVisibility(View.GONE);
        nextTv.setVisibility(View.GONE);
        doneTv.setVisibility(View.VISIBLE);
        doneTv.setEnabled(false);
        adapter.setChoiceMode(SinChoiceLinearLayout.Mode.SELECED_GRAY_BG);
    }

    @Override
    public void onAudioClick() {
        LogUtil.debug("onAudioClick");
        // This timer is keyed by the audio path, a separate entry from the question-id timer whose
        // elapsed seconds are uploaded.
        dataManager.startTimer(questItem.getAudio());
        playAudio(questItem.getAudio());
        audioView.startAnimation();
    }

    @Override
    public void onQuestionChanged() {
        // Sure stays disabled until the adapter reports a change to the keyword marks.
        sureTv.setEnabled(true);
    }

    @Override
    public void onAnswerSelected(String listStr) {
        // Done stays disabled until an answer has been chosen in the audio step.
        doneTv.setEnabled(true);
    }

    private void uploadAnswer() {
        // Stopped before getElapsedSeconds is read below, so the uploaded time covers both steps
        // up to this click.
        dataManager.stopTimer(questItem.getId());
        LogUtil.info("uploadData " + ((ShortConvSubQuestItemData) questItem.getSubQuestGuide().get(0)).getUserAnswer());

        String url = String.format("https://app.example/userListening/%s/shortConvAnswers", taskId);


        // Only the first sub-question's answer is sent, together with the play count and the
        // elapsed seconds cut to an int.
        String postData = SaveRequestJsonBuilder.buildShortConvSaveJson(
                groupId,
                questItem.getId(),
                ((ShortConvSubQuestItemData) questItem.getSubQuestGuide().get(0)).getUserAnswer(),
                audioCount,
                (int) dataManager.getElapsedSeconds(questItem.getId())
        );

        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(),
                url,
                postData,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        handleSaveResponse((SaveResponseData) response);
                    }

                    public void handleSaveResponse(SaveResponseData data) {
                        if (data.getCode() == 0) {
                            stopPlayer();
                            // The post-increment passes the current index to the host and then
                            // advances the field. After onDetach the listener is null and the
                            // hand-off is skipped.
                            if (listener != null) listener.onNextQuest(questItem, 0, questIdx++);
                        } else {
                            handleErrorCode(data.getCode(), data.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // When the fragment is no longer attached, it returns before both the
                        // toast and reportError.
                        if (getContext() != null) {
                            ToastUtil.showToast(getContext(), errorMsg);
                        } else {
                            return;
                        }
                        reportError(errorMsg);
                    }
                },
                SaveResponseData.class);
    }

    /**
     * Posts the adapter's marked keywords and the elapsed seconds so far, without stopping the
     * timer. A reply is only logged, so a failed save does not block the flow.
     */
    public void uploadKeywords() {


        String url = String.format("https://app.example/userListening/%s/shortConvKeyWords", taskId);
        String postData = SaveRequestJsonBuilder.buildConvKeyWordsSaveJson(groupId, questItem.getId(), adapter.getAnswers(),(int)dataManager.getElapsedSeconds(questItem.getId()));
        LogUtil.info("uploadUserKeyWords " + postData);

        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(),
                url,
                postData,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((SaveResponseData) response);
                    }

                    public void handleResponse(SaveResponseData data) {
                        Log.i("TAG", "uploadData() onSuccess() response = " + data.getMessage());
                    }

                    @Override
                    public void onError(String errorMsg) {
                        Log.i("TAG", "uploadData() onError() errorMsg = " + errorMsg);
                        reportError(errorMsg);
                    }
                },
                SaveResponseData.class);
    }

    @Override
    public void onAlreadyAnswered() {
        // When the question was already answered the flow still moves on to the next question,
        // using the same post-increment as a successful save.
        listener.onNextQuest(questItem, 0, questIdx++);
    }

    /**
     * Counts every call, even one with an empty path that plays nothing.
     */
    private void playAudio(String path) {
        audioCount++;
        if (player == null) {
            // Created on demand and reused; stopPlayer releases it and clears the field, so a later
            // playAudio creates a new player.
            player = new VodMediaPlayer(getActivity(), this, true);
        }
        // With an empty path nothing is prepared and the animation does not start, though the
        // player still gets created.
        if (!TextUtils.isEmpty(path)) {
            player.prepare(path);
            audioView.startAnimation();
        }
    }

    /**
     * 暂停音乐
     */
    private void pausePlayer() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * 停止音频重置
     */
    private void stopPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onDurationReady(long duration) {
        // Replaces the total time taken from question metadata with the duration the player
        // reports, treated as milliseconds.
        this.audioDuration = duration;
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String total = formatter.format(duration);
        audioView.setTotalTime(total);
    }

    @Override
    public void onPositionChanged(int position) {
        // This raw position is overwritten below by the percentage, so only the second setProgress
        // value stays.
        audioView.setProgress(position);
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String current = formatter.format(position);
        audioView.setCurrtTime(current);

        // For example, position 30000 of 120000 gives 25. While audioDuration is still 0, the
        // division yields Infinity, or NaN at position 0, and intValue turns these into
        // Integer.MAX_VALUE or 0.
        Double f = (double) position / (double) audioDuration * 100;
        audioView.setProgress(f.intValue());
    }

    @Override
    public void onCompleted() {
        audioView.stopAnimation();
        audioView.setProgress(100);
    }

    @Override
    public void onPause2() {

    }

    @Override
    public void onError2(int errorCode, String message) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Only pauses the timer and player, so both can continue when the fragment returns.
        // Release happens in onDetach or done.
        dataManager.pauseTimer(questItem.getId());
        pausePlayer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        if (player != null) {
            stopPlayer();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnQuestListener) {
            // The hosting activity must implement OnQuestListener; any other host fails at attach
            // time.
            listener = (OnQuestListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnConstruFragmentListener");
        }
    }

    public interface OnQuestListener {
        /**
         * quest receives the index of the question just finished. convsationIndex is passed as 0
         * by every call in this fragment.
         */
        void onNextQuest(ShortConvQuestItemData item, int convsationIndex, int quest);
    }
}
