/*
 * Runs a word-spelling exercise. It plays a word's audio, and the letter layout reports the typed
 * letters through onAnswer. The answer is posted with the play count and elapsed time, and on
 * success the word's details appear with next or done. questIdx starts from the list's current
 * index and next advances it, restarting the per-word timer. A list status of 1 instead opens in
 * review mode, with the answer marked and an analysis button.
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
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.model.response.WordDicList;
import com.alsatia.ncee.model.response.WordDicQuestItemData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.WaveView;
import com.alsatia.ncee.ui.view.letterview.LettersLinearlayout;

import unnamed.AuthHeaderStore;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.PlayerCallback;
import unnamed.SaveRequestJsonBuilder;
import unnamed.ToastUtil;
import unnamed.VodMediaPlayer;

public class WordDicDetailFragment extends BaseFragment implements View.OnClickListener, LettersLinearlayout.OnLetterListener, PlayerCallback {

    private static final String ARG_PARAM1 = "param1";

    private RelativeLayout containerLayout;
    private RelativeLayout playAudioBtn;
    private RelativeLayout wordDetailLayout;
    private TextView wordText, phoneticText, translateText, indexTv;
    private LettersLinearlayout letterLayout;

    private TextView nextTv, doneTv, analTv;
    private LinearLayout bottomLayout;
    private WaveView waveView;

    private VodMediaPlayer player;

    private WordDicQuestItemData questItem;

    /**
     * A value of 1 puts showQuest into review mode, with marked results and word details instead
     * of answering.
     */
    private int status;

    private int questIdx;

    private WordDicListener listener;

    private WordDicList dicList;

    /**
     * Incremented only when a non-empty path is played. showQuest resets it after its own
     * automatic play, so that play is not counted.
     */
    private int playCount;

    private String groupId;


    public static WordDicDetailFragment newInstance(WordDicList dicList) {
        WordDicDetailFragment fragment = new WordDicDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, dicList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dicList = getArguments().getParcelable(ARG_PARAM1);
            questIdx = dicList.getCurrQuestIdx();
            // Opens at the list's current word. An index outside the list throws here.
            questItem = (WordDicQuestItemData) dicList.getQuestGuide().get(questIdx);
            groupId = dicList.getGroupID();
            status = dicList.getCurrStatus();
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_word_dic_detail;
    }

    @Override
    protected void initView(View view) {
        waveView = (WaveView) view.findViewById(R.id.fragment_word_dic_detail_play_audio_wv);
        containerLayout = (RelativeLayout) view.findViewById(R.id.fragment_word_dic_container);
        playAudioBtn = (RelativeLayout) view.findViewById(R.id.fragment_word_dic_detail_play_audio_btn);
        wordDetailLayout = (RelativeLayout) view.findViewById(R.id.fragment_word_dic_word_detail_rl);
        wordText = (TextView) view.findViewById(R.id.fragment_word_dic_word);
        phoneticText = (TextView) view.findViewById(R.id.fragment_word_dic_word_phsymbol);
        translateText = (TextView) view.findViewById(R.id.fragment_word_dic_word_translate);
        indexTv = (TextView) view.findViewById(R.id.fragment_word_dic_index_tv);

        bottomLayout = (LinearLayout) view.findViewById(R.id.fragment_word_dic_bottom_ll);
        // The bottom bar and its buttons stay hidden until an answer is saved or review mode shows
        // them.
        bottomLayout.setVisibility(View.GONE);
        nextTv = (TextView) view.findViewById(R.id.fragment_word_dic_next_tv);
        doneTv = (TextView) view.findViewById(R.id.fragment_word_dic_done_tv);
        analTv = (TextView) view.findViewById(R.id.fragment_word_dic_anal_tv);

        nextTv.setVisibility(View.GONE);
        doneTv.setVisibility(View.GONE);
        analTv.setVisibility(View.GONE);

        letterLayout = (LettersLinearlayout) view.findViewById(R.id.fragment_word_dic_letter_layout);
        letterLayout.setLetterListener(this);

        playAudioBtn.setOnClickListener(this);
        wordDetailLayout.setOnClickListener(this);
        nextTv.setOnClickListener(this);
        doneTv.setOnClickListener(this);
        analTv.setOnClickListener(this);

        showQuest(questItem);

        waveView.setInitialRadius(60);
        waveView.setDuration(2000);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(Color.parseColor("#FFA600"));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_word_dic_detail_play_audio_btn:
            // Tapping the play button or the revealed word details both replay the current word.
            case R.id.fragment_word_dic_word_detail_rl:
                playAudio(questItem.getAudio());
                break;
            case R.id.fragment_word_dic_next_tv:
                bottomLayout.setVisibility(View.GONE);
                nextTv.setVisibility(View.GONE);
                doneTv.setVisibility(View.GONE);
                playAudioBtn.setVisibility(View.VISIBLE);
                wordDetailLayout.setVisibility(View.GONE);

                // Next is shown only when questIdx is below size - 1, so this index stays inside
                // the list.
                questIdx++;
                questItem = (WordDicQuestItemData) dicList.getQuestGuide().get(questIdx);
                Animation start = AnimationUtils.loadAnimation(getContext(), R.anim.next_practice);
                containerLayout.startAnimation(start);
                showQuest(questItem);
                break;
            case R.id.fragment_word_dic_done_tv:
                // Done on the last word and analysis in review mode both end the exercise through
                // the host.
                listener.onFinish();
                break;
            case R.id.fragment_word_dic_anal_tv:
                listener.onFinish();
                break;
        }
    }

    /**
     * Letters and review marks use the argument, while audio and the timer use the questItem
     * field. Every caller passes that field, so both are the same word.
     */
    public void showQuest(WordDicQuestItemData item) {
        letterLayout.showWord(item.getWordEN(), null);
        updateIndexText();
        playAudio(questItem.getAudio());
        dataManager.startTimer(questItem.getId());
        // Reset after the automatic play above, so only the learner's replays are uploaded.
        playCount = 0;

        if (status == 1) {
            playAudioBtn.setVisibility(View.GONE);
            doneTv.setVisibility(View.GONE);
            nextTv.setVisibility(View.GONE);
            analTv.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            // Compares the stored answer with the word so the layout can mark each letter.
            letterLayout.markResults(item.getWordEN(), item.getUserAnswer());
            showWordInfo();
        }
    }

    public void updateIndexText() {
        // Uses the same "(" and "/" span rule as the question header. The word_index text must
        // contain a "/" after a "(".
        String format = String.format(getString(R.string.word_index), dicList.getQuestGuide().size(), questIdx + 1, dicList.getQuestGuide().size());
        int Indexstart = format.indexOf("(") + 1;
        int Indexend = format.indexOf("/");

        SpannableString sp = new SpannableString(format);
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_color_content_6)), Indexstart, Indexend,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        indexTv.setText(sp);
    }

    private void playAudio(String path) {
        Log.i("TAG", "playMedia() path = " + path);
        if (player == null) {
            player = new VodMediaPlayer(getActivity(), this);
        }
        if (!TextUtils.isEmpty(path)) {
            player.prepare(path);
            ((AnimationDrawable) phoneticText.getCompoundDrawables()[2]).start();
            waveView.start();

            playCount++;
        }
    }

    @Override
    public void onAnswer(char[] origin, char[] typed) {
        // The typed characters are joined into the answer string that is uploaded.
        uploadAnswer(String.valueOf(typed));
    }

    public void showWordInfo() {
        wordDetailLayout.setVisibility(View.VISIBLE);
        wordText.setText(questItem.getWordEN());
        phoneticText.setText(questItem.getWordSymbol());
        // Part of speech and meaning are joined with a dot, so "n" and its meaning show as
        // "n.meaning".
        translateText.setText(questItem.getWordSpeech() + "." + questItem.getWordCN());
    }

    @Override
    public void onAlreadyAnswered() {
        super.onAlreadyAnswered();
    }

    private void uploadAnswer(String answer) {
        // Stopped first so the elapsed seconds sent cover the full time spent on this word.
        dataManager.stopTimer(questItem.getId());
        String url = String.format("https://app.example/userListening/%s/wordDicAnswers", dicList.getTaskID());
        String postData = SaveRequestJsonBuilder.buildWordDicSaveJson(
                dicList.getGroupID(),
                questItem.getId(),
                answer,
                playCount,
                (int) dataManager.getElapsedSeconds(questItem.getId())
        );

        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(),
                url,
                postData,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        handleSaveResult((SaveResponseData) response);
                    }

                    public void handleSaveResult(SaveResponseData data) {
                        if (data.getCode() == 0) {
                            bottomLayout.setVisibility(View.VISIBLE);
                            playAudioBtn.setVisibility(View.GONE);
                            // With 10 words, index 9 shows done and lower indexes show next.
                            if (questIdx >= dicList.getQuestGuide().size() - 1) {
                                doneTv.setVisibility(View.VISIBLE);
                            } else {
                                nextTv.setVisibility(View.VISIBLE);
                            }
                            // On success the word is replayed, which adds to playCount after the
                            // upload, and its details are revealed.
                            playAudio(questItem.getAudio());
                            showWordInfo();
                        } else {
                            handleErrorCode(data.getCode(), data.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Failures only show a toast. The bottom bar stays hidden, so the learner
                        // remains on this word.
                        if (getContext() != null) {
                            ToastUtil.showToast(getContext(), errorMsg);
                        }
                    }
                },
                SaveResponseData.class);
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
    public void onPause() {
        super.onPause();
        // Guarded because the question is set only when arguments were present in onCreate.
        if (dataManager != null && questItem != null) {
            dataManager.pauseTimer(questItem.getId());
        }
    }

    @Override
    public void onCompleted() {
        ((AnimationDrawable) phoneticText.getCompoundDrawables()[2]).selectDrawable(0);
        ((AnimationDrawable) phoneticText.getCompoundDrawables()[2]).stop();
        waveView.stop();
    }

    @Override
    public void onError2(int errorCode, String message) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof WordDicListener) {
            listener = (WordDicListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnConstruFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        if (player != null) {
            player.release();
        }
        // Cleared so a later playAudio would build a fresh player instead of reusing a released
        // one.
        player = null;
    }

    public interface WordDicListener {
        /**
         * Called from both the done and the analysis buttons.
         */
        void onFinish();
    }
}
