/*
 * Shows a score history as a single-series line chart with day and count summaries. Constructors
 * store the context and run initView, which inflates line_chart_view, sets
 * MATCH_PARENT/WRAP_CONTENT parameters on the container itself before adding it, finds the chart
 * and two text views and calls configureChart once. bindData styles the two numbers with
 * SpanStyler and then calls setLineData, which turns each TreeMap in the list into one point taken
 * from its smallest key and replaces the chart's data.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import charting.charts.LineChart;

import com.alsatia.ncee.R;

import java.util.ArrayList;
import java.util.TreeMap;

import unnamed.AxisBase;
import unnamed.Description;
import unnamed.XAxis;
import unnamed.YAxis;
import unnamed.Entry;
import unnamed.LineData;
import unnamed.LineDataSet;
import unnamed.IAxisValueFormatter;
import unnamed.ILineDataSet;
import unnamed.Utils;
import unnamed.SpanStyler;

public class CustomLineChart extends LinearLayout {

    private View containerView;
    private LineChart lineChart;
    private Context context;
    private TextView dayView;
    private TextView timeView;

    public CustomLineChart(Context context) {
        super(context);

        this.context = context;

        initView();
    }

    public CustomLineChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initView();
    }

    public CustomLineChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initView();
    }

    public void initView(){

        containerView = LayoutInflater.from(context).inflate(R.layout.line_chart_view,null);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Parameters go on the container before the single-argument addView, so that call keeps
        // them instead of generating defaults.
        containerView.setLayoutParams(params);

        addView(containerView);

        lineChart = containerView.findViewById(R.id.measure_history_chart);
        dayView = containerView.findViewById(R.id.measure_history_day);
        timeView = containerView.findViewById(R.id.measure_history_time);

        // Runs after the lookups because it dereferences lineChart.
        configureChart();
    }

    public void bindData(String dayResult, String timeResult, ArrayList<TreeMap<Integer, Float>> lineDataList){

        // The unit follows a space and the span range runs from 0 to the unit's index: "5" becomes
        // "5 天" with end index 2, covering the number and the space. A null dayResult throws
        // before any text is set.
        String dayStr = dayResult.concat(" 天");
        dayView.setText(SpanStyler.sizeAndColorSpan(
                dayStr,
                ContextCompat.getColor(context, R.color.colorPrimary),
                1.5f,
                0,
                dayStr.indexOf("天")));

        // Same scheme for the count: "12" becomes "12 次" and the range ends at index 3.
        String timeStr = timeResult.concat(" 次");
        timeView.setText(SpanStyler.sizeAndColorSpan(
                timeStr,
                ContextCompat.getColor(context, R.color.colorPrimary),
                1.5f,
                0,
                timeStr.indexOf("次")));

        //绑定日反馈表图标数据
        setLineData(lineDataList);
    }

    private void configureChart(){
        //这是title描述
        final Description description = new Description();
        //描述文本颜色
        description.d(Color.parseColor("#999999"));
        //描述文本
        description.setText("次数");
        description.g(-12f);

        //显示右下角描述
        lineChart.getDescription().d(true);
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setDescription(description);

        lineChart.setNoDataText("暂无数据");

        //设置背景
        lineChart.setDrawGridBackground(true);
        lineChart.setGridBackgroundColor(Color.WHITE);

        //禁止缩放
        lineChart.setScaleEnabled(false);

        //设置右边Y轴显示与否
        lineChart.getAxisRight().d(false);
        lineChart.getLegend().d(false);

        lineChart.a("", "分数");

        //X轴设置显示位置在底部(默认在顶部)
        final XAxis mXAxis = lineChart.getXAxis();
        mXAxis.b(true);
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        mXAxis.d(Color.parseColor("#999999"));
        mXAxis.h(12f);
        mXAxis.a(-1);
        mXAxis.g(-13f);
        mXAxis.f(0f);

        mXAxis.b(1f);
        mXAxis.c(5f);
        mXAxis.a(false);
        mXAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Exact equality with 5 blanks that label, and other values round up: 2.3 shows
                // "3" and 4.0 shows "4", but 4.9 shows "5" because only an exact 5 is blanked.
                if (value==5){
                    return "";
                }else {
                    return String.valueOf((int)(Math.ceil(value)));
                }
            }
        });

        //X轴设置显示个数，第二个参数：true，则强制设置标签数量, 反之，若数据过大则会自动隔点显示
        mXAxis.setLabelCount(5, true);
        mXAxis.c(true);
        mXAxis.e(true);
        //滑动
        mXAxis.e(20f);
        mXAxis.d(10f);

        final YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.b(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.a(true);
        leftAxis.d(Color.parseColor("#999999"));
        leftAxis.h(12f);

        leftAxis.f(5f);
        leftAxis.g(0f);
        //设置最大最小值
        leftAxis.b(0f);
        leftAxis.c(150f);
        leftAxis.e(true);
        leftAxis.b(6);
        leftAxis.d(20f);
        leftAxis.e(20f);

        leftAxis.i(10f);

        //这个设置为0不会隐藏上边或下边已经出现的值
        leftAxis.k(0f);
        // Dash intervals alternate 30 drawn and 20 blank, starting at phase 0.
        leftAxis.a(new DashPathEffect(new float[]{30, 20, 30, 20}, 0f));
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels are truncated, not rounded, so 37.9 shows "37".
                return String.valueOf((int)(value));
            }
        });
    }

    private void setLineData(ArrayList<TreeMap<Integer, Float>> lineSource){

        if (lineChart != null) {
            // Reapplies the c(150f) and b(0f) left-axis calls from configureChart before new data
            // is set.
            lineChart.getAxisLeft().c(150f);
            lineChart.getAxisLeft().b(0f);
        }

        final ArrayList<Entry> dataSet = new ArrayList<>();

        // 每组数据只取第一个点
        for (TreeMap<Integer, Float> entry : lineSource) {

            entry.keySet().iterator();
            // firstKey is the smallest key, so {3=80f, 1=60f} contributes Entry(1, 60) and ignores
            // the rest. Points follow list order, not x order, and an empty map throws
            // NoSuchElementException.
            dataSet.add(new Entry(entry.firstKey(), entry.get(entry.firstKey())));

        }

        // A new data set is built on every call, so earlier points never carry over.
        final LineDataSet dataSet1 = new LineDataSet(dataSet,"DataSet 1");
        dataSet1.d(false);
        dataSet1.c(Color.parseColor("#FF5E7FFE"));
        dataSet1.h(Color.parseColor("#FF5E7FFE"));
        dataSet1.f(1f);
        dataSet1.e(3f);
        dataSet1.e(false);
        dataSet1.a(9f);
        dataSet1.f(false);
        dataSet1.b(false);

        dataSet1.c(false);
        dataSet1.c(1f);
        // Dash of 10 drawn and 5 blank, starting at phase 0.
        dataSet1.a(new DashPathEffect(new float[]{10f, 5f}, 0));
        dataSet1.b(15f);

        dataSet1.a(true);
        dataSet1.setMode(LineDataSet.Mode.LINEAR);

        //API 18 及以上使用图片填充
        if (Utils.getSDKInt() >= 18) {
            dataSet1.setFillDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_launcher));
        } else {
            dataSet1.i(Color.BLACK);
        }

        final ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet1);

        final LineData lineData = new LineData(dataSets);
        lineChart.setData(lineData);
        // invalidate schedules the redraw with the new data.
        lineChart.invalidate();
    }
}
