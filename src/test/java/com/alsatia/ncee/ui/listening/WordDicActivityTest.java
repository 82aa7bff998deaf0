/*
 * Runs word dictation over three words. Letters are typed into the letter boxes one per box and
 * submitted with the keyboard's done action. Each submission saves one scored attempt, and the
 * list screen then shows the average score and each word with its meaning, marking the misspelt
 * word. The test also opens a familiarity panel and plays a word's audio. It then drives the
 * activity through destroy so it can see that the player inside the practice fragment was
 * released.
 */
package com.alsatia.ncee.ui.listening;

import static com.alsatia.ncee.ExerciseSetup.attempts;
import static com.alsatia.ncee.ExerciseSetup.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.ExerciseSetup;
import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.letterview.LettersLinearlayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Word dictation: letters typed for each word are saved and scored; the list marks the mistake. */
@Config(qualifiers = "h1500dp")
public class WordDicActivityTest extends AppTestBase {

    @Test
    public void spellsWordsSavesAndShowsTheList() throws Exception {
        ExerciseSetup.login();
        // The controller is kept, rather than only the activity, so the lifecycle can be driven to
        // destroy at the end.
        ActivityController<WordDicActivity> controller = Robolectric.buildActivity(WordDicActivity.class,
                ExerciseSetup.intent(WordDicActivity.class, "G101")).setup();
        WordDicActivity a = controller.get();
        waitFor(() -> a.findViewById(R.id.fragment_word_dic_letter_layout) != null);
        LettersLinearlayout letters = a.findViewById(R.id.fragment_word_dic_letter_layout);

        // done with empty boxes: a prompt, nothing saved
        letters.editViews.get(0).getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(a.getString(R.string.letters_not_spelled_prompt), ExerciseSetup.lastToast());
        assertEquals(0, attempts().size());

        String[] typed = {"abandon", "enviranment", "improve"};
        for (int q = 0; q < typed.length; q++) {
            for (int i = 0; i < typed[q].length(); i++) {
                // Letter i goes into box i, so the layout needs at least as many boxes as the word
                // has letters, or get(i) fails.
                letters.editViews.get(i).getEditText().setText(typed[q].substring(i, i + 1));
            }
            // Done is sent from the box holding the word's last letter.
            letters.editViews.get(typed[q].length() - 1).getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE);
            int saved = q + 1;
            waitFor(() -> attempts().size() == saved && a.findViewById(R.id.fragment_word_dic_word).isShown());
            // Next follows the first two words; done after the third opens the list.
            a.findViewById(q < 2 ? R.id.fragment_word_dic_next_tv : R.id.fragment_word_dic_done_tv).performClick();
        }
        assertEquals(1, attempts().get(0).right);
        assertEquals(0, attempts().get(1).right);

        waitFor(() -> attempts().size() == 3 && a.findViewById(R.id.word_profi_recyclerview) != null);
        // The list's rows bind after it is found, so work is let finish before its texts are read.
        settle();
        String list = texts(a.findViewById(R.id.word_profi_recyclerview));
        // the average score, then each word with its meaning; the misspelt one is marked
        String mistake = a.getString(R.string.answer_a_mistake);
        // 66 matches two of three words right, 66.67 without its fraction; the second word, typed
        // as "enviranment", appears marked before its correct spelling.
        assertTrue(list, list.startsWith("66|") && list.contains("v. 放弃|abandon|")
                && list.contains("n. 环境|" + mistake + "|environment|") && list.contains("v. 提高|improve|"));

        // a word's familiarity number opens the panel
        ViewGroup words = a.findViewById(R.id.word_profi_recyclerview);
        // The second row's familiarity icon reveals the panel's second child.
        tap(row(words, 1).findViewById(R.id.fragment_word_dic_list_item_profi_iv));
        assertTrue(((ViewGroup) a.findViewById(R.id.fragment_word_dic_list_wordprofi_rl)).getChildAt(1).isShown());

        // a tapped word plays its audio; leaving the list releases the player
        tap(row(words, 2).findViewById(R.id.fragment_word_dic_list_item_rl));
        // The player is reached by reflection through the fields practiceFragment, audioPlayer and
        // mediaPlayer, so renaming any of them breaks this lookup.
        MediaPlayer player = ReflectionHelpers.getField(ReflectionHelpers.getField(
                ReflectionHelpers.getField(a, "practiceFragment"), "audioPlayer"), "mediaPlayer");
        // ShadowMediaPlayer reaches END only after release, so this state shows that leaving the
        // screen freed the player.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
