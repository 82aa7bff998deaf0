// Stand-in for the chart library's x axis (unnamed.XAxis, MPAndroidChart-like): its position, and a
// colour member (a(int)) kept by signature.
package unnamed;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /** A colour (kept by signature). */
    public void a(int color) {
        put("a(int)", color);
    }
}
