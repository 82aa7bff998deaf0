/*
 * Runs one long-conversation exercise end to end: a key word is marked, the screen moves to its
 * answer mode, and each of two sub-questions gets one choice. The done button stays disabled until
 * every sub-question has a choice, and the answers are then saved as a single attempt. The test
 * then checks the analysis, passes through the vocabulary panel to the results, and reopens a
 * sub-question's analysis from the nested results list.
 */
package com.alsatia.ncee.ui.listening;

import static com.alsatia.ncee.ExerciseSetup.attempts;
import static com.alsatia.ncee.ExerciseSetup.tapWord;
import static com.alsatia.ncee.ExerciseSetup.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.ExerciseSetup;
import com.alsatia.ncee.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Long conversation: key words marked, audio, one choice per sub-question saved together; analysis; results. */
@Config(qualifiers = "h1500dp")
public class LongConvActivityTest extends AppTestBase {

    @Test
    public void answersBothQuestionsAndShowsAnalysisAndResults() throws Exception {
        ExerciseSetup.login();
        LongConvActivity a = Robolectric.buildActivity(LongConvActivity.class,
                ExerciseSetup.intent(LongConvActivity.class, "G105")).setup().get();
        waitFor(() -> a.findViewById(R.id.fragment_short_conv_sure_tv) != null
                && texts(a.findViewById(R.id.short_conv_recyclerview)).contains("How long"));
        RecyclerView list = a.findViewById(R.id.short_conv_recyclerview);
        // Marking the third word of the first row's question enables sure; sure and then next
        // switch the rows to show their options.
        tapWord((TextView) row(list, 0).findViewById(R.id.conversation_question), 2);
        tap(a.findViewById(R.id.fragment_short_conv_sure_tv));
        tap(a.findViewById(R.id.fragment_short_conv_next_tv));
        ExerciseSetup.frame(); // the choices rebind in the answer mode
        View done = a.findViewById(R.id.fragment_short_conv_done_tv);
        tap(row(list, 0).findViewById(R.id.option_b));
        // one sub-question still open: done can't be pressed
        assertFalse(done.isEnabled());
        tap(row(list, 1).findViewById(R.id.option_a));
        assertTrue(done.isEnabled());
        tap(done);

        // Both sub-questions go out as one saved attempt, so attempts grows to exactly 1, holding
        // 2 questions of which 1 is right.
        waitFor(() -> attempts().size() == 1 && a.findViewById(R.id.short_conv_answer_tablayout) != null);
        assertEquals(1, attempts().get(0).right);
        assertEquals(2, attempts().get(0).total);
        String analysis = texts(a.getWindow().getDecorView());
        assertTrue(analysis, analysis.contains("W: Five days."));
        tap(a.findViewById(R.id.fragment_short_conv_answer_word_tv));
        waitFor(() -> a.findViewById(R.id.fragment_word_profi_done_tv) != null);
        tap(a.findViewById(R.id.fragment_word_profi_done_tv));
        // Done in the vocabulary panel leads to the results, where 50 is 1 right out of 2
        // sub-questions.
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("50"));
        // the first sub-question's analysis opened from the results list
        RecyclerView subs = row(a.findViewById(R.id.fragment_short_conv_list_recyclerview), 0)
                .findViewById(R.id.fragment_long_conv_list_item_recyclerView);
        // Each results row holds its own list of sub-questions, so the tap goes to the first row
        // inside the first conversation's inner list.
        tap(row(subs, 0).findViewById(R.id.fragment_sen_fill_list_item_rl));
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("W: Five days."));
    }
}
