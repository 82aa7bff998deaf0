/*
 * Shows the result of a finished construction exercise. The top bar gets the elapsed time and
 * score from a ConstructionInfoData, and its question groups are listed in a RecyclerView through
 * LongConvAdapter3. The host activity must implement OnQuestSelectListener, which is handed to the
 * adapter, and the finish button closes the hosting activity.
 */
package com.alsatia.ncee.ui.writing;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ConstructionInfoData;
import com.alsatia.ncee.ui.view.FragmentListTopViewLine;

import unnamed.LongConvAdapter3;

public class ConstructionResultFragment extends com.alsatia.ncee.ui.base.BaseFragment implements View.OnClickListener{

    private ConstructionInfoData infoData;
    private OnQuestSelectListener listener;
    private RecyclerView recyclerView;
    private FragmentListTopViewLine topViewLine;
    private Button finishButton;                  // 完成练习
    private Context attachedContext;

    /**
     * The argument must be a ConstructionInfoData, because onCreate reads it back under the same
     * key into that type.
     */
    public static ConstructionResultFragment newInstance(Parcelable param1) {
        ConstructionResultFragment fragment = new ConstructionResultFragment();
        Bundle args = new Bundle();
        args.putParcelable("constructionData", param1);
        fragment.setArguments(args);
        return fragment;
    }

    public ConstructionResultFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            infoData = getArguments().getParcelable("constructionData");
        }
    }
    /**
     * Attaching to a host that does not implement OnQuestSelectListener throws a RuntimeException
     * at once.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedContext = context;
        if (context instanceof OnQuestSelectListener) {
            listener = (OnQuestSelectListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnConstruFragmentListener");
        }
    }
    /**
     * Clears the host references taken in onAttach so the detached host is no longer held.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        attachedContext = null;
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_construction_result;
    }

    /**
     * infoData must already be set by onCreate. The listener given to the adapter is the host
     * captured in onAttach, which the lifecycle runs before the view is built.
     */
    @Override
    protected void initView(View view) {
        topViewLine = (FragmentListTopViewLine) view.findViewById(R.id.consresult_listtop);
        finishButton = (Button) view.findViewById(R.id.consresult_bottom);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        topViewLine.setTime(infoData.getElapsedSec());
        topViewLine.setGrade(infoData.getScore());
        recyclerView = (RecyclerView) view.findViewById(R.id.consresult_recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(attachedContext));
        recyclerView.setAdapter(new LongConvAdapter3(attachedContext, infoData.getQuestGuide(), listener));
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Implemented by the host activity and passed to LongConvAdapter3 together with the question
     * groups.
     */
    public interface OnQuestSelectListener {
        void onQuestSelected(int mIndex, int subIndex);
    }
}
