/*
 * Wraps a bar chart and four text views into one LinearLayout that shows word-count progress.
 * Every constructor stores the context and calls initView, which clears children, inflates
 * custom_bar_view_layout, looks up the chart and text views, adds the container and styles the
 * chart once through configureChart. setWordData then rebuilds the bars from a TreeMap and fills
 * the history, this-week and comment texts, while setThisWeekTip only sets a fixed caption. The
 * context field serves all of these for resources and colors, so it must be set before initView
 * runs, as each constructor does.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import charting.charts.BarChart;

import com.alsatia.ncee.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import unnamed.AxisBase;
import unnamed.Description;
import unnamed.Legend;
import unnamed.XAxis;
import unnamed.YAxis;
import unnamed.BarData;
import unnamed.BarDataSet;
import unnamed.BarEntry;
import unnamed.IAxisValueFormatter;
import unnamed.IBarDataSet;
import unnamed.SpanTextFormatterV2;
import unnamed.LogUtil;

public class CustomBarView extends LinearLayout {

    /**
     * Set by each constructor before initView, which needs it to inflate the layout; setWordData
     * and setBarData also read strings and colors through it.
     */
    private Context context;

    private View containerView;
    private BarChart barChart;
    private TextView historyWordView;
    private TextView thisWeekWordView;
    private TextView commentView;
    private TextView thisWeekWordTipView;
    /**
     * Decides the data set flag in setBarData: exactly four entries pass true to a(boolean), and
     * any other count passes false.
     */
    private final int visibleBarCount = 4;

    public CustomBarView(Context context) {
        super(context);

        this.context = context;

        initView();
    }

    public CustomBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initView();
    }

    public CustomBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initView();
    }

    public void initView(){
        // initView is public, so clearing first keeps a repeated call from stacking a second
        // inflated container under the first.
        removeAllViews();

        // Inflated without a parent, so the layout root's own parameters are dropped; the
        // MATCH_PARENT width and WRAP_CONTENT height given to addView below take their place.
        containerView = LayoutInflater.from(context).inflate(R.layout.custom_bar_view_layout, null);

        barChart = containerView.findViewById(R.id.measure_word_bar);
        historyWordView = containerView.findViewById(R.id.measure_history_word);
        thisWeekWordView = containerView.findViewById(R.id.measure_thisweek_word);
        commentView = containerView.findViewById(R.id.measure_word_comment);
        thisWeekWordTipView = containerView.findViewById(R.id.measure_thisweek_word_tip);

        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

        addView(containerView,params);

        // Must come after the findViewById lookups, because configureChart works on the barChart
        // reference found above.
        configureChart(barChart);
    }

    /**
     *
     * @param historyWord 历史单词量
     * @param thisWeekWord 本周掌握单词量
     * @param comment 单词量评价
     * @param barData 图表数据
     */
    public void setWordData(String historyWord, String thisWeekWord, String comment, TreeMap<Integer, Float> barData){

        // Bars are rebuilt before any text changes, so a null map fails inside setBarData and
        // leaves all three texts as they were.
        this.setBarData(barData);

        // The word_sum resource is the format pattern for both counts, so the two views share one
        // wording and differ only in the inserted value.
        historyWordView.setText(String.format(context.getString(R.string.word_sum), historyWord));
        thisWeekWordView.setText(String.format(context.getString(R.string.word_sum), thisWeekWord));
        commentView.setText(SpanTextFormatterV2.toSpannable(comment));

    }

    private void configureChart(BarChart chart){
        //这是title描述
        final Description description = new Description();

        //描述文本颜色
        description.d(ContextCompat.getColor(context,R.color.gray_color_9));

        //描述文本
        description.setText("熟练度");

        description.g(-12f);

        chart.setDrawValueAboveBar(true);
        chart.setNoDataText("暂无数据");

        chart.getDescription().d(true);
        chart.setDescription(description);

        // 如果超过这个值就不会一一显示
        chart.setMaxVisibleValueCount(60);
        //不能缩放
        chart.setPinchZoom(false);

        //这个开启之后,背后会有灰色的柱没有数据不需要开启
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        //禁止触摸
        chart.setTouchEnabled(false);
        // 设置pcihs高度时强制柱状图适应屏幕宽高
        chart.setFitBars(true);

        //左边与右边的空白描述
        chart.a("", "单词数");

        final YAxis leftAxis = chart.getAxisLeft();

        final XAxis xAxis = chart.getXAxis();
        //设置x轴的位置,放到底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //不需要绘制网格线
        xAxis.a(false);
        //放大的最大数值
        xAxis.a(1f);
        //x轴字体大小
        xAxis.h(12f);
        xAxis.d(ContextCompat.getColor(context, R.color.gray_color_9));
        //这个设置了，下面label偏移的距离就会精准
        xAxis.b(0.0f);
        xAxis.c(4f);
        //设置最小间隔
        xAxis.a(1F);
        //显示的个数
        leftAxis.b(8);

        xAxis.setLabelCount(4,false);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Labels are chosen by truncating to int: 0.9 and 4.5 both give an empty label,
                // while 2.0 gives "2星" and 3.7 gives "3星".
                if ((int)(value)==4 || (int)(value)==0){
                    return "";
                }else {
                    return String.valueOf ((int)(value))+"星";
                }
            }
        });


        //移动到外边来
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        //不绘制左边轴
        leftAxis.b(false);

        //设置最大最小值
        leftAxis.b(0f);
        //如果是负数的画这个设置并不会显示
        leftAxis.c(3500f);

        //间隔和刻度区域颜色
        leftAxis.a(1f);

        //这个设置为0不会隐藏上边或下边已经出现的值,会影响到倒数第二个刻度
        leftAxis.k(0f);
        // Dash intervals alternate 30 drawn and 20 blank, starting at phase 0.
        leftAxis.a(new DashPathEffect(new float[]{30, 20, 30, 20}, 0f));
        //字体大小
        leftAxis.h(12f);
        //字体颜色
        leftAxis.d(ContextCompat.getColor(context, R.color.gray_color_9));

        //左侧显示出可绘制范围
        leftAxis.f(false);

        chart.getAxisRight().d(false);

        //底部标签
        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.NONE);
    }

    /**
     * 设置数据
     *
     */
    private void setBarData(TreeMap<Integer, Float> lineWord){

        // Repeats the left-axis c(3500f) and b(0f) calls made in configureChart, so each data
        // refresh reapplies the same values.
        if (barChart != null) {

            // Diagnostic output only; the logged value is not used by the chart.
            LogUtil.error("这是一个打印", barChart.getAxisLeft().t()+"");

            barChart.getAxisLeft().c(3500f);
            barChart.getAxisLeft().b(0f);
        }

        final ArrayList<BarEntry> dataSets = new ArrayList<>();

        // TreeMap iterates in ascending key order, so bars are added left to right: {2=300f,
        // 1=120f} becomes BarEntry(1, 120) then BarEntry(2, 300). An empty map gives a data set
        // with no entries.
        for (Map.Entry<Integer, Float> entry : lineWord.entrySet()) {
            dataSets.add(new BarEntry(entry.getKey(), entry.getValue()));
        }

        if (barChart.getData() != null) {
            ((BarData) barChart.getData()).j();
        }

        // A fresh data set is built on every call rather than editing the old one, so no entries
        // carry over between refreshes.
        BarDataSet barDataSet = new BarDataSet(dataSets,null);
        //是否显示图表顶部数据
        barDataSet.d(false);

        int startColor = ContextCompat.getColor(context, android.R.color.holo_blue_light);
        int endColor = ContextCompat.getColor(context, android.R.color.holo_orange_light);
        //禁止高亮
        barDataSet.c(false);
        // Three copies of the start color are followed by one end color, four in all, matching
        // visibleBarCount.
        barDataSet.a(startColor, startColor, startColor, endColor);

        //只在最后一个数据设置一个不同的颜色
        if (barDataSet.F().size() == visibleBarCount) {
            barDataSet.a(true);
        } else {
            barDataSet.a(false);
        }

        ArrayList<IBarDataSet> dataSets1 = new ArrayList<>();
        dataSets1.add(barDataSet);

        //单条线条的数据包装成BarData对象
        BarData barData = new BarData(dataSets1);
        //柱状图顶部字体大小
        barData.b(10f);
        //柱状图宽度
        barData.a(0.3f);

        //将数据设置到chart中，并刷新显示这段数据
        barChart.setData(barData);
        // invalidate schedules the redraw with the new data.
        barChart.invalidate();

    }

    /**
     * 设置底部阶段说明
     */
    public void setThisWeekTip(){
        // The caption is a fixed literal rather than a string resource, and it appears only when
        // the owner calls this method.
        thisWeekWordTipView.setText("本阶段新增熟练单词");
    }
}
