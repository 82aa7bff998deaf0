/*
 * Fetches a user's fill-in exercise data for one book and shows one page per guide entry in a
 * ViewPager. initView wires the views, hides the tab strip, styles its dividers and then starts
 * the request. A response with code 0 and data builds the pages, a null payload shows the empty
 * view, and other codes go to handleErrorCode. A network failure shows the error view, whose retry
 * sends the request again. One entry gives a single untitled page; several entries get numbered
 * tabs bound to the pager.
 */
package com.alsatia.ncee.ui.grammar;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.GraFillInfo;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AuthHeaderStore;
import unnamed.FragmentPagerListAdapter;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;
import unnamed.ResultCallback;
import unnamed.TitledFragmentStatePagerAdapter;
import unnamed.ScreenUtil;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Use the {@link GraFillListFragment2#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GraFillListFragment2 extends BaseFragment implements View.OnClickListener,
																	EmptyLayout.NetworkRetryListener
{
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	private RelativeLayout rootLayout;
	private LinearLayout bottomButton;
	private LinearLayout tabContainer;
	private TabLayout tabLayout;
	private ViewPager viewPager;
	private List<String> titles;
	private List<Fragment> fragments;
	private TitledFragmentStatePagerAdapter pagerAdapter;
	private FragmentPagerListAdapter adapter;
	private String userId;
	private String bookId;
	private GraFillInfo fillInfo;

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param userId Parameter 1.
	 * @param bookId Parameter 2.
	 * @return A new instance of fragment GraFillListFragment2.
	 */
	public static GraFillListFragment2 newInstance(String userId, String bookId)
	{
		GraFillListFragment2 fragment = new GraFillListFragment2();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, userId);
		args.putString(ARG_PARAM2, bookId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Without arguments both ids stay null, and String.format writes them into the request
		// path as the text null.
		if (getArguments() != null)
		{
			userId = getArguments().getString(ARG_PARAM1);
			bookId = getArguments().getString(ARG_PARAM2);
		}
	}

	@Override
	public int getLayoutRes2()
	{
		return R.layout.fragment_gra_fill_list;
	}

	@Override
	protected void initView(View view)
	{
		rootLayout = (RelativeLayout) view.findViewById(R.id.fragment_gra_fill_list_root_rl);
		bottomButton = (LinearLayout) view.findViewById(R.id.fragment_gra_fill_list_bottom_button_view);
		tabContainer = (LinearLayout) view.findViewById(R.id.gra_fill_list_tablayout_ll);
		// Stays hidden unless the response holds more than one guide entry.
		tabContainer.setVisibility(View.GONE);
		tabLayout = (TabLayout) view.findViewById(R.id.gra_fill_list_tablayout);
		viewPager = (ViewPager) view.findViewById(R.id.gra_fill_list_viewpager);
		bottomButton.setOnClickListener(this);
		attachEmptyLayout(rootLayout);
		setEmptyLayoutListener3(this);
		// Must run before loadData, because setupViewPager adds to the fragment and title lists
		// created here.
		setupTabLayout();
		loadData();
	}

	private void setupTabLayout()
	{
		fragments = new ArrayList<>();
		titles = new ArrayList<>();
		// Set tablayout divider
		LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
		linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		linearLayout.setDividerDrawable(getResources().getDrawable(R.drawable.layout_divider_vertical));
		linearLayout.setDividerPadding(ScreenUtil.dp2px(getContext(), 14.0F));
	}

	private void setupViewPager()
	{
		// Emptied first so that a repeated load does not keep pages from an earlier response.
		fragments.clear();
		// Numerals for tab titles, indexed by entry position; only ten exist, so an entry index of
		// ten or more would be out of bounds.
		String[] arr = new String[] { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
		// An empty guide list falls to the else branch, which shows the tab strip with no pages.
		if (fillInfo.getQuestGuide().size() == 1)
		{
			tabContainer.setVisibility(View.GONE);
			fragments.add(GraFillListItemFragment.newInstance(fillInfo.getQuestGuide().get(0), 0));
			adapter = new FragmentPagerListAdapter(getChildFragmentManager(), fragments);
			viewPager.setAdapter(adapter);
		}
		else
		{
			tabContainer.setVisibility(View.VISIBLE);
			for (int i = 0; i < fillInfo.getQuestGuide().size(); i++)
			{
				// Entry i passes arr[i] to the canto_first format, so the third entry uses 三.
				titles.add(String.format(getString(R.string.canto_first), arr[i]));
				// Each page gets its entry and its index, and reports that index back to the host
				// in its click callbacks.
				fragments.add(GraFillListItemFragment.newInstance(fillInfo.getQuestGuide().get(i), i));
			}
			pagerAdapter = new TitledFragmentStatePagerAdapter(getChildFragmentManager(), titles, fragments);
			viewPager.setAdapter(pagerAdapter);
			tabLayout.setupWithViewPager(viewPager);
		}
		viewPager.setCurrentItem(0);
	}

	public void loadData()
	{
		String url = String.format(
			"https://app.exam.example/userGrammar/%s/%s/graFillInfo", userId, bookId);
		HttpRequesterFactory.create(true).sendRequestWithParams(AuthHeaderStore.getHeaders(), url, (Map) null,
			(ResultCallback) new HttpCallback() {
			@Override
			public void onSuccess(Object object)
			{
				handleFillInfo((GraFillInfo) object);
			}

			@Override
			public void onError(String errorMsg)
			{
				String message = "GraFillListViewPagerFragment " + errorMsg;
				LogUtil.info(message);
				// Shows the error view; its retry leads to onRetryClick and another request.
				showNetworkError();
				reportError(getClass().getName() + ": " + errorMsg);
			}

			public void handleFillInfo(GraFillInfo result)
			{
				// Code 0 marks success; any other code is passed with the server message to
				// handleErrorCode.
				if (result.getCode() == 0)
				{
					hideLoading();
					// getData reads the payload as GraFillInfo; a null result means there is
					// nothing to show.
					fillInfo = result.getData(GraFillInfo.class);
					if (fillInfo == null)
					{
						showEmptyContent();
					}
					else
					{
						setupViewPager();
					}
				}
				else
				{
					handleErrorCode(result.getCode(), result.getMessage());
				}
			}
		}, GraFillInfo.class);
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.fragment_gra_fill_list_bottom_button_view)
		{
			// The bottom button closes the whole host activity, not only this fragment.
			getActivity().finish();
		}
	}

	@Override
	public void onRetryClick()
	{
		loadData();
	}
}
