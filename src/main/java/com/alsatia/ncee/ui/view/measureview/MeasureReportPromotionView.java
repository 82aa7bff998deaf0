/*
 * Shows a promotion block of two texts: the content name, and the content text converted by
 * SpanTextFormatterV2.toSpannable. Views are inflated and attached in the constructors, and
 * setResultData overwrites both texts without changing the view structure.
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

public class MeasureReportPromotionView extends LinearLayout {
    private View rootView;
    private TextView proText;
    private TextView tipText;
    private Context context;

    public MeasureReportPromotionView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public MeasureReportPromotionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public MeasureReportPromotionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }

    public void initView(){
        rootView = LayoutInflater.from(context).inflate(R.layout.measure_reportp_promotion_layout, null);
        proText=(TextView)rootView.findViewById(R.id.measure_report_pro_tv);
        tipText=(TextView)rootView.findViewById(R.id.measure_report_tip_tv);
        // Full width and wrapped height, applied by hand because the root was inflated without a
        // parent.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(params);
        addView(rootView);
    }

    public void setResultData(MeasureReportFrgContentData data){
        // The content name goes into proText, and tipText holds the converted content text rather
        // than the content tips.
        proText.setText(data.getContentName());
        tipText.setText(SpanTextFormatterV2.toSpannable(data.getContentText()));
    }
}
