/*
 * Builds an ability section: a title taken from the content name, followed by one
 * MeasureReportAbilityLabelView row per sub content item in a vertical container. The first row
 * has its top view hidden, so only the rows after it show that view.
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

public class MeasureReportAbilityView extends LinearLayout {
    private View rootView;
    private TextView nameText;
    private LinearLayout labelContainer;
    private Context context;

    public MeasureReportAbilityView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public MeasureReportAbilityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public MeasureReportAbilityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }

    public void initView(){
        rootView = LayoutInflater.from(context).inflate(R.layout.measure_report_ability_layout, null);
        nameText=(TextView)rootView.findViewById(R.id.measure_report_ability_name);
        labelContainer=(LinearLayout)rootView.findViewById(R.id.measure_report_ability_label_lin);
        // Layout params are set here because the layout was inflated with no parent, so its root
        // carries none from the XML.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(params);
        addView(rootView);
    }

    public void setResultData(MeasureReportFrgContentData data){
        nameText.setText(data.getContentName());
        // The container is not cleared, so each call appends one row per sub content item to any
        // rows already there; the sub content list must not be null.
        for (int i=0;i<data.getSubContent().size();i++){
            MeasureReportAbilityLabelView view=new MeasureReportAbilityLabelView(context);
            view.setResultData(data.getSubContent().get(i));
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            labelContainer.addView(view);
            // Hidden after the row is added; index 0 is the only row that gets this.
            if (i==0){
                view.hideTopView();
            }
        }
    }
}
