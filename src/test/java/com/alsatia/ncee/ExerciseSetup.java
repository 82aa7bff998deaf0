package com.alsatia.ncee;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import standin.server.Exercises;
import standin.server.StandInServer;
import unnamed.AuthHeaderStore;
import unnamed.PrefsUtil;

/** Shared by the exercise tests: a user registered through the server's own account endpoints, logged in. */
public final class ExerciseSetup {

    public static final String PHONE = "13800000016";
    public static final String TASK = "1002";

    private ExerciseSetup() {
    }

    /**
     * Registers PHONE (code, register, password) and keeps its tokens as AccountActivity.onLoginSuccess
     * does; the media player (Robolectric's) plays any file for a second.
     */
    public static String login() throws Exception {
        JsonObject tokens = AccountSetup.register(PHONE);
        String token = tokens.get("AccessToken").getAsString();
        PrefsUtil.put(RuntimeEnvironment.getApplication(), "access_token", token);
        PrefsUtil.put(RuntimeEnvironment.getApplication(), "user_id", tokens.get("UserID").getAsString());
        // the per-question timer is a singleton kept for the first user of the JVM
        java.lang.reflect.Field f = unnamed.TimeTracker.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AuthHeaderStore.setAccessToken(token);
        return tokens.get("UserID").getAsString();
    }

    /** The Intent ActivityNavigator makes for an exercise of the task (extras taskID, groupID, state). */
    public static Intent intent(Class<?> activity, String groupID) {
        return new Intent(RuntimeEnvironment.getApplication(), activity)
                .putExtra("taskID", TASK).putExtra("groupID", groupID).putExtra("state", 0);
    }

    /** Opens exercise type with the extras the exercise lists hand over (ActivityNavigator), state 0. */
    public static <T extends android.app.Activity> T open(Class<T> type, int practiceType, String taskID, String groupID) {
        return controller(type, practiceType, taskID, groupID).get();
    }

    /** As open, for a test that closes the screen too. */
    public static <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> controller(
            Class<T> type, int practiceType, String taskID, String groupID) {
        android.app.Activity list = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        unnamed.ActivityNavigator.navigateToActivity(list, practiceType, taskID, groupID, 0);
        Intent intent = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        return org.robolectric.Robolectric.buildActivity(type, intent).setup();
    }

    /** The answers the server stored for the user, in order: "sysID right/total". */
    public static String stored(String userID) {
        StringBuilder sb = new StringBuilder();
        for (Exercises.Attempt a : StandInServer.state().exercises.attempts(userID)) {
            sb.append(sb.length() == 0 ? "" : ", ").append(a.sysID).append(' ').append(a.right).append('/').append(a.total);
        }
        return sb.toString();
    }

    /** What the server stored for the user's answers. */
    public static List<Exercises.Attempt> attempts() {
        return StandInServer.state().exercises.attempts(StandInServer.user(PHONE).userID);
    }

    /** Taps word k of a text of tappable words (as LinkMovementMethod does: selection, then the span). */
    public static void tapWord(android.widget.TextView v, int k) {
        android.text.Spannable text = (android.text.Spannable) v.getText();
        android.text.style.ClickableSpan span = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[k];
        android.text.Selection.setSelection(text, text.getSpanStart(span), text.getSpanEnd(span));
        span.onClick(v);
    }

    /** The text of the last toast (ToastUtil shows its own view). */
    public static String lastToast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        return t == null ? null : ((android.widget.TextView) t.getView().findViewById(R.id.tip_tv)).getText().toString();
    }

    /** Lets a frame pass (lists and pagers lay out); true, to be used in conditions. */
    public static boolean frame() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        return true;
    }

    /** The texts of the shown TextViews under a view, in order, joined by "|", after a frame. */
    public static String texts(android.view.View v) {
        frame();
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    /** The texts of the visible, non-empty TextViews under a view, each in brackets. */
    public static String shown(android.view.View v) {
        StringBuilder sb = new StringBuilder();
        collectShown(v, sb);
        return sb.toString();
    }

    private static void collectShown(android.view.View v, StringBuilder sb) {
        if (v.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) {
            sb.append('[').append(((android.widget.TextView) v).getText()).append(']');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collectShown(((android.view.ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    private static void collect(android.view.View v, StringBuilder b) {
        if (v == null || !v.isShown()) {
            return;
        }
        if (v instanceof android.widget.TextView) {
            b.append(((android.widget.TextView) v).getText()).append('|');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), b);
            }
        }
    }
}
