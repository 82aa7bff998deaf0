/*
 * Checks the offline centre for one user who holds service P120. With two completed downloads, the
 * list shows a row for each; tapping one opens the video screen with the service and course taken
 * from the download's JSON. Management mode then selects all rows and deletes them after a
 * confirmation dialog. After that, both files and all stored download records are gone and the
 * empty state shows. With no downloads at all, the empty state shows, management cannot be
 * entered, and the delete button stays hidden.
 */
package com.alsatia.ncee.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alsatia.download.DownloadInfo;
import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.CeeApplication;
import com.alsatia.ncee.MediaSetup;
import com.alsatia.ncee.R;
import com.alsatia.ncee.download.DownloadServiceClient;
import com.alsatia.ncee.ui.learning.VideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The offline centre lists the service's downloaded videos, plays one and deletes them. */
public class OffLineCenterActivityTest extends AppTestBase {

    /**
     * Bound afresh in each test's setup, and rebound mid-test when a new service instance is
     * needed.
     */
    private DownloadServiceClient client;

    /**
     * Login, the experience service and the binding must come in this order, before any test
     * starts a download.
     */
    @Before
    public void userWithService() throws Exception {
        MediaSetup.login("13800000031");
        MediaSetup.openExperience("P120");
        client = MediaSetup.bindDownloadService();
    }

    @Test
    public void downloadedVideoIsListedPlayedAndDeleted() throws Exception {
        // The JSON carries the service and course ids that the centre later passes on when the row
        // is played.
        client.startDownload(new DownloadInfo("vid-501", "听力短对话", true, "{\"serviceID\":\"P120\",\"userCourseID\":501}"));
        waitFor(() -> client.getCompletedFile("vid-501") != null);
        File file = client.getCompletedFile("vid-501");
        // a later start (its service made anew) downloads vid-502; vid-501 stays from the earlier one
        java.lang.reflect.Field services = com.alsatia.ncee.DeviceApplication.class.getDeclaredField("createdServices");
        services.setAccessible(true);
        ((java.util.Set<?>) services.get(org.robolectric.RuntimeEnvironment.getApplication())).clear();
        client = MediaSetup.bindDownloadService();
        client.startDownload(new DownloadInfo("vid-502", "阅读定位", true, "{\"serviceID\":\"P120\",\"userCourseID\":502}"));
        waitFor(() -> client.getCompletedFile("vid-502") != null);
        File later = client.getCompletedFile("vid-502");

        // Opening the centre only after both downloads complete lets it find both files.
        OffLineCenterActivity centre = Robolectric.buildActivity(OffLineCenterActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.activity_off_line_center_recycler_view);
        // The rows load asynchronously, so the test waits for both to be laid out before reading
        // the first.
        waitFor(() -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        assertEquals("听力短对话", ((TextView) row.findViewById(R.id.activity_downloaded_item_name_tv)).getText().toString());

        row.findViewById(R.id.activity_downloaded_item_rl).performClick();
        Intent play = shadowOf(centre).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("P120", play.getStringExtra("param1"));
        // P120 and 501 come from the serviceID and userCourseID in the first download's JSON.
        assertEquals(501, play.getIntExtra("param2", 0));

        View choiceAll = centre.findViewById(R.id.activity_off_line_center_choice_all_btn);
        assertFalse(choiceAll.isShown()); // the bottom bar shows in 管理 mode only
        // The title's right button switches the list into management mode.
        centre.findViewById(R.id.title_iframe_right_btn1).performClick();
        assertTrue(choiceAll.isShown());
        choiceAll.performClick();
        centre.findViewById(R.id.activity_off_line_center_delete_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog is still laid out after the tap, so its title and description positions can
        // be checked.
        tap(confirm.findViewById(R.id.dialog_sure_button));
        View title = confirm.findViewById(R.id.dialog_title_tv); // the description stands below the title
        assertTrue(title.getHeight() > 0 && title.getBottom() <= confirm.findViewById(R.id.dialog_descripiton_tv).getTop());
        settle();

        // Deletion empties the adapter, shows the empty view, removes both files and clears every
        // stored download record.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.activity_off_line_center_empty_rl).getVisibility());
        assertFalse(file.exists() || later.exists());
        assertTrue(CeeApplication.getDao().getDownloadRecordDao().loadAll().isEmpty());
    }

    @Test
    public void serviceWithoutDownloadsShowsEmptyStateAndNoManagement() throws Exception {
        OffLineCenterActivity centre = Robolectric.buildActivity(OffLineCenterActivity.class).setup().get();
        View empty = centre.findViewById(R.id.activity_off_line_center_empty_rl);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // With nothing listed, the management button is disabled, so the delete bar cannot appear.
        assertFalse(centre.findViewById(R.id.title_iframe_right_btn1).isEnabled());
        assertFalse(centre.findViewById(R.id.activity_off_line_center_delete_btn).isShown());
    }
}
