// Stand-in for the chart library's radar chart view (charting.charts.RadarChart, MPAndroidChart-like):
// its y axis, and the web settings kept by name.
package charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.RadarData;
import unnamed.YAxis;

/**
 * The web, rotation and marker setters only record their values, and no web, data or marker is
 * drawn, unlike the library's RadarChart.
 */
public class RadarChart extends Chart<RadarData> {
    private final YAxis yAxis = new YAxis();

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public void setWebLineWidth(float width) {
        put("setWebLineWidth", width);
    }

    public void setWebColor(int color) {
        put("setWebColor", color);
    }

    public void setWebLineWidthInner(float width) {
        put("setWebLineWidthInner", width);
    }

    public void setWebColorInner(int color) {
        put("setWebColorInner", color);
    }

    public void setDrawWeb(boolean enabled) {
        put("setDrawWeb", enabled);
    }

    public void setWebAlpha(int alpha) {
        put("setWebAlpha", alpha);
    }

    public void setRotationEnabled(boolean enabled) {
        put("setRotationEnabled", enabled);
    }

    public void setRotationAngle(float angle) {
        put("setRotationAngle", angle);
    }

    public void setDrawMarkers(boolean enabled) {
        put("setDrawMarkers", enabled);
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        put("setHardwareAccelerationEnabled", enabled);
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }
}
