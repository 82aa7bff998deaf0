/*
 * Resumable download of one url into a file over the shared DownloadManager3 client. The
 * constructor registers the listener for the url there, so the manager's interceptor wraps the
 * body and reports length and progress. start enqueues a Range request from the given offset, and
 * the callback streams the body into the file. cancel stops the call and mutes later error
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
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloader {

    private String url;
    private File file;
    private Call call;
    private DownloadListener2 listener;
    private boolean canceled;

    public FileDownloader(String url, File file, DownloadListener2 listener) {
        this.url = url;
        this.file = file;
        this.listener = listener;
        // Registering here, before any start, lets the shared interceptor find this listener by
        // url; a later downloader for the same url takes the entry over.
        DownloadManager3.getInstance().addListener(url, listener);
    }

    private Call createCall(long offSet) {
        // Offset 2048 sends "bytes=2048-", asking for the rest of the resource.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("RANGE", "bytes=" + offSet + "-")//断点续传要用到的，指示下载的区间
                .build();
        return DownloadManager3.getInstance().getClient().newCall(request);
    }


    public void start(final long offSet) {
        // Cleared so a restart after cancel reports errors again.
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
        // Failure callbacks check this flag and stay silent once it is set.
        canceled = true;

    }

    private void writeResponse(Response response, long offSet) {
        ResponseBody body = response.body();
        // Taken before the status check so the finally block closes it on every path, including
        // the early error return.
        InputStream is = body.byteStream();
        FileOutputStream fos = null;
        FileChannel channelOut = null;
        try {
            if (!response.isSuccessful()) {
                if (listener != null && !canceled) {
                    // A non-2xx reply writes nothing and reports "HTTP " plus the code, for
                    // example "HTTP 416".
                    listener.onError("HTTP " + response.code());
                }
                return;
            }
            // Opens in append mode when the server returned the requested range, so the existing
            // bytes are kept and the offset must equal the current file length; a full body
            // replaces the file.
            fos = new FileOutputStream(file, offSet == 0 || response.code() == 206);
            LogUtil.error("FileDownloader", body.contentLength() + "");
            byte[] buffer = new byte[1024];
            int len = 0;
            // Each read pulls through ProgressResponseBody, which passes running totals to the
            // listener.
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
