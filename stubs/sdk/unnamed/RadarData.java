// Stand-in for the chart library's radar data (unnamed.RadarData, MPAndroidChart-like): one data set.
package unnamed;

import java.util.Collections;

public class RadarData extends ChartData<RadarDataSet> {
    public RadarData(RadarDataSet set) {
        super(Collections.singletonList(set));
    }
}
