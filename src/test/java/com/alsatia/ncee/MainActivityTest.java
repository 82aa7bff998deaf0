/*
 * Drives MainActivity's home, learning-centre and my tabs against the server replacement, each
 * test first logging in through AccountSetup. Each test waits on the main looper with waitFor
 * until shows finds an expected text under a view, then clicks views and checks through the
 * Robolectric shadow which activity the screen started. start opens MainActivity on the tab given
 * by the "extra" extra. shows walks the shown view tree depth-first, and position uses it to map a
 * text to a RecyclerView adapter position.
 */
package com.alsatia.ncee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsatia.account.ui.PersonalCenterActivity;
import com.alsatia.ncee.ui.learning.BlankActivity;
import com.alsatia.ncee.ui.learning.MeasurHistoryActivity;
import com.alsatia.ncee.ui.learning.StudyWeeklyActivity;
import com.alsatia.ncee.ui.main.OffLineCenterActivity;
import com.alsatia.ncee.ui.main.SettingsActivity;
import com.alsatia.ncee.ui.main.WechatGroupActivity;
import com.alsatia.ncee.ui.order.CourseDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;
import standin.server.StudyCentre;

/** The home, learning-centre and my tabs of the main screen. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void homeTabShowsCardsWithPricesAndCardOpensCourseDetail() throws Exception {
        AccountSetup.login();
        MainActivity main = start(MainActivity.TAB_HOME);
        RecyclerView cards = main.findViewById(R.id.fragment_home_recycler_view);
        waitFor(() -> shows(cards, "999") && shows(cards, "299"));   // P120_1 and P90_1 in fen / 100
        // The first card is clicked only after both prices were seen, so by then the list has
        // bound rows to click.
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.home_card_view_item).performClick();
        assertEquals(CourseDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void learnCentreShowsEmptyStateThenTheServicesPagesAndSwitches() throws Exception {
        AccountSetup.login();
        View root = start(MainActivity.TAB_LEARN_CENTER).findViewById(R.id.fragment_learn_center_root_rl);
        waitFor(() -> shows(root, "暂无内容"));    // no service opened yet

        // The user gets the experience of both services, then P120 is marked bought straight in
        // the server state, since no app path can pay.
        AccountSetup.experience("P90");
        AccountSetup.experience("P120");
        StandInServer.state().study.open(StandInServer.user(AccountSetup.PHONE).userID, "P120", StudyCentre.BOUGHT);
        // A new MainActivity is started so the tab loads after the services exist; the first one
        // loaded while the user had none.
        MainActivity main = start(MainActivity.TAB_LEARN_CENTER);
        waitFor(() -> main.findViewById(R.id.fragment_subcribe_guide_title) != null
                && shows(main.findViewById(R.id.fragment_subcribe_guide_title), "高考英语全程提分"));
        main.findViewById(R.id.fragment_subcribe_guide_title).performClick();
        // Tapping the guide title opens a dialog that lists the user's services; the test waits
        // until that dialog shows.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView services = ShadowDialog.getLatestDialog().findViewById(R.id.fragment_test_word_dic_recycler_view);
        waitFor(() -> shows(services, "高考英语听力突破"));
        // The row is looked up by its text among the list's laid-out children rather than by a
        // fixed index.
        services.findViewHolderForAdapterPosition(position(services, "高考英语听力突破")).itemView
                .findViewById(R.id.fragment_class_item_rl).performClick();
        waitFor(() -> main.findViewById(R.id.fragment_exper_guide_title) != null
                && main.findViewById(R.id.fragment_exper_guide_title).isShown());
    }

    @Test
    public void myTabShowsProfileAndOpensItsScreens() throws Exception {
        AccountSetup.login();
        MainActivity main = start(MainActivity.TAB_MY);
        TextView name = main.findViewById(R.id.fragment_my_user_name);
        waitFor(() -> "学员0011".equals(name.getText().toString()));
        main.findViewById(R.id.fragment_my_punch_clock).performClick();   // no service: the blank page
        // peekNextStartedActivity only checks that a start was recorded, leaving it for
        // getNextStartedActivity below.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent blank = shadowOf(main).getNextStartedActivity();
        assertEquals(BlankActivity.class.getName(), blank.getComponent().getClassName());
        assertEquals("学习打卡", blank.getStringExtra("param1"));
        // items and screens are paired by index, so both arrays must keep the same length and
        // order; each click's start is taken by getNextStartedActivity before the next click.
        int[] items = {R.id.fragment_my_user_photo, R.id.fragment_my_learning_report, R.id.fragment_my_measure_history,
                R.id.fragment_my_off_line_center, R.id.fragment_my_setting, R.id.fragment_my_wechat_group};
        Class<?>[] screens = {PersonalCenterActivity.class, StudyWeeklyActivity.class, MeasurHistoryActivity.class,
                OffLineCenterActivity.class, SettingsActivity.class, WechatGroupActivity.class};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // With the P90 experience, the group list gets a row whose service name and teacher id the
        // test waits for.
        AccountSetup.experience("P90");
        WechatGroupActivity groups = Robolectric.buildActivity(WechatGroupActivity.class).setup().get();
        RecyclerView list = groups.findViewById(R.id.activity_wechat_group_recyclerview);
        waitFor(() -> shows(list, "高考英语听力突破") && shows(list, "ncee_teacher_90"));
        // Clicking the first row puts the teacher id on the clipboard, which is then read back.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ClipboardManager clipboard = (ClipboardManager) groups.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ncee_teacher_90", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * The tab number goes in the "extra" extra; setup runs the activity up to resumed.
     */
    static MainActivity start(int tab) {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("extra", tab)).setup().get();
    }

    /** Whether a shown TextView under the view has this text. */
    static boolean shows(View view, String text) {
        // Hidden views give false at once, so text inside a hidden part never counts; the first
        // match anywhere under the view ends the search with true.
        if (view == null || !view.isShown()) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Only the currently laid-out children are searched; -1 means none of them shows the text.
     */
    private static int position(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAdapterPosition(list.getChildAt(i));
        }
        return -1;
    }
}
