package com.alsatia.ncee.ui.writing;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.base.BaseFragment;

/**
 * The "model essay" tab of the writing analysis: shows the model essay of the question.
 */
public class WriteExampleFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String example;
    private String param2;

    @BindView(R.id.example_tv)
    TextView mExampleTv;

    /**
     * @param example the model essay
     * @param param2  not used by this page; the writing analysis passes ""
     */
    public static WriteExampleFragment newInstance(String example, String param2) {
        WriteExampleFragment fragment = new WriteExampleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, example);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public WriteExampleFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            example = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_write_example;
    }

    @Override
    protected void initView(View view) {
        mExampleTv.setText(example);
    }
}
