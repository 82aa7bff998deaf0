// Stand-in for the chart library's radar point (unnamed.RadarEntry, MPAndroidChart-like): its value.
package unnamed;

public class RadarEntry extends Entry {
    public RadarEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
