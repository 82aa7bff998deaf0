// Stand-in for the Aliyun VOD downloader SDK (com.aliyun.vodplayer.downloader.AliyunDownloadManager).
// prepareDownloadMedia turns a vid into its one downloadable media; startDownloadMedia fetches the
// media with OkHttp from https://video.example/media/<vid> (served by the server replacement) into
// <download dir>/<vid>.<format>, at most getMaxNums() at a time (the rest wait), resuming a stopped
// download from its .part file. Events go to the listeners on the main thread.
package com.aliyun.vodplayer.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AliyunDownloadManager {

    /** Error codes given to onError besides HTTP status codes. */
    public static final int ERROR_NO_VID = 4101;
    public static final int ERROR_NO_DIR = 4102;
    public static final int ERROR_IO = 4103;

    private static final String QUALITY = "OD";
    private static final String FORMAT = "mp4";

    private static AliyunDownloadManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private final List<AliyunDownloadInfoListener> listeners = new CopyOnWriteArrayList<>();
    private final List<AliyunDownloadMediaInfo> medias = new ArrayList<>();
    private final Map<String, Call> running = new HashMap<>();
    private final Deque<AliyunDownloadMediaInfo> waiting = new ArrayDeque<>();
    private AliyunDownloadConfig config = new AliyunDownloadConfig();

    private AliyunDownloadManager(Context context) {
    }

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AliyunDownloadManager(context);
        }
        return instance;
    }

    public synchronized void setDownloadConfig(AliyunDownloadConfig downloadConfig) {
        if (downloadConfig != null) {
            config = downloadConfig;
        }
    }

    public void addDownloadInfoListener(AliyunDownloadInfoListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDownloadInfoListener(AliyunDownloadInfoListener listener) {
        listeners.remove(listener);
    }

    /** Reports (onPrepared) the media a vid can be downloaded as, or onError without a vid. */
    public void prepareDownloadMedia(AliyunVidSts vidSts) {
        // Only the vid of the STS object is read, and exactly one media is reported, with quality
        // OD and format mp4; the SDK downloader authenticates with the STS credentials and lists
        // one media for each quality the video offers.
        final AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
        info.setVidSts(vidSts);
        info.setVid(vidSts == null ? null : vidSts.getVid());
        info.setQuality(QUALITY);
        info.setFormat(FORMAT);
        info.setStatus(AliyunDownloadMediaInfo.Status.Prepare);
        if (info.getVid() == null || info.getVid().isEmpty()) {
            fail(info, ERROR_NO_VID, "no vid");
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<AliyunDownloadMediaInfo> infos = Collections.singletonList(info);
                for (AliyunDownloadInfoListener listener : listeners) {
                    listener.onPrepared(infos);
                }
            }
        });
    }

    public synchronized void addDownloadMedia(AliyunDownloadMediaInfo info) {
        if (find(info) == null) {
            medias.add(info);
        }
    }

    /** Starts the download now, or lets it wait (onWait) while getMaxNums() others run. */
    public synchronized void startDownloadMedia(AliyunDownloadMediaInfo info) {
        addDownloadMedia(info);
        AliyunDownloadMediaInfo media = find(info);
        if (running.containsKey(media.getVid()) || waiting.contains(media)) {
            return;
        }
        File saved = target(media);
        if (media.getStatus() == AliyunDownloadMediaInfo.Status.Complete && saved != null && saved.isFile()) {
            post(media, Event.COMPLETE, 100); // already downloaded
            return;
        }
        if (running.size() >= Math.max(1, config.getMaxNums())) {
            media.setStatus(AliyunDownloadMediaInfo.Status.Wait);
            waiting.add(media);
            post(media, Event.WAIT, 0);
        } else {
            begin(media);
        }
    }

    public synchronized void stopDownloadMedia(AliyunDownloadMediaInfo info) {
        AliyunDownloadMediaInfo media = find(info);
        if (media == null) {
            return;
        }
        boolean wasWaiting = waiting.remove(media);
        Call call = running.remove(media.getVid());
        if (call != null) {
            call.cancel();
        }
        if (call != null || wasWaiting) {
            media.setStatus(AliyunDownloadMediaInfo.Status.Stop);
            post(media, Event.STOP, 0);
            startNext();
        }
    }

    /** Stops the download if it runs and deletes what it saved, also in an earlier start (found by its vid). */
    public synchronized void removeDownloadMedia(AliyunDownloadMediaInfo info) {
        AliyunDownloadMediaInfo known = find(info);
        AliyunDownloadMediaInfo media = known != null ? known : info;
        if (media == null) {
            return;
        }
        waiting.remove(media);
        Call call = running.remove(media.getVid());
        if (call != null) {
            call.cancel();
        }
        medias.remove(media);
        File target = target(media);
        if (target != null) {
            target.delete();
            partFile(target).delete();
        }
        startNext();
    }

    private AliyunDownloadMediaInfo find(AliyunDownloadMediaInfo info) {
        if (info == null) {
            return null;
        }
        for (AliyunDownloadMediaInfo media : medias) {
            if (media == info || (media.getVid() != null && media.getVid().equals(info.getVid()))) {
                return media;
            }
        }
        return null;
    }

    private File target(AliyunDownloadMediaInfo media) {
        String dir = config.getDownloadDir();
        if (dir == null || media.getVid() == null) {
            return null;
        }
        String format = media.getFormat() == null || media.getFormat().isEmpty() ? FORMAT : media.getFormat();
        return new File(dir, media.getVid() + "." + format);
    }

    private static File partFile(File target) {
        return new File(target.getPath() + ".part");
    }

    private void startNext() {
        while (!waiting.isEmpty() && running.size() < Math.max(1, config.getMaxNums())) {
            begin(waiting.poll());
        }
    }

    private void begin(final AliyunDownloadMediaInfo media) {
        final File target = target(media);
        if (target == null) {
            fail(media, ERROR_NO_DIR, "no download dir");
            return;
        }
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            fail(media, ERROR_NO_DIR, "cannot create " + dir);
            return;
        }
        media.setSavePath(target.getAbsolutePath());
        media.setStatus(AliyunDownloadMediaInfo.Status.Start);
        final File part = partFile(target);
        final long have = part.isFile() ? part.length() : 0;
        // No credentials or key file go with this request; the media is fetched and saved as it
        // is, where the SDK downloader authenticates and saves encrypted media.
        Request.Builder request = new Request.Builder().url(AliyunVodPlayer.MEDIA_URL + media.getVid());
        if (have > 0) {
            request.header("Range", "bytes=" + have + "-");
        }
        final Call call = client.newCall(request.build());
        running.put(media.getVid(), call);
        post(media, Event.START, 0);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                finishWithError(media, call, ERROR_IO, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        finishWithError(media, call, response.code(), response.message());
                        return;
                    }
                    save(media, call, response, part, response.code() == 206 ? have : 0);
                    synchronized (AliyunDownloadManager.this) {
                        if (running.get(media.getVid()) != call) {
                            return;
                        }
                        if (target.exists()) {
                            target.delete();
                        }
                        if (!part.renameTo(target)) {
                            throw new IOException("cannot rename " + part);
                        }
                        running.remove(media.getVid());
                        media.setSize(target.length());
                        media.setProgress(100);
                        media.setStatus(AliyunDownloadMediaInfo.Status.Complete);
                        post(media, Event.COMPLETE, 100);
                        startNext();
                    }
                } catch (IOException e) {
                    finishWithError(media, call, ERROR_IO, String.valueOf(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void save(AliyunDownloadMediaInfo media, Call call, Response response, File part, long offset)
            throws IOException {
        ResponseBody body = response.body();
        long length = body == null ? -1 : body.contentLength();
        long total = length < 0 ? -1 : offset + length;
        if (total > 0) {
            media.setSize(total);
        }
        long done = offset;
        int reported = -1;
        byte[] buffer = new byte[16 * 1024];
        try (InputStream in = body == null ? null : body.byteStream();
             OutputStream out = new FileOutputStream(part, offset > 0)) {
            int n;
            while (in != null && (n = in.read(buffer)) != -1) {
                if (call.isCanceled()) {
                    return;
                }
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    int percent = (int) (done * 100 / total);
                    if (percent != reported && percent < 100) {
                        reported = percent;
                        media.setProgress(percent);
                        post(media, Event.PROGRESS, percent);
                    }
                }
            }
        }
    }

    private void finishWithError(AliyunDownloadMediaInfo media, Call call, int code, String msg) {
        synchronized (this) {
            if (running.get(media.getVid()) != call) {
                return; // stopped or removed meanwhile
            }
            running.remove(media.getVid());
            fail(media, code, msg);
            startNext();
        }
    }

    private void fail(final AliyunDownloadMediaInfo media, final int code, final String msg) {
        media.setStatus(AliyunDownloadMediaInfo.Status.Error);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AliyunDownloadInfoListener listener : listeners) {
                    // The requestId is always empty here, while the SDK passes the id of the
                    // server request that failed.
                    listener.onError(media, code, msg, "");
                }
            }
        });
    }

    private enum Event {START, PROGRESS, STOP, COMPLETE, WAIT}

    private void post(final AliyunDownloadMediaInfo media, final Event event, final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AliyunDownloadInfoListener listener : listeners) {
                    switch (event) {
                        case START:
                            listener.onStart(media);
                            break;
                        case PROGRESS:
                            listener.onProgress(media, percent);
                            break;
                        case STOP:
                            listener.onStop(media);
                            break;
                        case COMPLETE:
                            listener.onCompletion(media);
                            break;
                        case WAIT:
                            listener.onWait(media);
                            break;
                    }
                }
            }
        });
    }
}
