// Stand-in for the chart library's line data (unnamed.LineData, MPAndroidChart-like).
package unnamed;

import java.util.List;

public class LineData extends ChartData<ILineDataSet> {
    public LineData(List<ILineDataSet> sets) {
        super(sets);
    }
}
