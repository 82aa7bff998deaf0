// Stand-in for the chart library's line chart view (charting.charts.LineChart, MPAndroidChart-like).
package charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.LineData;

/**
 * Draws no lines, unlike the library's LineChart.
 */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
