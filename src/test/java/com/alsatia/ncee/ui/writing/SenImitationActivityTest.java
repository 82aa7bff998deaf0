/*
 * Writes two imitation sentences and checks that the score follows the key words used: the first
 * answer uses all three and gets 100, the second uses none of two and gets 0 with a suggestion
 * naming them. Submit stays off until text is typed; after submit the score and then next or sure
 * are shown. The stored results, the result list's 50 and the review opened from each row are
 * checked, then a new activity for the same exercise opens on the results and its bottom button
 * finishes it. openRow returns the review pager's page so the row-to-page mapping can be asserted.
 */
package com.alsatia.ncee.ui.writing;

import static com.alsatia.ncee.ExerciseSetup.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.ExerciseSetup;
import com.alsatia.ncee.R;

import org.junit.Test;

/** Sentence imitation, scored by the key words used; the score and suggestion, then the result list. */
public class SenImitationActivityTest extends AppTestBase {

    @Test
    public void imitationsScoredWithSuggestionsAndResult() throws Exception {
        String user = ExerciseSetup.login();
        SenImitationActivity activity = ExerciseSetup.open(SenImitationActivity.class, 10, "1004", "G110");
        waitFor(() -> activity.findViewById(R.id.senimitation_write_edit) != null);
        View submit = activity.findViewById(R.id.senimitation_submit);
        EditText edit = activity.findViewById(R.id.senimitation_write_edit);
        assertFalse("no answer, no submit", submit.isEnabled());
        // The hint numbers the sub-question from 1.
        assertTrue(edit.getHint().toString(), edit.getHint().toString().endsWith("写出第1题的句子"));

        edit.setText("The more you practice, the better you become.");
        submit.performClick();
        waitFor(() -> activity.findViewById(R.id.senimitation_next).isShown());
        // All three key words used: stored as 3/3 and shown as 100.
        assertEquals("100 分", ((android.widget.TextView) activity.findViewById(R.id.senimitation_answer_score)).getText().toString());
        activity.findViewById(R.id.senimitation_next).performClick();
        assertTrue(shown(activity.getWindow().getDecorView()).contains("抱怨没有用"));
        edit.setText("It is useless to complain.");
        submit.performClick();
        waitFor(() -> activity.findViewById(R.id.senimitation_sure).isShown());
        String last = shown(activity.getWindow().getDecorView());
        // Neither key word used: stored as 0/2, and the suggestion lists the missing ones.
        assertTrue(last, last.contains("[0 分]") && last.contains("[可以用上：it is no use、complaining]"));
        assertEquals("Q110-1-1 3/3, Q110-1-2 0/2", ExerciseSetup.stored(user));

        activity.findViewById(R.id.senimitation_sure).performClick();
        waitFor(() -> activity.findViewById(R.id.senlimitation_result_recy) != null);
        String result = shown(activity.getWindow().getDecorView());
        // The mean of 100 and 0 is 50.
        assertTrue(result, result.contains("[50]"));
        // row 2 of the results opens sub-question 2; back on the results, row 1 opens sub-question 1
        assertEquals(1, openRow(activity, 1));
        // Back to the result list before opening the next row.
        tap(activity.findViewById(R.id.senimitation_review_showresult));
        assertEquals(0, openRow(activity, 0));
        // the closing row ends the exercise
        SenImitationActivity closing = ExerciseSetup.open(SenImitationActivity.class, 10, "1004", "G110");
        waitFor(() -> closing.findViewById(R.id.senlimitation_result_recy) != null);
        tap(closing.findViewById(R.id.senlimitation_result_buttom));
        // The bottom button's tap leaves the activity finishing.
        assertTrue(closing.isFinishing());
    }

    /** Opens row i of the results; the page that the shown review pager is on. */
    private int openRow(SenImitationActivity activity, int i) throws Exception {
        waitFor(() -> activity.findViewById(R.id.senlimitation_result_recy) != null && activity.findViewById(R.id.senlimitation_result_recy).isShown());
        // Row 0 of the outer list holds the inner list of sub-questions; i picks the sub-question.
        tap(row(row(activity.findViewById(R.id.senlimitation_result_recy), 0).findViewById(R.id.fragment_long_conv_list_item_recyclerView), i)
                .findViewById(R.id.fragment_sen_fill_list_item_index));
        waitFor(() -> activity.findViewById(R.id.sen_quest_review_vp) != null && activity.findViewById(R.id.sen_quest_review_vp).isShown());
        return ((android.support.v4.view.ViewPager) activity.findViewById(R.id.sen_quest_review_vp)).getCurrentItem();
    }
}
