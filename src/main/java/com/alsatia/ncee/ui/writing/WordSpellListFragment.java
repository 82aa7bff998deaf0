/*
 * Shows a word-spelling practice list for one task and writing. initView wires the RecyclerView
 * adapter, the familiarity panel and the bottom button, then loads the list from the server. The
 * loaded WordSpellList is kept in a field; its items feed the adapter and their audio files are
 * fetched ahead. Tapping an item hides the panel and plays the word's audio through one lazily
 * built player. The familiarity control opens the panel, and the choice made there is uploaded and
 * written straight back into the item. The host activity must implement OnWordMeasureListener, and
 * the player is released on detach.
 */
package com.alsatia.ncee.ui.writing;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.model.response.WordSpellList;
import com.alsatia.ncee.model.response.WordSpellQuestItemData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.alsatia.ncee.ui.view.WordProfiRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import unnamed.AuthHeaderStore;
import unnamed.DownloadManager2;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.SaveRequestJsonBuilder;
import unnamed.VodMediaPlayer;
import unnamed.WordSpellQuestAdapter;

/**
 * 【单词拼写】列表界面
 */
public class WordSpellListFragment extends BaseFragment implements View.OnClickListener, EmptyLayout.NetworkRetryListener,WordProfiRelativeLayout.OnWordProfiClickListener,WordSpellQuestAdapter.OnSpellItemListener {

    private RecyclerView recyclerView;
    private LinearLayout bottomButton;
    private WordProfiRelativeLayout wordProfiLayout;

    /**
     * Set only by a successful load; uploadFamiliarity reads its practice type, so a familiarity
     * upload needs a loaded list.
     */
    private WordSpellList wordSpellList;
    private String writingId;
    private String taskId;
    private WordSpellQuestAdapter adapter;

    /**
     * Created on the first playback and reused for every later item; released in onDetach.
     */
    private VodMediaPlayer mediaPlayer;

    /**
     * The host activity, checked in onAttach and cleared in onDetach.
     */
    private OnWordMeasureListener measureListener;

    /**
     * The task id goes under "param1" and the writing id under "param2", the same keys onCreate
     * reads back.
     */
    public static WordSpellListFragment newInstance(String taskId, String writingId) {
        WordSpellListFragment fragment = new WordSpellListFragment();
        Bundle args = new Bundle();
        args.putString("param1", taskId);
        args.putString("param2", writingId);
        fragment.setArguments(args);
        return fragment;
    }

    public WordSpellListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay null and are used as null by the request.
        if (getArguments() != null) {
            taskId = getArguments().getString("param1");
            writingId = getArguments().getString("param2");
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_word_dic_list;
    }

    @Override
    protected void initView(View view) {
        wordProfiLayout = (WordProfiRelativeLayout) view.findViewById(R.id.fragment_word_dic_list_wordprofi_rl);

        recyclerView = (RecyclerView) view.findViewById(R.id.word_profi_recyclerview);
        // The fragment receives item taps and familiarity taps through the adapter's listener.
        adapter = new WordSpellQuestAdapter(getContext());
        adapter.setItemListener(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        wordProfiLayout.setOnWordProfiClickListener(this);

        bottomButton = (LinearLayout) view.findViewById(R.id.fragment_list_bottom_button_view);
        bottomButton.setOnClickListener(this);
        // The empty layout is attached over the familiarity layout; its retry button calls
        // onRetryClick, which repeats the load.
        attachEmptyLayout(wordProfiLayout);
        setEmptyLayoutListener3(this);
        // The first load runs as soon as the views are ready.
        loadWordSpellList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_list_bottom_button_view:
                // The bottom button only closes the host activity.
                getActivity().finish();
                break;
        }
    }

    /*请求界面数据*/
    public void loadWordSpellList() {
        // writingId fills the path segment, while taskId is sent as the taskID parameter.
        String url = String.format("https://app.vocab-service.example/sysWriting/%s/wordSpell", writingId);
        Map<String, String> params = new HashMap<String, String>();
        params.put("taskID", taskId);
        HttpRequesterFactory.create(true).sendRequestWithParams(AuthHeaderStore.getHeaders(), url, params, new HttpCallback<WordSpellList>() {
            @Override
            public void onSuccess(WordSpellList response) {
                onWordSpellListLoaded(response);
            }

            @Override
            public void onError(String errorMsg) {
                Log.i("TAG", "onError（） errorMsg " + errorMsg);
                // Failures go to reportError and leave the stored list as it was.
                reportError(errorMsg);
            }

            public void onWordSpellListLoaded(WordSpellList response){
                // The data part of the response is extracted as a WordSpellList and replaces the
                // stored list before the adapter is filled.
                wordSpellList = response.getData(WordSpellList.class);
                adapter.setData(wordSpellList.getQuestGuide(), wordSpellList.getTotalElapsedSec(), wordSpellList.getAvgScore());

                // Each item with a non-empty audio path is fetched ahead through getOrDownload;
                // items with an empty path are skipped.
                for(WordSpellQuestItemData itemData : wordSpellList.getQuestGuide()){
                    if (TextUtils.isEmpty(itemData.getAudio())){
                        continue;
                    }
                    DownloadManager2.getInstance(getActivity()).getOrDownload(itemData.getAudio(), null, 0);
                }
            }
        }, WordSpellList.class);
    }

    /**
     * 上传单词的熟练度
     */
    public void uploadFamiliarity(String wordId, int mode, int familiarity){
        // The practice type comes from the loaded list, and the empty string fills one argument of
        // the JSON builder.
        String bodyJson = SaveRequestJsonBuilder.buildFamiliaritySaveJson(taskId, writingId, wordSpellList.getPracticeType(), "", wordId, mode, familiarity);
        HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), "https://app.vocab-service.example/vocabularies/familiarity", bodyJson
                , new HttpCallback<SaveResponseData>() {
                    @Override
                    public void onSuccess(SaveResponseData response) {
                        onUploadSuccess(response);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtil.info("TAG", "uploadData() onError() errorMsg = "+errorMsg);
                        reportError(errorMsg);
                    }

                    public void onUploadSuccess(SaveResponseData response){
                    }
                }, SaveResponseData.class);
    }

    @Override
    public void onWordProfiClick(Object data, String wordItemId, int id, int familiarity) {
        // The upload is sent first, but the item and the adapter are updated at once without
        // waiting for its reply, so the list shows the new familiarity even if the upload fails.
        uploadFamiliarity(wordItemId, id, familiarity);
        // data is the item that onProfiClick passed to the panel's show call, so the cast holds
        // for clicks that come from that path.
        WordSpellQuestItemData item = (WordSpellQuestItemData)data;
        item.setFamiliarity(familiarity);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement the interface fails here, at attach time.
        if (context instanceof OnWordMeasureListener) {
            measureListener = (OnWordMeasureListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnWordMeasureListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        measureListener = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onItemClick(WordSpellQuestItemData data) {
        // The familiarity panel is slid away before the item's audio starts.
        wordProfiLayout.slideOut();
        playMedia2(data.getAudio());
    }

    @Override
    public void onProfiClick(WordSpellQuestItemData data, int position) {
        // The panel receives the item itself as its data, which onWordProfiClick later casts back.
        wordProfiLayout.show(data, data.getWordID(), data.getFamiliarity(), position);
    }

    private void playMedia2(String path) {
        if (mediaPlayer == null) {
            mediaPlayer = new VodMediaPlayer(getActivity(), null);
        }
        Log.i("TAG", "playMedia() path " + path);
        // Each call prepares the new path on the same player.
        mediaPlayer.prepare(path);
    }

    @Override
    public void onRetryClick() {
        loadWordSpellList();
    }

    public interface OnWordMeasureListener {
    }
}
