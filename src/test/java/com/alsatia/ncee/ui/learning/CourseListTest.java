/*
 * Checks the course list of a service. The first test buys P120 at the learning stage and reads
 * the type tabs. It finds the shown course RecyclerView by walking the fragment tree, taps the
 * first course and builds the video detail from the started intent. It then waits until the user
 * service records progress for course 501. The second test only sets up an experience of P120,
 * opens P90, and expects the empty view and no tabs. open and shownCourses are static so other
 * tests can reuse them.
 */
package com.alsatia.ncee.ui.learning;

import static com.alsatia.ncee.ui.learning.CourseTaskTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.LearningSetup;
import com.alsatia.ncee.MediaSetup;
import com.alsatia.ncee.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.StudyCentre;

/** The service's courses by type and tag; a course opens its video detail, which plays and reports progress. */
public class CourseListTest extends AppTestBase {

    @Test
    public void courseOpensVideoDetailThatPlays() throws Exception {
        StudyCentre.UserService us = LearningSetup.bought("P120", StudyCentre.STAGE_LEARNING);
        CourseListActivity list = open("P120");
        TabLayout types = list.findViewById(R.id.activity_test_data_tablayout);
        // Tabs are added once the course types load, so the count is polled before any tab is
        // read.
        waitFor(() -> types.getTabCount() > 0);
        assertEquals("方法课", types.getTabAt(0).getText().toString());
        assertEquals("能力课", types.getTabAt(1).getText().toString());

        RecyclerView courses = shownCourses(list);
        LearningSetup.laidOut(courses);
        // laidOut makes the rows exist as children. The click goes to the row's inner layout
        // rather than to the row root.
        courses.getChildAt(0).findViewById(R.id.fragment_method_class_item_rl).performClick();
        // Robolectric records the started intent but does not launch it, so the detail activity is
        // built from this intent below.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P120", detail.getStringExtra("param1"));
        // param2 carries course 501, the same id the progress map is keyed by at the end.
        assertEquals(501, detail.getIntExtra("param2", 0));

        VideoDetailActivity video = MediaSetup.openVideoDetail(detail);
        waitFor(() -> video.findViewById(R.id.fragment_video_detail_course_name_tv) != null
                && text(video, R.id.fragment_video_detail_course_name_tv).length() > 0);
        assertEquals("方法课", text(video, R.id.fragment_video_detail_course_name_tv));
        assertEquals("主讲老师：张老师", text(video, R.id.fragment_video_detail_teacher_name_tv));
        // playing starts the progress sync
        waitFor(() -> us.courseProgress.containsKey("501"));
    }

    @Test
    public void coursesOfAServiceNotOpenedShowNothing() throws Exception {
        LearningSetup.experience("P120");
        CourseListActivity list = open("P90");
        waitFor(() -> list.findViewById(R.id.activity_test_data_empty_rl).getVisibility() == View.VISIBLE);
        assertEquals(0, ((TabLayout) list.findViewById(R.id.activity_test_data_tablayout)).getTabCount());
    }

    /** As the course task's "more courses" opens it. */
    static CourseListActivity open(String serviceID) {
        // setup runs create, start and resume. param1 carries the service id the list loads.
        return Robolectric.buildActivity(CourseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseListActivity.class).putExtra("param1", serviceID)).setup().get();
    }

    static RecyclerView shownCourses(CourseListActivity list) {
        // Fragments are only accepted when their user-visible hint is set, at both the outer and
        // the inner level, so the list returned is the one of the selected tab. Other fragments
        // may exist without being shown.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof MethodClassFragment && f.getUserVisibleHint()) {
                for (Fragment sub : f.getChildFragmentManager().getFragments()) {
                    if (sub instanceof MethodClassSubFragment && sub.getUserVisibleHint() && sub.getView() != null) {
                        return sub.getView().findViewById(R.id.fragment_test_word_dic_recycler_view);
                    }
                }
            }
        }
        // Failing here points at the missing list, rather than returning null and failing later on
        // a null pointer.
        throw new AssertionError("no course list shown");
    }
}
