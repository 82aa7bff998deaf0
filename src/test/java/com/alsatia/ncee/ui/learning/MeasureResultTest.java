/*
 * Covers the learning centre after a measurement. For a bought service it checks the result, the
 * radar and the exam countdown text. It cancels and then accepts the plan dialog; only accepting
 * sets a schedule and the scheduled stage. It then follows the countdown into the exam time
 * screen. For an experience it checks the trial offer and the service list dialog: one row starts
 * nothing, and the first row starts the trial tasks.
 */
package com.alsatia.ncee.ui.learning;

import static com.alsatia.ncee.ui.learning.CourseTaskTest.shown;
import static com.alsatia.ncee.ui.learning.CourseTaskTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.LearningSetup;
import com.alsatia.ncee.MainActivity;
import com.alsatia.ncee.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import charting.charts.RadarChart;
import standin.server.StudyCentre;
import unnamed.RadarDataSet;

/** The measure result of a bought service, the study plan made from it, the exam time screen. */
public class MeasureResultTest extends AppTestBase {

    @Test
    public void resultShownPlanCreatedAndExamTimeShown() throws Exception {
        StudyCentre.UserService us = LearningSetup.measured("P120");
        MainActivity main = LearningSetup.tapLearningCentre();
        // The guide button and a filled name together mark the result page as ready.
        waitFor(() -> shown(main, R.id.fragment_subcribe_guide_btn) && text(main, R.id.fragment_course_detail_name).length() > 0);
        assertEquals("高考英语全程提分", text(main, R.id.fragment_course_detail_name));
        assertTrue(text(main, R.id.length_for_exami_setting_summary).startsWith("距离高考还有"));
        // The radar sits inside the custom radar view. Its first of five entries is asserted as 0.
        RadarDataSet radar = (RadarDataSet) ((RadarChart) main.findViewById(R.id.custom_radar_view).findViewById(R.id.measure_cusraderchart)).getData().getDataSets().get(0);
        assertEquals(5, radar.getEntryCount());
        assertEquals(0f, radar.getEntryForIndex(0).getY(), 0f);
        assertTrue(inSight(main.findViewById(R.id.view_measure_report_score)));
        assertTrue(inSight(main.findViewById(R.id.fragment_subcribe_guide_btn)));

        // the plan dialog cancelled: nothing is made
        main.findViewById(R.id.fragment_subcribe_guide_btn).performClick();
        // Cancelling closes the dialog. After settle, the user service must still have no schedule
        // id.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_measure_result_btn_cancel).performClick();
        settle();
        assertNull(us.scheduleID);

        main.findViewById(R.id.fragment_subcribe_guide_btn).performClick();
        Dialog plan = ShadowDialog.getLatestDialog();
        // Accepting builds the plan, and the centre switches to the course task once its start
        // button and service name are shown.
        plan.findViewById(R.id.dialog_measure_result_btn_sure).performClick();
        waitFor(() -> shown(main, R.id.fragment_start_learn_btn) && text(main, R.id.fragment_course_service_name).length() > 0);
        assertEquals(StudyCentre.STAGE_SCHEDULED, us.serviceStage);
        // testCycle is checked only as at least 1, not as a fixed number, since the asserted exam
        // screen text is built from it below.
        assertTrue(us.testCycle >= 1); // the suggested length, kept by the user

        // the course task's countdown opens the exam time with the schedule's months and dates
        main.findViewById(R.id.view_exam_count_down_rl).performClick();
        // The countdown starts SetExamTimeActivity but does not launch it, so the activity is
        // built from the recorded intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SetExamTimeActivity.class.getName(), next.getComponent().getClassName());
        SetExamTimeActivity exam = Robolectric.buildActivity(SetExamTimeActivity.class, next).setup().get();
        // The length label must show the schedule's testCycle followed by the months unit.
        assertEquals(us.testCycle + " 个月", text(exam, R.id.set_up_exam_time_lenght));
        assertTrue(shown(exam, R.id.set_up_exam_time_valid_card_view));
    }

    @Test
    public void experienceResultOffersTheTrialTasks() throws Exception {
        // finishMeasure takes the experience record that experience returns, so the centre opens
        // on the measure result.
        LearningSetup.finishMeasure(LearningSetup.experience("P120"));
        MainActivity main = LearningSetup.openLearningCentre("P120");
        waitFor(() -> text(main, R.id.fragment_exper_course_detail_name).length() > 0);
        assertEquals("高考英语全程提分", text(main, R.id.fragment_exper_course_detail_name));
        assertEquals(5, ((RadarChart) main.findViewById(R.id.custom_radar_view).findViewById(R.id.measure_cusraderchart))
                .getData().getDataSets().get(0).getEntryCount());
        assertTrue(inSight(main.findViewById(R.id.view_measure_report_score)));
        assertTrue(inSight(((android.view.ViewGroup) main.findViewById(R.id.view_exper_course_tips_ll)).getChildAt(0)));
        assertTrue(inSight(main.findViewById(R.id.view_exper_course_trial_button)));

        // the service list: its cancel row only closes it; the service opens its trial tasks
        main.findViewById(R.id.view_exper_course_trial_button).performClick();
        // The trial button opens a dialog, so the test waits until one exists and is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.support.v7.widget.RecyclerView services = ShadowDialog.getLatestDialog().findViewById(R.id.course_detail_recy);
        LearningSetup.laidOut(services);
        // The first service row carries the in-trial tip text asserted here.
        assertEquals("体验中", ((android.widget.TextView) services.getChildAt(0).findViewById(R.id.course_type_tv_tip)).getText().toString());
        // Tapping the third row must start nothing.
        services.getChildAt(2).findViewById(R.id.course_type_rl).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.view_exper_course_trial_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        services = ShadowDialog.getLatestDialog().findViewById(R.id.course_detail_recy);
        LearningSetup.laidOut(services);
        // The dialog is opened again and the first service row is tapped. The start may come late,
        // so peek polls without taking the intent, and getNextStartedActivity then takes it.
        services.getChildAt(0).findViewById(R.id.course_type_rl).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent trial = shadowOf(main).getNextStartedActivity();
        assertEquals(ExperCourseTaskActivity.class.getName(), trial.getComponent().getClassName());
        assertEquals("P120", trial.getStringExtra("param1"));
    }
}
