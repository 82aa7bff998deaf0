/*
 * Lists a question's answer choices in a vertical RecyclerView built from the question item passed
 * as a parcelable argument. The detail fragment flags choices when letters are placed or removed,
 * then calls notifyAdapterChanged so the rows redraw from the current flags.
 */
package com.alsatia.ncee.ui.reading;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SenClozeQuestItemData;
import com.alsatia.ncee.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClozeChoiceAdapter;

public class SenClozeOptionFragment extends BaseFragment {

	private static final String ARG_PARAM1 = "param1";

	private SenClozeQuestItemData mParam1;

	private List<String> selectedOptions;
	private ClozeChoiceAdapter optionAdapter;
	private RecyclerView optionRecyclerView;

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param param1 Parameter 1.
	 * @return A new instance of fragment SenClozeOptionFragment.
	 */
	public static SenClozeOptionFragment newInstance(SenClozeQuestItemData param1) {
		SenClozeOptionFragment fragment = new SenClozeOptionFragment();
		Bundle args = new Bundle();
		args.putParcelable(ARG_PARAM1, param1);
		fragment.setArguments(args);
		return fragment;
	}

	public SenClozeOptionFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = getArguments().getParcelable(ARG_PARAM1);
		}
		selectedOptions = new ArrayList<>();
	}


	@Override
	public int getLayoutRes2() {
		return R.layout.fragment_sen_cloze_detail_step2;
	}

	@Override
	protected void initView(View v) {
		optionRecyclerView = (RecyclerView) v.findViewById(R.id.sen_cloze_option_recyclerview);
		optionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// The adapter is given the item's questChoices list, and refreshOptions hands it the same
		// list again.
		optionAdapter = new ClozeChoiceAdapter(getActivity(), mParam1.getQuestChoices());
		optionRecyclerView.setAdapter(optionAdapter);

		resetSelection();
	}

	/**
	 * Called once from initView, after the adapter exists, because refreshOptions uses it.
	 */
	public void resetSelection() {
		selectedOptions.clear();
		refreshOptions();
	}

	public void refreshOptions() {
		optionAdapter.setChoices(mParam1.getQuestChoices());
	}

	/**
	 * Redraws the rows without replacing the list.
	 */
	public void notifyAdapterChanged() {
		optionAdapter.notifyDataSetChanged();
	}

}
