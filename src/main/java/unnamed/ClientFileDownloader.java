/*
 * Downloads one url into a file with OkHttp, resuming from a byte offset through a Range header.
 * Each instance owns its own client, whose interceptor wraps the body in ProgressResponseBody so
 * the listener hears the length and read progress. start enqueues the call and the callback
 * streams the body onto the end of the file. cancel stops the call and silences later error
 * reports.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ClientFileDownloader {

    private String url;
    private File file;
    private Call call;
    private OkHttpClient client;
    private DownloadListener2 listener;
    /**
     * Set by cancel and cleared by start; while it is set, no onError is delivered.
     */
    private boolean canceled;

    public ClientFileDownloader(String url, File file, DownloadListener2 listener) {
        this.url = url;
        this.file = file;
        this.listener = listener;
        // Built once per downloader and reused by every start.
        this.client=createClient();

    }

    private Call createCall(long offSet) {
        // Asks for everything from offSet on; offSet 1024 sends "bytes=1024-".
        Request request = new Request.Builder()
                .url(url)
                .addHeader("RANGE", "bytes=" + offSet + "-")//断点续传要用到的，指示下载的区间
                .build();

        return client.newCall(request);
    }

    public OkHttpClient createClient() {
        // Every response from this client, error responses included, gets the progress wrapper, so
        // onPreExecute fires with its content length.
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                Response build = originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(),listener))
                        .build();
                return build;
            }
        };
        return new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
    }


    /**
     * Can be called again after cancel to resume; callbacks arrive on an OkHttp worker thread.
     */
    public void start(final long offSet) {
        canceled = false;
        call = createCall(offSet);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null && !canceled) {
                    listener.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                writeResponse(response, offSet);
            }
        });
    }

    public void cancel() {

        if (call != null) {
            call.cancel();
        }
        // Later failure callbacks check this flag and stay silent.
        canceled = true;

    }

    private void writeResponse(Response response, long offSet) {
        ResponseBody body = response.body();
        // A non-2xx reply writes nothing; the listener gets the status code and message, for
        // example "404 Not Found".
        if (!response.isSuccessful()) {
            body.close();
            if (listener != null && !canceled) {
                listener.onError(response.code() + " " + response.message());
            }
            return;
        }
        InputStream is = body.byteStream();
        FileOutputStream fos = null;
        FileChannel channelOut = null;
        try {
            // Always appends, so the file must already hold exactly offSet bytes for the result to
            // be whole; with offset 0, an existing file gets the new bytes after its old content.
            fos = new FileOutputStream(file, true);
            LogUtil.error("FileDownloader", body.contentLength() + "");
            byte[] buffer = new byte[1024];
            int len = 0;
            // Reading through the wrapped body drives the listener's progress updates, the last
            // one with done true at end of stream.
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null && !canceled) {
                listener.onError(e.getMessage());
            }
        } finally {
            try {
                is.close();
                if (channelOut != null) {
                    channelOut.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}
