/*
 * Builds a requirement section: a name and a tips text, then one MeasureReportRequireLabelView row
 * per sub content item in a vertical container. setResultData clears the container before
 * rebuilding, so calling it again replaces the rows instead of adding to them.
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
import com.alsatia.ncee.model.response.MeasureReportTabSubContentData;

public class MeasureReportRequireView extends LinearLayout {
    private View rootView;
    private TextView nameText;
    private TextView tipText;
    private LinearLayout labelContainer;
    private Context context;

    public MeasureReportRequireView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public MeasureReportRequireView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public MeasureReportRequireView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }

    public void initView(){
        rootView = LayoutInflater.from(context).inflate(R.layout.measure_report_requir_layout, null);
        nameText=(TextView)rootView.findViewById(R.id.measure_report_require_name);
        tipText=(TextView)rootView.findViewById(R.id.measure_report_require_tip);
        labelContainer=(LinearLayout)rootView.findViewById(R.id.measure_report_require_lin);

        // The root was inflated with no parent, so it gets full-width, wrap-height params here
        // before being attached.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(params);
        addView(rootView);
    }

    public void setResultData(MeasureReportFrgContentData data){
        nameText.setText(data.getContentName());
        tipText.setText(data.getContentTips());
        // Clearing first keeps the rows equal to the current sub content list: with two items on
        // the first call and three on the next, three rows remain.
        labelContainer.removeAllViews();
        // The sub content list must not be null; an empty list leaves the container empty.
        for (MeasureReportTabSubContentData da:data.getSubContent()){
            MeasureReportRequireLabelView view=new MeasureReportRequireLabelView(context);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The row is added before its text is set, so its data is bound while it is already in
            // the container.
            labelContainer.addView(view);
            view.setResultData(da);
        }
    }
}
