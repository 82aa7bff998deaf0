package com.alsatia.ncee;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.alsatia.ncee.download.DownloadServiceClient;
import com.alsatia.ncee.media.AliyunTokenManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import unnamed.AlsatiaDbHelper;
import unnamed.AuthHeaderStore;
import unnamed.PrefsUtil;
import unnamed.VideoDownloadManager;

/** Shared set-up of the video, download and service tests: a logged-in user and fresh singletons. */
public final class MediaSetup {

    private MediaSetup() {
    }

    /** Registers the phone with the server's account endpoints and stores the tokens as the app does. */
    public static String login(String phone) throws Exception {
        JsonObject tokens = AccountSetup.register(phone);
        String access = tokens.get("AccessToken").getAsString();
        PrefsUtil.put(RuntimeEnvironment.getApplication(), "access_token", access);
        PrefsUtil.put(RuntimeEnvironment.getApplication(), "refresh_token", tokens.get("RefreshToken").getAsString());
        AuthHeaderStore.setAccessToken(access);
        return access;
    }

    /** Opens the free experience of a seeded service for the logged-in user (POST /services/<id>/experience). */
    public static JsonObject openExperience(String serviceID) throws Exception {
        return post("/services/" + serviceID + "/experience", "{}");
    }

    private static JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.example" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        String token = AuthHeaderStore.getHeaders().get("accesstoken");
        if (token != null) {
            c.setRequestProperty("accesstoken", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) {
            throw new IllegalStateException(path + " -> " + c.getResponseCode());
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(s.hasNext() ? s.next() : "{}").getAsJsonObject();
        }
    }

    /** VideoDetailActivity as the course list opens it. */
    public static com.alsatia.ncee.ui.learning.VideoDetailActivity openVideoDetail(Intent detail) {
        return Robolectric.buildActivity(com.alsatia.ncee.ui.learning.VideoDetailActivity.class, detail).setup().get();
    }

    /** VideoDetailActivity of the seeded course 501 of P120, with the extras the course list gives. */
    public static com.alsatia.ncee.ui.learning.VideoDetailActivity openVideoDetail() {
        return openVideoDetail(new Intent(RuntimeEnvironment.getApplication(), com.alsatia.ncee.ui.learning.VideoDetailActivity.class)
                .putExtra("param1", "P120").putExtra("param2", 501));
    }

    /**
     * Binds the app's client to DownloadService, which the device (DeviceApplication) creates on the bind. The
     * singletons of the download path start fresh for this test's app and database.
     */
    public static DownloadServiceClient bindDownloadService() throws Exception {
        reset(DownloadServiceClient.class, "instance");
        reset(VideoDownloadManager.class, "instance");
        reset(AliyunDownloadManager.class, "instance");
        reset(com.alsatia.download.DownloadManager.class, "instance");
        reset(AliyunTokenManager.class, "instance");
        reset(AlsatiaDbHelper.class, "daoSession");
        reset(AlsatiaDbHelper.class, "daoSessionExtra");
        DownloadServiceClient client = DownloadServiceClient.getInstance(RuntimeEnvironment.getApplication());
        client.bindService2();
        shadowOf(Looper.getMainLooper()).idle();
        return client;
    }

    /** Drops the app's singleton held in a static field, so the next use builds it for this test's app. */
    public static void reset(Class<?> owner, String field) throws Exception {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
