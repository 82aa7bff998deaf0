package com.alsatia.ncee;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;
import unnamed.AuthHeaderStore;

/**
 * Base of the app's tests: each test gets the server replacement fresh from its seed (on 127.0.0.2,
 * where the tests' hosts file sends the app's hosts) and no login left over from another test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startServer() throws Exception {
        StandInServer.start(443, System.getProperty("server.keystore"));
        AuthHeaderStore.getHeaders().clear();
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /** Runs the main looper until the condition holds: the server's answers come back on OkHttp threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Lets pending answers arrive and be handled. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** Clicks the view as a user can, after a frame: only a view that is shown, with room on the screen. */
    protected static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(v + " not shown", v != null && v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        v.performClick();
    }

    /** Draws the view as the screen does, then lets a frame pass: views that place their parts when drawn do it here. */
    protected static void draw(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Lets the screen settle (slides and scrolls end), then draws it as a device does. */
    protected static void drawSettled(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        draw(activity.getWindow().getDecorView());
    }

    /** Scrolls the view into sight as a user would; true if it is then on the screen. */
    protected static boolean inSight(View v) {
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        return v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** Taps the familiarity number of row i of a word list, then the level in the panel that slides up over the list. */
    protected static void pickLevel(ViewGroup words, int i, int level) {
        tap(row(words, i).findViewById(R.id.fragment_word_dic_list_item_profi_iv));
        ViewGroup panel = (ViewGroup) ((ViewGroup) words.getParent()).getChildAt(1);
        tap(((ViewGroup) panel.getChildAt(1)).getChildAt(level - 1));
    }

    /** Row i of a shown list after a frame, as drawn: it must have been laid out (height > 0). */
    protected static View row(ViewGroup list, int i) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View row = list.getChildAt(i);
        assertTrue("row " + i + " not laid out", list.isShown() && row != null && row.getHeight() > 0);
        return row;
    }
}
