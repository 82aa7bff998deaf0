/*
 * Shows the summary of a finished set of questions: the elapsed time and score in the top view,
 * and a five-column grid of entries built from the result's question guide. A tap on a grid entry
 * passes its position to the host's onQuestionSelected. The glossary text calls onGlossaryClicked,
 * and the bottom button finishes the activity. onAttach requires the host to implement
 * OnListFragmentListener.
 */
package com.alsatia.ncee.ui.grammar;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.GraChoiceResultData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.FragmentListTopViewLine;

import unnamed.SenFillResultAdapter;

/**
 * 语法选择的结果列表，点击题号后交给监听器处理
 */
public class GraChoiceListFragment extends BaseFragment implements View.OnClickListener, SenFillResultAdapter.OnItemClickListener {

  private GraChoiceResultData resultData;

  private RecyclerView recyclerView;
  private LinearLayout bottomButtonView;
  private TextView glossaryView;
  private Context mContext;
  private SenFillResultAdapter adapter;
  private FragmentListTopViewLine topView;
  private OnListFragmentListener listener;

  public GraChoiceListFragment() {
    // Required empty public constructor
  }

  /**
   * initView reads resultData without a null check, so a fragment created without this factory
   * fails when its view is built.
   */
  public static GraChoiceListFragment newInstance(GraChoiceResultData resultData) {
    GraChoiceListFragment fragment = new GraChoiceListFragment();
    Bundle args = new Bundle();
    args.putParcelable("graChoiceResultData", resultData);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      resultData = getArguments().getParcelable("graChoiceResultData");
    }
  }

  @Override
  public int getLayoutRes2() {
    return R.layout.fragment_gra_choice_list;
  }

  @Override
  protected void initView(View rootView) {
    bottomButtonView = ((LinearLayout) rootView.findViewById(R.id.fragment_list_bottom_button_view));
    bottomButtonView.setOnClickListener(this);
    topView = (FragmentListTopViewLine) rootView.findViewById(R.id.fragment_list_top_view);
    topView.setTime(resultData.getElapsedSec());
    topView.setGrade(resultData.getScore());

    recyclerView = ((RecyclerView) rootView.findViewById(R.id.fragment_sen_fill_list_recyclerview));
    recyclerView.setNestedScrollingEnabled(false);
    // mContext comes from onAttach. With five columns, 12 entries fill two full rows and leave two
    // in a third.
    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
    adapter = new SenFillResultAdapter(mContext, resultData.getQuestGuide());
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(this);
    glossaryView = ((TextView) rootView.findViewById(R.id.fragment_sen_fill_list_glossary_tv));
    glossaryView.setOnClickListener(this);

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.mContext = context;
    // A host without the interface fails at attach time with a RuntimeException naming that
    // context.
    if (context instanceof OnListFragmentListener) {
      listener = (OnListFragmentListener) context;
    } else {
      throw new RuntimeException((context.toString() + " must implement OnListFragmentListener"));
    }
  }


  @Override
  public void onDetach() {
    super.onDetach();
    this.listener = null;
    // Both are cleared so the fragment holds no reference to the host activity once detached.
    this.mContext = null;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.fragment_sen_fill_list_glossary_tv) {
      listener.onGlossaryClicked();
    }
    if (v.getId() == R.id.fragment_list_bottom_button_view) {
      // Closes the whole hosting activity rather than removing only this fragment.
      getActivity().finish();
    }

  }

  @Override
  public void onItemClick(int position) {
    // A grid click that arrives after onDetach is dropped, because the listener is null by then.
    if (listener != null) {
      listener.onQuestionSelected(position);
    }
  }

  public interface OnListFragmentListener {

    /**
     * Receives the adapter position forwarded from onItemClick.
     */
    void onQuestionSelected(int Index);

    void onGlossaryClicked();
  }
}
