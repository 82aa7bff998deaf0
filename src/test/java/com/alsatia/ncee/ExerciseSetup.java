package com.alsatia.ncee;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.robolectric.RuntimeEnvironment;
import standin.server.StandInServer;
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

    private static JsonObject post(String path, String json) throws Exception {
        Request request = new Request.Builder().url("https://api.example/account/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}
