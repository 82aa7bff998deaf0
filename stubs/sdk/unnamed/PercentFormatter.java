// Stand-in for the chart library's percent formatter (unnamed.PercentFormatter, MPAndroidChart-like):
// a value as "12.3 %".
package unnamed;

import java.text.DecimalFormat;

public class PercentFormatter implements IAxisValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format.format(value) + " %";
    }
}
