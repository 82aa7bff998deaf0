// Stand-in for the chart library's bar data set (unnamed.BarDataSet, MPAndroidChart-like; a(boolean)
// is this build's own: the last bar in another colour, kept by signature).
package unnamed;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public void a(boolean value) {
        put("a(boolean)", value);
    }
}
