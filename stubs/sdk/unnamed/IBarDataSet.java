// Stand-in for the chart library's bar data set interface (unnamed.IBarDataSet, MPAndroidChart-like).
package unnamed;

public interface IBarDataSet {
    String getLabel();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);
}
