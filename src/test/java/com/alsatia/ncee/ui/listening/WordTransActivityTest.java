/*
 * Runs word translation over two words. Tapping a choice saves its attempt at once and enables
 * next; on the last word it enables done. Taps are accepted only one wall-clock second apart,
 * which the test waits out before moving on. The list screen then shows the average and each word
 * with its meaning, marking the word answered wrongly.
 */
package com.alsatia.ncee.ui.listening;

import static com.alsatia.ncee.ExerciseSetup.attempts;
import static com.alsatia.ncee.ExerciseSetup.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.ExerciseSetup;
import com.alsatia.ncee.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Word translation: a choice per word is saved at once, the right one shown; the list marks the mistake. */
@Config(qualifiers = "h1500dp")
public class WordTransActivityTest extends AppTestBase {

    @Test
    public void choosesMeaningsSavesAndShowsTheList() throws Exception {
        ExerciseSetup.login();
        WordTransActivity a = Robolectric.buildActivity(WordTransActivity.class,
                ExerciseSetup.intent(WordTransActivity.class, "G102")).setup().get();
        // Waiting for a choice view means the first word's page has been built.
        waitFor(() -> a.findViewById(R.id.fragment_word_trans_detail_answer_b) != null);

        // no answer yet: next can't be pressed; the fifth choice says what it posts ("U")
        assertEquals("我不会", ((android.widget.TextView) a.findViewById(R.id.fragment_word_trans_detail_answer_e)).getText().toString());
        assertFalse(a.findViewById(R.id.fragment_word_trans_next_tv).isEnabled());
        a.findViewById(R.id.fragment_word_trans_detail_answer_b).performClick();
        // The tap saves at once, so exactly one attempt exists as soon as next becomes enabled.
        waitFor(() -> a.findViewById(R.id.fragment_word_trans_next_tv).isEnabled());
        assertEquals(1, attempts().size());
        assertEquals("abandon", ((android.widget.TextView) a.findViewById(R.id.fragment_word_trans_word)).getText().toString());

        Thread.sleep(1000); // the choices take one tap a second (by the wall clock)
        a.findViewById(R.id.fragment_word_trans_next_tv).performClick();
        a.findViewById(R.id.fragment_word_trans_detail_answer_a).performClick();
        waitFor(() -> attempts().size() == 2);
        // Main-looper tasks due within half a second run here; done becomes enabled only after
        // them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> a.findViewById(R.id.fragment_word_trans_done_tv).isEnabled());
        // The first attempt stores the letter of the tapped choice, and that choice is right.
        assertEquals("B", attempts().get(0).userAnswer.getAsString());
        assertEquals(1, attempts().get(0).right);
        assertEquals(0, attempts().get(1).right);

        a.findViewById(R.id.fragment_word_trans_done_tv).performClick();
        waitFor(() -> texts(a.findViewById(R.id.word_profi_recyclerview)).contains("opportunity"));
        String list = texts(a.findViewById(R.id.word_profi_recyclerview));
        // 50 is one right out of two; "opportunity", the word answered wrongly, appears with the
        // mistake mark before it.
        assertTrue(list, list.startsWith("50|") && list.contains("v. 放弃|abandon|")
                && list.contains("n. 机会|" + a.getString(R.string.answer_a_mistake) + "|opportunity|"));
    }
}
