// Stand-in for the chart library's pie data set (unnamed.PieDataSet, MPAndroidChart-like): value
// position and icon offset; the obfuscated members are kept by signature.
package unnamed;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    private ValuePosition valuePosition = ValuePosition.INSIDE_SLICE;
    private MPPointF iconsOffset = new MPPointF(0f, 0f);

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    /** Where the values are drawn. */
    public void a(ValuePosition position) {
        valuePosition = position;
    }

    public ValuePosition getValuePosition() {
        return valuePosition;
    }

    public void setIconsOffset(MPPointF offset) {
        iconsOffset = offset;
    }

    public MPPointF getIconsOffset() {
        return iconsOffset;
    }

    public void e(float value) {
        put("e(float)", value);
    }

    public void f(float value) {
        put("f(float)", value);
    }

    public void g(float value) {
        put("g(float)", value);
    }

    public void h(float value) {
        put("h(float)", value);
    }

    public void a(boolean value) {
        put("a(boolean)", value);
    }

    public void e(boolean value) {
        put("e(boolean)", value);
    }
}
