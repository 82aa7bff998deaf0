// Stand-in for the chart library's axis label formatter (unnamed.IAxisValueFormatter, MPAndroidChart-like).
package unnamed;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
