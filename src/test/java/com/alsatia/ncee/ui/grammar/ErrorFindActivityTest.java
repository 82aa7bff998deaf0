/*
 * Walks an error-finding exercise through ErrorFindActivity. The user opens it, corrects words by
 * clicking their spans, is refused when committing with too few corrections, then commits and
 * confirms, and the test checks the stored score, the answer page and the result. correct builds
 * on select and the popup's edit box. betweenLines checks that a correction's label stays clear of
 * the next line of text, a check that means something only because native graphics mode measures
 * text as drawn.
 */
package com.alsatia.ncee.ui.grammar;

import static com.alsatia.ncee.ExerciseSetup.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.ExerciseSetup;
import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.correctionview.CorrectionRelativelayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Error finding; too few corrections are refused; two right and one wrong, then the answer page and the result list. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as drawn
public class ErrorFindActivityTest extends AppTestBase {

    @Test
    public void correctionsSavedAndScored() throws Exception {
        String user = ExerciseSetup.login();
        ErrorFindActivity activity = ExerciseSetup.open(ErrorFindActivity.class, 8, "1004", "G108");
        waitFor(() -> activity.findViewById(R.id.fragment_error_find_question_start_tv) != null);
        activity.findViewById(R.id.fragment_error_find_question_start_tv).performClick();
        waitFor(() -> activity.findViewById(R.id.fragment_error_find_detail_corr_rl) != null);
        settle();
        CorrectionRelativelayout passage = activity.findViewById(R.id.fragment_error_find_detail_corr_rl);
        // the correction menus wait for a word: none covers the passage at first
        for (int menu : new int[] {R.id.correction_pop_view, R.id.delete_pop_view, R.id.edit_pop_view}) {
            assertFalse(activity.findViewById(menu).isShown());
        }

        // Each correction adds a TextView child to the passage holding the new word; label finds
        // it there.
        correct(activity, passage, "go", "went");
        // the correction's label is as wide as its word in its own size
        TextView went = label(passage, "went");
        // The label must be at least as wide as its own paint measures the word.
        assertTrue(went.getWidth() >= went.getPaint().measureText("went"));
        // Drawing first settles the layout, so the window positions compared by betweenLines are
        // final.
        draw(passage);
        betweenLines(passage.getContentTextView(), "go", went);
        // the changed word offers 删除, which takes the change back
        select(passage, "go");
        tap(activity.findViewById(R.id.delete_popwindow_rl));
        // After the delete no child shows the new word, so label returns null.
        assertNull(label(passage, "went"));
        // The change is redone, so the first commit has two of the three errors corrected.
        correct(activity, passage, "go", "went");
        correct(activity, passage, "buyed", "bought");
        activity.findViewById(R.id.fragment_error_find_canto_commit_tv).performClick();
        // With two corrections the commit is refused, and the shown toast text must be
        // 请先修改文中的错误再提交.
        assertEquals("[请先修改文中的错误再提交]", shown(ShadowToast.getLatestToast().getView()));
        correct(activity, passage, "were", "is");
        activity.findViewById(R.id.fragment_error_find_canto_commit_tv).performClick();
        // The confirmation dialog's sure button sends the answers; the stored result arrives
        // later, hence the poll.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_button).performClick();
        waitFor(() -> !ExerciseSetup.stored(user).isEmpty());
        // 2/3 means that two of the three corrections counted as right.
        assertEquals("Q108-1 2/3", ExerciseSetup.stored(user));

        waitFor(() -> activity.findViewById(R.id.fragment_error_find_canto_done_tv).isShown());
        // the answer page marks the errors where they are
        CorrectionRelativelayout answers = activity.findViewById(R.id.fragment_error_find_answer_corr_rl);
        String marked = answers.getContentTextView().getText().toString();
        // The answer page puts a numbered mark before each erroneous word, ❶ to ❸.
        assertTrue(marked, marked.contains("❶go") && marked.contains("❷buyed") && marked.contains("❸were"));
        draw(answers);
        betweenLines(answers.getContentTextView(), "go", label(answers, "went"));
        activity.findViewById(R.id.fragment_error_find_canto_done_tv).performClick();
        settle();
        String result = shown(activity.getWindow().getDecorView());
        // The score for 2 of 3, 66.7, appears as 66.
        assertTrue(result, result.contains("[66]"));
        tap(activity.findViewById(R.id.fragment_gra_fill_list_bottom_button_view));
        assertTrue(activity.isFinishing());
    }

    /**
     * Searches only direct children and returns the first TextView whose text equals the given
     * one, or null.
     */
    static TextView label(android.view.ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof TextView && text.equals(((TextView) parent.getChildAt(i)).getText().toString())) {
                return (TextView) parent.getChildAt(i);
            }
        }
        return null;
    }

    /** The label of the word stands between the word's line and the next one: it covers no word of the next line. */
    static void betweenLines(TextView text, String word, android.view.View label) {
        android.text.Layout layout = text.getLayout();
        // The word's first occurrence sets the line. next is the window y of the following line's
        // top: the text's window y, plus its top padding, plus that line's top within the layout.
        // A word on the last line fails the check, since there is no next line to stay above.
        int line = layout.getLineForOffset(text.getText().toString().indexOf(word));
        int[] at = new int[2];
        int[] labelAt = new int[2];
        text.getLocationInWindow(at);
        label.getLocationInWindow(labelAt);
        int next = at[1] + text.getTotalPaddingTop() + layout.getLineTop(line + 1);
        assertTrue(word + "'s label runs into the next line", line + 1 < layout.getLineCount() && labelAt[1] + label.getHeight() <= next);
    }

    /** Taps the word, chooses "correct" and types the new word. */
    private static void correct(ErrorFindActivity activity, CorrectionRelativelayout passage, String word, String to) throws Exception {
        // Selecting the word opens the menu, then the correction item opens the edit box, where
        // the new word is typed and submitted.
        select(passage, word);
        tap(activity.findViewById(R.id.popwindow_correction_tv));
        EditText edit = activity.findViewById(R.id.edit_popwindow_et);
        edit.setText(to);
        // Sending IME_ACTION_DONE through onEditorAction submits the text as the keyboard's done
        // key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
    }

    /** Taps the word in the passage. */
    private static void select(CorrectionRelativelayout passage, String word) throws Exception {
        TextView text = passage.getContentTextView();
        Spannable spannable = (Spannable) text.getText();
        int start = (" " + text.getText() + " ").indexOf(" " + word + " ");
        // The first span over the word is taken, so the word must carry a clickable span.
        ClickableSpan[] spans = spannable.getSpans(start, start + word.length(), ClickableSpan.class);
        // The span's text is selected before onClick, as LinkMovementMethod selects a span on
        // touch before its click.
        Selection.setSelection(spannable, spannable.getSpanStart(spans[0]), spannable.getSpanEnd(spans[0]));
        spans[0].onClick(text);
        settle();
    }
}
