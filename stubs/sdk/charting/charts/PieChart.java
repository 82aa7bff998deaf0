// Stand-in for the chart library's pie chart view (charting.charts.PieChart, MPAndroidChart-like): the
// settings are kept by name (b(float, float, float, float), the extra offsets, by signature).
package charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.PieData;

/**
 * Each setter here only records its value for getSetting, and nothing reads those values to draw,
 * so hole, rotation, label and friction settings change nothing on screen, unlike the library's
 * PieChart, which draws and rotates by them.
 */
public class PieChart extends Chart<PieData> {
    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Extra offsets left, top, right, bottom. */
    public void b(float left, float top, float right, float bottom) {
        put("b(float,float,float,float)", new float[]{left, top, right, bottom});
    }

    public void setUsePercentValues(boolean enabled) {
        put("setUsePercentValues", enabled);
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        put("setDragDecelerationFrictionCoef", coef);
    }

    public void setDrawSlicesUnderHole(boolean enabled) {
        put("setDrawSlicesUnderHole", enabled);
    }

    public void setDrawCenterText(boolean enabled) {
        put("setDrawCenterText", enabled);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        put("setDrawHoleEnabled", enabled);
    }

    public void setHoleColor(int color) {
        put("setHoleColor", color);
    }

    public void setTransparentCircleColor(int color) {
        put("setTransparentCircleColor", color);
    }

    public void setTransparentCircleAlpha(int alpha) {
        put("setTransparentCircleAlpha", alpha);
    }

    public void setHoleRadius(float percent) {
        put("setHoleRadius", percent);
    }

    public void setTransparentCircleRadius(float percent) {
        put("setTransparentCircleRadius", percent);
    }

    public void setDrawEntryLabels(boolean enabled) {
        put("setDrawEntryLabels", enabled);
    }

    public void setRotationAngle(float angle) {
        put("setRotationAngle", angle);
    }

    public void setRotationEnabled(boolean enabled) {
        put("setRotationEnabled", enabled);
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        put("setHighlightPerTapEnabled", enabled);
    }

    public void setEntryLabelColor(int color) {
        put("setEntryLabelColor", color);
    }

    public void setEntryLabelTextSize(float size) {
        put("setEntryLabelTextSize", size);
    }
}
