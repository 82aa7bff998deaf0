/*
 * Shows one assessment report card made of a score line, percentile texts, a time row, a detail
 * link and a radar chart. Each constructor inflates the card and caches its child views. Callers
 * then push data in through setReportData, which writes the texts and, when the layout holds a
 * chart, styles it in setupChart and fills it in setRadarData. Axis labels and values are matched
 * by position, one radar axis per value. The time and detail setters can be called in any order
 * after construction.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import charting.charts.RadarChart;

import com.alsatia.ncee.R;
import com.alsatia.ncee.model.response.HigherThanInfo;
import com.alsatia.ncee.model.response.MeasureScoreInfo;
import com.alsatia.ncee.ui.measur.MeasurReportActivity;

import java.util.ArrayList;

import unnamed.AxisBase;
import unnamed.IAxisValueFormatter;
import unnamed.RadarData;
import unnamed.RadarDataSet;
import unnamed.RadarEntry;
import unnamed.SpanStyler;
import unnamed.SpanTextFormatterV2;
import unnamed.XAxis;
import unnamed.YAxis;
import unnamed.ScreenUtil;

/**
 * 测评报告雷达图布局，数据需要从外部设置
 */
public class CustomRadarView extends LinearLayout {
    /**
     * Kept from the constructor and used to inflate, to convert dp sizes and to start the report
     * activity.
     */
    private Context context;
    private View reportView;

    private TextView scoreTv;
    private TextView totalScoreTv;
    private TextView percentageTv;
    private TextView percentageDesTv;
    private RadarChart radarChart;

    private LinearLayout timeLayout;
    private TextView timeTv;
    private TextView detailTv;

    public CustomRadarView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CustomRadarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CustomRadarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Every constructor calls this, so all view fields are set before any public setter runs.
     * Orientation is set before addView because inflating with a null root drops the layout root's
     * layout_ attributes, and addView then gives the card this vertical LinearLayout's default
     * params: full width, wrapped height.
     */
    public void initViews() {
        setOrientation(VERTICAL);
        reportView = LayoutInflater.from(context)
                .inflate(R.layout.measure_report_item_layout, null);

        // This is null if the layout has no view with this id, which is why setReportData checks
        // it before charting.
        radarChart = reportView.findViewById(R.id.measure_cusraderchart);

        scoreTv = reportView.findViewById(R.id.view_measure_report_score);
        percentageTv = reportView.findViewById(R.id.view_measure_report_percentage);
        percentageDesTv = reportView.findViewById(R.id.view_measure_report_percentage_des);
        totalScoreTv = reportView.findViewById(R.id.view_measure_report_total_score);
        timeTv = reportView.findViewById(R.id.view_measure_report_time);
        timeLayout = reportView.findViewById(R.id.view_measure_report_time_lin);
        detailTv = reportView.findViewById(R.id.view_measure_report_detail_tv);

        addView(reportView);
    }

    /**
     * xStrings gives the axis labels and yStrings one value per axis in the same order, drawn on a
     * fixed 0 to 100 scale. Both info objects are read directly and must not be null. Each call
     * restyles the chart and replaces its data.
     */
    public void setReportData(MeasureScoreInfo scoreInfo, HigherThanInfo higherThanInfo, ArrayList<String> xStrings, ArrayList<Integer> yStrings) {
        // The unit character is appended and then shrunk: a score of 85 gives "85分", and the span
        // from index 2 to 3 draws only 分 at 70% size.
        String scoreStr = scoreInfo.getScore() + "分";
        scoreTv.setText(SpanStyler.relativeSizeSpan(scoreStr, scoreStr.length() - 1, scoreStr.length(), 0.7f));
        totalScoreTv.setText(SpanTextFormatterV2.toSpannable(scoreInfo.getScoreTips()));
        percentageTv.setText(higherThanInfo.getHigherThan());
        percentageDesTv.setText(higherThanInfo.getHigherThanTips());
        // Without a chart view the texts are still filled and only the chart step is skipped.
        if (radarChart != null) {
            setupChart(radarChart, xStrings, yStrings);
        }
    }

    /**
     * Touch, rotation, markers, legend and description are all turned off, so the chart is static
     * and shows only what setRadarData supplies.
     */
    private void setupChart(RadarChart mChart, ArrayList<String> xStrings, ArrayList<Integer> yStrings) {
        mChart.setNoDataText("暂无数据");
        mChart.setBackgroundColor(Color.WHITE);
        mChart.getDescription().setEnabled(false);

        // Web line widths are given in dp and converted to pixels for the current screen.
        mChart.setWebLineWidth(ScreenUtil.dp2px(context, 0.5f));
        mChart.setWebColor(Color.BLACK);
        mChart.setWebLineWidthInner(ScreenUtil.dp2px(context, 0.8f));
        mChart.setWebColorInner(Color.BLACK);
        mChart.setDrawWeb(true);

        mChart.setTouchEnabled(false);

        mChart.setWebAlpha(20);

        mChart.setRotationEnabled(false);

        // The start angle is fixed at 270 degrees, and with rotation disabled it stays there.
        mChart.setRotationAngle(270);

        mChart.setDrawMarkers(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);

        xAxis.setDrawLabels(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The label index wraps modulo the label count, so with 5 labels a value of 7 maps
                // to index 2. xStrings must be non-empty, or the modulo divides by zero.
                return xStrings.get((int) value % xStrings.size());
            }
        });
        // This 15f replaces the 9f set above, so the axis labels are drawn at 15f.
        xAxis.setTextSize(15f);
        xAxis.setTextColor(Color.BLACK);

        YAxis yAxis = mChart.getYAxis();
        // Six label positions are requested over a fixed 0 to 100 range. Zero top and bottom
        // spacing keeps the ends at exactly 0 and 100, and the labels themselves are hidden.
        yAxis.setLabelCount(6, true);
        yAxis.setTextSize(9f);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(100f);

        yAxis.setSpaceTop(0f);
        yAxis.setSpaceBottom(0f);
        yAxis.setDrawLabels(false);

        mChart.getLegend().setEnabled(false);

        setRadarData(yStrings);
    }

    /**
     * Builds one data set with one entry per value in list order, so entry i lines up with label i
     * in the formatter. Unboxing means a null element throws. setData replaces any earlier data,
     * and invalidate requests a redraw.
     */
    private void setRadarData(ArrayList<Integer> yStrings) {
        ArrayList<RadarEntry> entries = new ArrayList<>();
        for (int i = 0; i < yStrings.size(); i++) {
            entries.add(new RadarEntry(yStrings.get(i).intValue()));
        }
        // The legend is disabled, so this label string is never shown.
        RadarDataSet set1 = new RadarDataSet(entries, "This Week");
        set1.setColor(Color.rgb(124, 110, 254));
        set1.setFillColor(Color.rgb(91, 122, 255));
        set1.setDrawFilled(true);
        set1.setFillAlpha(230);
        set1.setLineWidth(1f);

        set1.setDrawHighlightCircleEnabled(false);
        set1.setDrawHighlightIndicators(true);

        RadarData data = new RadarData(set1);
        data.setValueTextSize(8f);
        data.setDrawValues(false);
        data.setValueTextColor(Color.BLACK);

        radarChart.setData(data);
        radarChart.setHardwareAccelerationEnabled(false);
        radarChart.invalidate();
    }
    /**
     * 评测报告详情
     *
     * @param measureId
     */
    public void setDetailClick(final String measureId) {
        // A null or empty id changes nothing: the detail text keeps its current visibility and any
        // listener attached earlier.
        if(!TextUtils.isEmpty(measureId)){
            detailTv.setVisibility(VISIBLE);
            detailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MeasurReportActivity.class);
                    // The id and a false tolearncenter flag travel as extras under these keys,
                    // which the report activity has to read under the same names.
                    intent.putExtra("measureID", measureId);
                    intent.putExtra("tolearncenter", false);
                    context.startActivity(intent);
                }
            });
        }
    }

    public void setDetailTvVisible(boolean visible){
        // Calling this after setDetailClick can still hide the link, and the click listener stays
        // attached while it is hidden.
        if(visible){
            detailTv.setVisibility(VISIBLE);
        }else{
            detailTv.setVisibility(GONE);
        }
    }

    public void setReportTime(String time) {
        timeTv.setText(time);
    }

    public void setReportTimeVisible(boolean visible){
        // Toggles the whole time row, not only the text set by setReportTime.
        if(visible){
            timeLayout.setVisibility(VISIBLE);
        }else {
            timeLayout.setVisibility(GONE);
        }
    }
}
