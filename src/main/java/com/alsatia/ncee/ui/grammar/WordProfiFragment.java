/*
 * Shows a vocabulary list with a detail panel for one word. Tapping a word plays its audio and
 * slides the panel away; the profi action opens the panel for that word, and choosing a
 * familiarity there uploads it and updates the word in the list. Study time is kept by a
 * dataManager timer keyed by study id and list id: saveProgress starts it, resetProgress stops it,
 * and getElapsedTime stops it and reads the seconds.
 */
package com.alsatia.ncee.ui.grammar;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
 */
public class WordProfiFragment extends BaseFragment
	implements VocabularyListAdapter.OnVocabularyClickListener,
	WordProfiRelativeLayout.OnWordProfiClickListener {

	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	private static final String ARG_PARAM3 = "param3";
	private static final String ARG_PARAM4 = "param4";
	private static final String ARG_PARAM5 = "param5";

	private WordProfiRelativeLayout profiView;
	private RecyclerView recyclerView;
	private LinearLayout bottomLayout;
	private VocabularyListAdapter adapter;
	private VocabularyList vocabularyList;
	private String title;
	private String studyId;
	private String unitId;
	/**
	 * Sent with each familiarity upload.
	 */
	private int position;
	private VodMediaPlayer audioPlayer;

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param vocabularyList Parameter 1.
	 * @return A new instance of fragment WordProfiFragment.
	 */
	public static WordProfiFragment newInstance(VocabularyList vocabularyList, String studyId,
												String unitId, int position, String title) {
		WordProfiFragment fragment = new WordProfiFragment();
		Bundle args = new Bundle();
		args.putParcelable(ARG_PARAM1, vocabularyList);
		args.putString(ARG_PARAM2, studyId);
		args.putString(ARG_PARAM3, unitId);
		args.putInt(ARG_PARAM4, position);
		args.putString(ARG_PARAM5, title);
		fragment.setArguments(args);
		return fragment;
	}

	public WordProfiFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			vocabularyList = getArguments().getParcelable(ARG_PARAM1);
			studyId = getArguments().getString(ARG_PARAM2);
			unitId = getArguments().getString(ARG_PARAM3);
			position = getArguments().getInt(ARG_PARAM4);
			title = getArguments().getString(ARG_PARAM5);
		}
	}

	@Override
	public int getLayoutRes2() {
		return R.layout.fragment_word_profi;
	}

	@Override
	protected void initView(View view) {
		bottomLayout = (LinearLayout) view.findViewById(R.id.fragment_word_profi_bottom_ll);
		// The bottom bar is hidden for this fragment.
		bottomLayout.setVisibility(View.GONE);
		profiView = (WordProfiRelativeLayout) view.findViewById(R.id.fragment_word_profi_rl);
		recyclerView = (RecyclerView) view.findViewById(R.id.word_profi_recyclerview);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter = new VocabularyListAdapter(getActivity(), vocabularyList, title);
		adapter.setVocabularyList(vocabularyList);
		recyclerView.setAdapter(adapter);
		adapter.setItemListener(this);
		profiView.setOnWordProfiClickListener(this);
		// The panel gets a negative 46dp bottom margin, which extends it past the bottom edge,
		// while the list keeps a 46dp gap at its bottom.
		ViewGroup.MarginLayoutParams lp =
			(ViewGroup.MarginLayoutParams) profiView.getLayoutParams();
		lp.setMargins(0, 0, 0, - ScreenUtil.dp2px(context, 46.0F));
		profiView.setLayoutParams(lp);
		ViewGroup.MarginLayoutParams lp2 =
			(ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
		lp2.setMargins(0, 0, 0, ScreenUtil.dp2px(context, 46.0F));
		recyclerView.setLayoutParams(lp2);
	}

	@Override
	public void onItemClick(VocabularyWordData word) {
		playAudio(word.getAudio());
		profiView.slideOut();
	}

	@Override
	public void onProfiClick(VocabularyWordData word, int position) {
		// Opens the panel on this word with its id, current familiarity and list position.
		profiView.show(word, word.getWordID(), word.getFamiliarity(), position);
	}

	@Override
	public void onWordProfiClick(Object data, String wordId, int wordIndex, int familiarity) {
		// The upload is sent first, but the local familiarity change and list redraw do not wait
		// for its response.
		uploadFamiliarity(wordId, wordIndex, familiarity);
		((VocabularyWordData) data).setFamiliarity(familiarity);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Only stores the list; saveProgress passes it to the adapter.
	 */
	public void setVocabularyList(VocabularyList vocabularyList) {
		this.vocabularyList = vocabularyList;
	}

	/**
	 * Needs initView to have run, since it uses the adapter; with studyId s1 and list id 7 the
	 * timer key is s1_7.
	 */
	public void saveProgress() {
		adapter.setVocabularyList(vocabularyList);
        dataManager.startTimer(studyId + "_" + vocabularyList.getId());
	}

	public void resetProgress() {
		dataManager.stopTimer(studyId + "_" + vocabularyList.getId());
	}

	public long getElapsedTime() {
		// Stopping first means that reading the time also ends the timing until saveProgress runs
		// again.
		resetProgress();
		return dataManager.getElapsedSeconds(studyId + "_" + vocabularyList.getId());
	}

	private void playAudio(String url) {
		// One player is created on first use and reused; each tap prepares the new word's URL.
		if (audioPlayer == null) {
			audioPlayer = new VodMediaPlayer(getActivity(), null);
		}
		audioPlayer.prepare(url);
	}

	public void uploadFamiliarity(String wordId, int wordIndex, int familiarityIndex) {
		String url = "https://app.exam.example/vocabularies/familiarity";
		// The request carries the list's task id, the study id, position and unit id, the word id
		// and index, and the chosen familiarity.
		String json = SaveRequestJsonBuilder.buildFamiliaritySaveJson(
			vocabularyList.getTaskID(), studyId, position,
			unitId, wordId, wordIndex, familiarityIndex);
		HttpRequesterFactory.createDefault().sendRequest(AuthHeaderStore.getHeaders(), url, json,
			new HttpCallback() {
				@Override
				public void onSuccess(Object object) {
					handleSaveResponse((SaveResponseData) object);
				}

				@Override
				public void onError(String errorMsg) {
					LogUtil.info("TAG", "uploadData() onError() " + "errorMsg = " + errorMsg);
					reportError(errorMsg);
				}

				// A successful save response is ignored; only failures are logged and reported.
				public void handleSaveResponse(SaveResponseData response) {

				}
			}, SaveResponseData.class);
	}
}
