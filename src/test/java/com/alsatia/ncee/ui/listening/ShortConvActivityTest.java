/*
 * Runs two short-conversation questions. For each one, a key word is marked, the screen moves to
 * the answer mode, and a choice is saved. The analysis is checked, then the next question follows,
 * or after the last one the vocabulary panel. Pages left behind stay in the view tree, so every
 * lookup goes through shown() to reach the current page rather than an older one with the same
 * ids. The run ends at the results list and reopens the first question's analysis from it.
 */
package com.alsatia.ncee.ui.listening;

import static com.alsatia.ncee.ExerciseSetup.attempts;
import static com.alsatia.ncee.ExerciseSetup.tapWord;
import static com.alsatia.ncee.ExerciseSetup.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.ExerciseSetup;
import com.alsatia.ncee.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Short conversations: key words marked, audio, a choice saved; analysis; vocabulary; results list. */
public class ShortConvActivityTest extends AppTestBase {

    @Test
    public void marksListensAnswersAndShowsAnalysisAndResults() throws Exception {
        ExerciseSetup.login();
        ShortConvActivity a = Robolectric.buildActivity(ShortConvActivity.class,
                ExerciseSetup.intent(ShortConvActivity.class, "G104")).setup().get();
        // B proves right for the first question and A wrong for the second, as the checks after
        // the loop confirm.
        String[] choices = {"B", "A"};
        for (int q = 0; q < 2; q++) {
            // The wait covers both the moment before the first page exists and the moment while a
            // new page is still being built.
            waitFor(() -> shown(a).findViewById(R.id.fragment_short_conv_sure_tv) != null
                    && shown(a).findViewById(R.id.fragment_short_conv_sure_tv).isShown()
                    && shown(a).findViewById(R.id.conversation_question) != null);
            View sure = shown(a).findViewById(R.id.fragment_short_conv_sure_tv);
            // Sure is disabled until a word is marked; tapping the question's first word enables
            // it.
            assertFalse(sure.isEnabled());
            tapWord((TextView) shown(a).findViewById(R.id.conversation_question), 0);
            assertTrue(sure.isEnabled());
            tap(sure);
            tap(shown(a).findViewById(R.id.fragment_short_conv_next_tv));
            ExerciseSetup.frame(); // the choices rebind in the answer mode
            View done = shown(a).findViewById(R.id.fragment_short_conv_done_tv);
            // nothing chosen yet: done can't be pressed
            assertFalse(done.isEnabled());
            tap(shown(a).findViewById(choices[q].equals("A") ? R.id.option_a : R.id.option_b));
            assertTrue(done.isEnabled());
            tap(done);
            // A final copy of the counter is taken for the lambda, since q changes with each pass.
            int saved = q + 1;
            waitFor(() -> attempts().size() == saved && shown(a).findViewById(R.id.short_conv_answer_tablayout) != null);
            String analysis = texts(a.getWindow().getDecorView());
            assertTrue(analysis, analysis.contains(q == 0 ? "M: No, I'm going to the gym." : "W: At half past nine."));
            // The first question leads to the next one; the second leads to the vocabulary panel.
            tap(shown(a).findViewById(q == 0 ? R.id.fragment_short_conv_answer_next_tv : R.id.fragment_short_conv_answer_word_tv));
        }
        assertEquals(1, attempts().get(0).right);
        assertEquals(0, attempts().get(1).right);

        waitFor(() -> a.findViewById(R.id.fragment_word_profi_done_tv) != null);
        tap(a.findViewById(R.id.fragment_word_profi_done_tv));
        // The results show 50, one right out of two questions.
        waitFor(() -> a.findViewById(R.id.fragment_short_conv_list_recyclerview) != null
                && texts(a.getWindow().getDecorView()).contains("50"));
        // the first question's analysis opened from the results list
        tap(row(a.findViewById(R.id.fragment_short_conv_list_recyclerview), 0).findViewById(R.id.fragment_sen_fill_list_item_rl));
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("M: No, I'm going to the gym."));
    }

    /** The view of the page shown now (the pages left behind stay, hidden); the screen before the first. */
    private static View shown(ShortConvActivity a) {
        // Before the first page is attached there is no current fragment, so the whole window
        // stands in.
        return a.getCurrentFragment() == null ? a.getWindow().getDecorView() : a.getCurrentFragment().getView();
    }
}
