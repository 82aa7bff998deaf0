// Stand-in for the chart library's base of bar and line charts (charting.charts.BarLineChartBase,
// MPAndroidChart-like): left and right y axes, axis captions (a(String, String), this build's own),
// grid background, zoom settings.
package charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ChartData;
import unnamed.YAxis;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private String leftAxisCaption;
    private String rightAxisCaption;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** The captions of the left and right axes. */
    public void a(String left, String right) {
        leftAxisCaption = left;
        rightAxisCaption = right;
    }

    public String getLeftAxisCaption() {
        return leftAxisCaption;
    }

    public String getRightAxisCaption() {
        return rightAxisCaption;
    }

    public void setDrawGridBackground(boolean draw) {
        put("setDrawGridBackground", draw);
    }

    public void setGridBackgroundColor(int color) {
        put("setGridBackgroundColor", color);
    }

    public void setPinchZoom(boolean enabled) {
        put("setPinchZoom", enabled);
    }

    public void setScaleEnabled(boolean enabled) {
        put("setScaleEnabled", enabled);
    }

    public void setMaxVisibleValueCount(int count) {
        put("setMaxVisibleValueCount", count);
    }
}
