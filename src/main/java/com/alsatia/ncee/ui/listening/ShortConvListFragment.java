/*
 * Loads the long-conversation result for one task and group and shows its questions in a list,
 * with the elapsed time and score on a top line. initView wires the list, the buttons and an
 * empty-state layout, then calls loadInfo; a successful response fills convInfo and bindInfo
 * passes it to the adapter and top line, while failures show the empty or network-error state,
 * whose retry calls loadInfo again. List selections and the glossary button are forwarded to the
 * host, which must implement ShortConvListListener.
 */
package com.alsatia.ncee.ui.listening;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.LongConvInfo;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.alsatia.ncee.ui.view.FragmentListTopViewLine;

import java.util.Map;

import unnamed.AuthHeaderStore;
import unnamed.HttpRequesterFactory;
import unnamed.LongConvAdapter2;
import unnamed.HttpCallback;

public class ShortConvListFragment extends BaseFragment implements View.OnClickListener, EmptyLayout.NetworkRetryListener, LongConvAdapter2.OnSubQuestSelectListener {

    private ShortConvListListener listener;
    private RelativeLayout rootLayout;
    private FragmentListTopViewLine topLine;
    private RecyclerView recyclerView;
    private LinearLayout bottomButtonLayout;
    private TextView glossaryTv;
    private LongConvInfo convInfo;
    private String taskId;
    private String groupId;
    private LongConvAdapter2 adapter;


    public static ShortConvListFragment newInstance(String param1, String param2) {
        ShortConvListFragment fragment = new ShortConvListFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The task id comes from "param1" and the group id from "param2", matching the
            // argument order of newInstance; both go into the request URL.
            taskId = getArguments().getString("param1");
            groupId = getArguments().getString("param2");
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_short_conv_list;
    }

    @Override
    protected void initView(View view) {
        rootLayout = (RelativeLayout) view.findViewById(R.id.fragment_short_conv_list_root_rl);
        topLine = (FragmentListTopViewLine) view.findViewById(R.id.fragment_list_top_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_short_conv_list_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LongConvAdapter2(getContext());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        bottomButtonLayout = (LinearLayout) view.findViewById(R.id.fragment_short_conv_list_bottom_button_view);
        bottomButtonLayout.setOnClickListener(this);

        glossaryTv = (TextView) view.findViewById(R.id.fragment_short_conv_list_glossary_tv);
        glossaryTv.setOnClickListener(this);

        // The empty layout is attached before loadInfo so the loading, empty and error states have
        // a place to show.
        attachEmptyLayout(rootLayout);
        setEmptyLayoutListener3(this);
        loadInfo();
    }

    public void bindInfo() {
        // Reads convInfo without a null check; it is called only after loadInfo has stored a
        // non-null value.
        adapter.setItems(convInfo.getQuestGuide());
        topLine.setTime(convInfo.getElapsedSec());
        topLine.setGrade(convInfo.getScore());
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ShortConvListListener) {
            listener = (ShortConvListListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnConstruFragmentListener");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_short_conv_list_glossary_tv:
                if (listener != null) {
                    listener.onGlossaryClicked();
                }
                break;
            case R.id.fragment_short_conv_list_bottom_button_view:
                // The bottom button closes the hosting activity instead of moving within it.
                getActivity().finish();
                break;
        }
    }

    public void loadInfo() {
        String url = String.format("https://api.example/userListening/%s/%s/longConvInfo", taskId, groupId);
        HttpRequesterFactory.create(true).sendRequestWithParams(AuthHeaderStore.getHeaders(), url, (Map) null, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((LongConvInfo) response);
            }

            public void handleResponse(LongConvInfo response) {
                // Loading is hidden only on code 0; other codes go to handleErrorCode. The payload
                // is then extracted with getData, and a null result shows the empty state instead
                // of binding.
                if (response.getCode() == 0) {
                    hideLoading();
                    convInfo = response.getData(LongConvInfo.class);
                    if (convInfo == null) {
                        showEmptyContent();
                    } else {
                        bindInfo();
                    }
                } else {
                    handleErrorCode(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                reportError(errorMsg);
                // A transport failure shows the network-error view, whose retry reaches
                // onRetryClick and reloads.
                showNetworkError();
            }
        }, LongConvInfo.class);
    }

    @Override
    public void onSubItemSelected(int parentIndex, int subIdx) {
        // Only the parent index reaches the host, passed as both the position and the state
        // argument; subIdx is not forwarded.
        listener.onItemClicked(parentIndex, parentIndex);
    }

    @Override
    public void onRetryClick() {
        loadInfo();
    }

    public interface ShortConvListListener {
        void onItemClicked(int pos, int state);

        void onGlossaryClicked();
    }
}
