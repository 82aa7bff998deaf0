/*
 * Shows one cloze question and its glossary. The blank view always gets the correct answers; a
 * question with status 1 also shows the user's answers read-only, and any other status shows
 * editable blanks. The first step's status picks between the next and analysis buttons, and a
 * WordProfiFragment child holds the vocabulary. Button taps go to the host activity, which must
 * implement WordProfiListener.
 */
package com.alsatia.ncee.ui.grammar;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.FillUserAnswerData;
import com.alsatia.ncee.model.response.GraFillQuestItemData;
import com.alsatia.ncee.model.response.GraFillStepItemList;
import com.alsatia.ncee.model.response.GraFillSubItemData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.fillblankview.BlankRelativelayout;

import java.util.ArrayList;
import java.util.List;

public class GraFillWordProfiFragment extends BaseFragment implements View.OnClickListener {

	private WordProfiListener listener;
	private GraFillQuestItemData questItem;
	/**
	 * First step of the question; its status decides which bottom button shows.
	 */
	private GraFillStepItemList stepItem;
	private String studyId;
	private int currentIndex;
	private int categoryId;
	private int totalCount;
	private LinearLayout bottomLayout;
	private FrameLayout glossaryContainer;
	private TextView nextButton;
	private TextView analysisButton;
	private TextView indexText;
	private BlankRelativelayout blankView;
	private List<FillUserAnswerData> userAnswers;
	private List<FillUserAnswerData> rightAnswers;
	private WordProfiFragment glossaryFragment;

	public GraFillWordProfiFragment() {
		// Required empty public constructor
	}

	public static GraFillWordProfiFragment newInstance(GraFillQuestItemData questItem,
													   String studyId, int categoryId,
													   int totalCount, int currentIndex) {
		GraFillWordProfiFragment fragment = new GraFillWordProfiFragment();
		Bundle args = new Bundle();
		args.putParcelable("param1", questItem);
		args.putString("param2", studyId);
		args.putInt("param3", categoryId);
		args.putInt("param4", totalCount);
		args.putInt("param5", currentIndex);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			questItem = getArguments().getParcelable("param1");
			studyId = getArguments().getString("param2");
			categoryId = getArguments().getInt("param3");
			totalCount = getArguments().getInt("param4");
			currentIndex = getArguments().getInt("param5");
			// Requires at least one step here; the answer builders below also read a second step.
			stepItem = (GraFillStepItemList) questItem.getSteps().get(0);
		}
	}

	@Override
	public int getLayoutRes2() {
		return R.layout.fragment_gra_fill_word_profi;
	}

	@Override
	protected void initView(View view) {
		bottomLayout = (LinearLayout) view.findViewById(R.id.fragment_gra_fill_word_profi_bottom_ll);
		nextButton = (TextView) view.findViewById(R.id.fragment_gra_fill_word_profi_next_tv);
		analysisButton = (TextView) view.findViewById(R.id.fragment_gra_fill_word_profi_anal_tv);
		indexText = (TextView) view.findViewById(R.id.fragment_gra_fill_word_profi_index_tv);
		blankView = (BlankRelativelayout) view.findViewById(R.id.gra_fill_blank_textview);
		glossaryContainer = (FrameLayout) view.findViewById(R.id.fragment_gra_fill_framelayout);
		nextButton.setOnClickListener(this);
		analysisButton.setOnClickListener(this);
		refreshContent();
	}

	public void refreshContent() {
		collectRightAnswers();
		// Correct answers are supplied in both modes; user answers only in the finished one.
		blankView.setRightAnswer(rightAnswers);
		// Status 1 shows the text with answers in SHOW2 mode; any other value opens it for editing
		// in EDIT2 mode.
		if (questItem.getCurrStatus() == 1) {
			collectUserAnswers();
			blankView.setUserAnswer(userAnswers);
			blankView.setContent(questItem.getOriginalText(), BlankRelativelayout.BlankMode.SHOW2, true);
		} else {
			blankView.setContent(questItem.getOriginalText(), BlankRelativelayout.BlankMode.EDIT2, true);
		}
		updateGlossary();

		updateIndexText();
		updateButtons();
	}

	/**
	 * Step status 0 shows next and hides analysis; any other status does the reverse, so exactly
	 * one of the two is visible.
	 */
	private void updateButtons() {
		if (stepItem.getCurrStatus() == 0) {
			nextButton.setVisibility(View.VISIBLE);
			analysisButton.setVisibility(View.GONE);
		} else {
			nextButton.setVisibility(View.GONE);
			analysisButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * One entry per sub-question of the second step, numbered by sub-question id, carrying the
	 * expected answer with operation flag 1.
	 */
	private void collectRightAnswers() {
		rightAnswers = new ArrayList<>();
		for (GraFillSubItemData item : ((GraFillStepItemList) questItem.getSteps().get(1))
				.getSubQuestGuide()) {
			FillUserAnswerData userAnswerData = new FillUserAnswerData();
			userAnswerData.setNo(item.getId());
			userAnswerData.setAnswer(item.getQuestAnswer());
			userAnswerData.setOperationflag(1);
			rightAnswers.add(userAnswerData);
		}
	}

	/**
	 * Same shape as collectRightAnswers but carrying what the user entered; only built for a
	 * finished question.
	 */
	private void collectUserAnswers() {
		userAnswers = new ArrayList<>();
		for (GraFillSubItemData item : ((GraFillStepItemList) questItem.getSteps().get(1))
				.getSubQuestGuide()) {
			FillUserAnswerData userAnswerData = new FillUserAnswerData();
			userAnswerData.setNo(item.getId());
			userAnswerData.setOperationflag(1);
			userAnswerData.setAnswer(item.getUserAnswer());
			userAnswers.add(userAnswerData);
		}
	}

	public void updateIndexText() {
		// Arguments are the total, the one-based index and the total again; for currentIndex 2 of
		// 10 they are 10, 3, 10.
		String text = String.format(getString(R.string.canto_index), totalCount,
				currentIndex + 1 , totalCount);
		// The colour span runs from just after the first ( up to the first /, picking out the
		// current index in the formatted text; a string with no / gives an end of -1, which
		// setSpan rejects.
		int startIndex = text.indexOf("(") + 1;
		int endIndex = text.indexOf("/");
		SpannableString spanText = new SpannableString(text);
		spanText.setSpan(
				new ForegroundColorSpan(getResources().getColor(R.color.black_color_content_6)),
				startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		indexText.setText(spanText);
	}

	public void updateGlossary() {
		// The first call adds the glossary as a child fragment; later calls hand it the current
		// vocabulary and call saveProgress, which starts its study timer.
		if (glossaryFragment == null) {
			glossaryFragment = WordProfiFragment.newInstance(questItem.getVocabulary() ,
					studyId, questItem.getId(), categoryId ,
					getResources().getString(R.string.glossary_title));
			getChildFragmentManager().beginTransaction()
					.add(R.id.fragment_gra_fill_framelayout, glossaryFragment)
					.commit();
		} else {
			glossaryFragment.setVocabularyList(questItem.getVocabulary());
			glossaryFragment.saveProgress();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fragment_gra_fill_word_profi_anal_tv) {
			// The listener is null after onDetach, so taps then do nothing.
			if (listener != null)
				listener.onAnalysisClick();
		} else if (v.getId() == R.id.fragment_gra_fill_word_profi_next_tv) {
			if (listener != null)
				listener.onNextClick();
		}
	}

	/**
	 * Stops the glossary timer and returns its seconds; needs initView to have created the
	 * glossary.
	 */
	public long getGlossaryTime() {
		return glossaryFragment.getElapsedTime();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A host that does not implement WordProfiListener makes attach throw.
		if (context instanceof WordProfiListener) {
			listener = (WordProfiListener) context;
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

	public interface WordProfiListener {
		void onAnalysisClick();
		void onNextClick();
	}
}
