package com.alsatia.ncee;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import standin.server.StandInServer;
import standin.server.StudyCentre;
import unnamed.AuthHeaderStore;
import unnamed.PrefsUtil;

/** Learning-centre tests: a user registered through the server's account endpoints, logged in as the app keeps it. */
public final class LearningSetup {

    public static final String PHONE = "13800000012";

    private LearningSetup() {
    }

    /** Registers PHONE, stores its tokens the way AccountActivity does and takes the free experience of serviceID. */
    public static StudyCentre.UserService experience(String serviceID) throws Exception {
        JsonObject t = AccountSetup.register(PHONE);
        String token = t.get("AccessToken").getAsString();
        PrefsUtil.put(RuntimeEnvironment.getApplication(), "access_token", token);
        PrefsUtil.put(RuntimeEnvironment.getApplication(), "refresh_token", t.get("RefreshToken").getAsString());
        PrefsUtil.put(RuntimeEnvironment.getApplication(), "user_id", t.get("UserID").getAsString());
        AuthHeaderStore.setAccessToken(token);
        post("/services/" + serviceID + "/experience", "{}", token);
        return service(serviceID);
    }

    /** The user's service as the server holds it. */
    public static StudyCentre.UserService service(String serviceID) {
        return StandInServer.state().study.get(StandInServer.user(PHONE).userID, serviceID);
    }

    /** Test-only: the user's service as bought (no app path can pay), at the given stage. */
    public static StudyCentre.UserService bought(String serviceID, int stage) throws Exception {
        experience(serviceID);
        StudyCentre.UserService us = StandInServer.state().study.open(StandInServer.user(PHONE).userID, serviceID, StudyCentre.BOUGHT);
        us.serviceStage = stage;
        return us;
    }

    /** Test-only: the bought service with a finished measurement (no answers: the parts score 0), at stage 2. */
    public static StudyCentre.UserService measured(String serviceID) throws Exception {
        return finishMeasure(bought(serviceID, StudyCentre.STAGE_NEW));
    }

    /** Test-only: a finished measurement (no answers: the parts score 0) of the user's service, now at stage 2. */
    public static StudyCentre.UserService finishMeasure(StudyCentre.UserService us) throws Exception {
        String serviceID = us.serviceID;
        String id = get("/userMeasure/" + serviceID + "/measureInfo").getAsJsonObject("data").get("measureID").getAsString();
        StandInServer.state().measure.get(id).finishedAt = System.currentTimeMillis();
        us.measureID = id;
        us.serviceStage = StudyCentre.STAGE_MEASURED;
        return us;
    }

    /** The user studied a word list today (saved as VocabularyActivity saves it). */
    public static void practisedToday(String taskID, String groupID) throws Exception {
        post("/userVoc/" + taskID + "/" + groupID + "/vocStatus", "{\"elapsedSec\":60}", AuthHeaderStore.getHeaders().get("accesstoken"));
    }

    static JsonObject get(String path) throws Exception {
        Request r = new Request.Builder().url("https://api.example" + path)
                .header("accesstoken", AuthHeaderStore.getHeaders().get("accesstoken")).build();
        try (okhttp3.Response a = new OkHttpClient().newCall(r).execute()) {
            return new JsonParser().parse(a.body().string()).getAsJsonObject();
        }
    }

    /** MainActivity on the learning-centre tab, as CourseDetailActivity opens it after the experience or a purchase. */
    public static com.alsatia.ncee.MainActivity openLearningCentre(String serviceID) {
        return org.robolectric.Robolectric.buildActivity(com.alsatia.ncee.MainActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), com.alsatia.ncee.MainActivity.class)
                        .putExtra("extra", 1).putExtra("service_id", serviceID)).setup().get();
    }

    /** MainActivity as the launcher opens it for a logged-in user, then the learning-centre tab tapped. */
    public static com.alsatia.ncee.MainActivity tapLearningCentre() {
        com.alsatia.ncee.MainActivity main = org.robolectric.Robolectric.buildActivity(com.alsatia.ncee.MainActivity.class).setup().get();
        main.findViewById(com.alsatia.ncee.R.id.main_tab_learn_center).performClick();
        return main;
    }

    /** Lays a list out on a tall screen, so its rows exist to be clicked. */
    public static android.support.v7.widget.RecyclerView laidOut(android.support.v7.widget.RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(320, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 2000);
        return list;
    }

    static JsonObject post(String path, String json, String token) throws Exception {
        Request.Builder b = new Request.Builder().url("https://api.example" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) {
            b.header("accesstoken", token);
        }
        try (okhttp3.Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return new JsonParser().parse(r.body().string()).getAsJsonObject();
        }
    }
}
