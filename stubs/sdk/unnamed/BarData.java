// Stand-in for the chart library's bar data (unnamed.BarData, MPAndroidChart-like): bar width besides
// the data sets.
package unnamed;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> sets) {
        super(sets);
    }

    /** Bar width, in x units. */
    public void a(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }
}
