/*
 * Shows the scoreboard of sentence-cloze questions for one book and user. When the view is built
 * it fetches the summary, fills a five-column grid of questions and sets the score and time
 * header. A grid tap passes its position to the host, and the glossary button is forwarded to the
 * host as well. A failed load shows the network error layout, whose retry calls loadClozeInfo
 * again; the host must implement OnWordMeasureListener.
 */
package com.alsatia.ncee.ui.reading;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SenClozeInfo;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.alsatia.ncee.ui.view.FragmentListTopViewLine;

import java.util.Map;

import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.AuthHeaderStore;
import unnamed.LogUtil;
import unnamed.QuestionScoreAdapter;

public class SenClozeListFragment extends BaseFragment implements
		View.OnClickListener, EmptyLayout.NetworkRetryListener,
		QuestionScoreAdapter.OnQuestionClickListener {

	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private String bookId;
	private String userId;
	private  RelativeLayout rootLayout;
	private FragmentListTopViewLine topView;
	private RecyclerView recyclerView;
	private QuestionScoreAdapter clozeAdapter;
	private LinearLayout bottomButtonView;
	private TextView glossaryTextView;
	private SenClozeInfo clozeInfo;

	private OnWordMeasureListener listener;

	/**
	 * Implemented by the host activity. onQuestionSelected receives the adapter position
	 * unchanged.
	 */
	public interface OnWordMeasureListener {

		void onQuestionSelected(int indexInParent);

		void onGlossaryClicked();
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @return A new instance of fragment SenClozeListFragment.
	 */

	public static SenClozeListFragment newInstance(String bookId, String userId) {
		SenClozeListFragment fragment = new SenClozeListFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, bookId);
		args.putString(ARG_PARAM2, userId);
		fragment.setArguments(args);
		return fragment;
	}

	public SenClozeListFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			bookId = getArguments().getString(ARG_PARAM1);
			userId = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public int getLayoutRes2() {
		return R.layout.fragment_sen_cloze_list;
	}

	@Override
	protected void initView(View v) {
		rootLayout = v.findViewById(R.id.fragment_sen_cloze_list_root_rl);
		topView = v.findViewById(R.id.fragment_list_top_view);
		recyclerView = v.findViewById(R.id.fragment_sen_cloze_list_recyclerview);
		// Five question cells per row.
		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),5));
		clozeAdapter = new QuestionScoreAdapter(getContext());
		clozeAdapter.setClickListener(this);
		recyclerView.setAdapter(clozeAdapter);

		bottomButtonView = v.findViewById(R.id.fragment_sen_cloze_list_bottom_button_view);
		glossaryTextView = v.findViewById(R.id.fragment_sen_cloze_list_glossary);

		glossaryTextView.setOnClickListener(this);
		bottomButtonView.setOnClickListener(this);

		// The empty/error layout overlays rootLayout, so showEmptyContent and showNetworkError
		// have a place to draw. Retry clicks come back to onRetryClick.
		attachEmptyLayout(rootLayout);

		setEmptyLayoutListener3(this);

		loadClozeInfo();
	}

	/**
	 * Needs a non-null clozeInfo, so it is called only after a successful load.
	 */
	public void bindClozeInfo() {

		clozeAdapter.setItems(clozeInfo.getQuestGuide());
		topView.setGrade(clozeInfo.getScore());
		topView.setTime(clozeInfo.getElapsedSec());
	}

	/**
	 * Sends the book and user ids with auth headers and no parameters. Code 0 with data binds the
	 * grid, code 0 without data shows the empty view, other codes go to handleErrorCode, and a
	 * transport failure shows the retry view.
	 */
	public void loadClozeInfo() {
		String urlPath = String.format("https://api.example/userReading/%s/%s/senClozeInfo", bookId, userId);

		HttpRequesterFactory.create(true).sendRequestWithParams(
				(Map) AuthHeaderStore.getHeaders(), urlPath, (Map) null,
				new HttpCallback() {

					@Override
					public void onSuccess(Object object) {
						SenClozeInfo responseDetail = (SenClozeInfo) object;
						handleResponse(responseDetail);
					}

					private void handleResponse(SenClozeInfo responseDetail) {

						if (responseDetail.getCode() == 0) {
							clozeInfo = responseDetail.getData(SenClozeInfo.class);
							if (clozeInfo == null) {
								showEmptyContent();
							} else {
								bindClozeInfo();
							}
						} else  {
							handleErrorCode(responseDetail.getCode(), responseDetail.getMessage());
						}
					}

					@Override
					public void onError(String errorMsg) {
						LogUtil.info("SenFillActivity","onError（） errorMsg " + errorMsg);
						showNetworkError();

						// getClass() here names the anonymous callback class, not the fragment.
						reportError(getClass().getName() + ": " + errorMsg);
					}
				}, SenClozeInfo.class);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A host without OnWordMeasureListener throws at attach, so listener is set before any
		// click can reach onClick.
		if (context instanceof OnWordMeasureListener) {
			listener = (OnWordMeasureListener) context;
		}
		else {
			throw new RuntimeException(context.toString()
					+ " must implement OnWordMeasureListener");
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.fragment_sen_cloze_list_glossary:
				listener.onGlossaryClicked();
				break;
			case R.id.fragment_sen_cloze_list_bottom_button_view:
				// The bottom button closes the whole hosting activity.
				getActivity().finish();
				break;
		}
	}

	@Override
	public void onQuestionClick(int position) {
		listener.onQuestionSelected(position);
	}

	@Override
	public void onRetryClick() {
		loadClozeInfo();
	}
}
