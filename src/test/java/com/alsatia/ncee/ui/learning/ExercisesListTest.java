/*
 * Checks the practice list of a service. With P120 bought, it expects five subject tabs and a
 * practice-type tab bar whose two first tabs differ in colour. It finds the shown group list by
 * walking the visible fragment and sub-fragment and taps its first row. It checks the started
 * intent's task, group and state extras. With only an experience of P120, opening P90 shows the
 * empty view and no tabs.
 */
package com.alsatia.ncee.ui.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.LearningSetup;
import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.listening.WordDicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.StudyCentre;

/** The practices of a service by subject; a practice opens its exercise. */
public class ExercisesListTest extends AppTestBase {

    @Test
    public void practicesBySubjectOpenTheirExercise() throws Exception {
        LearningSetup.bought("P120", StudyCentre.STAGE_LEARNING);
        ExercisesListActivity list = open("P120");
        TabLayout subjects = list.findViewById(R.id.activity_test_data_tablayout);
        // Subject tabs appear only after the practices load, so the count is polled first.
        waitFor(() -> subjects.getTabCount() > 0);
        assertEquals(5, subjects.getTabCount());
        assertEquals("听力", subjects.getTabAt(0).getText().toString());
        assertEquals("词汇", subjects.getTabAt(1).getText().toString());
        // the chosen practice type stands out from the others
        TabLayout types = list.findViewById(R.id.fragment_tablayout_view_tab);
        // Only the colours are compared, so this holds whichever of the two tabs is the chosen
        // one.
        assertNotEquals(((TextView) types.getTabAt(1).getCustomView().findViewById(R.id.tab_text)).getCurrentTextColor(),
                ((TextView) types.getTabAt(0).getCustomView().findViewById(R.id.tab_text)).getCurrentTextColor());

        // listening > word dictation: its first group
        tap(row(firstGroups(list), 0).findViewById(R.id.fragment_exercise_item_rl));
        Intent exercise = shadowOf(list).getNextStartedActivity();
        assertEquals(WordDicActivity.class.getName(), exercise.getComponent().getClassName());
        // taskID and groupID use their own extra keys, unlike the param1 that opened the list.
        assertEquals("1002", exercise.getStringExtra("taskID"));
        assertEquals("G101", exercise.getStringExtra("groupID"));
        // -1 is the default, so a missing extra fails instead of passing as 0.
        assertEquals(0, exercise.getIntExtra("state", -1));
    }

    @Test
    public void serviceNotOpenedShowsNoPractices() throws Exception {
        LearningSetup.experience("P120");
        ExercisesListActivity list = open("P90");
        waitFor(() -> list.findViewById(R.id.activity_test_data_empty_rl).getVisibility() == View.VISIBLE);
        assertEquals(0, ((TabLayout) list.findViewById(R.id.activity_test_data_tablayout)).getTabCount());
    }

    /** As the course task's "more exercises" opens it. */
    static ExercisesListActivity open(String serviceID) {
        return Robolectric.buildActivity(ExercisesListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExercisesListActivity.class).putExtra("param1", serviceID)).setup().get();
    }

    /**
     * Walks the fragments in the same way as shownCourses in the course list test, but with the
     * exercise fragment types.
     */
    static RecyclerView firstGroups(ExercisesListActivity list) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExercisesListFragment && f.getUserVisibleHint()) {
                for (Fragment sub : f.getChildFragmentManager().getFragments()) {
                    if (sub instanceof ExerciseSubListFragment && sub.getUserVisibleHint() && sub.getView() != null) {
                        return sub.getView().findViewById(R.id.fragment_test_word_dic_recycler_view);
                    }
                }
            }
        }
        throw new AssertionError("no group list shown");
    }
}
