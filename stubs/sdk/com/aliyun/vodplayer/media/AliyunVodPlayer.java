// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media.AliyunVodPlayer). It renders
// nothing: prepareAsync reads the media (a local file such as the downloader saved, or for a vid the
// media the server replacement streams at https://video.example/media/<vid>) off the main thread and
// reports prepared with the length the media carries, on the main thread; while started it keeps the
// play position from the elapsed time and the play speed, seeks, and reports completion when the
// position reaches the length. Media format (written by the server replacement, StudyCentre): a first
// line "MEDIA duration=<length in ms>\n" in ASCII, then filler bytes; anything else fails to load.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AliyunVodPlayer implements IAliyunVodPlayer {

    /** Where the media of a vid is served (by the server replacement). */
    public static final String MEDIA_URL = "https://video.example/media/";
    /** What the first line of the media starts with, before its length in ms. */
    private static final String MEDIA_HEADER = "MEDIA duration=";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Error codes reported to the OnErrorListener. */
    public static final int ERROR_NO_SOURCE = 4001;
    public static final int ERROR_LOAD_FAILED = 4002;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private SurfaceHolder display;
    private PlayerState state = PlayerState.Idle;
    private String source;
    private int prepareGeneration;
    private long duration;
    private long position;
    private long startedAt;
    private float speed = 1f;
    private boolean firstFrameShown;

    private OnPreparedListener onPreparedListener;
    private OnLoadingListener onLoadingListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnStoppedListener onStoppedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnCircleStartListener onCircleStartListener;
    private OnChangeQualityListener onChangeQualityListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnInfoListener onInfoListener;
    private OnFirstFrameStartListener onFirstFrameStartListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (state != PlayerState.Started) {
                return;
            }
            position = duration;
            state = PlayerState.Completed;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    public AliyunVodPlayer(Context context) {
        this.context = context;
    }

    /**
     * The holder is only kept and cleared on release, and no frame is ever drawn to it, unlike the
     * SDK player, which renders the video onto this surface and plays its sound.
     */
    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    public void surfaceChanged() {
        // Nothing is drawn, so a new surface size changes nothing.
    }

    /**
     * Only the vid is read: the access key, secret and token are ignored and the media is fetched
     * without them, where the SDK player authenticates with them.
     */
    public void prepareAsync(AliyunVidSts sts) {
        String vid = sts == null ? null : sts.getVid();
        prepare(vid == null || vid.isEmpty() ? null : MEDIA_URL + vid);
    }

    public void prepareAsync(AliyunLocalSource localSource) {
        prepare(localSource == null ? null : localSource.getSource());
    }

    private void prepare(final String src) {
        handler.removeCallbacks(completion);
        final int generation = ++prepareGeneration;
        source = src;
        state = PlayerState.Idle;
        duration = 0;
        position = 0;
        speed = speed <= 0 ? 1f : speed;
        firstFrameShown = false;
        if (src == null) {
            postError(generation, ERROR_NO_SOURCE, 0, "no source to play");
            return;
        }
        if (onLoadingListener != null) {
            onLoadingListener.onLoadStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long length;
                try {
                    length = readDuration(src);
                } catch (IOException | RuntimeException e) {
                    postError(generation, ERROR_LOAD_FAILED, 0, "cannot load " + src + ": " + e.getMessage());
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != prepareGeneration || state == PlayerState.Released) {
                            return;
                        }
                        duration = length;
                        state = PlayerState.Prepared;
                        if (onLoadingListener != null) {
                            onLoadingListener.onLoadEnd();
                        }
                        if (onPreparedListener != null) {
                            onPreparedListener.onPrepared();
                        }
                    }
                });
            }
        }, "AliyunVodPlayer-prepare").start();
    }

    /** The length in ms that the media carries in its first line (see the top). */
    private static long readDuration(String src) throws IOException {
        if (src.startsWith("http://") || src.startsWith("https://")) {
            try (Response response = CLIENT.newCall(new Request.Builder().url(src).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                return readLength(response.body().byteStream());
            }
        }
        try (InputStream in = new FileInputStream(src.startsWith("file://") ? src.substring("file://".length()) : src)) {
            return readLength(in);
        }
    }

    private static long readLength(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n' && line.length() < 64; c = in.read()) {
            line.append((char) c);
        }
        if (!line.toString().startsWith(MEDIA_HEADER)) {
            throw new IOException("not a media");
        }
        return Long.parseLong(line.substring(MEDIA_HEADER.length()));
    }

    private void postError(final int generation, final int what, final int extra, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (generation != prepareGeneration || state == PlayerState.Released) {
                    return;
                }
                state = PlayerState.Error;
                if (onErrorListener != null) {
                    onErrorListener.onError(what, extra, msg);
                }
            }
        });
    }

    public void start() {
        if (state == PlayerState.Completed) {
            position = 0;
        } else if (state != PlayerState.Prepared && state != PlayerState.Paused) {
            return;
        }
        startedAt = SystemClock.uptimeMillis();
        state = PlayerState.Started;
        scheduleCompletion();
        if (!firstFrameShown) {
            firstFrameShown = true;
            if (onFirstFrameStartListener != null) {
                onFirstFrameStartListener.onFirstFrameStart();
            }
        }
    }

    public void pause() {
        if (state != PlayerState.Started) {
            return;
        }
        position = getCurrentPosition();
        state = PlayerState.Paused;
        handler.removeCallbacks(completion);
    }

    public void stop() {
        if (state == PlayerState.Idle || state == PlayerState.Released || state == PlayerState.Stopped) {
            return;
        }
        position = getCurrentPosition();
        handler.removeCallbacks(completion);
        state = PlayerState.Stopped;
        if (onStoppedListener != null) {
            onStoppedListener.onStopped();
        }
    }

    public void release() {
        handler.removeCallbacks(completion);
        prepareGeneration++;
        state = PlayerState.Released;
        display = null;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public void seekTo(int ms) {
        if (state != PlayerState.Prepared && state != PlayerState.Started && state != PlayerState.Paused
                && state != PlayerState.Completed) {
            return;
        }
        long target = Math.max(0, ms);
        if (duration > 0) {
            target = Math.min(target, duration);
        }
        position = target;
        if (state == PlayerState.Completed) {
            state = PlayerState.Paused;
        }
        if (state == PlayerState.Started) {
            startedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null && state != PlayerState.Released) {
                    onSeekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    public long getCurrentPosition() {
        long current = position;
        if (state == PlayerState.Started) {
            current += (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        }
        return duration > 0 ? Math.min(current, duration) : current;
    }

    public long getDuration() {
        return duration;
    }

    public void setPlaySpeed(float playSpeed) {
        if (playSpeed <= 0) {
            return;
        }
        if (state == PlayerState.Started) {
            position = getCurrentPosition();
            startedAt = SystemClock.uptimeMillis();
        }
        speed = playSpeed;
        if (state == PlayerState.Started) {
            scheduleCompletion();
        }
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (duration > 0) {
            long left = (long) Math.ceil((duration - position) / speed);
            handler.postDelayed(completion, Math.max(0, left));
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
        onLoadingListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    public void setOnStoppedListner(OnStoppedListener listener) {
        onStoppedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    /**
     * This listener and the quality, buffering and info listeners below are stored but nothing
     * here ever calls them, while the SDK player calls them on looping, quality changes, buffering
     * and info events.
     */
    public void setOnCircleStartListener(OnCircleStartListener listener) {
        onCircleStartListener = listener;
    }

    public void setOnChangeQualityListener(OnChangeQualityListener listener) {
        onChangeQualityListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        onFirstFrameStartListener = listener;
    }
}
