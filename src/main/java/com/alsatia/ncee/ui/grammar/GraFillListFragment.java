/*
 * Fetches the error-finding questions for one user and grammar item from the server and shows them
 * as pages. initView binds the views, creates the page lists and styles the tab strip, attaches an
 * EmptyLayout with this fragment as its retry listener, then starts the request. A response with
 * code 0 and a payload calls hideLoading, stores the data and builds one page per question guide
 * entry, with titled tabs only when there is more than one entry. Any other outcome shows the
 * network error view, and its retry sends the request again. The bottom button finishes the
 * activity.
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
import com.alsatia.ncee.model.response.ErrorFindInfo;
import com.alsatia.ncee.model.response.ErrorFindInfoItem;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.FragmentPagerListAdapter;
import unnamed.HttpRequesterFactory;
import unnamed.ResultCallback;
import unnamed.TitledFragmentStatePagerAdapter;
import unnamed.ScreenUtil;

public class GraFillListFragment extends BaseFragment implements View.OnClickListener,
        EmptyLayout.NetworkRetryListener {

  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  private String userId;
  private String grammarId;
  private LinearLayout bottomButtonView;
  private RelativeLayout rootLayout;
  private TabLayout tabLayout;
  private ViewPager viewPager;
  private LinearLayout tabLayoutContainer;

  private ErrorFindInfo errorFindInfo;

  private List<String> titles;
  private List<Fragment> fragments;
  private TitledFragmentStatePagerAdapter titledPagerAdapter;
  private FragmentPagerListAdapter pagerAdapter;

  public GraFillListFragment() {
    // Required empty public constructor
  }

  /**
   * param1 is the user id and param2 the grammar id. Both become path segments of the request URL.
   */
  public static GraFillListFragment newInstance(String param1, String param2) {
    GraFillListFragment fragment = new GraFillListFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, param1);
    args.putString(ARG_PARAM2, param2);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      userId = getArguments().getString(ARG_PARAM1);
      grammarId = getArguments().getString(ARG_PARAM2);
    }
  }

  @Override
  public int getLayoutRes2() {
    return R.layout.fragment_gra_fill_list;
  }

  @Override
  protected void initView(View rootView) {
    rootLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_gra_fill_list_root_rl);
    bottomButtonView = ((LinearLayout) rootView.findViewById(R.id.fragment_gra_fill_list_bottom_button_view));
    tabLayout = ((TabLayout) rootView.findViewById(R.id.gra_fill_list_tablayout));
    tabLayoutContainer = ((LinearLayout) rootView.findViewById(R.id.gra_fill_list_tablayout_ll));
    // The tabs stay hidden until the loaded data turns out to have more than one section.
    tabLayoutContainer.setVisibility(View.GONE);
    viewPager = ((ViewPager) rootView.findViewById(R.id.gra_fill_list_viewpager));
    bottomButtonView.setOnClickListener(this);


    // Besides styling the tabs, this creates the titles and fragments lists, so it must run before
    // setupQuestionPages adds to them.
    setupTabLayoutDividers();

    attachEmptyLayout(rootLayout);
    setEmptyLayoutListener3(this);

    loadErrorFindInfo();
  }

  private void setupTabLayoutDividers() {
    fragments = new ArrayList<>();
    titles = new ArrayList<>();
    // The TabLayout's first child is taken as a LinearLayout and given dividers between its
    // children. The padding is 14 dp converted to pixels for the current screen.
    LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
    linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    linearLayout.setDividerDrawable(getResources().getDrawable(R.drawable.layout_divider_vertical));
    linearLayout.setDividerPadding(ScreenUtil.dp2px(getContext(), 14.0F));
  }

  private void setupQuestionPages() {
    // Tab titles take these ten Chinese numerals, one to ten, through the canto_first format. So
    // at most ten sections can be labelled: an eleventh would index past the array. The third tab,
    // for example, gets "三".
    String[] nums = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    // A single section gets one untitled page through FragmentPagerListAdapter. Two or more get
    // titled pages through TitledFragmentStatePagerAdapter, linked to the TabLayout. Both adapters
    // use the child fragment manager, so the pages belong to this fragment.
    if (errorFindInfo.getQuestGuide().size() == 1) {
      tabLayoutContainer.setVisibility(View.GONE);
      fragments.add(ErrorFindListFragment.newInstance(errorFindInfo.getQuestGuide().get(0), 0));

      pagerAdapter = new FragmentPagerListAdapter(getChildFragmentManager(), fragments);
      viewPager.setAdapter(pagerAdapter);
    } else {
      tabLayoutContainer.setVisibility(View.VISIBLE);

      for (int i = 0; i < errorFindInfo.getQuestGuide().size(); i++) {
        titles.add(String.format(getString(R.string.canto_first), nums[i]));
        // Each page receives its guide entry and its zero-based section index.
        fragments.add(ErrorFindListFragment.newInstance(errorFindInfo.getQuestGuide().get(i), i));
      }
      titledPagerAdapter = new TitledFragmentStatePagerAdapter(getChildFragmentManager(), titles, fragments);

      viewPager.setAdapter(titledPagerAdapter);
      tabLayout.setupWithViewPager(viewPager);
    }

    viewPager.setCurrentItem(0);
  }

  public void loadErrorFindInfo() {
    // userId and grammarId fill the two path segments, in that order.
    String url = String.format("https://app.example/userGrammar/%s/%s/errorFindInfo", userId, grammarId);

    HttpRequesterFactory.create(true).postForm(url, (Map) null, new ResultCallback() {

      @Override
      public void onSuccess(Object object) {
        handleFindInfo((ErrorFindInfo) object);
      }

      public void handleFindInfo(ErrorFindInfo errorFindInfo) {
        // Code 0 unwraps the payload with getData. Any other code, or a null payload, is handled
        // the same way as a network failure.
        ErrorFindInfo data = errorFindInfo.getCode() == 0 ? errorFindInfo.getData(ErrorFindInfo.class) : null;
        if (data != null) {
          hideLoading();
          GraFillListFragment.this.errorFindInfo = data;
          setupQuestionPages();
        } else {
          showNetworkError();
        }
      }

      @Override
      public void onError(String message) {
        // getClass() here returns the anonymous callback's class, not GraFillListFragment itself.
        reportError(getClass().getName() + ": " + message);
        showNetworkError();
      }

    }, ErrorFindInfo.class);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.fragment_gra_fill_list_bottom_button_view) {
      getActivity().finish();
    }
  }

  @Override
  public void onRetryClick() {
    loadErrorFindInfo();
  }
}
