/*
 * Plays a seven-choose-five exercise with native graphics, so the passage's blanks are laid out as
 * drawn. The blanks are the plain text views among the passage's children once it is drawn; choose
 * taps a blank, then the single option showing the letter in the pop-up list, after asserting that
 * option is wholly on the screen. A letter already used is refused with a toast and the blank
 * stays empty, and only five filled blanks enable commit. After commit the stored answers, the
 * answer analysis, the video analysis tab and the result score are checked in turn.
 */
package com.alsatia.ncee.ui.reading;

import static com.alsatia.ncee.ExerciseSetup.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.ExerciseSetup;
import com.alsatia.ncee.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Seven-choose-five; a letter used twice is refused; four right and one wrong, then the analysis and the result list. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as drawn
public class SenClozeActivityTest extends AppTestBase {

    @Test
    public void optionsChosenSavedAndListed() throws Exception {
        String user = ExerciseSetup.login();
        SenClozeActivity activity = ExerciseSetup.open(SenClozeActivity.class, 17, "1003", "G117");
        waitFor(() -> activity.findViewById(R.id.sen_cloze_next_step_tv) != null);
        activity.findViewById(R.id.sen_cloze_next_step_tv).performClick();
        View commit = activity.findViewById(R.id.sen_cloze_commit_in_tv);
        waitFor(commit::isShown);

        ViewGroup passage = activity.findViewById(R.id.sen_cloze_detail_blank_textview);
        // Drawing lays out the passage, which places the blank views among its children.
        draw(passage);
        List<TextView> blanks = new ArrayList<>();
        for (int i = 0; i < passage.getChildCount(); i++) {
            View child = passage.getChildAt(i);
            // Edit texts and the passage's own text view are left out, so only the five blanks
            // remain.
            if (child instanceof TextView && !(child instanceof EditText) && child.getId() != R.id.text_view) {
                blanks.add((TextView) child);
            }
        }
        assertEquals(5, blanks.size());
        choose(activity, blanks.get(0), "A");
        // A again for the second blank: refused, and the blank is left empty.
        choose(activity, blanks.get(1), "A");
        assertEquals("[选择重复，不给出路]", shown(ShadowToast.getLatestToast().getView()));
        assertEquals("", blanks.get(1).getText().toString());
        String[] options = {"B", "C", "D"};
        // Blanks 2 to 4 get B, C and D; with G for the fifth this is stored as 4 of 5 right and
        // shown as 4 / 5 = 80.
        for (int i = 0; i < 3; i++) {
            choose(activity, blanks.get(i + 1), options[i]);
        }
        // Four blanks filled of five keeps commit off.
        assertFalse("four of five, no commit", commit.isEnabled());
        choose(activity, blanks.get(4), "G");
        assertTrue(commit.isEnabled());

        commit.performClick();
        // Polls storage until any answer is saved for the user.
        waitFor(() -> !ExerciseSetup.stored(user).isEmpty());
        assertEquals("Q117-1 4/5", ExerciseSetup.stored(user));
        settle();
        // the answer analysis numbers its rows as the blanks
        waitFor(() -> activity.findViewById(R.id.sen_cloze_anal_item_index) != null);
        assertEquals("1.", ((TextView) activity.findViewById(R.id.sen_cloze_anal_item_index)).getText().toString());
        // the video analysis plays the question's video, with its length
        ((android.support.design.widget.TabLayout) activity.findViewById(R.id.frame_sen_cloze_answer_drag_tablayout)).getTabAt(0).select();
        View player = activity.findViewById(R.id.fragment_video_analysis_playerview);
        // The seek bar's maximum is set from the question video's length.
        waitFor(() -> ((android.widget.SeekBar) player.findViewById(R.id.play_view_seekbar)).getMax() == 720);
        activity.findViewById(R.id.sen_cloze_done_tv).performClick();
        settle();
        String result = shown(activity.getWindow().getDecorView());
        assertTrue(result, result.contains("[80]"));
    }

    /** Taps the blank, then the option that shows the letter, wholly on the screen. */
    private static void choose(SenClozeActivity activity, TextView blank, String letter) throws Exception {
        tap(blank);
        settle();
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text containing the letter, ignoring case, so the count of
        // 1 below also proves no other option matches.
        activity.findViewById(R.id.option_list_pop_view).findViewsWithText(found, letter, View.FIND_VIEWS_WITH_TEXT);
        android.graphics.Rect seen = new android.graphics.Rect();
        // A visible width equal to the view's width means the option is not cut off at the
        // screen's edge.
        assertTrue(letter, found.size() == 1 && found.get(0).getGlobalVisibleRect(seen) && seen.width() == found.get(0).getWidth());
        tap(found.get(0));
    }
}
