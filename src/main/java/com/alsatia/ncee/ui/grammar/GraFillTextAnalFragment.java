/*
 * Lists analysis items for sub-questions in a vertical RecyclerView and scrolls to a chosen one;
 * tapping an item's analysis opens its grammar-point page in WebActivity. The items and the scroll
 * position come only from the arguments, and refreshList reapplies them.
 */
package com.alsatia.ncee.ui.grammar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.GraFillSubItemData;
import com.alsatia.ncee.ui.WebActivity;
import com.alsatia.ncee.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.GraFillTextAnalAdapter;

public class GraFillTextAnalFragment extends BaseFragment
																			implements GraFillTextAnalAdapter.OnAnalClickListener
{
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private List<GraFillSubItemData> items;
	private int scrollPosition;
	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private GraFillTextAnalAdapter adapter;

	public static GraFillTextAnalFragment newInstance(List<GraFillSubItemData> items,
																										int scrollPosition)
	{
		GraFillTextAnalFragment fragment = new GraFillTextAnalFragment();
		Bundle args = new Bundle();
		// The cast needs an ArrayList; any other List type fails here with ClassCastException.
		args.putParcelableArrayList(ARG_PARAM1, (ArrayList) items);
		args.putInt(ARG_PARAM2, scrollPosition);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			items = getArguments().getParcelableArrayList(ARG_PARAM1);
			scrollPosition = getArguments().getInt(ARG_PARAM2);
		}
	}

	@Override
	public int getLayoutRes2()
	{
		return R.layout.fragment_gra_fill_text_anal_list;
	}

	@Override
	protected void initView(View view)
	{
		recyclerView = (RecyclerView) view.findViewById(R.id.gra_fill_text_anal_list_recyclerview);
		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		adapter = new GraFillTextAnalAdapter(getActivity(), items);
		adapter.setListener(this);
		recyclerView.setAdapter(adapter);
		// Turns off nested scrolling for this list, so it does not pass its scroll events to a
		// scrolling parent.
		recyclerView.setNestedScrollingEnabled(false);
		refreshList();
	}

	/**
	 * The null checks let this run before initView, in which case it does nothing.
	 */
	public void refreshList()
	{
		if (adapter != null)
		{
			adapter.setItems(items);
		}
		if (recyclerView != null)
		{
			// Animates to the item rather than jumping; a scrollPosition of 0 stays at the top.
			recyclerView.smoothScrollToPosition(scrollPosition);
		}
	}

	@Override
	public void onAnalClick(GraFillSubItemData item)
	{
		// The URL travels in a nested bundle stored under the webActivity extra, with the page
		// title as a separate extra.
		Bundle bundle = new Bundle();
		Intent intent = new Intent(getActivity(), WebActivity.class);
		bundle.putString("adUrl", item.getGraPointUrl());
		intent.putExtra("title", "语法点");
		intent.putExtra("webActivity", bundle);
		startActivity(intent);
	}
}
