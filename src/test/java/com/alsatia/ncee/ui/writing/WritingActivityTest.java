/*
 * Drives the writing exercise under Robolectric: after login it opens WritingActivity for a
 * question, starts it, and hands in an essay twice. A too-short essay must be refused with a
 * toast, and nothing may be stored for the user. A long one is saved as a draft and then handed
 * in, and the test checks the stored record and the score page.
 */
package com.alsatia.ncee.ui.writing;

import static com.alsatia.ncee.ExerciseSetup.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.ExerciseSetup;
import com.alsatia.ncee.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Writing; a too short essay is refused, a handed-in one is corrected with its score, suggestions and model essay. */
public class WritingActivityTest extends AppTestBase {

    @Test
    public void shortEssayRefusedHandedInEssayCorrected() throws Exception {
        String user = ExerciseSetup.login();
        WritingActivity activity = ExerciseSetup.open(WritingActivity.class, 12, "1004", "G112");
        // The start button exists only once the question has loaded, and the editor only after
        // that click, so each is waited for before use.
        waitFor(() -> activity.findViewById(R.id.fragment_error_find_question_start_tv) != null);
        activity.findViewById(R.id.fragment_error_find_question_start_tv).performClick();
        waitFor(() -> activity.findViewById(R.id.fragment_writing_detail_edittext) != null);
        EditText edit = activity.findViewById(R.id.fragment_writing_detail_edittext);
        ViewGroup buttons = activity.findViewById(R.id.fragment_writing_bottom_button_view);

        edit.setText("I invite you this weekend.");
        handIn(buttons);
        assertTrue(shown(ShadowToast.getLatestToast().getView()).contains("少于80个词"));
        assertEquals("", ExerciseSetup.stored(user));

        StringBuilder essay = new StringBuilder("Dear Tom, I would like to invite you to my home this weekend.");
        // The greeting has 13 words and each appended sentence 5, so 13 + 14 × 5 gives 83 words,
        // just past the 80-word floor that the refusal toast names.
        for (int i = 0; i < 14; i++) {
            essay.append(" We can play games together.");
        }
        edit.setText(essay);
        buttons.getChildAt(0).performClick();   // 暂存
        waitFor(() -> "[操作成功]".equals(shown(ShadowToast.getLatestToast().getView())));
        handIn(buttons);
        waitFor(() -> activity.findViewById(R.id.score_tv) != null);
        assertEquals("Q112-1 2/3, Q112-1 2/3", ExerciseSetup.stored(user));
        String shown = shown(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("[66分]") && shown.contains("可以用上：hope"));
    }

    private static void handIn(ViewGroup buttons) throws Exception {
        // Child 0 of the button row is the draft button and child 1 the hand-in button; hand-in
        // opens a confirm dialog that must be accepted before anything is sent, and settle lets
        // the request finish.
        buttons.getChildAt(1).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_sure_button).performClick();
        settle();
    }
}
