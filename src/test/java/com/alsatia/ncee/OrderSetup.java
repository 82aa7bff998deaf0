package com.alsatia.ncee;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import standin.server.StandInServer;
import unnamed.AuthHeaderStore;

/** Order tests: a user registered through the server's account endpoints, logged in for the app. */
public final class OrderSetup {

    public static final String PHONE = "13800001701";

    private OrderSetup() {
    }

    /** Registers PHONE with a password and puts its access token where the app's requests read it. */
    public static String login() throws Exception {
        String token = AccountSetup.register(PHONE).get("AccessToken").getAsString();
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
}
