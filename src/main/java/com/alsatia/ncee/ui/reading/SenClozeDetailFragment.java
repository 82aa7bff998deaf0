/*
 * Runs one sentence-cloze question as a swipe-locked pager with a blank-filling passage above it.
 * The pages are a vocabulary page, an option page (only while the item is unanswered) and an
 * answer page. The item's currStatus and the starting step sec decide the first page, which
 * buttons show and whether blank taps are handled. Tapping an empty blank opens an option popup,
 * and the chosen letter fills that blank and marks its choice. Once five distinct letters are
 * placed, commit sends them and advances the pager. Shared state is senClozeItem, selectedOptions,
 * userAnswers and the per-item timer in dataManager, and the host must implement
 * OnAnswerFragmentListener.
 */
package com.alsatia.ncee.ui.reading;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.FillUserAnswerData;
import com.alsatia.ncee.model.response.SaveResponseData;
import com.alsatia.ncee.model.response.SenClozeChoiceData;
import com.alsatia.ncee.model.response.SenClozeQuestItemData;
import com.alsatia.ncee.model.response.SenClozeStepItemList;
import com.alsatia.ncee.model.response.SenClozeSubItemData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.grammar.WordProfiFragment;
import com.alsatia.ncee.ui.view.DragRelativeLayoutSL;
import com.alsatia.ncee.ui.view.ViewPagerSlide;
import com.alsatia.ncee.ui.view.correctionview.CorrectionPopup;
import com.alsatia.ncee.ui.view.fillblankview.BlankRelativelayout;
import com.alsatia.ncee.ui.view.fillblankview.OptionListPopWindow;

import java.util.ArrayList;
import java.util.List;

import unnamed.AuthHeaderStore;
import unnamed.FragmentPagerListAdapter;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.SaveRequestJsonBuilder;
import unnamed.ToastUtil;
import unnamed.ScreenUtil;

public class SenClozeDetailFragment extends BaseFragment implements View.OnClickListener
        , CorrectionPopup.OnCorrectionListener, BlankRelativelayout.TextViewClickListener,
        OptionListPopWindow.OnOptionSelectedListener {

	/**
	 * Argument keys read in onCreate. newInstance takes a ready-made bundle, so the caller must
	 * fill these keys: param1 is the parcelable item, param2 and param3 are strings, and param4 to
	 * param8 are ints.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";
	private static final String ARG_PARAM3 = "param3";
	private static final String ARG_PARAM4 = "param4";
	private static final String ARG_PARAM5 = "param5";
	private static final String ARG_PARAM6 = "param6";
	private static final String ARG_PARAM7 = "param7";
	private static final String ARG_PARAM8 = "param8";

	private SenClozeQuestItemData senClozeItem;
	private String questionId;
	private String bookId;
	private int questionIndex;
	private int count;
	/**
	 * loc is zero-based and is shown as loc + 1. sec is the starting step: 0 is the vocabulary
	 * page, 1 is the option page, and any other value takes the done branch.
	 */
	private int loc;
	private int sec;
	private int pos;

	private TextView indexTextView;
	private List<FillUserAnswerData> rightAnswers;
	private List<FillUserAnswerData> userAnswers;

	private BlankRelativelayout blankTextView;
	private TextView currentOptionTextView;
	private LinearLayout dragBottomView;
	private RelativeLayout dragTopView ;
	private int popupWindowWidth;
	private CorrectionPopup correctionPopup;
	private WordProfiFragment grammarFragment;
	private SenClozeOptionFragment optionFragment;
	private SenClozeAnswerFragment contentFragment;
	private OnAnswerFragmentListener analysisListener;

	private DragRelativeLayoutSL bottom_dragView;
	private String optionLabel;
	/**
	 * Letters currently placed in blanks. It is used to reject a duplicate letter and to enable
	 * commit once it holds five.
	 */
	private List<String> selectedOptions;
	private List<Fragment> fragmentList;
	private FragmentPagerListAdapter mFragmentAdapter;

	private ViewPagerSlide mViewPagerSlide;
	private TextView analysisButton;
	private TextView btnNextStep;
	private TextView btnCommitIn;
	private TextView btnDone;

	private OptionListPopWindow optionListPopWindow;
	/**
	 * Height of the bottom drag area measured after each resume. It stays 0 until the first
	 * measurement, and onConfigurationChanged skips the restore while it is 0.
	 */
	private int bottomViewHeight;


	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided arguments.
	 *
	 * @return A new instance of fragment SenClozeDetailFragment.
	 */
	public static SenClozeDetailFragment newInstance(Bundle bundle) {
		SenClozeDetailFragment fragment = new SenClozeDetailFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	public SenClozeDetailFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			senClozeItem = getArguments().getParcelable(ARG_PARAM1);
			questionId = getArguments().getString(ARG_PARAM2);
			bookId = getArguments().getString(ARG_PARAM3);
			questionIndex = getArguments().getInt(ARG_PARAM4);
			count = getArguments().getInt(ARG_PARAM5);
			loc = getArguments().getInt(ARG_PARAM6);
			sec = getArguments().getInt(ARG_PARAM7);
			pos = getArguments().getInt(ARG_PARAM8);
		}
		// Both lists are created here, before initView, because initView calls resetState, which
		// clears selectedOptions and fills fragmentList.
		selectedOptions = new ArrayList<>();
		fragmentList = new ArrayList<>();

	}

	@Override
	public int getLayoutRes2() {
		return R.layout.fragment_sen_cloze_detail_vp;
	}

	@Override
	protected void initView(View v) {
		indexTextView = v.findViewById(R.id.fragment_sen_cloze_detail_index_tv);
		dragTopView = v.findViewById(R.id.drag_top_view_rl);
		optionListPopWindow = v.findViewById(R.id.option_list_pop_view);
		optionListPopWindow.setMenuOnClickListener(this);

		blankTextView = v.findViewById(R.id.sen_cloze_detail_blank_textview);

		bottom_dragView = v.findViewById(R.id.fragment_sen_cloze_detail_drag_view);
		dragBottomView = v.findViewById(R.id.drag_bottom_view);
		btnCommitIn = v.findViewById(R.id.sen_cloze_commit_in_tv);
		btnNextStep = v.findViewById(R.id.sen_cloze_next_step_tv);
		btnDone = v.findViewById(R.id.sen_cloze_done_tv);
		analysisButton = v.findViewById(R.id.sen_cloze_anal_tv);
		btnCommitIn.setOnClickListener(this);
		btnNextStep.setOnClickListener(this);
		btnDone.setOnClickListener(this);
		analysisButton.setOnClickListener(this);

		mViewPagerSlide = v.findViewById(R.id.fragment_sen_cloze_vp_detail_viewpager);
		// The touch listener is attached only after the top area's first layout pass (see
		// onDragTopLayoutListener).
		dragTopView.getViewTreeObserver().addOnGlobalLayoutListener(onDragTopLayoutListener);

		// The popup is made visible once so its width can be measured. The listener then hides it,
		// and until then showOptionPopup ignores taps because it returns while the popup is
		// visible.
		optionListPopWindow.setVisibility(View.VISIBLE);
		optionListPopWindow.getViewTreeObserver().addOnGlobalLayoutListener(onQuestionOptionPopWindowListener);

		resetState();
	}

	/**
	 * Rebuilds the question view from senClozeItem. Correct answers always go to the blank view.
	 * An answered item (currStatus 1) shows its saved user answers in SHOW2 mode. Otherwise the
	 * passage is clickable, but blank taps are wired here only when starting on step 1; when
	 * starting on step 0, onUploadSucceeded wires them. Commit stays disabled until five letters
	 * are placed.
	 */
	public void resetState() {

		selectedOptions.clear();
		buildRightAnswers();
		blankTextView.setRightAnswer(rightAnswers);

		if (senClozeItem.getCurrStatus() == 1) {
			// already answered before
			buildUserAnswers();
			blankTextView.setUserAnswer(userAnswers);
			blankTextView.setContent(senClozeItem.getOriginalText(), BlankRelativelayout.BlankMode.SHOW2, true);
		} else {
			blankTextView.setContent(senClozeItem.getOriginalText(), BlankRelativelayout.BlankMode.CLICK,true);
			// on step 2
			if (sec == 1) {
				blankTextView.setOnTextViewClickListener(this);
			}
		}

		// The timer is keyed by item id. onPause pauses it and submitAnswers stops it before
		// reading the elapsed seconds.
		dataManager.startTimer(senClozeItem.getId());
		btnCommitIn.setVisibility(View.VISIBLE);
		btnCommitIn.setEnabled(false);
		updateIndexText();
		setupViewPager();
		setLayoutStatus();
	}

	/**
	 * Page order is vocabulary, then options (only when currStatus is 0), then answer. With the
	 * option page present, sec is the page index directly. Without it the pages shift down by one,
	 * so sec 2 lands on page 1, the answer page.
	 */
	private void setupViewPager() {
		fragmentList.clear();
		grammarFragment = WordProfiFragment.newInstance(senClozeItem.getVocabulary(),
				bookId, senClozeItem.getId(), questionIndex, getResources().getString(R.string.first_step_word_des));
		fragmentList.add(grammarFragment);
		if (senClozeItem.getCurrStatus() == 0) {
			optionFragment = SenClozeOptionFragment.newInstance(senClozeItem);
			fragmentList.add(optionFragment);
		}
		contentFragment = SenClozeAnswerFragment.newInstance(senClozeItem, questionId, pos);
		fragmentList.add(contentFragment);

		mFragmentAdapter = new FragmentPagerListAdapter(getChildFragmentManager(), fragmentList);
		mViewPagerSlide.setAdapter(mFragmentAdapter);
		// handle starting on first or second screen
		if (senClozeItem.getCurrStatus() == 0) {
			mViewPagerSlide.setCurrentItem(sec);
		} else {
			mViewPagerSlide.setCurrentItem(sec - 1);
		}
	}

	/**
	 * Only the buttons for the current step are shown. Answered items get just the analysis button
	 * and free swiping. Unanswered items have swiping disabled, so the pager moves only through
	 * the button handlers.
	 */
	private void setLayoutStatus() {

		analysisButton.setVisibility(View.GONE);
		if (senClozeItem.getCurrStatus() == 1) {
			btnNextStep.setVisibility(View.GONE);
			btnDone.setVisibility(View.GONE);
			analysisButton.setVisibility(View.VISIBLE);
			btnCommitIn.setVisibility(View.GONE);
			mViewPagerSlide.setSlide(true);
		} else {
			if (sec == 0) {      // first step: show word description
				btnNextStep.setVisibility(View.VISIBLE);
				btnDone.setVisibility(View.GONE);
				btnCommitIn.setVisibility(View.GONE);
			} else if (sec == 1) {
				btnNextStep.setVisibility(View.GONE);
				btnDone.setVisibility(View.GONE);
				btnCommitIn.setVisibility(View.VISIBLE);
				btnCommitIn.setEnabled(false);
			} else {
				btnNextStep.setVisibility(View.GONE);
				btnDone.setVisibility(View.VISIBLE);
				btnCommitIn.setVisibility(View.GONE);
			}
			mViewPagerSlide.setSlide(false);
		}
	}

	/**
	 * The formatted text must contain "(" and, after it, "/". The span colors the characters
	 * between them, so for text ending "(3/10)" only "3" is colored. If "(" is missing, start
	 * becomes 0.
	 */
	public void updateIndexText() {

		String counts = String.format(this.getString(R.string.canto_index), count, loc + 1, count);
		int start = counts.indexOf("(")+1;
		int end = counts.indexOf("/");
		SpannableString indexString = new SpannableString(counts);
		indexString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_color_content_6))
				, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		indexTextView.setText(indexString);
	}

	private void buildRightAnswers(){
		rightAnswers = new ArrayList<>();

		// Step index 1 must be a SenClozeStepItemList. Its subQuestGuide order is the blank order,
		// and each entry becomes one answer with no set to the sub-item id.
		List<SenClozeSubItemData> subQuestGuide =
				((SenClozeStepItemList)senClozeItem.getSteps().get(1)).getSubQuestGuide();
		for (SenClozeSubItemData subItem : subQuestGuide) {
			FillUserAnswerData answerData = new FillUserAnswerData();
			answerData.setNo(subItem.getId());
			answerData.setOperationflag(1);
			answerData.setAnswer(subItem.getQuestAnswer());
			rightAnswers.add(answerData);
		}

	}

	/**
	 * Mirrors buildRightAnswers but takes each sub-item's saved user answer. It is used only for
	 * items already answered.
	 */
	private void buildUserAnswers() {
		userAnswers = new ArrayList<>();

		List<SenClozeSubItemData> subQuestGuide =
				((SenClozeStepItemList)senClozeItem.getSteps().get(1)).getSubQuestGuide();
		for (SenClozeSubItemData subItem : subQuestGuide) {
			FillUserAnswerData answerData = new FillUserAnswerData();
			answerData.setNo(subItem.getId());
			answerData.setOperationflag(1);
			answerData.setAnswer(subItem.getUserAnswer());
			userAnswers.add(answerData);
		}

	}

	/**
	 * Posts the vocabulary step's elapsed seconds, truncated to int. Code 0 moves to the option
	 * page through onUploadSucceeded, and any other code goes to handleErrorCode. A transport
	 * error shows a toast and re-enables the next button.
	 */
	public void uploadStatus(long elapsedSeconds) {
		String urlPath = String.format("https://api.example/userVocabulary/%s/vocStatus", questionId);

		final String postBodyJsonStr = SaveRequestJsonBuilder.buildVocStatusSaveJson(bookId, senClozeItem.getId(),questionIndex,
				(int) elapsedSeconds);
		HttpRequesterFactory.createDefault().sendRequestAsync(
				AuthHeaderStore.getHeaders(), urlPath, postBodyJsonStr,
				new HttpCallback() {

					@Override
					public void onSuccess(Object object) {
						SaveResponseData response = (SaveResponseData) object;
						handleResponse(response);
					}

					private void handleResponse(SaveResponseData response) {
						if (response.getCode() == 0) {
							onUploadSucceeded();
						} else {
							handleErrorCode(response.getCode(), response.getMessage());
						}
						LogUtil.info("TAG", "uploadData() onSuccess() response = " + response.getMessage());
					}

					@Override
					public void onError(String errorMsg) {
						LogUtil.info("TAG", "uploadData() onError() errorMsg = " + errorMsg);
						// The callback can arrive after the fragment has detached, so the toast
						// needs a live context.
						if (getContext() != null) {
							ToastUtil.showToast(getContext(), errorMsg);
						}

						btnNextStep.setEnabled(true);
					}
				}, SaveResponseData.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.sen_cloze_commit_in_tv:
				// step1 : page2
				userAnswers = blankTextView.getUserAnswerTv();

				// check if all fields have valid values
				if (userAnswers != null) {
					boolean allValid = true;
					List<SenClozeSubItemData> subQuestGuide = ((SenClozeStepItemList)senClozeItem.getSteps().
							get(1)).getSubQuestGuide();
					for (int index = 0; index < userAnswers.size(); index++) {
						if (TextUtils.isEmpty(userAnswers.get(index).getAnswer())) {
							allValid = false;
							break;
						}
						subQuestGuide.get(index).setUserAnswer(userAnswers.get(index).getAnswer());
					}

					if (allValid) {
						submitAnswers();
					}
					else {
						// The toast says every blank must be filled. Nothing is sent, and the user
						// can correct the blanks and tap commit again.
						ToastUtil.showToast(getContext(), "五个空都要作答");
					}
				}

				break;
			case R.id.sen_cloze_next_step_tv:
				// Step 1: page1, upload status and move to the next page
				if (fragmentList.get(mViewPagerSlide.getCurrentItem()) instanceof WordProfiFragment) {

					uploadStatus(grammarFragment.getElapsedTime());
				}

				break;
			case R.id.sen_cloze_done_tv:
				// Tells the answer page its content is finishing before the item is marked
				// answered locally, so a later resetState uses the answered layout. Then the host
				// is notified.
				finishContent();

				senClozeItem.setCurrStatus(1);

				if (analysisListener != null) {
					analysisListener.onAnswerFinished();
				}
				break;
			case R.id.sen_cloze_anal_tv:
				finishContent();

				if (analysisListener != null) {
					analysisListener.onAnswerFinished();
				}
				break;
		}
	}

	/**
	 * Stops the timer first so the seconds sent are final. Answers are sent in blank order. Code 0
	 * advances through goToNextPage, and other codes go to handleErrorCode.
	 */
	private void submitAnswers() {
		dataManager.stopTimer(senClozeItem.getId());
		final List<String> answers = new ArrayList<>();
		for (FillUserAnswerData answer : userAnswers) {
			answers.add(answer.getAnswer());
		}
		String urlPath = String.format("https://api.example/userReading/%s/saveSenClozeAnswer", questionId);
		String postBodyJsonStr = SaveRequestJsonBuilder.buildGraFillSaveJson(bookId, senClozeItem.getId(),
				answers, (int) dataManager.getElapsedSeconds(senClozeItem.getId()));
		HttpRequesterFactory.createDefault().sendRequest(
				AuthHeaderStore.getHeaders(), urlPath, postBodyJsonStr,
				new HttpCallback() {

					@Override
					public void onSuccess(Object object) {
						SaveResponseData response = (SaveResponseData) object;
						handleResponse(response);
					}

					private void handleResponse(SaveResponseData response) {
						if (response.getCode() == 0) {
							goToNextPage();
						} else {
							handleErrorCode(response.getCode(), response.getMessage());
						}
					}

					@Override
					public void onError(String errorMsg) {
						if (getContext() != null) {
							ToastUtil.showToast(getContext(), errorMsg);
						}
					}
				}, SaveResponseData.class);
	}

	/**
	 * Advances one page. If that lands on the answer page, the blanks show the user's answers, the
	 * answer page refreshes and done replaces commit. In every case the passage is redrawn in
	 * SHOW2 mode, the same mode used for answered items.
	 */
	public void goToNextPage() {
		mViewPagerSlide.setCurrentItem(mViewPagerSlide.getCurrentItem() + 1);
		if (fragmentList.get(mViewPagerSlide.getCurrentItem()) instanceof SenClozeAnswerFragment) {
			blankTextView.setUserAnswer(userAnswers);
			contentFragment.refreshPages();
			btnDone.setVisibility(View.VISIBLE);
			btnCommitIn.setVisibility(View.GONE);
		}
		blankTextView.setContent(senClozeItem.getOriginalText(), BlankRelativelayout.BlankMode.SHOW2, true);
	}

	/**
	 * Runs after the vocabulary upload succeeds. Blank taps are wired here for a question that
	 * started on step 0, and commit is shown but stays disabled until five letters are placed.
	 */
	public void onUploadSucceeded() {

		blankTextView.setOnTextViewClickListener(this);
		mViewPagerSlide.setCurrentItem(mViewPagerSlide.getCurrentItem() + 1);
		btnNextStep.setVisibility(View.GONE);
		btnDone.setVisibility(View.GONE);
		btnCommitIn.setVisibility(View.VISIBLE);
		btnCommitIn.setEnabled(false);
	}

	@Override
	public void onAlreadyAnswered() {
		goToNextPage();
	}

	@Override
	public void onClick2(TextView textView) {
		currentOptionTextView = textView;
		if ("".equals(textView.getText().toString())) {
			showOptionPopup(textView);
		} else {
			showCorrectionPopup(textView);
		}
	}

	/**
	 * Moves the popup next to the blank, then shows it on the next layout pass so the new margins
	 * are applied before show runs. One listener is registered per call and removes itself.
	 */
	public void showOptionPopup(View clickView) {

		if (optionListPopWindow.getVisibility() == View.VISIBLE) {
			return;
		}
		positionOptionPopup(clickView);
		final View finalView = clickView;
		optionListPopWindow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				optionListPopWindow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				optionListPopWindow.show(finalView);
			}
		});
	}


	public void showCorrectionPopup(View clickView) {

		// A new popup is built on each tap, and the field keeps the latest one so onDelete can
		// dismiss it.
		correctionPopup = new CorrectionPopup(getActivity(), clickView, clickView.getHeight());
		correctionPopup.setListener(this);
	}

	@Override
	public void onOptionSelected(int optionIndex) {

        optionListPopWindow.hide();

        if (optionIndex == 1) {
            optionLabel = "A";
        } else if (optionIndex == 2) {
            optionLabel = "B";
        } else if (optionIndex == 3) {
            optionLabel = "C";
        } else if (optionIndex == 4) {
            optionLabel = "D";
        } else if (optionIndex == 5) {
            optionLabel = "E";
        } else if (optionIndex == 6) {
            optionLabel = "F";
        } else if (optionIndex == 7) {
            optionLabel = "G";
        }

        if (selectedOptions.contains(optionLabel) ) {

            ToastUtil.showToast(getContext(), "选择重复，不给出路");
        } else {


            selectedOptions.add(optionLabel);
            currentOptionTextView.setText(optionLabel);

            // change style
            SenClozeChoiceData choice = senClozeItem.getQuestChoices().get(optionIndex - 1);
            choice.setIshoice(true);
            if (optionFragment != null) {
                optionFragment.notifyAdapterChanged();
            }
        }

        // Checked on every selection, so commit becomes enabled exactly when the fifth distinct
        // letter is placed.
        if (selectedOptions.size() >= 5) {
            btnCommitIn.setEnabled(true);
        }
	}

	@Override
	public void onDelete() {
		correctionPopup.dismiss();
		if (selectedOptions.contains(currentOptionTextView.getText().toString().trim())) {
			selectedOptions.remove(currentOptionTextView.getText().toString().trim());
		}
		if (selectedOptions.size() < 5) {
			btnCommitIn.setEnabled(false);
		}
		// change choice style
		clearChoice(currentOptionTextView.getText().toString());
		if (optionFragment != null) {
			optionFragment.notifyAdapterChanged();
		}
		currentOptionTextView.setText("");
	}

	/**
	 * Compares each choice tag with the label and unmarks every match.
	 */
	public void clearChoice(String label) {

		for (SenClozeChoiceData choice : senClozeItem.getQuestChoices()) {
			if (choice.getChoiceTag().equals(label)) {
				choice.setIshoice(false);
			}
		}
	}

	public void finishContent() {
		if (contentFragment != null) {
			contentFragment.notifyVideo();
		}
	}

	/**
	 * Aligns the popup's left edge with the blank, clamped so its right edge stays 30dp inside the
	 * screen, and places it 10px above the blank. For example, with a 1080 screen, a 400 popup and
	 * 90 for 30dp, a leftMargin of 700 gives 1100 >= 990, so it becomes 590. Both views need
	 * RelativeLayout params.
	 */
	private void positionOptionPopup(View optionTv) {

		RelativeLayout.LayoutParams clickLayoutParams = (RelativeLayout.LayoutParams) optionTv.getLayoutParams();
		RelativeLayout.LayoutParams popLayoutParams = (RelativeLayout.LayoutParams) optionListPopWindow.getLayoutParams();

		int leftMargin = clickLayoutParams.leftMargin;
		int screenWidth = ScreenUtil.getScreenWidth(getActivity());
		int ex = ScreenUtil.dp2px(getContext(), 30.0F);

		if (leftMargin + popupWindowWidth >= screenWidth - ex) {
			leftMargin = screenWidth - popupWindowWidth - ex;
		}
		popLayoutParams.leftMargin = leftMargin;
		popLayoutParams.topMargin = clickLayoutParams.topMargin - 10;
		optionListPopWindow.setLayoutParams(popLayoutParams);
	}


	/**
	 * One-shot listener: it records the popup's width for positionOptionPopup, then hides the
	 * popup.
	 */
	ViewTreeObserver.OnGlobalLayoutListener onQuestionOptionPopWindowListener =
			new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					optionListPopWindow.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					popupWindowWidth = optionListPopWindow.getWidth();
					optionListPopWindow.setVisibility(View.GONE);
				}
			};

	ViewTreeObserver.OnGlobalLayoutListener onDragTopLayoutListener =
			new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					dragTopView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					setDragTouchListener();
				}
			};

	/**
	 * A press on the top area hides an open option popup. Returning false leaves the event
	 * unconsumed.
	 */
	public void setDragTouchListener() {

		dragTopView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				LogUtil.info("event.getAction() = " + event.getAction());
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (optionListPopWindow.getVisibility() == View.VISIBLE) {
						optionListPopWindow.hide();
					}

				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

				} else if (event.getAction() == MotionEvent.ACTION_UP) {
				}
				return false;
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// One-shot per resume: it records the bottom area's laid-out height so a return to
		// portrait can restore it.
		bottom_dragView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				bottom_dragView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				bottomViewHeight = dragBottomView.getHeight();
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (bottomViewHeight > 0) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dragBottomView.getLayoutParams();
				params.height = bottomViewHeight;
				dragBottomView.setLayoutParams(params);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// dataManager is checked for null here, while resetState uses it without a check.
		if( dataManager != null) {
			dataManager.pauseTimer(senClozeItem.getId());
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Attaching to a host that does not implement OnAnswerFragmentListener throws, so
		// analysisListener is non-null from attach to detach.
		if (context instanceof OnAnswerFragmentListener) {
			analysisListener = (OnAnswerFragmentListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnAnswerFragmentListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		analysisListener = null;
	}

	public interface OnAnswerFragmentListener {
		void onAnswerFinished();
	}


}
