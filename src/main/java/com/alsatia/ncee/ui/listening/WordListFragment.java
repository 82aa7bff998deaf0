/*
 * Loads the word-translation questions for one listening task and list from the server and shows
 * them in a RecyclerView, where the user can play each word and set how well they know it. taskID
 * and listID come in as fragment arguments and feed both the fetch in loadWords and the save in
 * uploadFamiliarity. A successful fetch fills wordList and the adapter, and uploadFamiliarity then
 * reads wordList. Item taps play audio on one shared player. Familiarity taps open the panel, and
 * the level picked there is uploaded and copied into the item in memory. After the list loads, a
 * first-use guide dialog is placed over the first row.
 */
package com.alsatia.ncee.ui.listening;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.model.response.WordDicList;
import com.alsatia.ncee.model.response.WordDicQuestItemData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.alsatia.ncee.ui.view.WordProfiRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import unnamed.HttpCallback;
import unnamed.VodMediaPlayer;
import unnamed.PrefsUtil;
import unnamed.WordDicQuestAdapter;
import unnamed.BeginnerGuideListDialog;
import unnamed.SaveRequestJsonBuilder;
import unnamed.AuthHeaderStore;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.ScreenUtil;

public class WordListFragment extends BaseFragment implements View.OnClickListener,
        EmptyLayout.NetworkRetryListener, WordProfiRelativeLayout.OnWordProfiClickListener,
        WordDicQuestAdapter.OnQuestItemListener {

    /**
     * Read from argument "param1"; sent as the taskID query of the list fetch and put into the
     * familiarity save body.
     */
    private String taskID;
    /**
     * Read from argument "param2"; formatted into the list request path and put into the
     * familiarity save body.
     */
    private String listID;

    private RecyclerView recyclerView;
    private LinearLayout bottomButton;
    private WordProfiRelativeLayout profiLayout;
    private RelativeLayout rootLayout;
    /**
     * Set only by a fetch that returns code 0; uploadFamiliarity reads its practice type, so a
     * familiarity can only be saved after a list has loaded.
     */
    private WordDicList wordList;
    private WordDicQuestAdapter wordAdapter;
    /**
     * Created on the first played item with a null callback, so this fragment gets no playback
     * events from it.
     */
    private VodMediaPlayer audioPlayer;

    /**
     * param1 is the task ID and param2 the list ID; onCreate reads them back under the same keys.
     */
    public static WordListFragment newInstance(String param1, String param2) {
        WordListFragment fragment = new WordListFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both IDs stay null, and String.format then puts the text "null" into
        // the request path.
        if (getArguments() != null) {
            taskID = getArguments().getString("param1");
            listID = getArguments().getString("param2");
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_word_dic_list;
    }

    /**
     * Wires the list, the familiarity panel and the bottom button, then starts the first fetch;
     * the adapter stays empty until loadWords' callback fills it.
     */
    @Override
    protected void initView(View rootView) {
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.root_rl);
        profiLayout = (WordProfiRelativeLayout) rootView.findViewById(R.id.fragment_word_dic_list_wordprofi_rl);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.word_profi_recyclerview);

        wordAdapter = new WordDicQuestAdapter(getContext());
        wordAdapter.setItemListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(wordAdapter);

        profiLayout.setOnWordProfiClickListener(this);
        bottomButton = (LinearLayout) rootView.findViewById(R.id.fragment_list_bottom_button_view);
        bottomButton.setOnClickListener(this);
        attachEmptyLayout(profiLayout);
        // Registering this fragment as the retry listener routes retry taps to onRetryClick, which
        // fetches again.
        setEmptyLayoutListener3(this);
        loadWords();
    }



    /**
     * One player is reused for every item; each call prepares the new URL on it.
     */
    private void playAudio(String url) {
        if(audioPlayer == null) {
            audioPlayer = new VodMediaPlayer(getActivity(),  null);
        }
        audioPlayer.prepare(url);
    }

    /**
     * Code 0 with data fills the adapter with the questions, total elapsed seconds and average
     * score, then may show the guide. Code 0 without data shows the empty state, other codes go to
     * handleErrorCode, and a transport failure shows the network error, from which a retry calls
     * this method again.
     */
    public void loadWords() {
        String api = String.format("https://app.service.example/sysListening/%s/wordTrans",
                listID);
        Map<String, String> queries = new HashMap<>();
        queries.put("taskID", taskID);
        HttpRequesterFactory.create(true).sendRequestWithParams(AuthHeaderStore.getHeaders(), api, queries,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        handleWordList((WordDicList) response);
                    }

                    public void handleWordList(WordDicList dicList) {
                        if(dicList.getCode() == 0) {
                            // getData reads the payload again as a WordDicList; a null result is
                            // treated as an empty list.
                            wordList = dicList.getData(WordDicList.class);
                            if (wordList == null) {
                                showEmptyContent();
                            } else {
                                hideLoading();
                                wordAdapter.setData(wordList.getQuestGuide(), wordList.getTotalElapsedSec(), wordList.getAvgScore());
                                // The guide comes only after the adapter has data, because its
                                // layout step measures the list's first child.
                                showGuide();
                            }
                        } else {
                            handleErrorCode(dicList.getCode(), dicList.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        Log.i("TAG","onError（） errorMsg " + errorMsg);
                        showNetworkError();
                        reportError(getClass().getName() + ": " + errorMsg);
                    }

                }, WordDicList.class);
    }

    // 上传下选中的熟悉度
    public void uploadFamiliarity(String wordId, int position, int familiarity) {
        // The body carries task, list, the loaded list's practice type, an empty string, the word,
        // its position and the chosen level. A successful reply changes nothing here, and a
        // failure is only logged and reported.
        String json = SaveRequestJsonBuilder.buildFamiliaritySaveJson(taskID, listID,
                wordList.getPracticeType(), "", wordId, position, familiarity);
        HttpRequesterFactory.createDefault().sendRequestAsync(AuthHeaderStore.getHeaders(), "https://app.service.example/vocabularies/familiarity",
                json, new HttpCallback() {

                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((SaveResponseData) response);
                    }

                    public void handleResponse(SaveResponseData srd){
                    }
                    @Override
                    public void onError(String errorMsg) {
                        LogUtil.info("TAG", "uploadData() onError() errorMsg = " + errorMsg);
                        reportError(errorMsg);
                    }
                }, SaveResponseData.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The bottom button closes the whole hosting activity, not just this fragment.
            case R.id.fragment_list_bottom_button_view:
                getActivity().finish();
                break;
        }

    }

    @Override
    public void onRetryClick() {
        loadWords();
    }

    public void showGuide() {
        // The guide shows while the preference is missing or true; this method only reads it and
        // never clears it.
        boolean isShow = PrefsUtil.getBoolean(getContext(), "is_first_click_word_list", true);
        if (isShow) {
            final BeginnerGuideListDialog dialog = new BeginnerGuideListDialog(getContext());
            dialog.showFullScreen();
            // The dialog is placed on the next layout pass, when the list and its first row have
            // real sizes; the listener removes itself first so it runs only once.
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    LinearLayoutManager manager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    ScreenUtil.pxToDp(getContext()
                            , getContext().getResources().getDimension(R.dimen.title_bar_height_44));
                    final int[] location = new int[2];
                    Rect outRect = new Rect();
                    recyclerView.getLocationInWindow(location);
                    // Passes the first row's height and the list's top y in the window so the
                    // dialog lines up with the first item.
                    dialog.layoutViews(manager.getChildAt(0).getHeight(), location[1],2);
                }
            });

        }
    }

    /**
     * Uploads first, then sets the level on the item in memory and redraws the whole list, so the
     * new level shows whether or not the upload succeeds.
     */
    @Override
    public void onWordProfiClick(Object obj, String wordID, int position, int familiarity) {
        uploadFamiliarity(wordID, position, familiarity);
        ((WordDicQuestItemData) obj).setFamiliarity(familiarity);
        wordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(WordDicQuestItemData item) {
        // The familiarity panel is closed before the tapped word's audio plays.
        profiLayout.slideOut();
        playAudio(item.getAudio());
    }

    @Override
    public void onProfiClick(WordDicQuestItemData data, int position) {
        // Opens the panel with the item's current level and position; these come back through
        // onWordProfiClick when the user picks one.
        profiLayout.show(data, data.getWordID(), data.getFamiliarity(), position);
    }
}
