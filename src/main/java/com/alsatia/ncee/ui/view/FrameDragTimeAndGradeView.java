/*
 * Bar with a time and a grade, inflated from frame_drag_time_and_grade_view. It shows placeholder
 * values until the caller replaces them with preformatted strings through setTime and setGrade.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;

/**
 *   时间与成绩栏目
 */
public class FrameDragTimeAndGradeView extends LinearLayout {
    private TextView timeView;
    private TextView gradeView;
    private Context context;
    public FrameDragTimeAndGradeView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public FrameDragTimeAndGradeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public FrameDragTimeAndGradeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }


    private void initView(Context context) {
        View.inflate(context, R.layout.frame_drag_time_and_grade_view,this);
        timeView = (TextView) findViewById(R.id.frame_drag_time_and_grade_view_time);
        gradeView = (TextView)findViewById(R.id.frame_drag_time_and_grade_view_grade);
        // Initial text shown until setTime and setGrade are called.
        timeView.setText("2.30");
        gradeView.setText("80");
    }


    /**
     * 设置时间
     * @param  time
     */
    public void setTime(String time){
        // The string is displayed as given, with no formatting.
        timeView.setText(time);
    }

    /**
     *  设置成绩
     * @param grade
     */
    public void setGrade(String grade){
        gradeView.setText(grade);
    }
}
