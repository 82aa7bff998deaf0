/*
 * One requirement row: a single text filled from a sub content item's content text after
 * SpanTextFormatterV2.toSpannable. The require section creates one of these per sub item and adds
 * it to its container.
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
import com.alsatia.ncee.model.response.MeasureReportTabSubContentData;

import unnamed.SpanTextFormatterV2;

public class MeasureReportRequireLabelView extends LinearLayout {
    private View rootView;
    private TextView labelText;
    private Context context;

    public MeasureReportRequireLabelView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public MeasureReportRequireLabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public MeasureReportRequireLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }

    public void initView(){
        rootView = LayoutInflater.from(context).inflate(R.layout.measure_report_requir_label_layout, null);
        labelText=(TextView)rootView.findViewById(R.id.measure_report_require_label_text);
        // Full width and wrapped height, set here because the root was inflated without a parent.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(params);
        addView(rootView);
    }

    public void setResultData(MeasureReportTabSubContentData data){
        // Only the item's content text is read; its title and levels are not used here.
        labelText.setText(SpanTextFormatterV2.toSpannable(data.getContentText()));
    }
}
