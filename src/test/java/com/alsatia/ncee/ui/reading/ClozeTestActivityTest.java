/*
 * Drives the cloze test screen end to end under Robolectric: the passage step, a word chosen for
 * the first blank, a fresh activity that resumes at the second blank, then a wrong choice and the
 * score. The open helper builds a new activity on the same "G116" intent each time, so the resume
 * rests only on what the first run stored, which the test reads back through attempts(). The all
 * and collect helpers walk the whole window's view tree and gather every view with an id, because
 * the choice buttons repeat per blank and findViewById returns only the first match.
 */
package com.alsatia.ncee.ui.reading;

import static com.alsatia.ncee.ExerciseSetup.attempts;
import static com.alsatia.ncee.ExerciseSetup.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.ExerciseSetup;
import com.alsatia.ncee.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Cloze test: the passage's words, then a choice per blank saved (opened again half done: on at
 * the next blank); the analysis with the score.
 */
@Config(qualifiers = "h1500dp")
public class ClozeTestActivityTest extends AppTestBase {

    @Test
    public void choosesAWordPerBlankAndShowsTheAnalysis() throws Exception {
        ExerciseSetup.login();
        ClozeTestActivity a = open();
        waitFor(() -> a.findViewById(R.id.fragment_cloze_test_detail_next_step_tv) != null
                && a.findViewById(R.id.fragment_cloze_test_detail_next_step_tv).isShown());
        a.findViewById(R.id.fragment_cloze_test_detail_next_step_tv).performClick();
        View next = a.findViewById(R.id.fragment_cloze_test_detail_next_quest_tv);
        // Two "B" buttons mean one per blank is built, so index 0 below is the first blank and
        // index 1 the second.
        waitFor(() -> next.isShown() && all(a, R.id.fragment_cloze_test_detail_item_rbn_b).size() == 2);
        // no word chosen: can't go on
        assertFalse(next.isEnabled());
        all(a, R.id.fragment_cloze_test_detail_item_rbn_b).get(0).performClick();
        assertTrue(next.isEnabled());
        next.performClick();
        View done = a.findViewById(R.id.fragment_cloze_test_detail_done_tv);
        // One stored attempt with done shown means the second blank is now the last step.
        waitFor(() -> attempts().size() == 1 && done.isShown());
        // left half done and opened again: on at the second blank
        ClozeTestActivity again = open();
        waitFor(() -> again.findViewById(R.id.fragment_cloze_test_detail_done_tv) != null
                && again.findViewById(R.id.fragment_cloze_test_detail_done_tv).isShown());
        // The second blank's B is the wrong word, hence right is 0 below.
        all(again, R.id.fragment_cloze_test_detail_item_rbn_b).get(1).performClick();
        again.findViewById(R.id.fragment_cloze_test_detail_done_tv).performClick();
        waitFor(() -> attempts().size() == 2);
        assertEquals(1, attempts().get(0).right);
        assertEquals(0, attempts().get(1).right);
        // One right of two blanks gives the score 50.
        waitFor(() -> texts(again.getWindow().getDecorView()).contains("50"));
    }

    /**
     * setup() creates, starts and resumes a new activity on each call; an earlier activity is left
     * as it is.
     */
    static ClozeTestActivity open() {
        return Robolectric.buildActivity(ClozeTestActivity.class, ExerciseSetup.intent(ClozeTestActivity.class, "G116")).setup().get();
    }

    static List<View> all(android.app.Activity a, int id) {
        List<View> list = new ArrayList<>();
        collect(a.getWindow().getDecorView(), id, list);
        return list;
    }

    /**
     * Pre-order walk: a view is added before its children, so the list follows the tree's order
     * from the top down.
     */
    private static void collect(View v, int id, List<View> list) {
        if (v.getId() == id) {
            list.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, list);
            }
        }
    }
}
