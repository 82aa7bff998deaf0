/*
 * Shows a memory section from a content item: its name, its tips as plain text, and its content
 * text converted by SpanTextFormatterV2.toSpannable. The layout is inflated and attached once in
 * the constructors, and setResultData only overwrites texts, so it can be called again with new
 * data.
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

public class MeasureReportMemoryView extends LinearLayout {
    private View rootView;
    private TextView nameText;
    private TextView tipText;
    private TextView contentText;
    private Context context;

    public MeasureReportMemoryView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public MeasureReportMemoryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public MeasureReportMemoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }

    public void initView(){
        rootView = LayoutInflater.from(context).inflate(R.layout.measure_report_memory_layout, null);
        nameText=(TextView)rootView.findViewById(R.id.measure_report_memory_name);
        tipText=(TextView)rootView.findViewById(R.id.measure_report_memory_tip);
        contentText=(TextView)rootView.findViewById(R.id.measure_report_memory_text);
        // The root is inflated with no parent and so has no layout params of its own; these make
        // it fill the width and wrap its height.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(params);
        addView(rootView);
    }

    public void setResultData(MeasureReportFrgContentData data){
        nameText.setText(data.getContentName());
        tipText.setText(data.getContentTips());
        // Only the content text is converted to a spannable; the name and tips show as given.
        contentText.setText(SpanTextFormatterV2.toSpannable(data.getContentText()));
    }
}
