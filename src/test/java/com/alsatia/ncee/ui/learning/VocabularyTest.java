package com.alsatia.ncee.ui.learning;

import static com.alsatia.ncee.ui.learning.CourseTaskTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.LearningSetup;
import com.alsatia.ncee.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;
import standin.server.StudyCentre;
import unnamed.PrefsUtil;

/** A word list of a task: words shown, a word's familiarity saved, the list's status saved on done. */
public class VocabularyTest extends AppTestBase {

    @Test
    public void wordListFamiliarityAndDone() throws Exception {
        LearningSetup.bought("P120", StudyCentre.STAGE_LEARNING);
        PrefsUtil.putBoolean2(RuntimeEnvironment.getApplication(), "is_first_click_word_list", false);
        // as ActivityNavigator opens practice type 18
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VocabularyActivity.class)
                .putExtra("state", 0).putExtra("taskID", "1002").putExtra("groupID", "G118");
        // setup() runs create, start and resume, so the list load has already begun when get()
        // returns.
        VocabularyActivity voc = Robolectric.buildActivity(VocabularyActivity.class, intent).setup().get();
        waitFor(() -> text(voc, R.id.title_iframe_title_tv).startsWith("List"));
        assertEquals("List 1", text(voc, R.id.title_iframe_title_tv));
        RecyclerView words = voc.findViewById(R.id.word_profi_recyclerview);
        assertEquals(4, words.getAdapter().getItemCount());

        // the first word's familiarity number opens the panel; its level 3 is picked
        pickLevel(words, 0, 3);
        String user = StandInServer.user(LearningSetup.PHONE).userID;
        // The familiarity save is asynchronous; reading it straight away could see null, so the
        // test waits until the server holds a value for W1.
        waitFor(() -> StandInServer.state().exercises.familiarity(user, "W1") != null);

        assertEquals(3, (int) StandInServer.state().exercises.familiarity(user, "W1"));

        // "done", then "go on learning": nothing is saved
        voc.findViewById(R.id.activity_vocabulary_done_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_button).performClick();
        // Pending work is allowed to finish here, so the false check below cannot pass just
        // because a save had not arrived yet.
        settle();
        assertFalse(StandInServer.state().exercises.isDone(user, "1002", "G118"));

        voc.findViewById(R.id.activity_vocabulary_done_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_button).performClick();
        // Confirming closes the screen; once it is finishing, the done state for this task and
        // group is expected on the server.
        waitFor(voc::isFinishing);
        assertTrue(StandInServer.state().exercises.isDone(user, "1002", "G118"));
    }
}
