/*
 * Shows the opening page of a reading question. The factory stores the passage, a hint line and
 * the question number in the arguments, and onCreate reads them back. initView sets the hint as
 * plain text and the passage through SpanTextFormatterV2. It also sets a heading built from a
 * format string and the number as formatted by NumeralFormatter.chineseNumeral.
 */
package com.alsatia.ncee.ui.measur;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.base.BaseFragment;

import unnamed.NumeralFormatter;
import unnamed.SpanTextFormatterV2;

public class ReadFirstMeasureFragment extends BaseFragment {

    private Context mContext;
    private String readText;
    private String subText;
    private int questionIndex;
    private ReadFirstListener listener;

    @BindView(R.id.measurefirstfragment_tip)
    TextView firstfragment_tip;
    @BindView(R.id.measurefirstfragment_readtv)
    TextView firstfragment_readtv;
    @BindView(R.id.fragment_read1_questidx)
    TextView fragment_read1_questidx;

    /**
     * Values go into the arguments Bundle so they survive the system recreating the fragment; the
     * three keys must match those read in onCreate.
     */
    public static ReadFirstMeasureFragment newInstance(String readText, String subText, int questionIndex) {
        ReadFirstMeasureFragment fragment = new ReadFirstMeasureFragment();
        Bundle args = new Bundle();
        args.putString("param1", readText);
        args.putString("param2", subText);
        args.putInt("param3", questionIndex);
        fragment.setArguments(args);
        return fragment;
    }

    public ReadFirstMeasureFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            readText = getArguments().getString("param1");
            subText = getArguments().getString("param2");
            // A missing index reads as 0.
            questionIndex = getArguments().getInt("param3");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.measurefirstfragment_read;
    }

    @Override
    protected void initView(View view) {
        firstfragment_tip.setText(subText);
        firstfragment_readtv.setText(SpanTextFormatterV2.toSpannable(readText));
        // mContext is set in onAttach, which runs before the view exists, so it is available here;
        // the format string receives the converted question index as its one argument.
        fragment_read1_questidx.setText(String.format(mContext.getString(R.string.measure_read_tip), NumeralFormatter.chineseNumeral(questionIndex)));
    }


    public interface ReadFirstListener {
    }
}
