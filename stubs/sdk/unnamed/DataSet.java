// Stand-in for the chart library's data set base (unnamed.DataSet, MPAndroidChart-like, members named as
// the obfuscated build calls them): entries, label, colours, values drawn, highlight. Members whose
// meaning the callers do not tell are kept by signature (getSetting("e(float)")).
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DataSet<T extends Entry> {
    private final Map<String, Object> settings = new HashMap<>();
    private final List<T> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private boolean highlightEnabled = true;

    protected DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<T>() : entries;
        this.label = label;
        colors.add(0xFF8CEAFF);
    }

    protected void put(String signature, Object value) {
        settings.put(signature, value);
    }

    /** A setting kept by the signature (or plain name) of the member that set it; null if unset. */
    public Object getSetting(String signature) {
        return settings.get(signature);
    }

    public String getLabel() {
        return label;
    }

    /** The entries. */
    public List<T> F() {
        return entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    /** Values drawn. */
    public void d(boolean draw) {
        drawValues = draw;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /** Highlight enabled. */
    public void c(boolean enabled) {
        highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    /** Colours. */
    public void a(int... newColors) {
        colors.clear();
        for (int color : newColors) {
            colors.add(color);
        }
    }

    /** Colours. */
    public void a(List<Integer> newColors) {
        colors.clear();
        colors.addAll(newColors);
    }

    public void setColor(int color) {
        a(color);
    }

    public List<Integer> getColors() {
        return Collections.unmodifiableList(colors);
    }
}
