/*
 * Shows study time as a pie chart beside this-week, earlier and comment texts in one LinearLayout.
 * Constructors store the context and call initView, which inflates custom_pie_view_layout through
 * View.inflate with no root, finds the views, adds the container and configures the chart once.
 * bindData writes the two minute values through the minute string resource and the comment through
 * SpanTextFormatterV2. It then calls setPieData, which builds one slice per array value and
 * replaces the chart's data.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import charting.charts.PieChart;

import com.alsatia.ncee.R;

import java.util.ArrayList;

import unnamed.Legend;
import unnamed.PieData;
import unnamed.PieDataSet;
import unnamed.PieEntry;
import unnamed.PercentFormatter;
import unnamed.ColorTemplate;
import unnamed.MPPointF;
import unnamed.SpanTextFormatterV2;

public class CustomPieView extends LinearLayout {

    private View containerView;
    private Context context;
    private PieChart pieChart;
    private TextView thisWeekView;
    private TextView beforeView;
    private TextView thisWeekTipView;
    private TextView commentView;

    public CustomPieView(Context context) {
        super(context);

        this.context = context;

        initView();
    }

    public CustomPieView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initView();
    }

    public CustomPieView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initView();
    }

    public void initView(){

        containerView = View.inflate(context, R.layout.custom_pie_view_layout,null);
        pieChart = containerView.findViewById(R.id.custom_pie_view);
        thisWeekView = containerView.findViewById(R.id.custom_pie_thisweek);
        beforeView = containerView.findViewById(R.id.custom_pie_before);
        commentView = containerView.findViewById(R.id.custom_pie_comment);
        thisWeekTipView = containerView.findViewById(R.id.custom_pie_thisweek_tip);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

        addView(containerView, params);

        // Called last because configureChart works on the pieChart found above.
        configureChart();
    }

    /**
     * 配置饼状图
     */
    private void configureChart(){

        //设置成百分比数据
        pieChart.setUsePercentValues(true);

        //设置图的描述
        pieChart.getDescription().d(false);

        //这里设置饼状图距离上下左右的间距
        pieChart.b(20f, 15f, 20f, 15f);

        //拖动减速的摩擦系数
        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setDrawSlicesUnderHole(false);
        //设置中间文本,这个对应的有属性
        pieChart.setDrawCenterText(false);

        //设置洞口透明度
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        // Alpha 0 makes the transparent ring fully transparent, so the ring at radius 100 set
        // below is not visible.
        pieChart.setTransparentCircleAlpha(0);

        //洞口大小
        pieChart.setHoleRadius(35f);
        pieChart.setTransparentCircleRadius(100f);

        //不绘制实体标签，绘制了之后颜色很乱
        pieChart.setDrawEntryLabels(false);

        //初始旋转角度
        pieChart.setRotationAngle(270f);
        // 可以手动旋转
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        pieChart.setTouchEnabled(false);

        //默认禁止绘制图例
        final Legend l = pieChart.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        //是否绘制在图表里面
        l.a(false);
        l.a(7f);
        //距离左侧的距离
        l.b(0f);
        l.g(0f);

        // Entry label color and size are set even though entry labels are turned off above; they
        // matter only if entry labels are drawn again.
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(10f);
    }

    /**
     * 设置饼状图数据
     */
    private void setPieData(float[] values){

        final ArrayList<PieEntry> entries = new ArrayList<>();

        // One PieEntry is added per array element in index order. An empty array gives a data set
        // with no slices, and a null array throws at values.length.
        for (int i = 0; i < values.length; i++) {
            entries.add(new PieEntry(values[i]));
        }

        final PieDataSet dataSet = new PieDataSet(entries,null);

        //设置饼状图各部分的值标签是否显示
        dataSet.d(false);

        //设置各部分距饼状图圆心的间距
        dataSet.e(0f);
        dataSet.setIconsOffset(new MPPointF(0f, 40f));
        dataSet.f(5f);

        //设置各部分所占的颜色
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(context, R.color.color_1890FF));
        colors.add(ContextCompat.getColor(context,R.color.colorPrimary));
        colors.add(ContextCompat.getColor(context,R.color.error_red));
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.a(colors);

        //设置选中高亮显示
        dataSet.e(0f);
        dataSet.g(0.5f);
        dataSet.h(0.3f);

        //值的输出线显示在饼状图的外面
        dataSet.a(true);
        dataSet.a(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        //显示线的颜色
        dataSet.e(false);

        //添加数据
        final PieData data = new PieData(dataSet);

        //设置值是否要显示..百分比
        data.setValueFormatter(new PercentFormatter());
        data.b(13f);
        data.b(Color.BLACK);

        // setData replaces any earlier pie data, and invalidate then schedules the redraw.
        pieChart.setData(data);
        pieChart.invalidate();
    }

    public void bindData(String thisWeekMinute, String beforeMinute, String comment, float[] pieData){

        // Both durations share the minute format resource and differ only in the inserted value.
        thisWeekView.setText(String.format(context.getString(R.string.minute), thisWeekMinute));
        beforeView.setText(String.format(context.getString(R.string.minute), beforeMinute));
        // The comment passes through SpanTextFormatterV2 before display, then the slices are
        // rebuilt; a null pieData throws only after the three texts are set.
        commentView.setText(SpanTextFormatterV2.toSpannable(comment));
        //饼图数据
        setPieData(pieData);
    }

    /**
     * 设置底部阶段说明
     */
    public void setThisStageTip(){
        // Fixed literal caption, shown only when the owner calls this method.
        thisWeekTipView.setText("本阶段学习");
    }
}
