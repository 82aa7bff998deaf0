/*
 * Checks the daily check-in. A P120 service in the learning stage with a practice done today opens
 * the learning centre with the check-in dialog. Pressing check-in stores today's date and starts
 * the card screen. The card's labels, its share to an image share target, and its share picture
 * layout are checked. The second test opens the card with no extras and then for an unopened
 * service, expecting the latest service's title and then a toast.
 */
package com.alsatia.ncee.ui.learning;

import static com.alsatia.ncee.ExerciseSetup.texts;
import static com.alsatia.ncee.ui.learning.CourseTaskTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.LearningSetup;
import com.alsatia.ncee.MainActivity;
import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.PunchClockShareView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.server.StudyCentre;

/** After a day's practice the course task offers the check-in; the check-in card shows it and shares it. */
public class PunchClockTest extends AppTestBase {

    @Test
    public void checkInFromCourseTaskShowsCardAndShares() throws Exception {
        StudyCentre.UserService us = LearningSetup.bought("P120", StudyCentre.STAGE_LEARNING);
        us.scheduleID = "SCH9";
        // Practising group G118 of task 1002 today is what makes the course task offer the
        // check-in dialog polled for below.
        LearningSetup.practisedToday("1002", "G118");
        MainActivity main = LearningSetup.openLearningCentre("P120");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog punch = ShadowDialog.getLatestDialog();
        assertEquals("100%", ((android.widget.TextView) punch.findViewById(R.id.view_punch_clock_lead_examinee)).getText().toString());
        punch.findViewById(R.id.view_punch_clock_punch_btn).performClick();
        // Today is formatted as yyyy-MM-dd, the same form the check-in list and the card's time
        // label are compared with.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Both the stored check-in and the started card intent are awaited, since either may
        // arrive first.
        waitFor(() -> us.checkIns.contains(today) && shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PunchClockActivity.class.getName(), next.getComponent().getClassName());

        PunchClockActivity card = Robolectric.buildActivity(PunchClockActivity.class, next).setup().get();
        waitFor(() -> text(card, R.id.activity_punch_clock_user_name).length() > 0);
        assertEquals("学员0012", text(card, R.id.activity_punch_clock_user_name));
        assertEquals("第1位打卡", text(card, R.id.activity_punch_clock_punch_clock_count));
        assertEquals(today, text(card, R.id.activity_punch_clock_punch_clock_time));
        assertTrue(text(card, R.id.activity_punch_clock_notice).startsWith("1. "));
        assertEquals("100%", text(card, R.id.view_punch_clock_lead_examinee));
        // texts joins the decor view's texts with a bar after each, so this finds the 100% label
        // followed by its caption.
        assertTrue(texts(card.getWindow().getDecorView()).contains("100%|领先考生|"));
        // the share card was drawn from the check-in info: no error page over the card
        assertFalse(texts(card.getWindow().getDecorView()).contains("网络未连接"));

        // the card goes to WeChat as an image
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ShareImgUI");
        // The package manager gets a share activity with an ACTION_SEND filter for images, so the
        // share intent resolves to that package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(wechat);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(wechat, send);
        // FileProvider keeps the folders of an earlier test's sandbox in a static cache
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(
                android.support.v4.content.FileProvider.class, "sCache")).clear();
        // The share label is checked before it is tapped.
        assertEquals("微信好友", text(card, R.id.share_content_friend));
        tap(card.findViewById(R.id.share_content_friend));
        settle();
        Intent shared = shadowOf(card).getNextStartedActivity();
        // If no share intent started, the latest toast text is shown as the failure message.
        assertNotNull(toastText(), shared);
        assertEquals("com.tencent.mm", shared.getPackage());
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));
        // the picture, once the check-in image is in, reaches down to the user's avatar
        PunchClockShareView share = ReflectionHelpers.getField(card, "shareView");
        ImageView background = share.findViewById(R.id.view_punch_clock_share_bg_iv);
        // The background image counts as loaded once its drawable is taller than 100 pixels.
        waitFor(() -> background.getDrawable().getIntrinsicHeight() > 100);
        share.drawToBitmap();
        View avatar = share.findViewById(R.id.view_punch_clock_user_photo);
        Rect bounds = new Rect();
        avatar.getDrawingRect(bounds);
        // The avatar's rect is moved into the share view's coordinates, so its bottom can be
        // compared with the share view's height.
        share.offsetDescendantRectToMyCoords(avatar, bounds);
        assertTrue(bounds.bottom <= share.getHeight());
    }

    /** ToastUtil's toasts show their text in their own view. */
    static String toastText() {
        // Returns null when no toast was shown. Otherwise the text comes from the tip_tv inside
        // the toast's custom view.
        return ShadowToast.getLatestToast() == null ? null
                : ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tip_tv)).getText().toString();
    }

    @Test
    public void checkInInfoOfTheLatestServiceOrTheServerMessage() throws Exception {
        LearningSetup.experience("P120");
        // from the My tab: no service id, the user's latest service
        PunchClockActivity mine = Robolectric.buildActivity(PunchClockActivity.class).setup().get();
        waitFor(() -> "高考英语全程提分".equals(text(mine, R.id.title_iframe_title_tv)));
        // Service P90 was never opened for this user, so the card shows the server's message as a
        // toast.
        Robolectric.buildActivity(PunchClockActivity.class, new Intent().putExtra("service_id", "P90")).setup();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("还没有开通服务", toastText());
    }
}
