/*
 * Walks the section training screen: the words step, the gist typed and confirmed, then two
 * sentence questions answered and the result page. Each confirmed step stores one attempt, so the
 * waits on attempts().size() keep the taps from running ahead of the saves. One sure button
 * confirms both the gist and each question, while the next, next-question and done buttons move
 * between the steps. The repeated choice groups of the questions are found with all from the cloze
 * test, in tree order.
 */
package com.alsatia.ncee.ui.reading;

import static com.alsatia.ncee.ExerciseSetup.attempts;
import static com.alsatia.ncee.ExerciseSetup.texts;
import static com.alsatia.ncee.ui.reading.ClozeTestActivityTest.all;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.ExerciseSetup;
import com.alsatia.ncee.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Section training: words, the paragraph's gist typed and saved, its sentence's questions chosen; the result. */
@Config(qualifiers = "h1500dp")
public class SectionTrainActivityTest extends AppTestBase {

    @Test
    public void summarisesAnalysesAndShowsTheResult() throws Exception {
        ExerciseSetup.login();
        SectionTrainActivity a = Robolectric.buildActivity(SectionTrainActivity.class,
                ExerciseSetup.intent(SectionTrainActivity.class, "G114")).setup().get();
        waitFor(() -> a.findViewById(R.id.fragment_section_train_nexttv) != null
                && a.findViewById(R.id.fragment_section_train_nexttv).isShown());
        tap(a.findViewById(R.id.fragment_section_train_nexttv));
        View sure = a.findViewById(R.id.fragment_section_train_sure);
        // the words' time saved, the steps move on to the gist
        ViewPager steps = a.findViewById(R.id.fragment_section_train_word__child_vp);
        // frame() runs inside the wait so each poll advances a frame; page 1 of the child pager is
        // the gist.
        waitFor(() -> ExerciseSetup.frame() && steps.getCurrentItem() == 1);
        // nothing written: the gist can't be confirmed
        assertFalse(sure.isEnabled());
        ((EditText) a.findViewById(R.id.quest_section_part_ed)).setText("运动让学生放松");
        // Any typed text enables confirm; this gist is stored as 1 right of 2.
        assertTrue(sure.isEnabled());
        tap(sure);
        waitFor(() -> attempts().size() == 1 && a.findViewById(R.id.fragment_section_train_nexttv).isShown());
        assertEquals(1, attempts().get(0).right);
        assertEquals(2, attempts().get(0).total);

        tap(a.findViewById(R.id.fragment_section_train_nexttv));
        // Without this frame the question groups are not laid out yet and all finds none.
        ExerciseSetup.frame(); // the questions lay out
        // Child 1 of the first group is its second choice, counted right below.
        tap(((ViewGroup) all(a, R.id.quest_analysis_group).get(0)).getChildAt(1));
        tap(sure);
        waitFor(() -> attempts().size() == 2 && a.findViewById(R.id.fragment_section_train_nextquest).isShown());
        tap(a.findViewById(R.id.fragment_section_train_nextquest));
        // The same choice position in the second group is counted wrong, giving scores 1 and 0.
        tap(((ViewGroup) all(a, R.id.quest_analysis_group).get(1)).getChildAt(1));
        tap(sure);
        waitFor(() -> attempts().size() == 3 && a.findViewById(R.id.fragment_section_train_done).isShown());
        assertEquals(1, attempts().get(1).right);
        assertEquals(0, attempts().get(2).right);

        tap(a.findViewById(R.id.fragment_section_train_done));
        tap(a.findViewById(R.id.fragment_section_train_result));
        // The result button is hidden once the result page is up.
        waitFor(() -> !a.findViewById(R.id.fragment_section_train_result).isShown());
        settle();
        String result = texts(a.getWindow().getDecorView());
        // The score is looked for as text anywhere in the window.
        assertTrue(result, result.contains("50"));
    }
}
