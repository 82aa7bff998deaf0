// Stand-in for the chart library's pie slice (unnamed.PieEntry, MPAndroidChart-like): its value.
package unnamed;

public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
