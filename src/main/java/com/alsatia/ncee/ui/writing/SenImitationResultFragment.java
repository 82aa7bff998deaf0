/*
 * Shows the result of a sentence-imitation exercise. The top bar gets the elapsed time and score
 * from a SenImitationInfoData, and its question list is shown through LongConvAdapter3. The host
 * must implement CheckResultListener, which is passed to the adapter, and the bottom button closes
 * the hosting activity.
 */
package com.alsatia.ncee.ui.writing;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SenImitationInfoData;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.FragmentListTopViewLine;

import unnamed.LongConvAdapter3;

public class SenImitationResultFragment extends BaseFragment {
    private SenImitationInfoData resultData;
    private Context attachedContext;
    private CheckResultListener listener;
    private RecyclerView recyclerView;
    private FragmentListTopViewLine topViewLine;
    private TextView finishButton;

    /**
     * The data is stored under "senImitationInfoData", the key that onCreate reads back.
     */
    public static SenImitationResultFragment newInstance(SenImitationInfoData info) {
        SenImitationResultFragment fragment = new SenImitationResultFragment();
        Bundle args = new Bundle();
        args.putParcelable("senImitationInfoData", info);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * onAttach runs before onCreate, so listener and context are ready when initView builds the
     * adapter; a host without CheckResultListener fails here with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedContext = context;
        if (context instanceof CheckResultListener) {
            listener = (CheckResultListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement CheckResultListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            resultData = getArguments().getParcelable("senImitationInfoData");
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_senlmitation_result_layout;
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.senlimitation_result_recy);
        topViewLine = (FragmentListTopViewLine) view.findViewById(R.id.top_view_line);
        finishButton = (TextView) view.findViewById(R.id.senlimitation_result_buttom);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        showResult();
    }

    /**
     * Needs resultData from the arguments and the views bound in initView, which calls this last.
     */
    public void showResult() {
        topViewLine.setTime(resultData.getElapsedSec());
        topViewLine.setGrade(resultData.getScore());
        recyclerView.setLayoutManager(new LinearLayoutManager(attachedContext));
        recyclerView.setAdapter(new LongConvAdapter3(attachedContext, resultData.getQuestGuide(), listener));
    }

    /**
     * Clears the host references so the detached host is no longer held.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        attachedContext = null;
    }

    /**
     * Implemented by the host activity and handed to LongConvAdapter3 with the question list.
     */
    public interface CheckResultListener {
        void onQuestSelected(int mIndex, int itemIndex);
    }
}
