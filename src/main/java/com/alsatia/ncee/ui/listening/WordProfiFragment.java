/*
 * Shows a vocabulary list passed in as a parcelable, plays a word's audio when its row is tapped,
 * and uploads familiarity changes chosen in a sliding panel. The mode argument picks the bottom
 * action: mode 1 shows an analysis button, and any other mode shows a done button and starts a
 * timer keyed by the session key and the list id. A tap on done stops that timer, reads the
 * elapsed seconds, stops the audio and passes the seconds to the host activity through
 * OnWordProfiListener. A host that does not implement the listener fails in onAttach. The host may
 * call setMode and setBottomBarHidden later to change the bottom bar.
 */
package com.alsatia.ncee.ui.listening;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.model.response.VocabularyList;
import com.alsatia.ncee.model.response.VocabularyWordData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.WordProfiRelativeLayout;

import unnamed.AuthHeaderStore;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.SaveRequestJsonBuilder;
import unnamed.VocabularyListAdapter;
import unnamed.VodMediaPlayer;
import unnamed.ScreenUtil;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link WordProfiFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WordProfiFragment extends BaseFragment implements View.OnClickListener,
        WordProfiRelativeLayout.OnWordProfiClickListener, VocabularyListAdapter.OnVocabularyClickListener {

    /**
     * Keys: param1 holds the parcelable list, param2 the string stored as sessionKey, param3 the
     * practice type, and param4 the mode.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    private VocabularyList vocabularyList;
    private int practiceType;
    /**
     * Holds newInstance's taskId argument and serves as the timer key prefix. It also goes in the
     * familiarity JSON in the slot where WordDicListFragment passes its dictionary id.
     */
    private String sessionKey;
    /**
     * 1 shows the analysis action; any other value shows done and runs the timer.
     */
    private int mode;
    private RecyclerView recyclerView;
    private WordProfiRelativeLayout wordProfiLayout;
    private TextView doneTextView;
    private TextView analysisTextView;
    private LinearLayout bottomLayout;
    /**
     * May be set before the view exists; updateLayoutMargins applies it once bottomLayout is
     * there.
     */
    private boolean bottomBarHidden;

    private VocabularyListAdapter adapter;
    private VodMediaPlayer audioPlayer;
    private long elapsedSec;
    /**
     * The host activity, set in onAttach and cleared in onDetach, so each call checks it for null.
     */
    private OnWordProfiListener listener;

    public WordProfiFragment() {
        // Required empty public constructor
    }

    /**
     * @return A new instance of fragment WordProfiFragment.
     */
    public static WordProfiFragment newInstance(VocabularyList wordList, String taskId,
                                                int practiceType, int mode) {
        WordProfiFragment fragment = new WordProfiFragment();
        Bundle args = new Bundle();
        // The list goes in as a parcelable, so VocabularyList must implement Parcelable for the
        // bundle to hold it.
        args.putParcelable(ARG_PARAM1, wordList);
        args.putString(ARG_PARAM2, taskId);
        args.putInt(ARG_PARAM3, practiceType);
        args.putInt(ARG_PARAM4, mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            vocabularyList = getArguments().getParcelable(ARG_PARAM1);
            sessionKey = getArguments().getString(ARG_PARAM2);
            practiceType = getArguments().getInt(ARG_PARAM3);
            mode = getArguments().getInt(ARG_PARAM4);
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_word_profi;
    }

    @Override
    protected void initView(View mainView) {
        bottomLayout = (LinearLayout) mainView.findViewById(R.id.fragment_word_profi_bottom_ll);
        analysisTextView = (TextView) mainView.findViewById(R.id.fragment_word_profi_to_anal_tv);
        doneTextView = (TextView) mainView.findViewById(R.id.fragment_word_profi_done_tv);
        // The done click disables this view, so a rebuilt view starts clickable again.
        doneTextView.setEnabled(true);
        wordProfiLayout = (WordProfiRelativeLayout) mainView.findViewById(R.id.fragment_word_profi_rl);
        recyclerView = (RecyclerView) mainView.findViewById(R.id.word_profi_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new VocabularyListAdapter(getActivity(), vocabularyList, null);
        recyclerView.setAdapter(adapter);
        adapter.setItemListener(this);
        wordProfiLayout.setOnWordProfiClickListener(this);
        doneTextView.setOnClickListener(this);
        analysisTextView.setOnClickListener(this);
        if (mode == 1) {
            analysisTextView.setVisibility(View.VISIBLE);
            doneTextView.setVisibility(View.GONE);
        } else {
            analysisTextView.setVisibility(View.GONE);
            doneTextView.setVisibility(View.VISIBLE);
            // The timer key joins the session key and list id with an underscore: session "abc"
            // and list 7 give "abc_7". onClick must build the same key to stop the timer and read
            // it.
            dataManager.startTimer(sessionKey + "_" + vocabularyList.getId());
        }
        // Applies any bottomBarHidden value the host set before the view existed.
        updateLayoutMargins();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_word_profi_done_tv) {
            // Disabled at once so a second tap cannot stop the timer again and send onDone twice.
            doneTextView.setEnabled(false);
            dataManager.stopTimer(sessionKey + "_" + vocabularyList.getId());
            // The seconds are read after the stop, so they cover start to this tap.
            elapsedSec = dataManager.getElapsedSeconds(sessionKey + "_" + vocabularyList.getId());
            // Playback ends before control passes to the host.
            stopAudio();
            if (listener != null) {
                listener.onDone(elapsedSec);
            }
        } else if (v.getId() == R.id.fragment_word_profi_to_anal_tv) {
            stopAudio();
            if (listener != null) {
                listener.onAnalysisClick();
            }
        }
    }

    @Override
    public void onItemClick(VocabularyWordData data) {
        // The open panel is hidden before the tapped word's audio starts.
        wordProfiLayout.slideOut();
        playAudio(data.getAudio());
    }

    @Override
    public void onProfiClick(VocabularyWordData data, int viewIndex) {
        wordProfiLayout.show(data, data.getWordID(), data.getFamiliarity(), viewIndex);
    }

    @Override
    public void onWordProfiClick(Object object, String vocabId, int level, int familiarity) {
        // The object is the row item that onProfiClick gave the panel; its familiarity changes
        // locally at once, whatever the upload result.
        uploadFamiliarity(vocabId, level, familiarity);
        ((VocabularyWordData)object).setFamiliarity(familiarity);
        adapter.notifyDataSetChanged();
    }

    private void playAudio(String audio) {
        if (audioPlayer == null) {
            audioPlayer = new VodMediaPlayer(getActivity(), null);
        }
        audioPlayer.prepare(audio);
    }

    /**
     * Clearing the field makes playAudio build a fresh player on the next tap.
     */
    private void stopAudio() {
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    /**
     * Needs initView to have run, since both text views are used directly. It only swaps their
     * visibility and neither starts nor stops the timer.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (this.mode == 1) {
            analysisTextView.setVisibility(View.VISIBLE);
            doneTextView.setVisibility(View.GONE);
        } else {
            analysisTextView.setVisibility(View.GONE);
            doneTextView.setVisibility(View.VISIBLE);
        }
    }

    public void uploadFamiliarity(String vocabId, int level, int familiarity) {
        // The task id comes from the list itself; the session key and practice type come from the
        // arguments.
        String jsonStr = SaveRequestJsonBuilder.buildFamiliaritySaveJson(vocabularyList.getTaskID(), sessionKey, practiceType, "", vocabId, level, familiarity);
        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), "https://api.service.example/vocabularies/familiarity", jsonStr,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        SaveResponseData saveRespData = (SaveResponseData) response;
                        handleSaveResult(saveRespData);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtil.info("TAG", "uploadData() onError() errorMsg = " + errorMsg);
                        // A failure is logged and reported; the local change is kept.
                        reportError(errorMsg);
                    }

                    public void handleSaveResult(SaveResponseData saveRespData) {

                    }

                }, SaveResponseData.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An incompatible host fails here at attach time, not later when done or analysis is
        // tapped.
        if (context instanceof OnWordProfiListener) {
            listener = (OnWordProfiListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnConstruFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public void setBottomBarHidden(boolean bottomBarHidden) {
        this.bottomBarHidden = bottomBarHidden;
        // Before initView the views are null, so the margins wait for initView to apply them.
        if (bottomLayout != null) {
            updateLayoutMargins();
        }
    }

    /**
     * When hidden, the panel gets a negative bottom margin of 46 dp (converted by
     * ScreenUtil.dp2px) and the bottom bar is removed from layout. In both cases the list keeps a
     * positive 46 dp bottom margin.
     */
    public void updateLayoutMargins() {
        if (bottomBarHidden) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) wordProfiLayout.
                    getLayoutParams();
            marginLayoutParams.setMargins(0, 0, 0,
                    -ScreenUtil.dp2px(context, 46.0F));
            wordProfiLayout.setLayoutParams(marginLayoutParams);
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) recyclerView.
                getLayoutParams();
        marginLayoutParams2.setMargins(0, 0, 0,
                ScreenUtil.dp2px(context, 46.0F));
        recyclerView.setLayoutParams(marginLayoutParams2);
    }

    /**
     * Implemented by the host activity: onDone receives the timed seconds, and onAnalysisClick
     * reports a tap on the analysis button.
     */
    public interface OnWordProfiListener {
        void onDone(long elapsedSec);
        void onAnalysisClick();
    }
}
