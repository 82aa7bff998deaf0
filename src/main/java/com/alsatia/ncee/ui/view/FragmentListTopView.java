/*
 * Header bar for list pages, inflated from frame_list_top_view. It shows an elapsed time as
 * minutes and seconds, and a grade. Callers fill it through setTime and setGrade after
 * construction.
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
 *  列表页头部栏目
 */
public class FragmentListTopView extends LinearLayout {
    private TextView timeView;
    private TextView gradeView;
    private Context context;
    public FragmentListTopView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public FragmentListTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public FragmentListTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }


    /**
     * All three constructors inflate the same layout and look up the two TextViews by id.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.frame_list_top_view,this);
        timeView = (TextView) findViewById(R.id.fragment_list_top_view_time);
        gradeView = (TextView)findViewById(R.id.fragment_list_top_view_grade);
    }


    /**
     * 将总秒数转换为几分几秒
     * @param  allSeconds   总时间
     */
    public void setTime(int allSeconds){
        // Integer division and remainder split the total. For example, 150 gives 2'30". Seconds
        // are not zero-padded, so 65 shows as 1'5".
        int minute = allSeconds/60;
        int secons = allSeconds%60;
        timeView.setText(String.valueOf(minute+"'"+secons+"\""));
    }

    /**
     *  设置成绩
     * @param grade
     */
    public void setGrade(int grade){
        // Shows the grade as a plain decimal number with no scaling.
        gradeView.setText(String.valueOf(grade));
    }


}
