package com.alsatia.ncee;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import standin.server.Accounts;
import standin.server.StandInServer;
import unnamed.AuthHeaderStore;
import unnamed.PrefsUtil;

/** Account tests: a user registered through the server's account endpoints, logged in as AccountActivity keeps it. */
public final class AccountSetup {

    public static final String PHONE = "13800000011";
    public static final String PASSWORD = "secret11";

    private AccountSetup() {
    }

    /** Registers PHONE with PASSWORD; answers the server's tokens. */
    public static JsonObject register() throws Exception {
        return register(PHONE);
    }

    /** Registers a phone with PASSWORD through the server's account endpoints (code, register, password); answers the tokens. */
    public static JsonObject register(String phone) throws Exception {
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        post("/account/sendValidateCode", "{\"Type\":2,\"CellPhone\":\"" + phone + "\",\"TimeStamp\":" + ts
                + ",\"Sign\":\"" + Accounts.md5(phone + "2" + StandInServer.SIGN_KEY + ts) + "\"}");
        JsonObject v = post("/account/register", "{\"Type\":2,\"CellPhone\":\"" + phone + "\",\"ValidateCode\":\""
                + StandInServer.lastCode(phone) + "\"}");
        return post("/account/updatePwd", "{\"ValidateToken\":\"" + v.get("ValidateToken").getAsString()
                + "\",\"UserPwd\":\"" + PASSWORD + "\"}");
    }

    /** Registers PHONE and stores its login as AccountActivity.onLoginSuccess does. */
    public static void login() throws Exception {
        JsonObject t = register();
        PrefsUtil.put(RuntimeEnvironment.getApplication(), "access_token", t.get("AccessToken").getAsString());
        PrefsUtil.put(RuntimeEnvironment.getApplication(), "refresh_token", t.get("RefreshToken").getAsString());
        PrefsUtil.put(RuntimeEnvironment.getApplication(), "user_id", t.get("UserID").getAsString());
        AuthHeaderStore.setAccessToken(t.get("AccessToken").getAsString());
    }

    /** Takes the free experience of a service, as CourseDetailActivity does. */
    public static void experience(String serviceID) throws Exception {
        post("/services/" + serviceID + "/experience", "");
    }

    static JsonObject post(String path, String json) throws Exception {
        Request.Builder request = new Request.Builder().url("https://api.example" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        String token = AuthHeaderStore.getHeaders().get("accesstoken");
        if (token != null) {
            request.header("accesstoken", token);
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}
