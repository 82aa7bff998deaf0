/*
 * Runs a sentence-fill exercise over two heard sentences, each with two blanks. Submitting with a
 * blank left empty only shows a prompt and saves nothing. Each full submission saves one attempt
 * and reveals the sentence. The loop reads the blank boxes fresh for each sentence, because they
 * belong to the fill view currently shown. After the second sentence the test goes through the
 * vocabulary panel to the results list, then opens the first sentence's analysis.
 */
package com.alsatia.ncee.ui.listening;

import static com.alsatia.ncee.ExerciseSetup.attempts;
import static com.alsatia.ncee.ExerciseSetup.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.ExerciseSetup;
import com.alsatia.ncee.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Sentence fill: the blanks of each heard sentence filled and saved; the sentence shown; vocabulary; analysis list. */
@Config(qualifiers = "h1500dp")
public class SenFillActivityTest extends AppTestBase {

    @Test
    public void fillsBlanksSavesAndShowsTheSentenceAndList() throws Exception {
        ExerciseSetup.login();
        SenFillActivity a = Robolectric.buildActivity(SenFillActivity.class,
                ExerciseSetup.intent(SenFillActivity.class, "G103")).setup().get();
        String[][] typed = {{"walk", "day"}, {"protect", "house"}};
        for (int q = 0; q < 2; q++) {
            waitFor(() -> a.findViewById(R.id.fragment_sen_fill_blank_textview) != null);
            List<EditText> blanks = blanks(a.findViewById(R.id.fragment_sen_fill_blank_textview));
            // Each sentence here has exactly two blanks; the typed answers below rely on that.
            assertEquals(2, blanks.size());
            if (q == 0) {
                // a blank left empty: a prompt, nothing saved
                blanks.get(0).setText("walk");
                // The keyboard's done action on the last box is what submits the sentence.
                blanks.get(1).onEditorAction(EditorInfo.IME_ACTION_DONE);
                assertEquals(a.getString(R.string.letters_not_spelled_prompt), ExerciseSetup.lastToast());
                assertEquals(0, attempts().size());
            }
            blanks.get(0).setText(typed[q][0]);
            blanks.get(1).setText(typed[q][1]);
            blanks.get(1).onEditorAction(EditorInfo.IME_ACTION_DONE);
            // The loop counter is not effectively final, so a copy is taken for the lambda to
            // capture.
            int saved = q + 1;
            waitFor(() -> attempts().size() == saved && a.findViewById(R.id.fragment_sen_fill_sen).isShown());
            String shown = texts(a.getWindow().getDecorView());
            assertTrue(shown, shown.contains(q == 0 ? "I walk to school every day." : "We should protect the environment."));
            // After the first sentence, next moves on; after the second, the vocabulary button
            // leads to the familiarity panel.
            tap(a.findViewById(q == 0 ? R.id.fragment_sen_fill_next_tv : R.id.fragment_sen_fill_word_tv));
        }
        // "walk" and "day" are both right, giving 2; of "protect" and "house" only one counts,
        // giving 1.
        assertEquals(2, attempts().get(0).right);
        assertEquals(1, attempts().get(1).right);

        waitFor(() -> a.findViewById(R.id.fragment_word_profi_done_tv) != null);
        tap(a.findViewById(R.id.fragment_word_profi_done_tv));
        // 75 is 3 right blanks out of the 4 in both sentences.
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("75"));
        // the first question's analysis opened from the list
        tap(row(a.findViewById(R.id.fragment_sen_fill_list_recyclerview), 0).findViewById(R.id.fragment_sen_fill_list_item_rl));
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("I walk to school every day."));
    }

    /** The blank boxes, which the view places where it draws the blanks. */
    private static List<EditText> blanks(ViewGroup fillView) {
        // The boxes become children only when the view draws, so a full-screen-sized bitmap is
        // drawn into before the children are read.
        fillView.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        List<EditText> list = new ArrayList<>();
        for (int i = 0; i < fillView.getChildCount(); i++) {
            if (fillView.getChildAt(i) instanceof EditText) {
                list.add((EditText) fillView.getChildAt(i));
            }
        }
        return list;
    }
}
