// Stand-in for the chart library's component base (MPAndroidChart-like, members named as the obfuscated
// build calls them): enabled flag, text colour and size, offsets. Members whose meaning the callers do
// not tell are kept by signature (getSetting("g(float)")).
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class ComponentBase {
    private final Map<String, Object> settings = new HashMap<>();
    private boolean enabled = true;
    private int textColor = 0xFF000000;
    private float textSize = 10f;
    private float xOffset = 5f;
    private float yOffset = 5f;

    protected void put(String signature, Object value) {
        settings.put(signature, value);
    }

    /** A setting kept by the signature of the member that set it, e.g. "g(float)"; null if unset. */
    public Object getSetting(String signature) {
        return settings.get(signature);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Enabled. */
    public void d(boolean enabled) {
        setEnabled(enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** Text colour. */
    public void d(int color) {
        setTextColor(color);
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    /** Text size. */
    public void h(float size) {
        setTextSize(size);
    }

    public float getTextSize() {
        return textSize;
    }

    public void setXOffset(float offset) {
        xOffset = offset;
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }

    public float getYOffset() {
        return yOffset;
    }

    /** An offset (kept by signature). */
    public void g(float offset) {
        put("g(float)", offset);
    }
}
