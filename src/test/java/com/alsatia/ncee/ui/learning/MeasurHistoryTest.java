/*
 * Checks the measure history screen of P120. After one measurement, it checks the line chart, the
 * radar and the labels drawn from that data. With no measurement, it checks the empty text.
 */
package com.alsatia.ncee.ui.learning;

import static com.alsatia.ncee.ui.learning.CourseTaskTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.LearningSetup;
import com.alsatia.ncee.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import charting.charts.LineChart;
import charting.charts.RadarChart;
import unnamed.LineDataSet;
import unnamed.RadarDataSet;

/** The measure history of a service: the scores over the measurements and the latest one's radar. */
public class MeasurHistoryTest extends AppTestBase {

    @Test
    public void historyChartsTheMeasurement() throws Exception {
        LearningSetup.measured("P120");
        MeasurHistoryActivity history = open();
        // Chart data is set once the history loads, so it is polled before the data sets are read.
        waitFor(() -> ((LineChart) history.findViewById(R.id.measure_history_chart)).getData() != null);
        LineDataSet scores = (LineDataSet) ((LineChart) history.findViewById(R.id.measure_history_chart)).getData().getDataSets().get(0);
        // A single measurement gives one point on the score line, and its value is 0.
        assertEquals(1, scores.getEntryCount());
        assertEquals(0f, scores.getEntryForIndex(0).getY(), 0f);
        RadarDataSet radar = (RadarDataSet) ((RadarChart) history.findViewById(R.id.measure_history_ac_cusradar)
                .findViewById(R.id.measure_cusraderchart)).getData().getDataSets().get(0);
        // The radar of the latest measurement has five entries.
        assertEquals(5, radar.getEntryCount());
        assertEquals("1 次", text(history, R.id.measure_history_time));
        assertTrue(inSight(history.findViewById(R.id.measure_history_time)));
        assertTrue(inSight(history.findViewById(R.id.view_measure_report_score)));
        assertTrue(inSight(history.findViewById(R.id.measure_report_progress_tv)));
    }

    @Test
    public void noMeasurementYetSaysSo() throws Exception {
        // Stage 0 is passed as the service stage, and the test expects the empty-history text.
        LearningSetup.bought("P120", 0);
        MeasurHistoryActivity history = open();
        waitFor(() -> text(history, R.id.view_empty_layout_empty_tv).length() > 0);
        assertEquals("还没有测评记录", text(history, R.id.view_empty_layout_empty_tv));
    }

    /** As the learning centre's menu opens it. */
    static MeasurHistoryActivity open() {
        // This screen reads its service id from the service_id extra, not from param1.
        return Robolectric.buildActivity(MeasurHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeasurHistoryActivity.class).putExtra("service_id", "P120")).setup().get();
    }
}
