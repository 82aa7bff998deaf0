// Stand-in for the chart library's bar (unnamed.BarEntry, MPAndroidChart-like): x and height.
package unnamed;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
