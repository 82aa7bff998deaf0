/*
 * Shows one writing question with a tip, the prompt and a text box, and reports the box's full
 * text to the host activity after every edit. newInstance stores the question data, zero-based
 * position, question count and a status value as arguments that onCreate reads back. onAttach
 * requires the host to implement WritingAnswerListener. initView fills the index label and texts
 * and installs the TextWatcher that does the reporting.
 */
package com.alsatia.ncee.ui.measur;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.MeasureSubWriteData;
import com.alsatia.ncee.ui.base.BaseFragment;

import unnamed.SpanStyler;

/**
 * A fragment showing one writing measure question.
 * Activities that contain this fragment must implement the
 * {@link WritingAnswerListener} interface
 * to handle interaction events.
 * Use the {@link WritingMeasureFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class  WritingMeasureFragment extends BaseFragment{
    private Context context;
    private MeasureSubWriteData data;
    private WritingAnswerListener listener;

    private int index;
    private int total;
    private int serviceStatus;

    @BindView(R.id.write_measure_tip) TextView write_measure_tip;
    @BindView(R.id.write_measure_questtv) TextView write_measure_questtv;
    @BindView(R.id.write_measure_edit) EditText write_measure_edit;
    @BindView(R.id.write_measure_idx) TextView write_measure_idx;

    public WritingMeasureFragment() {
        // Required empty public constructor
    }


    /**
     * The status is stored under "serviceCurrStatus", unlike the word fragment's "serviceStatus";
     * onCreate must read the same key.
     */
    public static WritingMeasureFragment newInstance(MeasureSubWriteData subWriteData,
                                                     int index, int total, int serviceStatus) {
        WritingMeasureFragment fragment = new WritingMeasureFragment();
        Bundle args = new Bundle();
        args.putParcelable("measureSubWriteData", subWriteData);
        args.putInt("idx", index);
        args.putInt("total", total);
        args.putInt("serviceCurrStatus", serviceStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            data = getArguments().getParcelable("measureSubWriteData");
            index = getArguments().getInt("idx");
            total = getArguments().getInt("total");
            serviceStatus = getArguments().getInt("serviceCurrStatus");
        }
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Attaching to a context that does not implement WritingAnswerListener throws a
        // RuntimeException.
        if (context instanceof WritingAnswerListener) {
            listener = (WritingAnswerListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public int getLayoutRes2() {
        return R.layout.fragment_writing_measure;
    }

    @Override
    protected void initView(View view) {
        // For index 2 and total 10 the label is "(3/10)", and the span gets 1 and 2, the single
        // character before "/". For "(12/20)" it gets 2 and 3, so it covers only the last digit of
        // the current number.
        String measurIdxTxt = "(".concat(String.valueOf(index + 1))
                .concat("/").concat(String.valueOf(total)).concat(")");
        write_measure_idx.setText(SpanStyler.colorSpan(measurIdxTxt,
                ContextCompat.getColor(context, R.color.gray_color_9),
                measurIdxTxt.indexOf("/") - 1, measurIdxTxt.indexOf("/")));
        write_measure_tip.setText(data.getQuestTips());
        write_measure_questtv.setText(data.getQuestText());

        write_measure_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    listener.onTextEntered(s.toString(), data.getId());
                } else {
                    listener.onTextEntered("", data.getId());
                }
            }
        });
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to receive the entered text.
     */
    public interface WritingAnswerListener {
        /**
         * Receives the current text of the box and the id of the question data.
         */
        void onTextEntered(String text, String writeReqId);
    }
}
