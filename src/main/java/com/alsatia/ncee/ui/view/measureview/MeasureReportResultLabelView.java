/*
 * One result line: a DrawableLineTopTextView showing a given string after
 * SpanTextFormatterV2.toSpannable. The result view creates one of these per entry in its measure
 * result text list.
 */
package com.alsatia.ncee.ui.view.measureview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.DrawableLineTopTextView;

import unnamed.SpanTextFormatterV2;

public class MeasureReportResultLabelView extends LinearLayout {

    private View rootView;
    /**
     * The cast in initView requires the layout's label view to be this class.
     */
    private DrawableLineTopTextView labelText;
    private Context context;

    public MeasureReportResultLabelView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public MeasureReportResultLabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public MeasureReportResultLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }

    public void initView(){
        rootView = LayoutInflater.from(context).inflate(R.layout.measure_report_result_label_layout, null);
        labelText=(DrawableLineTopTextView)rootView.findViewById(R.id.measure_report_label_text);
        // Inflated with no parent, so the root gets full-width, wrap-height params here.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(params);
        addView(rootView);
    }

    /**
     * Takes a raw string rather than a data object, so the caller picks which text each line
     * shows.
     */
    public void setResultData(String text){
        labelText.setText(SpanTextFormatterV2.toSpannable(text));
    }
}
