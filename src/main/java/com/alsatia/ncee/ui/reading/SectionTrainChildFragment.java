/*
 * Shows one paragraph of the training data, chosen by index, with a nested pager of step pages
 * followed by a resolve page. newInstance stores the arguments, onCreate reads them, and initView
 * builds the page list from the paragraph. Sliding between pages stays locked until the
 * paragraph's status is 1. The first arrival on the last page sets that status, unlocks sliding,
 * refreshes the answer sheet and reports the page state to the shared controller. The bottom
 * view's height is measured after layout and put back when the screen turns to portrait.
 */
package com.alsatia.ncee.ui.reading;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SectionTrainData;
import com.alsatia.ncee.model.response.SectionTrainParagraphData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.grammar.WordProfiFragment;
import com.alsatia.ncee.ui.view.DragRelativeLayoutSL;
import com.alsatia.ncee.ui.view.ViewPagerSlide;

import java.util.ArrayList;

import unnamed.FragmentListPagerAdapter;

public class SectionTrainChildFragment extends BaseFragment {

	@BindView(R.id.fragment_section_train_word_child_questtext)
	TextView mWordQuesttext;

	@BindView(R.id.fragment_section_train_word__child_vp)
	ViewPagerSlide mViewPager;

	@BindView(R.id.fragment_section_train_child_tip)
	TextView mTrainChildTip;

	@BindView(R.id.fragment_section_train_child_drag_view)
	DragRelativeLayoutSL mDragRl;

	@BindView(R.id.drag_bottom_view)
	LinearLayout mDragBottomView;


	private SectionTrainData trainData;
	/**
	 * Zero-based index into the data's questGuide list. It must be below that list's size.
	 */
	private int questIdx;
	private Context mContext;
	private Callback callback;
	private ArrayList<BaseFragment> fragments;

	private SectionTrainParagraphData paragraphData;

	private SectionTrainResolveFragment resolveFragment;

	private FragmentListPagerAdapter viewPagerAdapter;

	private SectionTrainController sectionTrainController;

	/**
	 * Stays 0 until the first layout pass after a resume measures the bottom view.
	 */
	private int bottomHeight;
	private boolean isCreated = false;


	public static SectionTrainChildFragment newInstance(int index, Parcelable trainData) {
		SectionTrainChildFragment fragment = new SectionTrainChildFragment();

		Bundle bundle = new Bundle();
		bundle.putParcelable("mSectionTrainData", trainData);
		bundle.putInt("quest_idx", index);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments() != null) {
			trainData = getArguments().getParcelable("mSectionTrainData");
			questIdx = getArguments().getInt("quest_idx");
		}

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		mContext = context;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		callback = null;
	}

	public interface Callback {
	}

	@Override
	public int getLayoutRes2() {
		return R.layout.fragment_section_train_child;
	}

	@Override
	protected void initView(View parentView) {
		sectionTrainController = SectionTrainController.getInstance();

		paragraphData = trainData.getQuestGuide().get(questIdx);

		// The format receives the paragraph count, the one-based position and the count again.
		// With four paragraphs and questIdx 1 the arguments are 4, 2, 4.
		String tipContent = String.format(getResources().getString(
				R.string.sen_index), trainData.getQuestGuide().size(), questIdx+1, trainData.getQuestGuide().size());
		mTrainChildTip.setText(tipContent);

		mWordQuesttext.setText(paragraphData.getOriginalText());

		fragments = new ArrayList<>();
		int currPrac = 0;
		// Index 0 builds a vocabulary page from the paragraph's vocabulary rather than from
		// steps.get(0). Indices 1 and 2 wrap their step objects, and a fourth or later step adds
		// no page.
		while(currPrac < paragraphData.getSteps().size()) {
			switch(currPrac){
				case 0: {
					fragments.add(currPrac, WordProfiFragment.newInstance(paragraphData.getVocabulary()
							                                , trainData.getGroupID(), paragraphData.getId()
							                                , trainData.getPracticeType(), "第一步：生词表"));
				} break;
				case 1: {
					fragments.add(currPrac, SectionTrainQueststepTwoFragment.newInstance((Parcelable) paragraphData.getSteps().get(currPrac)));
				} break;
				case 2: {
					fragments.add(currPrac, SectionTrainQueststepThreeFragment.newInstance((Parcelable) paragraphData.getSteps().get(currPrac)));
				} break;
				default: {

				} break;
			}
			currPrac++;
		}

		if(resolveFragment == null) {
			resolveFragment = SectionTrainResolveFragment.newInstance(paragraphData, trainData.getTaskID());
		}

		// Appending last puts the resolve page at fragments.size() - 1. For example, three steps
		// give four pages with resolve at index 3.
		fragments.add(fragments.size(), resolveFragment);

		viewPagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);

		mViewPager.setAdapter(viewPagerAdapter);
		// The limit equals the page count, so every page stays alive while the user moves between
		// them.
		mViewPager.setOffscreenPageLimit(fragments.size());

		//todo 判断作答情况，来设置滑动
		if(paragraphData.getCurrStatus() == 1) {
			mViewPager.setSlide(true);
		} else {
			mViewPager.setSlide(false);
		}

		//到Idx设置的那个Fragment
		mViewPager.setCurrentItem(paragraphData.getCurrStepIdx());

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int index) {
				// The paragraph object is shared, so setting status 1 here makes the later checks
				// in this same call already see 1.
				if(paragraphData.getCurrStatus() != 1 && index == fragments.size() - 1) {
					//已经获取最后的答案栏
					paragraphData.setCurrStatus(1);
				}

				//状态在1的情况下，选在最后的选项，停留在答案栏，并能够滑动。
				if(index == (fragments.size() - 1)
						&& paragraphData.getCurrStatus() == 1) {
					mViewPager.setSlide(true);
					resolveFragment.refreshAnswerSheet();
				}

				//状态为1时，告知控制器当前是否停留在答案栏
				if(paragraphData.getCurrStatus() == 1) {
					if(index == (fragments.size() - 1)) {
						sectionTrainController.setPageState(1);
					} else {
						sectionTrainController.setPageState(0);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
	}

	public void selectPage(int position) {
		mViewPager.setCurrentItem(position);
	}

	/**
	 * Reads whatever item the adapter returns for the current index.
	 */
	public Fragment getCurrentFragment() {
		FragmentPagerAdapter adapter = (FragmentPagerAdapter) mViewPager.getAdapter();
		return adapter.getItem(mViewPager.getCurrentItem());
	}

	@Override
	public void onResume() {
		super.onResume();
		// The listener removes itself on its first call, so the height is measured once per
		// resume, after layout has given the view a size.
		mDragRl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				mDragRl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				bottomHeight = mDragBottomView.getHeight();
			}
		});
	}

	/**
	 * 切换横竖屏时，保持底部状态
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Nothing is restored before the height has been measured or when the new orientation is
		// landscape.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && bottomHeight > 0){
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDragBottomView.getLayoutParams();
			params.height = bottomHeight;
			mDragBottomView.setLayoutParams(params);
		}
	}
}
