/*
 * Shows a writing correction result: a score line and a vertical list of suggestion items
 * separated by a fixed gap. newInstance stores the score string and the suggestion list in the
 * arguments, onCreate reads them back, and initView binds them to the views.
 */
package com.alsatia.ncee.ui.writing;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.WriteSaveSuggesData;
import com.alsatia.ncee.ui.base.BaseFragment;

import java.util.ArrayList;

import unnamed.WriteSuggestionAdapter;
import unnamed.ScreenUtil;

public class WriteCorrectionSuggestionFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "score";
    /**
     * Key under which the suggestion list is stored; newInstance and onCreate must agree on it.
     */
    private static final String ARG_PARAM2 = "param2";
    private String score;
    private ArrayList<WriteSaveSuggesData> suggestions;

    @BindView(R.id.score_tv)
    TextView mScoreTv;


    @BindView(R.id.suggest_recy)
    RecyclerView mRecyclerView;



    public static WriteCorrectionSuggestionFragment newInstance(String score, ArrayList<WriteSaveSuggesData> suggestions) {
        WriteCorrectionSuggestionFragment fragment = new WriteCorrectionSuggestionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, score);
        args.putParcelableArrayList(ARG_PARAM2, suggestions);
        fragment.setArguments(args);
        return fragment;
    }

    public WriteCorrectionSuggestionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            score = getArguments().getString(ARG_PARAM1);
            suggestions = getArguments().getParcelableArrayList(ARG_PARAM2);
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_write_correction_suggestion;
    }

    @Override
    protected void initView(View view) {
        // Appends a fixed suffix to the score. score must be non-null, so the fragment has to be
        // made through newInstance with a score.
        mScoreTv.setText(score.concat("分"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A null list leaves the recycler without an adapter, so it shows nothing.
        if (suggestions != null){
            mRecyclerView.setAdapter(new WriteSuggestionAdapter(getContext(),suggestions));
        }

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, the last one included, gets a bottom offset of 25 dp converted to
                // pixels for the current screen. On a device where one dp equals 2 px, that is 50
                // px.
                outRect.bottom = ScreenUtil.dp2px(getActivity(),25.0F);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
