/*
 * Shows a title above two vertical lists: study-tip strings and timeline tip entries. newInstance
 * places the tips, the string list and the title in the arguments bundle, and onCreate reads them
 * back, so an instance rebuilt from its arguments shows the same data. initView takes the inflated
 * root view and attaches an adapter and layout manager to each list.
 */
package com.alsatia.ncee.ui.measur;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.MeasureInfoTipData;
import com.alsatia.ncee.ui.base.BaseFragment;
import android.support.v7.widget.DividerItemDecoration;

import java.util.ArrayList;

import unnamed.MeasureIntroStudyAdapter;
import unnamed.MeasureIntroTimelineAdapter;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MeasurIntroFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MeasurIntroFragment extends BaseFragment {
    /**
     * Bundle keys: param1 holds the string list, param2 the title and param3 the tip entries.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private ArrayList<String> titles;
    private ArrayList<MeasureInfoTipData> tipData;
    private String title;
    /**
     * The context this fragment was last attached to, stored in onAttach.
     */
    private Context attachedContext;
    private Listener listener;
    @BindView(R.id.measure_intro_title)
    TextView measureIntroTitle;
    @BindView(R.id.measure_intro_studytip)
    RecyclerView measureIntroStudytip;
    @BindView(R.id.measure_intro_recy)
    RecyclerView measureIntroRecy;

    public MeasurIntroFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment with the given tips,
     * study tips and title.
     *
     * @return A new instance of fragment MeasurIntroFragment.
     */
    public static MeasurIntroFragment newInstance(ArrayList<MeasureInfoTipData> tipData, ArrayList<String> titles, String title) {

        MeasurIntroFragment fragment = new MeasurIntroFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PARAM1, titles);
        args.putString(ARG_PARAM2, title);
        // putParcelableArrayList accepts only lists of Parcelable items, so MeasureInfoTipData
        // must be Parcelable.
        args.putParcelableArrayList(ARG_PARAM3, tipData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the no-argument constructor there are no arguments, so titles, title and tipData
        // stay null.
        if (getArguments() != null) {
            titles = getArguments().getStringArrayList(ARG_PARAM1);
            title = getArguments().getString(ARG_PARAM2);
            tipData = getArguments().getParcelableArrayList(ARG_PARAM3);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_measure_intro;
    }

    @Override
    protected void initView(View rootView) {
        if (titles != null) {
            measureIntroTitle.setText(title);
        }
        measureIntroStudytip.setAdapter(new MeasureIntroStudyAdapter(getActivity(), titles));
        measureIntroStudytip.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With nested scrolling off, the list does not take scroll gestures itself, so it moves
        // with the outer scrolling container.
        measureIntroStudytip.setNestedScrollingEnabled(false);
        // The divider takes its orientation from the layout manager set just above, which is
        // vertical by default.
        measureIntroStudytip.addItemDecoration(new DividerItemDecoration(getActivity(), ((LinearLayoutManager) measureIntroStudytip.getLayoutManager()).getOrientation()));
        MeasureIntroTimelineAdapter timelineAdapter = new MeasureIntroTimelineAdapter(getActivity(), tipData);
        measureIntroRecy.setAdapter(timelineAdapter);
        measureIntroRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        measureIntroRecy.setNestedScrollingEnabled(false);
    }

    public interface Listener {
    }
}
