/*
 * Shows a speed section from a content item: its name, its tips, and its content text converted by
 * SpanTextFormatterV2.toSpannable. Inflation and attachment happen once in the constructors, and
 * setResultData only replaces the three texts, so it can be called again.
 */
package com.alsatia.ncee.ui.view.measureview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.MeasureReportFrgContentData;

import unnamed.SpanTextFormatterV2;

public class MeasureReportSpeedView extends LinearLayout {
    private View rootView;
    private TextView nameText;
    private TextView tipText;
    private TextView contentText;
    private Context context;

    public MeasureReportSpeedView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public MeasureReportSpeedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public MeasureReportSpeedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }

    public void initView(){
        // All three text views are looked up in this layout, so each id must exist there or
        // setResultData will call setText on null.
        rootView = LayoutInflater.from(context).inflate(R.layout.measure_report_speed_layout, null);
        nameText=(TextView)rootView.findViewById(R.id.measure_report_speed_name);
        tipText=(TextView)rootView.findViewById(R.id.measure_report_speed_tip);
        contentText=(TextView)rootView.findViewById(R.id.measure_report_speed_text);
        // The root was inflated with no parent and has no params; these give it full width and
        // wrapped height inside this view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(params);
        addView(rootView);
    }

    public void setResultData(MeasureReportFrgContentData data){
        nameText.setText(data.getContentName());
        tipText.setText(data.getContentTips());
        // Only the content text is converted; the name and tips are set as given.
        contentText.setText(SpanTextFormatterV2.toSpannable(data.getContentText()));
    }
}
