/*
 * Checks sharing from the course page of a logged-in user, where the title's share button opens
 * ShareDialog. The dialog's friends option either starts a WeChat send intent and toasts success,
 * or toasts failure when no WeChat activity can take the intent. @Before builds a new page for
 * each test, and shareToFriends idles the main looper so work posted by the click has run before
 * the assertions.
 */
package com.alsatia.ncee.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.MediaSetup;
import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.order.CourseDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ShareDialog;

/** The course page shares to WeChat through ShareDialog and reports the result. */
public class ShareTest extends AppTestBase {

    private ActivityController<CourseDetailActivity> page;

    @Before
    public void courseDetailOfLoggedInUser() throws Exception {
        MediaSetup.login("13800000051");
        page = Robolectric.buildActivity(CourseDetailActivity.class).setup();
        settle();
    }

    private void shareToFriends() {
        page.get().findViewById(R.id.title_share).performClick();
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_share_wxhy).performClick();
        // Without this idle, the toast and the started activity that the tests read may not exist
        // yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        // Toasts here use a custom view, so the text is read from its tip_tv rather than from a
        // plain toast message.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tip_tv)).getText().toString();
    }

    @Test
    public void sharedToWeChatReportsSuccess() {
        // Registering this ResolveInfo makes the package manager report an activity for a
        // plain-text ACTION_SEND to WeChat's package; the second test registers none, so the same
        // click fails.
        ResolveInfo weChat = new ResolveInfo();
        weChat.activityInfo = new ActivityInfo();
        weChat.activityInfo.packageName = "com.tencent.mm";
        weChat.activityInfo.name = "com.tencent.mm.ui.tools.ShareImgUI";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setPackage("com.tencent.mm").setType("text/plain"), weChat);
        shareToFriends();

        Intent sent = shadowOf(page.get()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("https://api.example/files/img/s1001.png"));
        assertEquals("分享成功", toast());
        // WeChat's answer comes back to WXEntryActivity, which closes itself
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }

    @Test
    public void withoutWeChatShareFails() {
        shareToFriends();
        assertEquals("分享失败", toast());
        assertNull(shadowOf(page.get()).getNextStartedActivity());
    }
}
