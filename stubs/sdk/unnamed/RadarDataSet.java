// Stand-in for the chart library's radar data set (unnamed.RadarDataSet, MPAndroidChart-like): colour
// (see DataSet), fill, line width and highlight settings, kept by member name.
package unnamed;

import java.util.List;

public class RadarDataSet extends DataSet<RadarEntry> {
    public RadarDataSet(List<RadarEntry> entries, String label) {
        super(entries, label);
    }

    public void setFillColor(int color) {
        put("setFillColor", color);
    }

    public void setDrawFilled(boolean filled) {
        put("setDrawFilled", filled);
    }

    public void setFillAlpha(int alpha) {
        put("setFillAlpha", alpha);
    }

    public void setLineWidth(float width) {
        put("setLineWidth", width);
    }

    public void setDrawHighlightCircleEnabled(boolean enabled) {
        put("setDrawHighlightCircleEnabled", enabled);
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        put("setDrawHighlightIndicators", enabled);
    }
}
