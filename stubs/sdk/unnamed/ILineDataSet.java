// Stand-in for the chart library's line data set interface (unnamed.ILineDataSet, MPAndroidChart-like).
package unnamed;

public interface ILineDataSet {
    String getLabel();

    int getEntryCount();

    Entry getEntryForIndex(int index);
}
