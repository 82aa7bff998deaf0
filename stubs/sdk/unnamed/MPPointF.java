// Stand-in for the chart library's point (unnamed.MPPointF, MPAndroidChart-like).
package unnamed;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
