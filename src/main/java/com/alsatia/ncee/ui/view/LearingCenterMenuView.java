/*
 * Learning center menu with three rows: a study report, a measurement history and a card record.
 * Each tap logs an analytics event through MobclickAgent and opens the matching activity, passing
 * the service id last given to setData as the "service_id" extra.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.learning.MeasurHistoryActivity;
import com.alsatia.ncee.ui.learning.PunchClockActivity;
import com.alsatia.ncee.ui.learning.StudyWeeklyActivity;
import com.umeng.analytics.MobclickAgent;

/**
 *   学习中心目录
 */
public class LearingCenterMenuView extends RelativeLayout implements View.OnClickListener{

    private RelativeLayout studyReportLayout;
    private RelativeLayout measureHistoryLayout;
    private RelativeLayout cardRecordLayout;
    private Context context;
    /**
     * Stays null until setData is called, and in that case the activities receive a null extra.
     */
    private String serviceId;
    public LearingCenterMenuView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public LearingCenterMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public LearingCenterMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }


    public void initView(Context context){
        // Inflates into this layout. The returned view is this layout itself, so the lookups
        // search its children.
        View view = View.inflate(context, R.layout.view_learning_center_menu,this);
        studyReportLayout = (RelativeLayout) view.findViewById(R.id.view_learing_center_study_report_rl);
        measureHistoryLayout = (RelativeLayout)view.findViewById(R.id.view_learing_center_mearsure_history_rl);
        cardRecordLayout = (RelativeLayout)view.findViewById(R.id.view_learing_center_card_record_rl);
        studyReportLayout.setOnClickListener(this);
        measureHistoryLayout.setOnClickListener(this);
        cardRecordLayout.setOnClickListener(this);

    }

    /**
     * 设置数据
     * @param serviceId  查询学习数据
     */
    public void setData(String serviceId){
        this.serviceId = serviceId;
    }

    @Override
    public void onClick(View view) {
        // Each case logs its own event key first, then starts its activity from the stored
        // constructor context.
        switch (view.getId()){
            case R.id.view_learing_center_study_report_rl:
                MobclickAgent.onEvent(context,"ncee_19");
                Intent viewDetailIntent = new Intent(context,StudyWeeklyActivity.class);
                viewDetailIntent.putExtra("service_id",serviceId);
                context.startActivity(viewDetailIntent);
                break;
            case R.id.view_learing_center_mearsure_history_rl:
                MobclickAgent.onEvent(context,"ncee_18");
                Intent intent = new Intent(context,MeasurHistoryActivity.class);
                intent.putExtra("service_id",serviceId);
                context.startActivity(intent);
                break;
            case R.id.view_learing_center_card_record_rl:
                MobclickAgent.onEvent(context,"ncee_17");
                Intent punchClock = new Intent(context,PunchClockActivity.class);
                punchClock.putExtra("service_id",serviceId);
                context.startActivity(punchClock);
                break;
        }
    }
}
