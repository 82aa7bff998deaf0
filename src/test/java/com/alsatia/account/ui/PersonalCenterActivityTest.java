/*
 * Tests PersonalCenterActivity with a logged-in user: the cached name is shown, and the avatar is
 * picked from the album, cropped and uploaded. The test answers each Activity the screen starts
 * (pick, then crop) through Robolectric's receiveResult, writes the crop output file itself, and
 * waits for the server and the cached preference to agree on the new avatar url. nextStarted skips
 * the permission requests the screen issues along the way.
 */
package com.alsatia.account.ui;

import static com.alsatia.account.ui.AccountActivityTest.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.alsatia.ncee.AccountSetup;
import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import standin.server.Accounts;
import standin.server.StandInServer;
import unnamed.PrefsUtil;

/** The personal centre shows the profile; an avatar picked from the album is cropped, uploaded and the profile refreshed. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start runs the app
public class PersonalCenterActivityTest extends AppTestBase {

    @Test
    public void avatarPickedCroppedUploadedAndProfileRefreshed() throws Exception {
        AccountSetup.login();
        Accounts.User user = StandInServer.user(AccountSetup.PHONE);
        // The name is cached before the activity is created, because the screen shows the cached
        // name, as the next assertion checks.
        PrefsUtil.put(org.robolectric.RuntimeEnvironment.getApplication(), "user_name", user.userName);
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        assertEquals(user.userName, ((TextView) centre.findViewById(R.id.activity_personal_center_name)).getText().toString());

        click(centre, R.id.activity_personal_center_photo_rl);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_select_picture_album).performClick();
        Intent pick = nextStarted(centre);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A cancelled pick must start no crop, so the screen has to check the result code before
        // it crops.
        shadowOf(centre).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull("a cancelled pick crops nothing", nextStarted(centre));

        click(centre, R.id.activity_personal_center_photo_rl);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_picture_album).performClick();
        pick = nextStarted(centre);
        // Picking a content uri leads to a crop intent, which carries the file the crop should
        // write to as its output extra.
        shadowOf(centre).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = nextStarted(centre);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // The bytes are written to the crop's output path before the crop result is reported,
        // because the screen uploads whatever it finds in that file.
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), png);
        shadowOf(centre).receiveResult(crop, Activity.RESULT_OK, null);
        // The upload and the profile refresh are asynchronous, so the test waits until the
        // server's avatar url is set and equals the cached user_avatar.
        waitFor(() -> !user.avatar.isEmpty() && user.avatar.equals(PrefsUtil.get(centre, "user_avatar", "")));
        // The storage key is the part of the url after "/files/"; for example, ".../files/a1.png"
        // gives "a1.png".
        String key = user.avatar.substring(user.avatar.indexOf("/files/") + "/files/".length());
        assertArrayEquals(png, StandInServer.state().files.get(key));
    }

    /** The next Activity started, skipping permission requests. */
    static Intent nextStarted(Activity activity) {
        Intent intent;
        // Intents whose action mentions REQUEST_PERMISSIONS are skipped; the method returns null
        // once nothing more was started.
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getAction() != null && intent.getAction().contains("REQUEST_PERMISSIONS"));
        return intent;
    }
}
