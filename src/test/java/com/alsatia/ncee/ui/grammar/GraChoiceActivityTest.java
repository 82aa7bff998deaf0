/*
 * Runs a two-question grammar choice exercise in GraChoiceActivity. Confirm stays disabled until a
 * choice is made, each confirmed choice shows its explanation, and after the second come the
 * stored score, the vocabulary step and the result list. The result list is then checked three
 * ways: in the same session, after the exercise is opened again once done, and through its closing
 * row. choose and question reach each question's fragment through the pager fragment's child
 * fragment manager.
 */
package com.alsatia.ncee.ui.grammar;

import static com.alsatia.ncee.ExerciseSetup.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.ExerciseSetup;
import com.alsatia.ncee.R;

import org.junit.Test;

/** Grammar choice; no choice, no confirm; one right, one wrong, then the vocabulary and the result list. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as drawn
public class GraChoiceActivityTest extends AppTestBase {

    @Test
    public void choicesSavedThenVocabularyThenResult() throws Exception {
        String user = ExerciseSetup.login();
        GraChoiceActivity activity = ExerciseSetup.open(GraChoiceActivity.class, 6, "1004", "G106");
        waitFor(() -> activity.findViewById(R.id.fragment_gra_choice_vp) != null);
        View sure = activity.findViewById(R.id.fragment_gra_choice_sure_tv);
        // The same confirm button serves both questions, so it is looked up once.
        assertFalse("no choice, no confirm", sure.isEnabled());

        // Choice C of the first question is the one scored right (1/1) below, and its explanation
        // must show the matching translation.
        choose(activity, 0, R.id.gra_choice_drag_answer_c);
        sure.performClick();
        waitFor(() -> activity.findViewById(R.id.fragment_gra_choice_next_tv).isShown());
        String translation = shown(question(activity, 0).getView().findViewById(R.id.gra_choice_drag_answer_trans));
        assertTrue(translation, translation.contains("C.去（过去式）"));
        activity.findViewById(R.id.fragment_gra_choice_next_tv).performClick();
        choose(activity, 1, R.id.gra_choice_drag_answer_b);
        sure.performClick();
        // After the last question, the vocabulary button takes the place of next.
        waitFor(() -> activity.findViewById(R.id.fragment_gra_choice_word_tv).isShown());
        // First question right, second wrong, so the result list's score is 50: one of two.
        assertEquals("Q106-1 1/1, Q106-2 0/1", ExerciseSetup.stored(user));
        // the second question's grammar link scrolls wholly into sight above the buttons
        drawSettled(activity);
        View grammar = question(activity, 1).getView().findViewById(R.id.gra_choice_drag_grammar);
        Rect seen = new Rect();
        // A visible height equal to the view's full height means no part of the grammar link is
        // clipped.
        assertTrue(inSight(grammar) && grammar.getGlobalVisibleRect(seen) && seen.height() == grammar.getHeight());

        activity.findViewById(R.id.fragment_gra_choice_word_tv).performClick();
        waitFor(() -> activity.findViewById(R.id.fragment_word_profi_done_tv) != null);
        assertTrue(shown(activity.getWindow().getDecorView()).contains("abandon"));
        activity.findViewById(R.id.fragment_word_profi_done_tv).performClick();
        waitFor(() -> activity.findViewById(R.id.fragment_list_top_view) != null);
        String result = shown(activity.getWindow().getDecorView());
        assertTrue(result, result.contains("[50]"));
        // same session: the first result row opens the first question (of two) with its result button
        tap(row(activity.findViewById(R.id.fragment_sen_fill_list_recyclerview), 0).findViewById(R.id.fragment_sen_fill_list_item_rl));
        waitFor(() -> activity.findViewById(R.id.fragment_gra_result_done_tv) != null);
        assertTrue(activity.findViewById(R.id.fragment_gra_result_done_tv).isShown());
        ViewPager pager = activity.findViewById(R.id.fragment_gra_choice_vp);
        // The first result row opens page 0 of the pager's two pages.
        assertEquals("0 of 2", pager.getCurrentItem() + " of " + pager.getAdapter().getCount());
        // opened again, done: the result rows are the questions in order, the first opens the first question
        GraChoiceActivity again = ExerciseSetup.open(GraChoiceActivity.class, 6, "1004", "G106");
        waitFor(() -> again.findViewById(R.id.fragment_sen_fill_list_recyclerview) != null);
        View first = row(again.findViewById(R.id.fragment_sen_fill_list_recyclerview), 0);
        assertEquals("[1]", shown(first));
        tap(first.findViewById(R.id.fragment_sen_fill_list_item_rl));
        waitFor(() -> again.findViewById(R.id.fragment_gra_choice_vp) != null);
        assertEquals(0, ((ViewPager) again.findViewById(R.id.fragment_gra_choice_vp)).getCurrentItem());
        // the closing row of the results ends the exercise
        GraChoiceActivity closing = ExerciseSetup.open(GraChoiceActivity.class, 6, "1004", "G106");
        waitFor(() -> closing.findViewById(R.id.fragment_sen_fill_list_recyclerview) != null);
        // The bottom row of the results must finish the activity.
        tap(closing.findViewById(R.id.fragment_list_bottom_button_view));
        assertTrue(closing.isFinishing());
    }

    private static void choose(GraChoiceActivity activity, int page, int choice) {
        ((RadioButton) question(activity, page).getView().findViewById(choice)).setChecked(true);
    }

    private static Fragment question(GraChoiceActivity activity, int page) {
        // The question fragments live in the child fragment manager of the fragment at
        // word_dic_activity_fragment. The list is indexed by page, so it holds only the pages the
        // pager has created.
        Fragment pager = activity.getSupportFragmentManager().findFragmentById(R.id.word_dic_activity_fragment);
        return pager.getChildFragmentManager().getFragments().get(page);
    }
}
