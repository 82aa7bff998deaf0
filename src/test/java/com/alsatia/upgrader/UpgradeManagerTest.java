/*
 * Tests the upgrade flow against StandInServer, with a package manager set up in @Before: the
 * installed app gets version code 1 and a fixed signature. In the first test the server is seeded
 * with version 2, and opening MainActivity shows UpgradeDialog. Clicking update must download the
 * APK into external files and start an ACTION_VIEW install through FileProvider. The second test
 * raises the installed code and builds UpgradeDialog directly, expecting only an up-to-date toast.
 * Static caches are cleared by reflection because they outlive each test's application.
 */
package com.alsatia.upgrader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.alsatia.account.ui.PromptDialog;
import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.MainActivity;
import com.alsatia.ncee.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import standin.server.StandInServer;
import unnamed.UpgradeDialog;

/** The version is checked against the server, the newer APK downloaded and its install started. */
public class UpgradeManagerTest extends AppTestBase {

    /**
     * The installed package and the downloaded archive both carry this one signature, so the two
     * match if their signatures are compared.
     */
    private static final Signature SIGNATURE = new Signature("3082019a");

    private Activity activity;
    private PackageInfo installed;

    @Before
    public void installedVersionOne() throws Exception {
        Field instance = UpgradeManager.class.getDeclaredField("mInstance"); // a singleton of an earlier test's app
        instance.setAccessible(true);
        instance.set(null, null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        installed = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        installed.versionCode = 1;
        installed.signatures = new Signature[] {SIGNATURE};
    }

    @Test
    public void newerVersionIsDownloadedAndInstallStarted() throws Exception {
        // as on a device, the app's external files lie in the external storage (FileProvider's root)
        File apk = new File(activity.getExternalFilesDir("file"), activity.getPackageName() + ".apk");
        // The directory five levels above the APK file becomes the external storage root, so the
        // download path lies inside the root that FileProvider serves.
        ShadowEnvironment.setExternalStorageDirectory(apk.toPath().getParent().getParent().getParent().getParent().getParent());
        Field roots = FileProvider.class.getDeclaredField("sCache"); // roots an earlier test's app cached
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        PackageInfo archive = new PackageInfo();
        archive.packageName = activity.getPackageName();
        archive.versionCode = 2;
        archive.signatures = new Signature[] {SIGNATURE};
        // The package manager now reports version 2 for the file at the download path, as it would
        // after parsing a real APK there.
        shadowOf(activity.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        JsonObject latest = StandInServer.state().seed.getAsJsonObject("app"); // the server gets version 1.1
        latest.addProperty("latestVersion", 2);
        latest.addProperty("versionName", "1.1");
        Robolectric.buildActivity(MainActivity.class).setup(); // it checks for a newer version as it opens
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
        UpgradeDialog dialog = (UpgradeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("V1.1", ((TextView) dialog.findViewById(R.id.update_text_version_name)).getText().toString());
        assertFalse(dialog.findViewById(R.id.forced_progress).isShown()); // no download yet
        dialog.findViewById(R.id.update_tv).performClick();
        // A one-element array lets the lambda keep the install intent once it appears; other
        // started activities that come first are skipped.
        Intent[] install = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) install[0] = next;
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.alsatia.ncee.fileprovider", install[0].getData().getAuthority());
        // The file on disk must equal, byte for byte, what the server holds for the 1.1 APK.
        assertArrayEquals(StandInServer.state().files.get("apk/ncee-1.1.apk"), Files.readAllBytes(apk.toPath()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sameVersionTellsUpToDate() throws Exception {
        installed.versionCode = 2;
        PromptDialog checking = new PromptDialog(activity);
        checking.show();
        UpgradeDialog dialog = new UpgradeDialog(activity, checking);
        // The test waits until the checking prompt has been closed by UpgradeDialog; the upgrade
        // dialog itself must not be showing afterwards.
        waitFor(() -> !checking.isShowing());
        assertFalse(dialog.isShowing());
        assertEquals("已是最新版本", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tip_tv)).getText().toString());
    }
}
