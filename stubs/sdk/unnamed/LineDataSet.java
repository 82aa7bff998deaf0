// Stand-in for the chart library's line data set (unnamed.LineDataSet, MPAndroidChart-like): mode and
// fill drawable; the obfuscated members are kept by signature.
package unnamed;

import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private Mode mode = Mode.LINEAR;
    private Drawable fillDrawable;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public void c(int value) {
        put("c(int)", value);
    }

    public void h(int value) {
        put("h(int)", value);
    }

    public void i(int value) {
        put("i(int)", value);
    }

    public void a(float value) {
        put("a(float)", value);
    }

    public void b(float value) {
        put("b(float)", value);
    }

    public void c(float value) {
        put("c(float)", value);
    }

    public void e(float value) {
        put("e(float)", value);
    }

    public void f(float value) {
        put("f(float)", value);
    }

    public void a(boolean value) {
        put("a(boolean)", value);
    }

    public void b(boolean value) {
        put("b(boolean)", value);
    }

    public void e(boolean value) {
        put("e(boolean)", value);
    }

    public void f(boolean value) {
        put("f(boolean)", value);
    }

    public void a(DashPathEffect value) {
        put("a(DashPathEffect)", value);
    }
}
