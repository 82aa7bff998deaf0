/*
 * Runs the grammar fill exercise from start to finish under Robolectric. It opens group G107 of
 * task 1004 and moves past the intro. It collects the EditText children of the blank view and
 * checks that a sheet with empty blanks is refused with a toast. It then fills all five blanks
 * with one wrong, confirms, and checks the stored score. It checks the analysis layout against
 * measured text and drags the lower pane and its list with synthetic touches. It leaves through
 * the result list. Native graphics mode gives real text measurements for the width checks.
 */
package com.alsatia.ncee.ui.grammar;

import static com.alsatia.ncee.ExerciseSetup.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.ExerciseSetup;
import com.alsatia.ncee.LearningSetup;
import com.alsatia.ncee.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Grammar fill; blanks left empty are refused; four right and one wrong, then the analysis and the result list. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as drawn
public class GraFillActivityTest extends AppTestBase {

    @Test
    public void blanksFilledSavedAndAnalysed() throws Exception {
        String user = ExerciseSetup.login();
        // The exercise screen may not have built its views when open returns, so the next step
        // polls until the next-step control exists before clicking it.
        GraFillActivity activity = ExerciseSetup.open(GraFillActivity.class, 7, "1004", "G107");
        waitFor(() -> activity.findViewById(R.id.fragment_gra_fill_canto_next_step_tv) != null);
        activity.findViewById(R.id.fragment_gra_fill_canto_next_step_tv).performClick();
        settle();
        ViewGroup blanks = activity.findViewById(R.id.fragment_gra_fill_detail_blank_textview);
        // The blank container is drawn first so its children exist and are measured before the
        // inputs are collected.
        draw(blanks);
        List<EditText> inputs = new ArrayList<>();
        // Non-EditText children are skipped, so inputs.get(i) is the i-th input in child order,
        // not the i-th child of the container.
        for (int i = 0; i < blanks.getChildCount(); i++) {
            if (blanks.getChildAt(i) instanceof EditText) {
                inputs.add((EditText) blanks.getChildAt(i));
            }
        }
        assertEquals(5, inputs.size());
        View commit = activity.findViewById(R.id.fragment_gra_fill_canto_commit_tv);

        inputs.get(0).setText("visited");
        // Only one of five inputs holds text here, so commit must show the refusal toast whose
        // text is asserted next.
        commit.performClick();
        assertEquals("[请先填写所有空格]", shown(ShadowToast.getLatestToast().getView()));

        // Four of these match the key and the second does not: the analysis shows the user's lived
        // against the key has lived, the stored record reads 4/5, and the result page shows 80.
        String[] answers = {"visited", "lived", "bigger", "had", "wonderful"};
        for (int i = 0; i < 5; i++) {
            inputs.get(i).setText(answers[i]);
        }
        commit.performClick();
        // Commit opens a confirm dialog, and only its sure button goes on to save and reveal the
        // analysis button being polled for.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_button).performClick();
        waitFor(() -> activity.findViewById(R.id.fragment_gra_fill_canto_view_anal_tv).isShown());
        assertEquals("Q107-1 4/5", ExerciseSetup.stored(user));

        activity.findViewById(R.id.fragment_gra_fill_canto_view_anal_tv).performClick();
        settle();
        draw(activity.findViewById(R.id.fragment_gra_fill_answer_blank_textview));
        String analysis = shown(activity.findViewById(R.id.fragment_gra_fill_answer_blank_textview));
        assertTrue(analysis, analysis.contains("lived") && analysis.contains("has lived"));
        // label finds the TextView showing the key. Its width must be at least the measured width
        // of that text, so the key is not clipped. betweenLines then checks how the key is placed
        // against the wrong answer inside text_view.
        android.widget.TextView key = ErrorFindActivityTest.label(activity.findViewById(R.id.fragment_gra_fill_answer_blank_textview), "has lived");
        assertTrue(key.getWidth() >= key.getPaint().measureText("has lived"));
        ErrorFindActivityTest.betweenLines(activity.findViewById(R.id.fragment_gra_fill_answer_blank_textview).findViewById(R.id.text_view), "lived", key);
        // the answer analysis numbers its rows as the blanks ❶–❺
        ((android.support.design.widget.TabLayout) activity.findViewById(R.id.fragment_gra_fill_answer_tablayout)).getTabAt(2).select();
        // with the lower pane pulled up as far as it goes, rows 4 and 5 of the analysis scroll wholly into sight
        View drag = activity.findViewById(R.id.fragment_gra_fill_answer_drag_view);
        // A negative dy drags upward. The analysis rows only exist once the pane is pulled up,
        // hence the wait for the index view.
        swipe(activity, drag.findViewById(R.id.drag_image_view), -400);
        waitFor(() -> activity.findViewById(R.id.gra_fill_text_anal_item_index) != null);
        assertEquals("1.", ((android.widget.TextView) activity.findViewById(R.id.gra_fill_text_anal_item_index)).getText().toString());
        RecyclerView rows = drag.findViewById(R.id.gra_fill_text_anal_list_recyclerview);
        // Positions 3 and 4 are rows 4 and 5. Each must be laid out and in sight, and its visible
        // rect must be as tall as the row itself, which rules out a partly cut row.
        swipe(activity, rows, -600);
        Rect seen = new Rect();
        for (int i = 3; i < 5; i++) {
            View row = rows.getLayoutManager().findViewByPosition(i);
            assertTrue("row " + (i + 1), row != null && inSight(row) && row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight());
        }
        // each answer key stands once, however often the page was drawn
        String keys = shown(activity.findViewById(R.id.fragment_gra_fill_answer_blank_textview));
        // indexOf equal to lastIndexOf means the bracketed key appears at most once. If it were
        // missing, both would be -1 and the check would still pass, but the contains check above
        // rules that out.
        assertEquals(keys, keys.indexOf("[has lived]"), keys.lastIndexOf("[has lived]"));
        activity.findViewById(R.id.fragment_gra_fill_canto_done_all_tv).performClick();
        waitFor(() -> activity.findViewById(R.id.gra_fill_list_viewpager) != null);
        settle();
        String result = shown(activity.getWindow().getDecorView());
        // 80 is 4 right out of 5 as a percentage.
        assertTrue(result, result.contains("80"));
        // a row per blank
        assertEquals("[1][2][3][4][5]", shown(LearningSetup.laidOut(activity.findViewById(R.id.fragment_gra_fill_list_recyclerview))));
        // After tapping the bottom button of the result list, the activity must be finishing.
        tap(activity.findViewById(R.id.fragment_gra_fill_list_bottom_button_view));
        assertTrue(activity.isFinishing());
    }

    /** Drags a finger from the middle of the view by dy, in steps, then lifts it. */
    private static void swipe(Activity activity, View view, int dy) {
        // The window is laid out and drawn first, so getLocationInWindow and the view's size are
        // current.
        drawSettled(activity);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The drag starts at the view's centre in window coordinates, the space that
        // dispatchTouchEvent on the activity receives.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten MOVE events 20 ms apart move y in equal steps. With dy = -400 each step adds -40,
        // ending at y - 400.
        for (int i = 1; i <= 10; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        // UP comes 20 ms after the last move, at the full offset.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Idling the main looper for a second lets delayed work posted by the gesture run before
        // the caller looks at the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
