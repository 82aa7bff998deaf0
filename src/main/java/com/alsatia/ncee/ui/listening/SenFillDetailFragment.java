/*
 * Displays one already-answered sentence-fill question for review. It shows the English sentence,
 * its translation, the question text with the correct and the user's answers in SenFillView's SHOW
 * mode, and a header whose current number is coloured. Arguments from newInstance are read in
 * onCreate, then initView builds the two answer lists and calls showQuestion. Tapping the sentence
 * description plays the item's audio through a lazily created VodMediaPlayer. The player is
 * released when the page becomes invisible, when the player reports a pause, or when
 * SenFillAnswerFragment calls stopPlayback.
 */
package com.alsatia.ncee.ui.listening;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.FillUserAnswerData;
import com.alsatia.ncee.model.response.SenFillQuestItemData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.fillblankview.SenFillView;

import java.util.ArrayList;
import java.util.List;

import unnamed.PlayerCallback;
import unnamed.VodMediaPlayer;

public class SenFillDetailFragment extends BaseFragment implements View.OnClickListener, SenFillView.OnInputDoneListener, PlayerCallback {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * Restored from the arguments in onCreate, then read by initView and playAudio.
     */
    private SenFillQuestItemData questItem;
    private RelativeLayout playButtonLayout;
    private RelativeLayout wordDetailLayout;
    private TextView sentenceText;
    private TextView translateText;
    private LinearLayout nextLayout;
    private TextView indexText;
    private SenFillView blankView;
    private TextView senDesText;
    /**
     * Both lists are rebuilt from questItem in initView and numbered from 0 in the order the
     * question data lists them.
     */
    private List<FillUserAnswerData> correctAnswers;
    private List<FillUserAnswerData> userAnswers;

    /**
     * Null until the first playAudio and again after stopAudio, so each use checks for null first.
     */
    private VodMediaPlayer audioPlayer;
    /**
     * Header total and zero-based position; updateIndexText prints index + 1.
     */
    private int total;
    private int index;


    public SenFillDetailFragment() {
        // Required empty public constructor
    }


    public static SenFillDetailFragment newInstance(SenFillQuestItemData senFillQuestItemData, int total, int index) {
        SenFillDetailFragment fragment = new SenFillDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, senFillQuestItemData);
        args.putInt(ARG_PARAM2, total);
        args.putInt(ARG_PARAM3, index);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questItem = getArguments().getParcelable(ARG_PARAM1);
            total = getArguments().getInt(ARG_PARAM2);
            index = getArguments().getInt(ARG_PARAM3);
        }

    }


    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_sen_fill_detail;
    }

    @Override
    protected void initView(View rootView) {
        playButtonLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_sen_fill_detail_play_imagebtn);
        // The play button and the next link are hidden and the word-detail area is shown, because
        // this page only reviews a finished answer.
        playButtonLayout.setVisibility(View.GONE);
        wordDetailLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_sen_fill_word_detail_rl);
        wordDetailLayout.setVisibility(View.VISIBLE);
        senDesText = (TextView) rootView.findViewById(R.id.fragment_sen_fill_sen_des);
        senDesText.setOnClickListener(this);
        indexText = (TextView) rootView.findViewById(R.id.fragment_sen_fill_index_tv);
        sentenceText = (TextView) rootView.findViewById(R.id.fragment_sen_fill_sen);
        translateText = (TextView) rootView.findViewById(R.id.fragment_sen_fill_word_translate);
        nextLayout = (LinearLayout) rootView.findViewById(R.id.fragment_sen_fill_next_ll);
        nextLayout.setVisibility(View.GONE);
        blankView = (SenFillView) rootView.findViewById(R.id.fragment_sen_fill_blank_textview);
        blankView.setOnInputDonewClickListener(this);

        sentenceText.setText(questItem.getSentenceEN());
        translateText.setText(questItem.getSentenceCN());

        // The answer lists must exist before showQuestion hands them to the blank view.
        buildCorrectAnswers();
        buildUserAnswers();

        showQuestion(questItem);
    }

    public void showQuestion(SenFillQuestItemData questItem) {
        // Call this only after buildCorrectAnswers and buildUserAnswers. The parameter supplies
        // just the question text, while the answers come from the fields.
        blankView.setRightAnswer(correctAnswers);
        blankView.setUserAnswer(userAnswers);
        blankView.setContent3(questItem.getQuestText(), SenFillView.Mode.SHOW, true);
        updateIndexText();
    }

    public void updateIndexText() {
        String index_text = "共" + total + "句(" + (index + 1) + "/" + total + ")";
        // the current sentence number starts after "共", the total and "句("
        int index_text_start = 3 + String.valueOf(total).length();
        // For total 12 and index 4 the text is 共12句(5/12). The start is 3 + 2 = 5 and the end is 5
        // + 1 = 6, so only the 5 is coloured.
        int index_text_end = index_text_start + String.valueOf(index + 1).length();

        SpannableString spannableString = new SpannableString(index_text);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_color_content_6)),
                index_text_start, index_text_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        indexText.setText(spannableString);
    }

    private void buildCorrectAnswers() {
        correctAnswers = new ArrayList<>();
        for (int i = 0; i < questItem.getQuestAnswer().size(); i++) {
            String userAnswer = questItem.getQuestAnswer().get(i);
            Log.i("TAG", "answer " + userAnswer);
            FillUserAnswerData answerData = new FillUserAnswerData();
            // Each entry is numbered by its position as a string, from "0" upward, with the same
            // fixed flags buildUserAnswers uses, so entry i of both lists is numbered alike.
            answerData.setNo("" + i);
            answerData.setHasCueWord(0);
            answerData.setOperationflag(1);
            answerData.setAnswer(userAnswer);
            correctAnswers.add(answerData);
        }
    }

    private void buildUserAnswers() {
        userAnswers = new ArrayList<>();
        // If the stored user answers are fewer than the correct ones, this list is simply shorter;
        // nothing pads it.
        for (int i = 0; i < questItem.getUserAnswer().size(); i++) {
            String userAnswer = questItem.getUserAnswer().get(i);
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
            case R.id.fragment_sen_fill_sen_des:
                playAudio(questItem.getAudio());
                break;
        }
    }

    @Override
    public void onInputDone(List<FillUserAnswerData> userAnswers) {
    }

    private void playAudio(String url) {
        // Created on first use with this fragment as the callback, so onCompleted and onPause2
        // below receive its events.
        if (audioPlayer == null) {
            audioPlayer = new VodMediaPlayer(getActivity(), this);
        }
        // A null or empty url leaves the player created and does nothing more. Otherwise the
        // right-hand compound drawable of senDesText is cast to AnimationDrawable and started, so
        // the layout must give that view an animation drawable in that position; onCompleted stops
        // it.
        if (!TextUtils.isEmpty(url)) {
            audioPlayer.prepare(url);
            ((AnimationDrawable) senDesText.getCompoundDrawables()[2]).start();
        }
    }

    /**
     * This releases the player and drops the reference, so a later playAudio creates a new
     * instance.
     */
    private void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    /**
     * Called by SenFillAnswerFragment.refreshAnswerFragments, and releases the player in the same
     * way stopAudio does.
     */
    public void stopPlayback() {
        stopAudio();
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
        // A pause reported by the player releases it instead of keeping it paused, so the next tap
        // starts with a new instance.
        stopAudio();
    }

    @Override
    public void onCompleted() {
        ((AnimationDrawable) senDesText.getCompoundDrawables()[2]).stop();
    }

    @Override
    public void onError2(int what, String message) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the pager moves away from this page, its player is released, so playback stops once
        // another page becomes current.
        if (!isVisibleToUser) {
            stopAudio();
        }
    }

}
