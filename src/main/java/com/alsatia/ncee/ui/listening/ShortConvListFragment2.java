/*
 * Shows the short-conversation questions of one task and group as a five-column grid, together
 * with elapsed time and score loaded from the server. initView wires the views and the empty
 * layout, then starts loadInfo. A code-0 reply with data is bound to the grid, a null payload
 * shows the empty view, and a failed request shows the network error, whose retry calls loadInfo
 * again. Item and glossary taps go to the host's ShortConvListListener, and the bottom button
 * finishes the activity.
 */
package com.alsatia.ncee.ui.listening;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.ShorConvInfo;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.alsatia.ncee.ui.view.FragmentListTopViewLine;

import unnamed.AuthHeaderStore;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.SenFillAdapter3;

public class ShortConvListFragment2 extends BaseFragment implements View.OnClickListener, EmptyLayout.NetworkRetryListener, SenFillAdapter3.OnItemClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private RelativeLayout rootLayout;
    private FragmentListTopViewLine topView;
    private RecyclerView recyclerView;
    private LinearLayout bottomButtonView;
    private TextView glossaryTv;

    private SenFillAdapter3 adapter;

    private String taskId;
    private String groupId;

    private ShorConvInfo convInfo;

    private ShortConvListListener listener;

    public static ShortConvListFragment2 newInstance(String taskId, String groupId) {
        ShortConvListFragment2 fragment = new ShortConvListFragment2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, taskId);
        args.putString(ARG_PARAM2, groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taskId = getArguments().getString(ARG_PARAM1);
            groupId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_short_conv_list;
    }

    @Override
    protected void initView(View view) {
        rootLayout = view.findViewById(R.id.fragment_short_conv_list_root_rl);
        topView = view.findViewById(R.id.fragment_list_top_view);
        recyclerView = view.findViewById(R.id.fragment_short_conv_list_recyclerview);
        // Five items per row, so question positions fill the grid left to right.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        adapter = new SenFillAdapter3(getContext());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        bottomButtonView = view.findViewById(R.id.fragment_short_conv_list_bottom_button_view);
        bottomButtonView.setOnClickListener(this);
        glossaryTv = view.findViewById(R.id.fragment_short_conv_list_glossary_tv);
        glossaryTv.setOnClickListener(this);

        // attach empty layout to root layout
        attachEmptyLayout(rootLayout);
        // Network-error retries come back through onRetryClick, which reloads the same task and
        // group.
        setEmptyLayoutListener3(this);

        loadInfo();
    }

    /**
     * Needs convInfo to be non-null. It is only called from the success path after that check.
     */
    public void bindInfo() {
        adapter.setItems(convInfo.getQuestGuide());

        topView.setTime(convInfo.getElapsedSec());
        topView.setGrade(convInfo.getScore());
    }

    public void loadInfo() {
        // This local string is the request URL. The field with the same name is set only inside
        // the callback through ShortConvListFragment2.this.
        String convInfo = String.format("https://app.example/userListening/%s/%s/shortConvInfo", taskId, groupId);
        HttpRequesterFactory.create(true).sendRequestWithParams(AuthHeaderStore.getHeaders(),
                convInfo,
                null,
                new HttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        handleInfo((ShorConvInfo) response);
                    }

                    public void handleInfo(ShorConvInfo data) {
                        // Code 0 means success. The payload is then parsed out of the response
                        // with getData into the same type.
                        if (data.getCode() == 0) {
                            // Loading is hidden before the null check, so it is cleared in both
                            // the empty and bound branches.
                            ShortConvListFragment2.this.hideLoading();
                            ShortConvListFragment2.this.convInfo = data.getData(ShorConvInfo.class);
                            if (ShortConvListFragment2.this.convInfo == null) {
                                showEmptyContent();
                            } else {
                                ShortConvListFragment2.this.hideLoading();
                                bindInfo();
                            }
                        } else {
                            // For a non-zero code the base class handles the code and message, and
                            // this fragment changes no view itself.
                            handleErrorCode(data.getCode(), data.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        Log.i("TAG", "onError（） errorMsg " + errorMsg);
                        // Shows the retry view and reports the error, with no automatic retry.
                        showNetworkError();
                        reportError(errorMsg);
                    }
                },
                ShorConvInfo.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ShortConvListListener) {
            listener = (ShortConvListListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnConstruFragmentListener");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_short_conv_list_glossary_tv:
                // listener is set in onAttach, which throws for any host lacking the interface, so
                // it is non-null here.
                listener.onGlossaryClick();
                break;

            case R.id.fragment_short_conv_list_bottom_button_view:
                // Finishes the whole activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The grid position is passed straight through as the question index, so it must match the
        // order of getQuestGuide().
        listener.onQuestSelected(position);
    }

    @Override
    public void onRetryClick() {
        loadInfo();
    }

    public interface ShortConvListListener {
        void onQuestSelected(int questIdx);

        void onGlossaryClick();
    }
}
