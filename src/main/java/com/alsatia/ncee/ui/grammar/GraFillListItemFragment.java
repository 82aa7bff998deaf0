/*
 * Shows one guide entry as a five-column grid of sub-questions, with its elapsed time and score
 * and a glossary link. Clicks are forwarded to the host activity, which must implement
 * ListItemListener, together with this page's position so the host knows which entry was used.
 */
package com.alsatia.ncee.ui.grammar;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.GraFillItemInfo;
import com.alsatia.ncee.model.response.GraFillSubItemInfo;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.FragmentListTopView;

import unnamed.SenFillAdapter2;

public class GraFillListItemFragment extends BaseFragment implements View.OnClickListener,
	SenFillAdapter2.OnSubItemClickListener {

	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private GraFillItemInfo itemInfo;
	private int position;
	private FragmentListTopView topView;
	private RecyclerView recyclerView;
	private TextView glossaryTextView;
	private SenFillAdapter2 adapter;
	private ListItemListener listener;

	public GraFillListItemFragment() {
		// Required empty public constructor
	}

	/**
	 * Must be used to create the fragment: initView reads itemInfo, which only the arguments
	 * supply.
	 */
	public static GraFillListItemFragment newInstance(GraFillItemInfo itemInfo,
													int position) {
		GraFillListItemFragment fragment = new GraFillListItemFragment();
		Bundle args = new Bundle();
		args.putParcelable(ARG_PARAM1, itemInfo);
		args.putInt(ARG_PARAM2, position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			itemInfo = getArguments().getParcelable(ARG_PARAM1);
			position = getArguments().getInt(ARG_PARAM2);
		}
	}

	@Override
	public int getLayoutRes2() {
		return R.layout.fragment_gra_fill_list_item;
	}

	@Override
	protected void initView(View view) {
		topView = (FragmentListTopView) view.findViewById(R.id.fragment_list_top_view);
		recyclerView = (RecyclerView) view.findViewById(R.id.fragment_gra_fill_list_recyclerview);
		// Five sub-question cells per row.
		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
		adapter = new SenFillAdapter2(getActivity(), itemInfo.getSubQuestGuide());
		adapter.setListener(this);
		recyclerView.setAdapter(adapter);
		glossaryTextView = (TextView) view.findViewById(R.id.fragment_gra_fill_list_glossary_tv);
		glossaryTextView.setOnClickListener(this);
		topView.setTime(itemInfo.getElapsedSec());
		topView.setGrade(itemInfo.getScore());
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fragment_gra_fill_list_glossary_tv) {
			// The listener exists only between onAttach and onDetach.
			listener.onGlossaryClick(position);
		}
	}

	@Override
	public void onSubItemClick(GraFillSubItemInfo info) {
		// Passes both the page position and the sub-question's own index, so the host can locate
		// the item on two levels.
		listener.onSubItemClick(position, info.getQuestIdx());
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Attaching to a host that does not implement ListItemListener throws, so the fragment
		// cannot run without one.
		if (context instanceof ListItemListener) {
			listener = (ListItemListener) context;
		} else {
			throw new RuntimeException(context.toString()
				+ " must implement OnListFragmentListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	/**
	 * Implemented by the host activity; position is the page index given to newInstance.
	 */
	public interface ListItemListener {
		void onGlossaryClick(int position);
		void onSubItemClick(int position, int subPosition);
	}
}
