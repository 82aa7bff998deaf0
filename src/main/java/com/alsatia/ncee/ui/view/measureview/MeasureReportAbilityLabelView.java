/*
 * Shows one ability row: a title, the user's level beside the system level, and a tip text that
 * the row's icon expands and collapses. The constructors inflate the row layout and wire the
 * toggle, and setResultData then fills the texts. A parent can call hideTopView to drop the top
 * view, as the ability section does for its first row.
 */
package com.alsatia.ncee.ui.view.measureview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.MeasureReportTabSubContentData;

import unnamed.SpanTextFormatterV2;

public class MeasureReportAbilityLabelView extends LinearLayout {
    private View rootView;
    private TextView nameText;
    private TextView tipText;
    private TextView levelOneText;
    private TextView levelText;
    private ImageView toggleImage;
    private Context context;
    private View topView;

    public MeasureReportAbilityLabelView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public MeasureReportAbilityLabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public MeasureReportAbilityLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }

    public void initView(){
        // Inflated without a parent and attached to this view with addView at the end of initView,
        // so every lookup below runs against the detached tree.
        rootView = LayoutInflater.from(context).inflate(R.layout.measure_report_ability_label_layout, null);
        topView=rootView.findViewById(R.id.measure_report_ability_label_topview);
        nameText=(TextView)rootView.findViewById(R.id.measure_report_ability_label_name);
        levelText=(TextView)rootView.findViewById(R.id.measure_report_ability_level);
        tipText=(TextView)rootView.findViewById(R.id.measure_report_ability_label_tip);
        toggleImage=(ImageView)rootView.findViewById(R.id.measure_report_ability_level_img);
        levelOneText=(TextView)rootView.findViewById(R.id.measure_report_ability_level_one);

        toggleImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the tip between VISIBLE and GONE and sets the icon to match:
                // the expand icon after hiding, the collapse icon after showing.
                if (tipText.getVisibility()==View.VISIBLE){
                    tipText.setVisibility(View.GONE);
                    toggleImage.setImageResource(R.drawable.ic_expand_small_holo_light);
                }else {
                    tipText.setVisibility(View.VISIBLE);
                    toggleImage.setImageResource(R.drawable.ic_collapse_small_holo_light);
                }
            }
        });

        addView(rootView);
    }

    public void setResultData(MeasureReportTabSubContentData data){
        nameText.setText(data.getTitle());
        // The level is split across two texts: user level 3 and system level 5 show as "3" and
        // "/5".
        levelOneText.setText(String.valueOf(data.getUserLevel()));
        levelText.setText("/"+data.getSysLevel());
        // The content text goes through SpanTextFormatterV2.toSpannable before display, while the
        // name and levels are set as plain text.
        tipText.setText(SpanTextFormatterV2.toSpannable(data.getContentText()));
    }

    public void hideTopView(){
        topView.setVisibility(View.GONE);
    }
}
