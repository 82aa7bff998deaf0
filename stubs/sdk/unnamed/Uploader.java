// Stand-in for the storage SDK's upload manager (unnamed.Uploader). It really uploads: one multipart
// form POST (token, key, file) with OkHttp to the config's zone host (Zone.AUTO:
// https://api.vendor.example/, served by the server replacement), then reports the key, the result
// and the host's JSON reply to the listener on the main thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class Uploader {
    private final UploadConfig config;
    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Uploader(UploadConfig config) {
        this.config = config == null ? new UploadConfig.Builder().build() : config;
        client = new OkHttpClient.Builder()
                .connectTimeout(this.config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(this.config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(this.config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    /** options: unused (the caller passes null). */
    public void upload(String filePath, final String key, String token, final UploadCompleteListener listener,
                       Object options) {
        File file = filePath == null ? null : new File(filePath);
        // A missing file or token is reported with status -1, while the SDK gives such cases their
        // own negative codes; an empty file is still posted here, which the SDK refuses.
        if (file == null || !file.isFile()) {
            deliver(listener, key, new UploadResult(-1, "no such file: " + filePath), null);
            return;
        }
        if (token == null || token.isEmpty()) {
            deliver(listener, key, new UploadResult(-1, "no upload token"), null);
            return;
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token);
        if (key != null) {
            form.addFormDataPart("key", key);
        }
        form.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        Request request = new Request.Builder().url(config.uploadUrl()).post(form.build()).build();
        // One attempt only: a failure goes straight to the listener, while the SDK retries and can
        // switch to another host.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(listener, key, new UploadResult(-1, String.valueOf(e.getMessage())), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject json = null;
                String error = null;
                try {
                    ResponseBody body = response.body();
                    String text = body == null ? "" : body.string();
                    if (!text.isEmpty()) {
                        json = new JSONObject(text);
                    }
                    if (!response.isSuccessful()) {
                        error = json != null && json.has("error") ? json.optString("error") : response.message();
                    }
                } catch (IOException | JSONException e) {
                    error = String.valueOf(e.getMessage());
                } finally {
                    response.close();
                }
                String savedKey = json != null && json.has("key") ? json.optString("key") : key;
                deliver(listener, savedKey, new UploadResult(response.code(), error), json);
            }
        });
    }

    private void deliver(final UploadCompleteListener listener, final String key, final UploadResult result,
                         final JSONObject json) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(key, result, json);
            }
        });
    }
}
