package com.alsatia.ncee;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import standin.server.StandInServer;
import unnamed.AuthHeaderStore;

/** Measurement tests: a user registered through the server's endpoints who took a free experience. */
public final class MeasureSetup {

    public static final String PHONE = "13800001601";
    /** The answers of the measurement test to the seed's measurement, in part order. */
    public static final String[][] ANSWERS = {{"MV1-1", "A"}, {"MV1-2", "A"}, {"MV1-3", "C"}, {"MG1-1", "B"}, {"MG1-2", "A"},
            {"ML1-0", "A,B"}, {"ML1-1", "B"}, {"ML1-2", "A"}, {"MR1-1", "A"}, {"MR1-2", "C"},
            {"MW1-1", "My weekend with my family was happy."}};

    private static String token;

    private MeasureSetup() {
    }

    /** Registers PHONE, puts its access token where the app's requests read it and opens the free experience of serviceID. */
    public static String experienceUser(String serviceID) throws Exception {
        token = AccountSetup.register(PHONE).get("AccessToken").getAsString();
        AuthHeaderStore.setAccessToken(token);
        call("services/" + serviceID + "/experience", "{}");
        return StandInServer.user(PHONE).userID;
    }

    /** Saves the first count of ANSWERS to the service's measurement under way; returns its id. */
    public static String answer(String serviceID, int count) throws Exception {
        String measureID = call("userMeasure/" + serviceID + "/measureInfo", null).getAsJsonObject("data").get("measureID").getAsString();
        for (int i = 0; i < count; i++) {
            call("userMeasure/" + measureID + "/measureData", "{\"sysQuestID\":\"" + ANSWERS[i][0] + "\",\"elapsedSec\":3,\"userAnswer\":\""
                    + ANSWERS[i][1] + "\"}");
        }
        return measureID;
    }

    /** GET without a body, else POST. */
    private static JsonObject call(String path, String json) throws Exception {
        Request.Builder request = new Request.Builder().url("https://api.example/" + path);
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        if (token != null) {
            request.header("accesstoken", token);
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}
