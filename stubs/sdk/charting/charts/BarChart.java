// Stand-in for the chart library's bar chart view (charting.charts.BarChart, MPAndroidChart-like).
package charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.BarData;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This only passes the value to put; MPAndroidChart's setter changes how bars are drawn.
     */
    public void setDrawValueAboveBar(boolean above) {
        put("setDrawValueAboveBar", above);
    }

    public void setDrawBarShadow(boolean draw) {
        put("setDrawBarShadow", draw);
    }

    public void setFitBars(boolean fit) {
        put("setFitBars", fit);
    }
}
