/*
 * Spells two words in the letter boxes with a stubbed media player, checks that an incomplete word
 * is refused, then the stored scores and the result, and that destroying the activity releases the
 * player. spell fills the first two letter boxes and sends the done action from the last one,
 * which is what submits the word. The player is reached by reflection through the fragment and its
 * wrapper, and its shadow state is read after the controller has paused, stopped and destroyed the
 * activity.
 */
package com.alsatia.ncee.ui.writing;

import static com.alsatia.ncee.ExerciseSetup.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.ExerciseSetup;
import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.letterview.LettersLinearlayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.util.ReflectionHelpers;

/** Word spelling; letters left out are refused; one word right, one wrong, then the result list. */
public class WordSpellActivityTest extends AppTestBase {

    @Test
    public void spellingsSavedAndListed() throws Exception {
        // Every media source reports a length of 1000 ms with no preparation delay, so the shadow
        // player can prepare any word audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
        String user = ExerciseSetup.login();
        ActivityController<WordSpellActivity> controller = ExerciseSetup.controller(WordSpellActivity.class, 9, "1004", "G109");
        WordSpellActivity activity = controller.get();
        waitFor(() -> activity.findViewById(R.id.fragment_word_spell_letter_layout) != null);
        LettersLinearlayout letters = activity.findViewById(R.id.fragment_word_spell_letter_layout);

        // Second box left empty: a toast, and nothing is stored.
        spell(letters, "v", "");
        assertEquals("[还有字母没有拼写]", shown(ShadowToast.getLatestToast().getView()));
        assertEquals("", ExerciseSetup.stored(user));
        // v and o spell the first word right: 1/1.
        spell(letters, "v", "o");
        waitFor(() -> activity.findViewById(R.id.fragment_word_spell_next_tv).isShown());
        assertTrue(shown(activity.getWindow().getDecorView()).contains("[environment]"));
        activity.findViewById(R.id.fragment_word_spell_next_tv).performClick();
        // n and r spell the second word wrong: 0/1.
        spell(letters, "n", "r");
        waitFor(() -> activity.findViewById(R.id.fragment_word_spell_done_tv).isShown());
        assertEquals("Q109-1 1/1, Q109-2 0/1", ExerciseSetup.stored(user));

        activity.findViewById(R.id.fragment_word_spell_done_tv).performClick();
        settle();
        String result = shown(activity.getWindow().getDecorView());
        // One of two right gives 50.
        assertTrue(result, result.contains("50"));

        // a tapped word plays its audio; leaving the list releases the player
        tap(row(activity.findViewById(R.id.word_profi_recyclerview), 1).findViewById(R.id.fragment_word_dic_list_item_rl));
        MediaPlayer player = ReflectionHelpers.getField(ReflectionHelpers.getField(
                ReflectionHelpers.getField(activity, "wordSpellFragment"), "mediaPlayer"), "mediaPlayer");
        // The shadow player reaches END only after release(), so this proves destroy released it.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    private static void spell(LettersLinearlayout letters, String first, String second) {
        letters.editViews.get(0).getEditText().setText(first);
        EditText last = letters.editViews.get(1).getEditText();
        last.setText(second);
        // The done action, not setText, starts the check of the spelled word.
        last.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }
}
