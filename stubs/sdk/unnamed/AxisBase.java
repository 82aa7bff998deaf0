// Stand-in for the chart library's axis base (unnamed.AxisBase, MPAndroidChart-like, members named as
// the obfuscated build calls them): labels, formatter, range, grid and axis line. Members whose
// meaning the callers do not tell are kept by signature (getSetting("e(boolean)")).
package unnamed;

import android.graphics.DashPathEffect;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean drawLabels = true;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private DashPathEffect gridDashPathEffect;
    private float granularity = 1f;
    private float axisMinimum;
    private float axisMaximum;
    private boolean customMinimum;
    private boolean customMaximum;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    /** Label count. */
    public void b(int count) {
        labelCount = count;
        forceLabels = false;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    public void setDrawLabels(boolean draw) {
        drawLabels = draw;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /** Grid lines drawn. */
    public void a(boolean draw) {
        drawGridLines = draw;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    /** Axis line drawn. */
    public void b(boolean draw) {
        drawAxisLine = draw;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    /** Grid lines dashed. */
    public void a(DashPathEffect effect) {
        gridDashPathEffect = effect;
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    /** Granularity. */
    public void a(float value) {
        granularity = value;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
        customMinimum = true;
    }

    /** Axis minimum. */
    public void b(float min) {
        setAxisMinimum(min);
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
        customMaximum = true;
    }

    /** Axis maximum. */
    public void c(float max) {
        setAxisMaximum(max);
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public boolean isAxisMinCustom() {
        return customMinimum;
    }

    public boolean isAxisMaxCustom() {
        return customMaximum;
    }

    public void c(boolean value) {
        put("c(boolean)", value);
    }

    public void e(boolean value) {
        put("e(boolean)", value);
    }

    public void d(float value) {
        put("d(float)", value);
    }

    public void e(float value) {
        put("e(float)", value);
    }

    public void f(float value) {
        put("f(float)", value);
    }

    /** The formatted label of a value (through the formatter, else the value itself). */
    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : String.valueOf(value);
    }
}
