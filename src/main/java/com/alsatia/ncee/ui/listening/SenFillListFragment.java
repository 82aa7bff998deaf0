/*
 * Shows the summary of a finished sentence-fill group: a five-column grid of question entries plus
 * the score and elapsed time, fetched from the server for the taskId and groupId given to
 * newInstance. The request starts in onCreate, before the view exists, so two paths render the
 * data. handleResponse calls refreshView when the reply arrives, and initView calls it when
 * senFillInfo is already set. Grid taps and the glossary link go to the host activity through
 * OnSenFillListListener, the bottom button finishes the activity, and the retry button of the
 * empty layout reloads.
 */
package com.alsatia.ncee.ui.listening;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.SenFillInfo;
import com.alsatia.ncee.ui.base.BaseFragment;
import com.alsatia.ncee.ui.view.EmptyLayout;
import com.alsatia.ncee.ui.view.FragmentListTopViewLine;

import unnamed.AuthHeaderStore;
import unnamed.FillIndexAdapter;
import unnamed.HttpCallback;
import unnamed.HttpRequesterFactory;
import unnamed.LogUtil;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link SenFillListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SenFillListFragment extends BaseFragment implements View.OnClickListener, EmptyLayout.NetworkRetryListener,
        FillIndexAdapter.OnFillIndexClickListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Both ids come from the arguments and form the request path; a null id is formatted into the
     * path as the text "null".
     */
    private String taskId;
    private String groupId;
    /**
     * Set only by a reply with code 0; initView checks it to tell whether the reply came before
     * the view.
     */
    private SenFillInfo senFillInfo;
    private FillIndexAdapter adapter;
    private OnSenFillListListener listener;

    private FragmentListTopViewLine topViewLine;
    private RecyclerView recyclerView;
    private LinearLayout bottomLayout;
    private TextView glossaryText;
    private RelativeLayout rootLayout;


    public SenFillListFragment() {
        // Required empty public constructor
    }

    public static SenFillListFragment newInstance(String taskId, String groupId) {
        SenFillListFragment fragment = new SenFillListFragment();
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
        loadSenFillInfo();
    }

    public void loadSenFillInfo() {
        String url = String.format("https://api.example/userListening/%s/%s/senFillInfo", taskId, groupId);
        // SenFillInfo.class is passed as the expected reply type, which matches the cast in
        // onSuccess.
        HttpRequesterFactory.create(true).sendRequestWithParams(AuthHeaderStore.getHeaders(), url, null, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResponse((SenFillInfo) response);
            }

            public void handleResponse(SenFillInfo response) {
                // A code of 0 means success. Any other code goes to handleErrorCode with the
                // server message and leaves senFillInfo unchanged.
                if (response.getCode() == 0) {
                    hideLoading();
                    // When the reply carries no payload, the empty state is shown instead of
                    // refreshing.
                    senFillInfo = response.getData(SenFillInfo.class);
                    if (senFillInfo == null) {
                        showEmptyContent();
                    } else {
                        refreshView();
                    }
                } else {
                    handleErrorCode(response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.info("SenFillActivity", "onError（） errorMsg " + errorMsg);
                // A request failure shows the network error view, whose retry button leads back
                // here through onRetryClick.
                showNetworkError();
                reportError(errorMsg);
            }
        }, SenFillInfo.class);
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_sen_fill_list;
    }

    @Override
    protected void initView(View rootView) {
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_sen_fill_list_root_rl);
        topViewLine = (FragmentListTopViewLine) rootView.findViewById(R.id.fragment_list_top_view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_sen_fill_list_recyclerview);
        // Five question entries per grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        adapter = new FillIndexAdapter(getActivity());
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.fragment_list_bottom_button_view);
        glossaryText = (TextView) rootView.findViewById(R.id.fragment_sen_fill_list_glossary_tv);

        bottomLayout.setOnClickListener(this);
        glossaryText.setOnClickListener(this);
        attachEmptyLayout(rootLayout);
        // The retry listener is registered here, so onRetryClick can only fire once the view is
        // built.
        setEmptyLayoutListener3(this);
        // This handles a reply that arrived before the view was created; otherwise the callback
        // renders the data later.
        if (senFillInfo != null) {
            hideLoading();
            refreshView();
        }

    }

    public void refreshView() {
        // The grid items are the question guide list, and the score and elapsed seconds fill the
        // top bar.
        adapter.setItems(senFillInfo.getQuestGuide());
        topViewLine.setGrade(senFillInfo.getScore());
        topViewLine.setTime(senFillInfo.getElapsedSec());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_sen_fill_list_glossary_tv:
                // listener is set in onAttach and cleared in onDetach, so these clicks depend on
                // the fragment being attached.
                listener.onGlossaryClick();
                break;
            case R.id.fragment_list_bottom_button_view:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The grid position is passed on unchanged as the question index.
        listener.onQuestClick(position);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSenFillListListener) {
            listener = (OnSenFillListListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnConstruFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onRetryClick() {
        loadSenFillInfo();
    }

    /**
     * Host callbacks for a question tap, with its grid position, and for the glossary link.
     */
    public interface OnSenFillListListener {
        void onQuestClick(int index);

        void onGlossaryClick();
    }
}
