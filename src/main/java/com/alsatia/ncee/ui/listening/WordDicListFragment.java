/*
 * Loads a word dictionary for one task and dictionary id, shows its question items in a list,
 * plays an item's audio when it is tapped, and lets the user set a familiarity level in a sliding
 * panel, uploading each change. newInstance puts the two ids in the arguments, onCreate reads them
 * back, and initView wires the adapter and panel before starting the first load. A successful load
 * stores the dictionary in wordDicList, and uploadFamiliarity later reads the practice type from
 * it, so uploads rely on a finished load. Reloads happen on a retry from the empty layout or on a
 * matching activity result.
 */
package com.alsatia.ncee.ui.listening;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.model.response.WordDicList;
import com.alsatia.ncee.model.response.WordDicQuestItemData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.alsatia.ncee.ui.view.WordProfiRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import unnamed.AuthHeaderStore;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.SaveRequestJsonBuilder;
import unnamed.VodMediaPlayer;
import unnamed.WordDicQuestAdapter;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link WordDicListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WordDicListFragment extends BaseFragment implements View.OnClickListener,
        EmptyLayout.NetworkRetryListener, WordProfiRelativeLayout.OnWordProfiClickListener, WordDicQuestAdapter.OnQuestItemListener {

    /**
     * Argument keys: param1 carries the task id and param2 the dictionary id, written by
     * newInstance and read in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView recyclerView;
    private WordProfiRelativeLayout wordProfiLayout;
    private WordDicQuestAdapter adapter;
    private String taskId;
    private String dicId;
    /**
     * Set only by a successful load; uploadFamiliarity reads its practice type.
     */
    private WordDicList wordDicList;
    /**
     * Created on the first item tap, reused for later taps, and released in onDetach.
     */
    private VodMediaPlayer audioPlayer;
    private LinearLayout bottomButtonView;

    public WordDicListFragment() {
        // Required empty public constructor
    }

    /**
     * @return A new instance of fragment WordDicListFragment.
     */
    public static WordDicListFragment newInstance(String taskId, String dicId) {
        // The ids travel in the arguments bundle, so they are still there when the framework
        // re-creates the fragment through the empty constructor.
        WordDicListFragment fragment = new WordDicListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, taskId);
        args.putString(ARG_PARAM2, dicId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay null, and String.format then writes the text null into
        // the request path.
        if (getArguments() != null) {
            taskId = getArguments().getString(ARG_PARAM1);
            dicId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_word_dic_list;
    }

    @Override
    protected void initView(View mainView) {
        wordProfiLayout = (WordProfiRelativeLayout) mainView.findViewById(R.id.fragment_word_dic_list_wordprofi_rl);
        recyclerView = (RecyclerView) mainView.findViewById(R.id.word_profi_recyclerview);
        adapter = new WordDicQuestAdapter(getContext());
        // This fragment receives item taps and familiarity-button taps from the adapter, through
        // onItemClick and onProfiClick.
        adapter.setItemListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        wordProfiLayout.setOnWordProfiClickListener(this);
        bottomButtonView = (LinearLayout) mainView.findViewById(R.id.fragment_list_bottom_button_view);
        bottomButtonView.setOnClickListener(this);
        attachEmptyLayout(wordProfiLayout);
        // Registers this fragment for retry, so a retry from the empty layout reaches onRetryClick
        // and reloads.
        setEmptyLayoutListener3(this);

        // The load starts only after the adapter exists, because the success callback writes
        // straight into it.
        loadWordDicList();
    }

    public void loadWordDicList() {
        // The dictionary id goes into the path and the task id is sent as the taskID parameter.
        String urlStr = String.format("https://api.service.example/sysListening/%s/wordDic", dicId);
        Map<String, String> params = new HashMap<>();
        params.put("taskID", taskId);
        HttpRequesterFactory.create(true).sendRequestWithParams(AuthHeaderStore.getHeaders(), urlStr, params,
                new HttpCallback() {

                    @Override
                    public void onSuccess(Object response) {
                        handleWordDicList((WordDicList) response);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        Log.i("TAG", "onError（） errorMsg " + errorMsg);
                        // getClass() here runs on the anonymous callback, so the reported prefix
                        // is that inner class's name, not the fragment's.
                        showNetworkError();
                        reportError(getClass().getName() + ": " + errorMsg);
                    }

                    public void handleWordDicList(WordDicList wordDicListResponse) {
                        // A code of 0 means success; any other code goes to handleErrorCode
                        // together with the server message.
                        if (wordDicListResponse.getCode() == 0) {
                            wordDicList = wordDicListResponse.getData(WordDicList.class);
                            // A success with no payload shows the empty state instead of the list.
                            if (wordDicList == null) {
                                showEmptyContent();
                                return;
                            }
                            hideLoading();
                            // The adapter gets the guide items plus the total elapsed seconds and
                            // average score shown with them.
                            adapter.setData(wordDicList.getQuestGuide(),
                                    wordDicList.getTotalElapsedSec(),
                                    wordDicList.getAvgScore());
                        } else {
                            handleErrorCode(wordDicListResponse.getCode(), wordDicListResponse.getMessage());
                        }
                    }
                }, WordDicList.class);
    }

    public void uploadFamiliarity(String vocabId, int level, int familiarity) {
        // The practice type comes from the last loaded dictionary, so this needs a successful load
        // first.
        String jsonStr = SaveRequestJsonBuilder.buildFamiliaritySaveJson(taskId, dicId, wordDicList.getPracticeType(),"", vocabId, level, familiarity);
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
                        // A failure is only logged and reported; the familiarity that
                        // onWordProfiClick already set on the item stays changed.
                        reportError(errorMsg);
                    }

                    public void handleSaveResult(SaveResponseData saveRespData) {

                    }

                }, SaveResponseData.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 1001 with result code 200 triggers a reload; any other pair is
            // ignored.
            case 1001:
                // reload when the opened list reports a change
                if (resultCode == 200) {
                    loadWordDicList();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_list_bottom_button_view) {
            getActivity().finish();
        }
    }

    private void playAudio(String audio) {
        if (audioPlayer == null) {
            audioPlayer = new VodMediaPlayer(getActivity(), null);
        }
        // Each tap prepares the new audio source on the same player.
        audioPlayer.prepare(audio);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    @Override
    public void onRetryClick() {
        loadWordDicList();
    }

    @Override
    public void onWordProfiClick(Object object, String vocabId, int level, int familiarity) {
        // The object is the item that onProfiClick passed to the panel, so it is cast back to the
        // adapter's item type, updated in memory, and every row is redrawn.
        uploadFamiliarity(vocabId, level, familiarity);
        ((WordDicQuestItemData)object).setFamiliarity(familiarity);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(WordDicQuestItemData data) {
        playAudio(data.getAudio());
        // A tap on a row plays its audio and also slides the familiarity panel away.
        wordProfiLayout.slideOut();
    }

    @Override
    public void onProfiClick(WordDicQuestItemData data, int viewIndex) {
        // The item itself goes to the panel as the opaque object and comes back in
        // onWordProfiClick.
        wordProfiLayout.show(data, data.getWordID(), data.getFamiliarity(), viewIndex);
    }

}
