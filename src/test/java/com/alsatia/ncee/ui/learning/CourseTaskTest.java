/*
 * Covers the course task screen of the learning centre and the trial task screen. The first test
 * starts from a scheduled P120 service with schedule SCH9 and checks the guide and the day
 * counter. It presses start and checks that the user service moved to the learning stage and
 * recorded task 1001. It then picks the last task from the list dialog to reach the stage summary,
 * where the next measurement stays closed with a tip and no activity starts. The other tests open
 * the trial task activity for an experience, once normally and once torn down at once. shown and
 * text are shared by other tests in this package.
 */
package com.alsatia.ncee.ui.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.LearningSetup;
import com.alsatia.ncee.MainActivity;
import com.alsatia.ncee.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StudyCentre;

/** The course task of a bought service: guide, start learning, tasks of the day, stage summary. */
public class CourseTaskTest extends AppTestBase {

    @Test
    public void startLearningShowsTasksAndSummaryKeepsNextMeasureLocked() throws Exception {
        StudyCentre.UserService us = LearningSetup.bought("P120", StudyCentre.STAGE_SCHEDULED);
        us.scheduleID = "SCH9";
        MainActivity main = LearningSetup.openLearningCentre("P120");
        // Both conditions are needed before the assertions below: the start button and a filled
        // service name.
        waitFor(() -> shown(main, R.id.fragment_start_learn_btn) && text(main, R.id.fragment_course_service_name).length() > 0);
        assertEquals("高考英语全程提分", text(main, R.id.fragment_course_service_name));
        assertEquals("今日任务1/5", text(main, R.id.fragment_course_task_index));
        // the guide's courses laid out, in sight as the start button
        assertTrue(inSight(((RecyclerView) main.findViewById(R.id.fragment_start_learn_recyclerview)).getChildAt(0)));
        assertTrue(inSight(main.findViewById(R.id.fragment_start_learn_btn)));
        assertFalse(shown(main, R.id.view_sub_course_sum_start_next_measure));

        main.findViewById(R.id.fragment_start_learn_btn).performClick();
        waitFor(() -> shown(main, R.id.fragment_course_task_taskitemview));
        // Pressing start moves the counter from 1/5 to 2/5.
        assertEquals("今日任务2/5", text(main, R.id.fragment_course_task_index));
        assertEquals(StudyCentre.STAGE_LEARNING, us.serviceStage);
        assertTrue(us.startedTasks.contains("1001"));

        // the task list: the last task is the stage summary
        main.findViewById(R.id.fragment_course_task_index).performClick();
        // Tapping the counter opens a dialog with the task list.
        RecyclerView tasks = ShadowDialog.getLatestDialog().findViewById(R.id.fragment_test_word_dic_recycler_view);
        LearningSetup.laidOut(tasks);
        // Index 4 is the fifth of five tasks, the stage summary. laidOut runs first so getChildAt
        // returns rows.
        tasks.getChildAt(4).findViewById(R.id.fragment_exercise_item_rl).performClick();
        waitFor(() -> shown(main, R.id.view_sub_course_summary_ll));
        assertEquals("共5个任务", text(main, R.id.view_sub_course_sum_tatol_task));
        // Once the summary is shown, the guide tips and the start button are hidden.
        assertFalse(shown(main, R.id.fragment_start_learn_guide_tips) || shown(main, R.id.fragment_start_learn_btn));

        // tasks left undone: the next measurement stays closed and says why
        assertTrue(inSight(main.findViewById(R.id.view_sub_course_sum_start_next_measure)));
        main.findViewById(R.id.view_sub_course_sum_start_next_measure).performClick();
        assertTrue(shown(main, R.id.view_sub_course_sum_toast_rl));
        assertEquals("完成全部任务后可以开始下一次测评", text(main, R.id.view_sub_course_sum_toast_tip_tv));
        // No activity may start while tasks remain undone.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void experienceShowsTheTrialTasksAndOffersTheCourse() throws Exception {
        LearningSetup.experience("P120");
        // as CourseDetailActivity opens it once the free experience is taken
        ExperCourseTaskActivity exper = Robolectric.buildActivity(ExperCourseTaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExperCourseTaskActivity.class).putExtra("param1", "P120")).setup().get();
        waitFor(() -> shown(exper, R.id.fragment_course_task_taskitemview) && text(exper, R.id.activity_exper_course_task_name).length() > 0);
        assertEquals("高考英语全程提分", text(exper, R.id.title_iframe_title_tv));
        assertEquals("免费体验一天的学习任务", text(exper, R.id.activity_exper_course_task_name));
        // The apply control must start the course detail screen.
        exper.findViewById(R.id.activity_exper_course_task_apply).performClick();
        assertEquals(com.alsatia.ncee.ui.order.CourseDetailActivity.class.getName(),
                shadowOf(exper).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheTrialTasksBeforeTheyArriveIsQuiet() throws Exception {
        LearningSetup.experience("P120");
        // The activity is taken to destroy at once, and settle then lets pending work run. The
        // test passes if nothing throws after the screen is gone.
        Robolectric.buildActivity(ExperCourseTaskActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ExperCourseTaskActivity.class).putExtra("param1", "P120")).setup().pause().stop().destroy();
        settle();
    }

    /**
     * A missing view counts as not shown, so this can be polled before inflation.
     */
    static boolean shown(android.app.Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.isShown();
    }

    /**
     * A missing view gives an empty string, so waitFor conditions on length stay false instead of
     * throwing.
     */
    static String text(android.app.Activity a, int id) {
        TextView v = a.findViewById(id);
        return v == null ? "" : v.getText().toString();
    }
}
