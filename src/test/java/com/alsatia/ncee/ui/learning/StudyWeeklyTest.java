package com.alsatia.ncee.ui.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.LearningSetup;
import com.alsatia.ncee.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import charting.charts.BarChart;
import charting.charts.PieChart;
import standin.server.StudyCentre;
import unnamed.BarDataSet;
import unnamed.PieDataSet;

/** The weekly and stage reports of a service, from the day's practice, with their charts. */
public class StudyWeeklyTest extends AppTestBase {

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as drawn
    public void weeklyAndStageReportsChartTheWeeksWords() throws Exception {
        StudyCentre.UserService us = LearningSetup.bought("P120", StudyCentre.STAGE_LEARNING);
        us.scheduleID = "SCH9";
        LearningSetup.practisedToday("1002", "G118");
        // as the learning centre's menu opens it
        StudyWeeklyActivity weekly = Robolectric.buildActivity(StudyWeeklyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudyWeeklyActivity.class).putExtra("service_id", "P120")).setup().get();
        View week = page(weekly, StudyWeekReportFragment.class);
        View stage = page(weekly, StudyStageReportFragment.class);
        waitFor(() -> text(week, R.id.week_name).length() > 0 && text(stage, R.id.wx_view_tip).length() > 0);
        assertEquals("学习周报", text(week, R.id.week_name));
        assertEquals("本期完成练习1次", text(week, R.id.week_time));
        assertTrue(inSight(week.findViewById(R.id.week_time)));
        // no measurement yet: the radar stays hidden
        assertFalse(week.findViewById(R.id.week_custom_radar_view).isShown());
        // three weeks before without words, this week's 4 words
        BarDataSet words = (BarDataSet) ((BarChart) week.findViewById(R.id.measure_word_bar)).getData().getDataSets().get(0);
        assertEquals(4, words.getEntryCount());
        assertEquals(0f, words.getEntryForIndex(0).getY(), 0f);
        assertEquals(4f, words.getEntryForIndex(3).getY(), 0f);
        // no course watched: the whole course time is still to watch
        PieDataSet courses = (PieDataSet) ((PieChart) week.findViewById(R.id.custom_pie_view)).getData().getDataSets().get(0);
        assertEquals(0f, courses.getEntryForIndex(1).getY(), 0f);

        // the stage tab tapped (a frame ends the page's scroll): its texts in sight too, the title on one line
        ((android.support.design.widget.TabLayout) weekly.findViewById(R.id.study_week_tab)).getTabAt(1).select();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        weekly.findViewById(R.id.study_week_vp).computeScroll();
        assertTrue(inSight(stage.findViewById(R.id.wx_view_tip)));
        assertEquals(1, ((TextView) stage.findViewById(R.id.wx_view_tip)).getLineCount());
        BarDataSet stageWords = (BarDataSet) ((BarChart) stage.findViewById(R.id.measure_word_bar)).getData().getDataSets().get(0);
        assertEquals(4f, stageWords.getEntryForIndex(3).getY(), 0f);
    }

    static View page(StudyWeeklyActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
