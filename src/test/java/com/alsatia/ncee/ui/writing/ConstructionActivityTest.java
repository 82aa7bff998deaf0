/*
 * Answers two sentence construction sub-questions, one right and one wrong, then checks the stored
 * scores, the result list and the review opened from it. Each sub-question shows its scrambled
 * words; submit stays off until the edit box has text, and after submit the reference answer and
 * then the next or sure button come up. The one edit box is reused for both sub-questions. openRow
 * taps a row in the nested list of the result page and returns the review pager, so a row index
 * can be checked against the pager's page.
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

/** Sentence construction, one sub-question right and one wrong, then the result list. */
public class ConstructionActivityTest extends AppTestBase {

    @Test
    public void answersSavedAndScoredOnTheResultScreen() throws Exception {
        String user = ExerciseSetup.login();
        ConstructionActivity activity = ExerciseSetup.open(ConstructionActivity.class, 11, "1004", "G111");
        waitFor(() -> activity.findViewById(R.id.construction_subquest_edit) != null);
        View submit = activity.findViewById(R.id.construction_quest_submit);
        EditText edit = activity.findViewById(R.id.construction_subquest_edit);
        assertTrue(shown(activity.getWindow().getDecorView()).contains("is / the / weather / fine / today"));
        assertFalse("no answer, no submit", submit.isEnabled());

        edit.setText("Today the weather is fine.");
        submit.performClick();
        // Next turning visible marks the first answer as judged.
        waitFor(() -> activity.findViewById(R.id.construction_quest_next).getVisibility() == View.VISIBLE);
        assertTrue(activity.findViewById(R.id.construction_subquest_answer).isShown());
        assertEquals("[参考译文：The weather is fine today.]", shown(activity.findViewById(R.id.construction_subquest_answer)));
        activity.findViewById(R.id.construction_quest_next).performClick();
        String second = shown(activity.getWindow().getDecorView());
        assertTrue(second, second.contains("like / reading / I / books"));
        // The words out of order are stored as 0 of 1.
        edit.setText("I reading like books");
        submit.performClick();
        waitFor(() -> activity.findViewById(R.id.construction_quest_sure).getVisibility() == View.VISIBLE);
        // Stored as each sub-question's id with right/total, in answer order.
        assertEquals("Q111-1-1 1/1, Q111-1-2 0/1", ExerciseSetup.stored(user));

        activity.findViewById(R.id.construction_quest_sure).performClick();
        waitFor(() -> activity.findViewById(R.id.consresult_recy) != null);
        String result = shown(activity.getWindow().getDecorView());
        // One of two right gives 50.
        assertTrue(result, result.contains("[50]"));
        // row 2 of the results opens sub-question 2; back on the results, row 1 opens sub-question 1
        assertEquals(1, openRow(activity, 1).getCurrentItem());
        // Back to the result list before opening the next row.
        tap(activity.findViewById(R.id.construction_quest_review_result));
        android.support.v4.view.ViewPager subQuests = openRow(activity, 0);
        assertEquals(0, subQuests.getCurrentItem());
        // Opened a second time, the pager still holds both sub-questions.
        assertEquals("the same two pages", 2, subQuests.getAdapter().getCount());
    }

    /** Opens row i of the results; the shown pager of sub-questions. */
    private android.support.v4.view.ViewPager openRow(ConstructionActivity activity, int i) throws Exception {
        waitFor(() -> activity.findViewById(R.id.consresult_recy) != null && activity.findViewById(R.id.consresult_recy).isShown());
        // Row 0 of the outer list holds the inner list of sub-questions; i picks the sub-question,
        // tapped on its index view.
        tap(row(row(activity.findViewById(R.id.consresult_recy), 0).findViewById(R.id.fragment_long_conv_list_item_recyclerView), i)
                .findViewById(R.id.fragment_sen_fill_list_item_index));
        waitFor(() -> activity.findViewById(R.id.construction_review_quest_vp) != null
                && activity.findViewById(R.id.construction_review_quest_vp).isShown());
        return activity.findViewById(R.id.construction_review_quest_vp);
    }
}
