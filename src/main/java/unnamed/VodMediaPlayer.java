/*
 * Plays a url with Android's MediaPlayer, using a downloaded copy when the download manager
 * returns one, and reports progress to a PlayerCallback. prepare resets the player and starts
 * asynchronous preparation. The prepared listener then reports the duration and calls start. start
 * sets the playing flag and, if progress tracking was requested, runs a loop on a background
 * executor that posts the position to a main-thread handler once a second. Completion, errors,
 * pause and release all clear the playing flag, which ends that loop. The class implements
 * PlayerEventListener so that the MediaPlayer listeners route into the same event methods.
 */
package unnamed;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @ClassName: VodMediaPlayer
 * @Description: 基于MediaPlayer的播放器，优先播放已下载的本地文件
 */
public class VodMediaPlayer implements PlayerEventListener {

    private PlayerCallback callback;
    private ExecutorService executor;
    /**
     * Message code for the position updates that ProgressRunnable sends to handler.
     */
    private final int progressWhat = 0x1001;
    private MediaPlayer mediaPlayer;
    /**
     * Set only by the three-argument constructor. With the two-argument constructor it stays false
     * and no position updates are sent.
     */
    private boolean trackProgress;
    /**
     * volatile because ProgressRunnable reads it on the executor thread while the main thread
     * writes it; the loop stops once it turns false.
     */
    private volatile boolean playing = false;
    private boolean preparing = false;


    private Activity activity;


    /**
     * Bound to the main looper, so onPositionChanged always runs on the main thread even though
     * the position is read on the executor thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case progressWhat:
                    if (callback != null) {
                        callback.onPositionChanged(msg.arg1);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    public VodMediaPlayer(Activity activity, PlayerCallback callback) {
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.activity = activity;
        this.callback = callback;
        this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                VodMediaPlayer.this.onPrepared2();
            }
        });
        this.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                // Returning false leaves the error unhandled, and MediaPlayer then calls the
                // completion listener. So an error reaches the owner as onError2 followed by
                // onCompleted.
                VodMediaPlayer.this.onError3(i, i1, "");
                return false;
            }
        });
        this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                VodMediaPlayer.this.onCompletion2();
            }
        });
    }

    @Override
    public void onPrepared2() {
        LogUtil.error("onPrepared");
        if (callback != null) {
            // The duration is in milliseconds, as MediaPlayer reports it.
            callback.onDurationReady(mediaPlayer.getDuration());
        }
        // Playback starts on its own once preparation finishes, so callers do not need to call
        // start after prepare.
        start();
    }

    @Override
    public void onBufferingUpdate(int i) {

    }

    @Override
    public void onSeekComplete() {

    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onCompletion2() {
        try {
            // stop throws IllegalStateException in some player states. The exception is caught so
            // that reset and the callback still run.
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Returns the player to its idle state, so a later prepare can set another data source.
        mediaPlayer.reset();
        playing = false;
        if (callback != null) {
            callback.onCompleted();
        }
        LogUtil.error("onCompletion");
    }

    @Override
    public void onCircleStart() {

    }

    @Override
    public void onQualitySuccess(String finalQuality) {

    }

    @Override
    public void onQualityFail(int code, String msg) {

    }

    @Override
    public void onError3(int what, int extra, String url) {
        // Clearing preparing lets the next prepare call go through after a failure.
        preparing = false;
        playing = false;
        if (callback != null) {
            callback.onError2(what, url);
        }
    }

    @Override
    public void onInfo(int what, int extra) {

    }

    @Override
    public void onFirstFrameStart() {

    }

    /**
     * Passed to getFile. All its callbacks are empty, so download events have no effect on
     * playback here.
     */
    private DownloadCallback downloadListener = new DownloadCallback() {
        @Override
        public void onStart(String url) {

        }

        @Override
        public void onStop(String url) {

        }

        @Override
        public void onProgress(String url, int progress) {

        }

        @Override
        public void onComplete(String url, String savePath) {

        }

        @Override
        public void onError(String url) {

        }
    };

    /**
     * Each pass reads the position on the executor thread, hands it to the main thread and sleeps
     * 1000 ms, so updates arrive about once a second. Exceptions are printed and the loop keeps
     * running while playing is true.
     */
    private class ProgressRunnable implements Runnable {

        @Override
        public void run() {
            while (playing) {
                try {
                    Message message = handler.obtainMessage(progressWhat);
                    message.arg1 = mediaPlayer.getCurrentPosition();
                    handler.sendMessage(message);
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public VodMediaPlayer(Activity activity, PlayerCallback callback, boolean trackProgress) {
        this(activity, callback);
        this.trackProgress = trackProgress;
    }

    public void prepare(final String url) {
        // reset() and the new source run only when preparing is false, so a call made while a
        // preparation is already in progress is ignored until start() or onError3 clears the flag.
        try {
            if (!preparing){
                mediaPlayer.reset();
                preparing = true;
                // A non-null file from getFile is played from its absolute path; a null result
                // falls back to the url itself.
                File localFile = DownloadManager2.getInstance(activity.getApplicationContext()).getFile(url, downloadListener);
                if (localFile != null){
                    mediaPlayer.setDataSource(localFile.getAbsolutePath());
                } else {
                    mediaPlayer.setDataSource(url);
                }
                mediaPlayer.prepareAsync();
                LogUtil.error("prepareToPlay");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure before prepareAsync reports MEDIA_ERROR_UNKNOWN with the url through
            // onError3, which also clears preparing.
            onError3(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0, url);
        }
    }

    public void start() {
        try {
            // playing must be true before the executor starts ProgressRunnable, or the loop would
            // exit at once.
            playing = true;
            preparing = false;
            mediaPlayer.start();
            if (callback != null) {
                callback.onPlayStart();
            }
            if (trackProgress) {
                // One single-thread executor is created on first use and then reused. Each start
                // submits a new loop, and the loops run one after another on that thread.
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor();
                }
                executor.execute(new ProgressRunnable());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        try {
            // Clearing playing ends the progress loop after its current sleep.
            playing = false;
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
            if (callback != null) {
                callback.onPause2();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        try {
            playing = false;
            // Pauses first only when the player is playing. After the reset and release, the
            // handler's pending messages are dropped, so no queued position update arrives after
            // release.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.reset();
            // After this the MediaPlayer cannot be used again, so this object must not be prepared
            // or started afterwards.
            mediaPlayer.release();
            activity = null;
            callback = null;
            if (executor != null) {
                executor.shutdown();
                executor = null;
            }
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reflects the flag that start sets and that pause, completion, errors and release clear, not
     * the MediaPlayer's own state.
     */
    public boolean isPlayingFlag() {
        return playing;
    }
}
