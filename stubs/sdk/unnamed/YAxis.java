// Stand-in for the chart library's y axis (unnamed.YAxis, MPAndroidChart-like): label position and the
// space above and below the data; t() gives the axis maximum.
package unnamed;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private float spaceTop = 10f;
    private float spaceBottom = 10f;

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    /** Space above the data, in percent. */
    public void k(float percent) {
        setSpaceTop(percent);
    }

    public float getSpaceTop() {
        return spaceTop;
    }

    public void setSpaceBottom(float percent) {
        spaceBottom = percent;
    }

    public float getSpaceBottom() {
        return spaceBottom;
    }

    /** The axis maximum. */
    public float t() {
        return getAxisMaximum();
    }

    public void f(boolean value) {
        put("f(boolean)", value);
    }

    public void i(float value) {
        put("i(float)", value);
    }
}
