/*
 * Runs a word-spelling drill. Each item shows the word's part of speech and Chinese meaning, while
 * LettersLinearlayout shows the English word with the letters at the item's quest positions left
 * to fill. When the letter view reports an answer, onAnswer merges it into the word, the per-item
 * timer in dataManager is stopped and the word is posted with its elapsed time. A successful save
 * reveals the full word, phonetic and translation, plays the audio with an animated icon, and
 * shows next, or done on the last item, which calls the host's onSpellDone. itemIndex and
 * currentItem form the cursor that every step reads.
 */
package com.alsatia.ncee.ui.writing;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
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
import com.alsatia.ncee.model.response.WordSpellList;
import com.alsatia.ncee.model.response.WordSpellQuestItemData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.letterview.LettersLinearlayout;

import java.util.List;

import unnamed.AuthHeaderStore;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.PlayerCallback;
import unnamed.SaveRequestJsonBuilder;
import unnamed.ToastUtil;
import unnamed.VodMediaPlayer;

public class WordSpellDetailFragment extends BaseFragment implements View.OnClickListener, LettersLinearlayout.OnLetterListener, PlayerCallback {


    /**
     * Captured from the host in onAttach; the done button calls it without a null check.
     */
    private OnWordMeasureListener listener;

    private RelativeLayout wordDetailLayout;
    private RelativeLayout cnLayout;
    private TextView cnText;
    private TextView wordText;
    private TextView phoneticText;
    private TextView translateText;
    private TextView indexText;
    private TextView nextText;
    private TextView doneText;
    private LinearLayout bottomLayout;
    private LettersLinearlayout lettersLayout;
    private RelativeLayout containerLayout;

    /**
     * Read from the arguments in onCreate; initView dereferences it, so the fragment must be
     * created through newInstance.
     */
    private WordSpellList spellList;
    private String groupId;
    /**
     * Zero-based position in the quest list. It starts at the list's current index, and only the
     * next button advances it.
     */
    private int itemIndex;
    private WordSpellQuestItemData currentItem;
    /**
     * Indexes of the blanks within the word, in the order the answer characters arrive in
     * onAnswer.
     */
    public List<Integer> letterPositions;

    /**
     * Created on the first playback and released in onDetach.
     */
    private VodMediaPlayer audioPlayer;

    public static WordSpellDetailFragment newInstance(WordSpellList param1) {
        WordSpellDetailFragment fragment = new WordSpellDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    public WordSpellDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            spellList = getArguments().getParcelable("param1");
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_word_spell_detail;
    }

    /**
     * The bottom bar and both buttons start hidden and appear only after an answer is saved. The
     * first item shown is the one at the list's stored current index, so the drill resumes there.
     */
    @Override
    protected void initView(View view) {
        containerLayout = (RelativeLayout) view.findViewById(R.id.fragment_word_spell_container);
        cnLayout = (RelativeLayout) view.findViewById(R.id.fragment_word_spell_detail_cn_rl);
        wordDetailLayout = (RelativeLayout) view.findViewById(R.id.fragment_word_spell_word_detail_rl);
        cnText = (TextView) view.findViewById(R.id.fragment_word_spell_detail_cn);
        wordText = (TextView) view.findViewById(R.id.fragment_word_spell_word);
        phoneticText = (TextView) view.findViewById(R.id.fragment_word_spell_word_phsymbol);
        translateText = (TextView) view.findViewById(R.id.fragment_word_spell_word_translate);
        indexText = (TextView) view.findViewById(R.id.fragment_word_spell_index_tv);
        bottomLayout = (LinearLayout) view.findViewById(R.id.fragment_word_spell_bottom_ll);
        bottomLayout.setVisibility(View.GONE);
        nextText = (TextView) view.findViewById(R.id.fragment_word_spell_next_tv);
        doneText = (TextView) view.findViewById(R.id.fragment_word_spell_done_tv);
        nextText.setVisibility(View.GONE);
        doneText.setVisibility(View.GONE);
        lettersLayout = (LettersLinearlayout) view.findViewById(R.id.fragment_word_spell_letter_layout);
        lettersLayout.setLetterListener(this);

        wordDetailLayout.setOnClickListener(this);
        nextText.setOnClickListener(this);
        doneText.setOnClickListener(this);
        phoneticText.setOnClickListener(this);

        groupId = spellList.getGroupID();
        itemIndex = spellList.getCurrQuestIdx();
        currentItem = spellList.getQuestGuide().get(itemIndex);
        showItem(currentItem);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_word_spell_next_tv:
                bottomLayout.setVisibility(View.GONE);
                nextText.setVisibility(View.GONE);
                doneText.setVisibility(View.GONE);
                cnLayout.setVisibility(View.VISIBLE);
                wordDetailLayout.setVisibility(View.GONE);
                // Next is only made visible while itemIndex is below the last position, so this
                // increment stays inside the list. The view has already returned to the question
                // layout, and the container animates before the new item loads.
                itemIndex = itemIndex + 1;
                currentItem = spellList.getQuestGuide().get(itemIndex);
                Animation enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.next_practice);
                containerLayout.startAnimation(enterAnimation);
                showItem(currentItem);
                break;
            case R.id.fragment_word_spell_done_tv:
                listener.onSpellDone();
                break;
            // Tapping the phonetic replays the item's audio.
            case R.id.fragment_word_spell_word_phsymbol:
                playAudio(currentItem.getAudio());
                break;
            default:
                break;
        }
    }

    /**
     * The timer is keyed by currentItem, not by the item argument, so callers must assign
     * currentItem first, as initView and the next button do.
     */
    public void showItem(WordSpellQuestItemData item) {
        cnText.setText(item.getWordSpeech() + "." + item.getWordCN());
        // Kept for onAnswer, which must use the same positions the letter view was given.
        letterPositions = item.getQuestPosition();
        lettersLayout.showWord(item.getWordEN(), item.getQuestPosition());

        dataManager.startTimer(currentItem.getId());

        showIndex();
    }

    public void showIndex() {
        // The label is formatted with the list size, the one-based position and the size again.
        // Only the text after the first "(" and before the first "/" gets the content color.
        String indexStr = String.format(getString(R.string.word_index), spellList.getQuestGuide().size(), (itemIndex + 1), spellList.getQuestGuide().size());
        int start = indexStr.indexOf("(");
        int end = indexStr.indexOf("/");
        SpannableString spannableString = new SpannableString(indexStr);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.black_color_content_6));
        spannableString.setSpan(foregroundColorSpan, start + 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        indexText.setText(spannableString);
    }

    /**
     * Writes each answer character into currentWord at the matching blank position, so answer
     * needs at least as many characters as letterPositions, and every position must lie inside the
     * word. For example, positions [1, 3] with answer {'p', 'l'} put 'p' at index 1 and 'l' at
     * index 3. The array is changed in place before it becomes the uploaded string.
     */
    @Override
    public void onAnswer(char[] currentWord, char[] answer) {
        // 把答案于题目合并
        for (int index = 0; index < letterPositions.size(); index++) {
            currentWord[letterPositions.get(index)] = answer[index];
        }

        String word = String.valueOf(currentWord);
        uploadAnswer(word);
    }

    private void uploadAnswer(String word) {
        // Timing stops before the duration is read for the request body; stopping keeps the total.
        dataManager.stopTimer(currentItem.getId());
        // The task ID goes into the path. The body carries the group ID, the item ID, the merged
        // word, a constant 0 and the item's elapsed seconds cast to int.
        String uri = String.format("https://app.service.example/userWriting/%s/saveWordSpellAnswer", spellList.getTaskID());
        String data = SaveRequestJsonBuilder.buildWordDicSaveJson(spellList.getGroupID(), currentItem.getId(), word, 0, (int) dataManager.getElapsedSeconds(currentItem.getId()));
        LogUtil.info("TAG", "uploadData() data= " + data);
        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), uri, data, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleSaveResponse((SaveResponseData) obj);
            }

            public void handleSaveResponse(SaveResponseData data) {
                if (data.getCode() == 0) {
                    // 修改页面
                    bottomLayout.setVisibility(View.VISIBLE);
                    cnLayout.setVisibility(View.GONE);
                    // Done replaces next on the last item: with 10 items, itemIndex 9 satisfies 9
                    // >= 9 and shows done.
                    if (itemIndex >= spellList.getQuestGuide().size() - 1) {
                        doneText.setVisibility(View.VISIBLE);
                    } else {
                        nextText.setVisibility(View.VISIBLE);
                    }
                    wordDetailLayout.setVisibility(View.VISIBLE);
                    wordText.setText(currentItem.getWordEN());
                    phoneticText.setText(currentItem.getWordSymbol());
                    translateText.setText(currentItem.getWordSpeech() + "." + currentItem.getWordCN());

                    // 进行一次播放动画
                    playAudio(currentItem.getAudio());
                } else {
                    handleErrorCode(data.getCode(), data.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                // The toast is shown only while context is set; reportError runs either way.
                if (context != null) {
                    ToastUtil.showToast(context, msg);
                }
                reportError(msg);
            }
        }, SaveResponseData.class);
    }

    /**
     * An empty or null URL skips both the preparation and the icon animation. The icon is the
     * phonetic label's right compound drawable (index 2 of left, top, right, bottom), and it must
     * be an AnimationDrawable.
     */
    private void playAudio(String url) {
        Log.i("TAG", "playMedia() path = " + url);

        if (audioPlayer == null) {
            // The player is created once and reused, with this fragment as its PlayerCallback.
            audioPlayer = new VodMediaPlayer(getActivity(), this);
        }
        if (!TextUtils.isEmpty(url)) {
            audioPlayer.prepare(url);
            AnimationDrawable animationDrawable = (AnimationDrawable) phoneticText.getCompoundDrawables()[2];
            animationDrawable.start();
        }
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

    /**
     * Pauses the current item's timer when the fragment leaves the foreground; the dataManager
     * check covers a pause before it exists.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (dataManager != null) {
            dataManager.pauseTimer(currentItem.getId());
        }
    }

    @Override
    public void onPause2() {
    }

    /**
     * Resets the icon to its first frame and stops it, so it rests once playback finishes.
     */
    @Override
    public void onCompleted() {
        AnimationDrawable animationDrawable = (AnimationDrawable) phoneticText.getCompoundDrawables()[2];
        animationDrawable.selectDrawable(0);
        animationDrawable.stop();
    }

    @Override
    public void onError2(int code, String e) {
    }


    /**
     * Also stores the context in the inherited field that the upload error toast checks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof OnWordMeasureListener) {
            listener = (OnWordMeasureListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnWordMeasureListener");
        }
    }

    /**
     * Releases the player and drops the reference, so any later playAudio would create a fresh
     * one.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        audioPlayer = null;
    }

    /**
     * Implemented by the host activity; onSpellDone is called when done is tapped after the last
     * item's answer is saved.
     */
    public interface OnWordMeasureListener {
        void onSpellDone();
    }
}
