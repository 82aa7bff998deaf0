package com.alsatia.ncee;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import standin.server.Exercises;
import standin.server.StandInServer;
import unnamed.ActivityNavigator;
import unnamed.AuthHeaderStore;
import unnamed.PrefsUtil;

/** Exercise tests (X10–X17): a user registered through the server's account endpoints, logged in for the app. */
public final class ExerciseSetup {

    public static final String PHONE = "13800001510";

    private ExerciseSetup() {
    }

    /** Registers PHONE with a password and puts its access token where the app's requests read it. */
    public static String login() throws Exception {
        String ts = String.valueOf(System.currentTimeMillis());
        String sign = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest((PHONE + "2" + StandInServer.SIGN_KEY + ts).getBytes("UTF-8"))));
        post("sendValidateCode", "{\"Type\":\"2\",\"CellPhone\":\"" + PHONE + "\",\"TimeStamp\":\"" + ts + "\",\"Sign\":\"" + sign + "\"}");
        String vt = post("register", "{\"Type\":2,\"CellPhone\":\"" + PHONE + "\",\"ValidateCode\":\""
                + StandInServer.lastCode(PHONE) + "\"}").get("ValidateToken").getAsString();
        JsonObject auth = post("updatePwd", "{\"ValidateToken\":\"" + vt + "\",\"UserPwd\":\"secret1\"}");
        // as AccountActivity.onLoginSuccess keeps them
        PrefsUtil.put(RuntimeEnvironment.getApplication(), "access_token", auth.get("AccessToken").getAsString());
        PrefsUtil.put(RuntimeEnvironment.getApplication(), "user_id", auth.get("UserID").getAsString());
        AuthHeaderStore.setAccessToken(auth.get("AccessToken").getAsString());
        return auth.get("UserID").getAsString();
    }

    /** Opens exercise type with the extras the exercise lists hand over (ActivityNavigator), state 0. */
    public static <T extends Activity> T open(Class<T> type, int practiceType, String taskID, String groupID) throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.navigateToActivity(list, practiceType, taskID, groupID, 0);
        Intent intent = Shadows.shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts the user sees on the screen (visible views only). */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The answers the server stored for the user, in order: "sysID right/total". */
    public static String stored(String userID) {
        StringBuilder sb = new StringBuilder();
        for (Exercises.Attempt a : StandInServer.state().exercises.attempts(userID)) {
            sb.append(sb.length() == 0 ? "" : ", ").append(a.sysID).append(' ').append(a.right).append('/').append(a.total);
        }
        return sb.toString();
    }

    private static JsonObject post(String path, String json) throws Exception {
        Request request = new Request.Builder().url("https://api.example/account/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}
