package com.alsatia.ncee;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import standin.server.StandInServer;
import unnamed.AuthHeaderStore;

/** Order tests (O1–O5): a user registered through the server's account endpoints, logged in for the app. */
public final class OrderSetup {

    public static final String PHONE = "13800001701";

    private OrderSetup() {
    }

    /** Registers PHONE with a password and puts its access token where the app's requests read it. */
    public static String login() throws Exception {
        String ts = String.valueOf(System.currentTimeMillis());
        String sign = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest((PHONE + "2" + StandInServer.SIGN_KEY + ts).getBytes("UTF-8"))));
        post("sendValidateCode", "{\"Type\":\"2\",\"CellPhone\":\"" + PHONE + "\",\"TimeStamp\":\"" + ts + "\",\"Sign\":\"" + sign + "\"}");
        String vt = post("register", "{\"Type\":2,\"CellPhone\":\"" + PHONE + "\",\"ValidateCode\":\""
                + StandInServer.lastCode(PHONE) + "\"}").get("ValidateToken").getAsString();
        String token = post("updatePwd", "{\"ValidateToken\":\"" + vt + "\",\"UserPwd\":\"secret1\"}").get("AccessToken").getAsString();
        AuthHeaderStore.setAccessToken(token);
        return StandInServer.user(PHONE).userID;
    }

    /** Saves the user's shipping address (张三, 13900001111, a street of Beijing) through the server's endpoint. */
    public static void saveAddress() throws Exception {
        Request request = new Request.Builder().url("https://api.example/addresses/createOrUpdate")
                .header("accesstoken", AuthHeaderStore.getHeaders().get("accesstoken"))
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"userAddressID\":0,\"consignee\":\"张三\","
                        + "\"phoneNumber\":\"13900001111\",\"streetID\":11010102,\"address\":\"景山前街4号\"}")).build();
        new OkHttpClient().newCall(request).execute().close();
    }

    private static JsonObject post(String path, String json) throws Exception {
        return post(new Request.Builder().url("https://api.example/account/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build());
    }

    private static JsonObject post(Request request) throws Exception {
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}
