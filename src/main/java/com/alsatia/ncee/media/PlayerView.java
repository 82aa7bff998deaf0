/*
 * Wraps a video player behind a custom control layer with play/pause, a seek bar, a speed toggle,
 * a zoom button, and error and loading overlays. A caller runs setup and then prepareAndPlay,
 * which loads or creates a saved-position record for the source. It then prepares a local path, a
 * completed download, or a remote stream after a token request. Callbacks in playerListener set
 * the prepared flag, restore the saved position and start a ProgressTask, which posts the current
 * second to progressHandler on the main thread. Positions are kept in whole seconds and multiplied
 * by 1000 for the player; release saves the record and shuts down the poller and the player.
 */
package com.alsatia.ncee.media;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.download.DownloadServiceClient;
import com.alsatia.ncee.model.AliyunToken;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.LogUtil;
import unnamed.NetworkUtil;
import unnamed.PlayerEventListener;
import unnamed.ScreenUtil;
import unnamed.VideoPlayHistory;
import unnamed.VideoPlayerApi;
import unnamed.VideoPlayerFactory;
import unnamed.StringUtils2;

/**
 * 播放器控制器
 */
public class PlayerView extends RelativeLayout implements View.OnClickListener {

    /**
     * Called from onCompletion2 after the record has been reset to position 0 and marked complete.
     */
    public interface OnPlayCompleteListener {
        public void onComplete();
    }

    /**
     * Receives 1 when the zoom button is tapped in landscape and 0 in portrait, the same values
     * applyOrientation accepts.
     */
    public interface OnConfigurationChangeListener {
        public void onOrientationRequested(int orientation);
    }

    /**
     * onPlayStateChanged fires from play and pause; onOrientationChanged gets the same 0 or 1 that
     * was passed to applyOrientation.
     */
    public interface OnButtonClickListener {
        public void onPlayStateChanged(boolean isPlaying);
        public void onOrientationChanged(int orientation);
    }

    private View playerContainer;
    private RelativeLayout bottomBar;
    private ViewGroup playerFrame;
    private RelativeLayout playOrPauseLayout;
    private RelativeLayout zoomLayout;
    private ImageView playOrPauseIcon;
    private ImageView zoomIcon;
    private SeekBar seekBar;
    private TextView progressText;
    private TextView speedText;
    private RelativeLayout errorLayout;
    private TextView errorButton;
    private TextView errorText;
    private RelativeLayout defaultLayout;
    private ImageView defaultIcon;
    private ImageView loadingIcon;

    /**
     * Last position in seconds; it is loaded from the record and then overwritten by every
     * updateProgress call.
     */
    private int progress;
    /**
     * Whole seconds set in onPrepared2 from the player's milliseconds; it is also the seek bar
     * maximum, so bar values are seconds.
     */
    private int videoDuration;
    private float playSpeed;//倍速播放，1表示正常播放，1.5表示1.5倍播放，2表示两倍播放
    /**
     * When true, togglePlay skips the network-type check.
     */
    private boolean localSource;
    private String taskId;
    /**
     * When false, onPrepared2 prepares without starting playback; any click sets it back to true.
     */
    private boolean playViewVisible;//播放控制面板是否可见

    private Activity activity;
    private Context context;
    private VideoPlayerApi player;
    /**
     * The single active poller; startProgressTask stops it before replacing it.
     */
    private ProgressTask progressTask;
    private String currentSource;//当前播放的视频源
    /**
     * Passed along with every prepareLocal call.
     */
    private String mediaKey;
    /**
     * Shared by the messages ProgressTask posts and the switch in progressHandler.
     */
    private final int progressMessageWhat = 0x1001;
    /**
     * A single-thread executor, so a newly queued task starts only after the stopped one leaves
     * its sleep and exits its loop.
     */
    private ExecutorService executor;

    private OnButtonClickListener buttonClickListener;
    private OnPlayCompleteListener playCompleteListener;
    private OnConfigurationChangeListener configChangeListener;

    /**
     * Position record for the current source from DownloadRecordManager, in seconds; it is
     * persisted in prepareAndPlay and release.
     */
    private VideoPlayHistory playRecord;

    /**
     * Each constructor keeps the context for resource lookups and builds the views through
     * initViews.
     */
    public PlayerView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * Inflates player_view into this layout, caches the child views and routes their clicks to
     * onClick; speed starts at 1.0 and the panel counts as visible.
     */
    private void initViews() {
        this.playSpeed = 1.0f;
        this.playViewVisible = true;

        View root = inflate(getContext(), R.layout.player_view, this);
        playerContainer = root.findViewById(R.id.player_view_container);
        playerFrame = (ViewGroup) root.findViewById(R.id.play_view_player);
        bottomBar = (RelativeLayout) root.findViewById(R.id.play_view_bottom_bar);
        playOrPauseLayout = (RelativeLayout) root.findViewById(R.id.play_view_play_or_pause_rl);
        zoomLayout = (RelativeLayout) root.findViewById(R.id.play_view_zoom_rl);
        playOrPauseIcon = (ImageView) root.findViewById(R.id.play_view_play_or_pause_iv);
        zoomIcon = (ImageView) root.findViewById(R.id.play_view_zoom_iv);
        seekBar = (SeekBar) root.findViewById(R.id.play_view_seekbar);
        progressText = (TextView) root.findViewById(R.id.play_view_progresstext);
        speedText = (TextView) root.findViewById(R.id.play_view_playspeed);
        errorLayout = (RelativeLayout) root.findViewById(R.id.play_view_error_rl);
        errorButton = (TextView) root.findViewById(R.id.play_view_error_btn);
        errorText = (TextView) root.findViewById(R.id.play_view_error_des);
        // The error overlay stays hidden until showError(true, ...).
        errorLayout.setVisibility(GONE);
        defaultLayout = (RelativeLayout) root.findViewById(R.id.play_view_default_rl);
        defaultIcon = (ImageView) root.findViewById(R.id.play_view_default_rl_iv);
        loadingIcon = (ImageView) root.findViewById(R.id.play_view_default_rl_loading_iv);

        // The zoom-in icon matches the default, non-fullscreen height; applyOrientation swaps it.
        zoomIcon.setImageResource(R.drawable.ic_zoom_in_btn_videoplayer);

        playOrPauseLayout.setOnClickListener(this);
        zoomLayout.setOnClickListener(this);
        speedText.setOnClickListener(this);
        errorButton.setOnClickListener(this);
        // Tapping the video area toggles the bottom bar in onClick.
        playerContainer.setOnClickListener(this);
        defaultIcon.setOnClickListener(this);


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags refresh the label here; setProgress from updateProgress arrives with
                // fromUser false, so it does not feed back into itself.
                if (fromUser && player != null) {
                    updateProgress(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (null != player) {
                    // While seeking is true, progressHandler ignores poll results, so the thumb
                    // does not jump back under the finger; onSeekComplete clears the flag.
                    seeking = true;
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (null != player) {
                    if (playRecord != null) {
                        playRecord.setPosition(seekBar.getProgress());
                    }

                    // When prepared, the seek goes in milliseconds (90 becomes 90000) and a paused
                    // player resumes. Otherwise the record already holds the new second, so
                    // re-preparing makes onPrepared2 seek there.
                    if (prepared) {
                        player.seekTo(seekBar.getProgress() * 1000);
                        if (!player.isPlaying()) {
                            play();
                        }
                    } else {
                        // No seek-complete callback follows on this path, so the flag is cleared
                        // here.
                        seeking = false;
                        playSource();
                    }
                }
            }
        });
    }

    public void setOnConfigurationChangeListener(OnConfigurationChangeListener listener) {
        this.configChangeListener = listener;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    public void setPlayerViewListener(OnPlayCompleteListener listener) {
        this.playCompleteListener = listener;
    }

    /**
     * Only stores what later calls need: the activity for the download client and player creation,
     * and taskId for token requests. No player is created here.
     */
    public void setup(Activity activity, String source, String taskId, boolean localSource) {
        this.activity = activity;
        this.currentSource = source;
        this.taskId = taskId;
        this.localSource = localSource;

        loadRecord(source);
    }

    /**
     * Looks up the record by source and creates one at position 0, not complete, when none exists;
     * progress then mirrors the saved position.
     */
    public void loadRecord(String source) {
        playRecord = DownloadRecordManager.getInstance().findRecord(source);
        if (playRecord == null) {
            playRecord = DownloadRecordManager.getInstance().createRecord(source, 0, false);
        }
        progress = playRecord.getPosition();
    }

    /**
     * Creates the player once, rendering into playerFrame; later calls keep the existing instance
     * and listener.
     */
    public void createPlayer(Activity activity) {
        if (player == null) {
            player = VideoPlayerFactory.create(VideoPlayerFactory.PlayerType.ALI_HIGHER_PLAYER, activity, playerFrame);
            player.setPlayerEventListener(playerListener);
        }
    }

    /**
     * Tries three paths in order: a local path is prepared directly, a completed download is
     * prepared from its file, otherwise a token is requested and the remote source is prepared.
     * The position of a prepared previous source is saved first.
     */
    public void prepareAndPlay(String sourcePath, String mediaKey, boolean isLocalSource) {
        LogUtil.debug("prepareAndPlay");

        // Only a prepared source has a meaningful seek bar value, so only then is it saved before
        // stopping.
        if (null != player && prepared) {
            player.stop();
            if (playRecord != null) {
                playRecord.setPosition(seekBar.getProgress());
                DownloadRecordManager.getInstance().updateRecord(playRecord);
            }
        }
        // Loads the record for the new source so onPrepared2 resumes at its saved second.
        loadRecord(sourcePath);
        // Cleared before preparing, so poll updates are dropped and togglePlay or a drag
        // re-prepares until onPrepared2 sets it again.
        prepared = false;
        currentSource = sourcePath;
        this.mediaKey = mediaKey;
        localSource = isLocalSource;

        if (localSource) {
            File file = new File(sourcePath);
            if (null != file) {
                createPlayer(activity);
                player.prepareLocal(sourcePath, mediaKey);
            }
            // The local path never falls through to the download or token lookup.
            return;
        }

        DownloadServiceClient client = DownloadServiceClient.getInstance(activity);
        // A finished download takes priority over streaming the same source.
        File file = client.getCompletedFile(sourcePath);
        if (null != file) {
            createPlayer(activity);
            LogUtil.debug("file.length: " + file.length());
            player.prepareLocal(file.getPath(), mediaKey);
        } else {
            // The callback uses this copy of the path passed to this call.
            final String source = sourcePath;
            String url = String.format("https://api.example/practices/videos/token");
            Map<String, String> params = new HashMap<>();
            // The token request is scoped by the task id given to setup.
            params.put("taskID", this.taskId);
            AliyunTokenManager.getInstance().requestToken(url, params, new AliyunTokenManager.TokenCallback() {
                @Override
                public void onTokenReceived(AliyunToken aliyunToken) {
                    LogUtil.error("===========AliyunToken: " + aliyunToken.akId);
                    // Nothing has created the player on this path yet, so the callback does it
                    // before preparing.
                    createPlayer(activity);
                    if (!TextUtils.isEmpty(source)) {
                        player.prepareRemote(source, aliyunToken.akId, aliyunToken.akSecret, aliyunToken.securityToken);
                    } else {
                        // An empty source shows the no-resource message instead of preparing.
                        showError(true, context.getResources().getString(R.string.click_try_angin), context.getResources().getString(R.string.non_resource));
                    }
                }

                @Override
                public void onTokenFailed() {
                    // The player is created even on failure, so the error button branch in
                    // onClick, which needs a player, can retry through playSource.
                    createPlayer(activity);
                    showError(true, context.getResources().getString(R.string.click_try_angin), context.getResources().getString(R.string.video_loading_failed));
                }
            });
        }
    }

    /**
     * Re-prepares currentSource on the existing player for retries, in the same order as
     * prepareAndPlay (completed download first, then token). It neither reloads the record nor
     * creates the player, so a player must already exist.
     */
    private void playSource() {
        DownloadServiceClient client = DownloadServiceClient.getInstance(activity);
        File file = client.getCompletedFile(currentSource);
        if (null != file) {
            LogUtil.debug("file.length: " + file.length());
            player.prepareLocal(file.getPath(), mediaKey);
        } else {
            String url = String.format("https://api.example/practices/videos/token");
            Map<String, String> params = new HashMap<>();
            params.put("taskID", this.taskId);

            AliyunTokenManager.getInstance().requestToken(url, params, new AliyunTokenManager.TokenCallback() {
                @Override
                public void onTokenReceived(AliyunToken aliyunToken) {
                    // currentSource is read when the token arrives, not when it was requested.
                    if (!TextUtils.isEmpty(currentSource)) {
                        player.prepareRemote(currentSource, aliyunToken.akId, aliyunToken.akSecret, aliyunToken.securityToken);
                    } else {
                        showError(true, context.getResources().getString(R.string.click_try_angin), context.getResources().getString(R.string.non_resource));
                    }
                }

                @Override
                public void onTokenFailed() {
                    showError(true, context.getResources().getString(R.string.click_try_angin), context.getResources().getString(R.string.video_loading_failed));
                }
            });
        }
    }

    /**
     * Only logs; layout changes for zoom come from applyOrientation, called directly in onClick.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.info("system onConfigurationChanged() ===");
    }

    /**
     * 0 切换为全屏尺寸，1 恢复为默认视频高度
     *
     * @param newOrientation
     */
    protected void applyOrientation(int newOrientation) {
        // Values other than 0 and 1 change nothing; a non-null player is required, which onClick
        // checks before calling.
        LogUtil.info("onConfigurationChanged() ===");
        if (newOrientation == 0) {
            zoomIcon.setImageResource(R.drawable.ic_zoom_out_btn_videoplayer);
            ViewGroup.LayoutParams lps = playerContainer.getLayoutParams();
            // Fullscreen stretches the container to the screen height and sizes the video to the
            // full screen width and height.
            lps.height = ScreenUtil.getScreenHeight(getContext());
            playerContainer.setLayoutParams(lps);
            player.setVideoSize(ScreenUtil.getScreenWidth(getContext()),
                    ScreenUtil.getScreenHeight(getContext()));
        } else if (newOrientation == 1) {
            zoomIcon.setImageResource(R.drawable.ic_zoom_in_btn_videoplayer);
            ViewGroup.LayoutParams lps = playerContainer.getLayoutParams();
            // The default mode restores R.dimen.video_height, with the video width set to match
            // parent.
            lps.height = getResources().getDimensionPixelOffset(R.dimen.video_height);
            playerContainer.setLayoutParams(lps);
            player.setVideoSize(ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelOffset(R.dimen.video_height));
        }
    }
    /**
     * Drives the prepared and seeking flags and the progress polling from player events; several
     * callbacks are empty.
     */
    private PlayerEventListener playerListener = new PlayerEventListener() {

        @Override
        public void onBufferingUpdate(int percent) {
        }

        @Override
        public void onPrepared2() {
            LogUtil.debug("onPrepared");
            prepared = true;

            // The player reports milliseconds; 125400 becomes 125 seconds, with the fraction
            // dropped by integer division.
            videoDuration = (int) (player.getDuration() / 1000);
            seekBar.setMax(videoDuration);

            if (playRecord != null) {
                // A source played again counts as unfinished until it completes.
                playRecord.setPlayComplete(false);
                LogUtil.debug("seekTo: " + playRecord.toString());
                // Seeks only for a positive saved second, converted to milliseconds; polling
                // starts after onSeekComplete.
                if (playRecord.getPosition() > 0) {
                    player.seekTo(playRecord.getPosition() * 1000);
                }
            }

            // With the panel hidden, the source is prepared but not started; the next click plays
            // it.
            if (playViewVisible) {
                play();
            }

            hideLoading();
        }

        @Override
        public void onSeekComplete() {
            LogUtil.debug("onSeekComplete");
            // Ends the drag guard and restarts polling; startProgressTask stops any earlier task
            // first.
            seeking = false;
            startProgressTask();
        }

        @Override
        public void onCircleStart() {
        }

        @Override
        public void onCompletion2() {
            // Stops polling and drops any queued update, so a late message cannot overwrite the
            // reset to 0.
            if (null != progressTask) {
                progressTask.stop();
            }
            progressHandler.removeMessages(progressMessageWhat);
            updateProgress(0);
            // With prepared false, the next play request re-prepares through playSource.
            prepared = false;
            playOrPauseIcon.setImageResource(R.drawable.video_play);

            if (playRecord != null) {
                // A finished video restarts from the beginning next time; release keeps this 0
                // because it skips saving for a complete record.
                playRecord.setPosition(0);
                playRecord.setPlayComplete(true);
            }

            if (playCompleteListener != null) {
                playCompleteListener.onComplete();
            }
        }

        @Override
        public void onFirstFrameStart() {

        }

        @Override
        public void onInfo(int what, int extra) {
        }

        @Override
        public void onQualityFail(int code, String msg) {
        }

        @Override
        public void onError3(int errorCode, int numCode, String strCode) {
            if (progressTask != null) {
                progressTask.stop();
            }

            if (playRecord != null) {
                // Saves a point five seconds before the failure, e.g. second 100 is stored as 95.
                playRecord.setPosition(seekBar.getProgress() - 5);
            }

            prepared = false;
            playOrPauseIcon.setImageResource(R.drawable.video_play);
            if (null != player) {
                player.stop();
            }
            // The error button then leads to playSource because prepared is now false.
            showError(true, context.getResources().getString(R.string.click_try_angin), context.getResources().getString(R.string.video_loading_failed));
        }

        @Override
        public void onQualitySuccess(String finalQuality) {
        }

        @Override
        public void onStopped() {

        }
    };

    /**
     * Called by progressHandler on the main thread and during drags; the label reads
     * elapsed/duration, both formatted from seconds.
     */
    public void updateProgress(int progress) {
        this.progress = progress;
        seekBar.setProgress(progress);
        progressText.setText(StringUtils2.formatTime(progress) + "/" + StringUtils2.formatTime(videoDuration));
    }

    /**
     * The position is written to the record in memory only; DownloadRecordManager persists it in
     * prepareAndPlay or release.
     */
    public void pause() {
        if (null != player) {
            player.pause();
            playOrPauseIcon.setImageResource(R.drawable.video_play);
        }
        if (null != progressTask) {
            progressTask.stop();
        }
        if (playRecord != null) {
            playRecord.setPosition(seekBar.getProgress());
        }

        if (buttonClickListener != null) {
            buttonClickListener.onPlayStateChanged(false);
        }
    }

    /**
     * Clears the loading and error overlays and hides the bottom bar before starting; the listener
     * is notified even when no player exists.
     */
    public void play() {
        hideLoading();
        showError(false, "", "");
        bottomBar.setVisibility(View.GONE);

        if (null != player) {
            player.start();
            playOrPauseIcon.setImageResource(R.drawable.video_pause);
            startProgressTask();
        }

        if (buttonClickListener != null) {
            buttonClickListener.onPlayStateChanged(true);
        }
    }

    public void togglePlay() {
        // Only non-local sources are checked: type 0 goes on, type 1 shows the non-WiFi prompt and
        // any other type the no-network prompt. The prompt's button then continues through the
        // error button branch.
        if (NetworkUtil.getNetworkType(context) != 0 && !localSource) {
            if (NetworkUtil.getNetworkType(context) == 1) {//流量播放
                showError(true, context.getResources().getString(R.string.continue_play), context.getResources().getString(R.string.non_WiFi_network));
            } else {//无网络
                showError(true, context.getResources().getString(R.string.continue_play), context.getResources().getString(R.string.non_network));
            }
        } else if (prepared) {
            play();
        } else {
            playSource();
        }
    }

    /**
     * Cycles 1.0, 1.5, 2.0, then back to 1.0, updating the label and the player. Exact float
     * comparison holds because only these constants are ever assigned. Nothing changes without a
     * player.
     */
    private void toggleSpeed() {
        if (null != player) {
            if (playSpeed == 1.0f) {
                playSpeed = 1.5f;
                speedText.setText(context.getResources().getString(R.string.one_half_speed));
            } else if (playSpeed == 1.5f) {
                playSpeed = 2.0f;
                speedText.setText(context.getResources().getString(R.string.double_speed));
            } else if (playSpeed == 2.0f) {
                playSpeed = 1.0f;
                speedText.setText(context.getResources().getString(R.string.one_speed));
            }
            player.setPlaySpeed(playSpeed);
        }
    }

    private void startProgressTask() {
        // Rebuilt here after release has cleared it.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        // A new task is created each time; the previous one is stopped here first.
        if (null != progressTask) {
            progressTask.stop();
        }
        progressTask = new ProgressTask();
        executor.execute(progressTask);
    }

    /**
     * seeking is set on drag start and cleared on seek complete or re-prepare; prepared is set in
     * onPrepared2 and cleared for a new source, completion or error.
     */
    private boolean seeking = false;
    private boolean prepared = false;

    /**
     * 进度Handler
     */
    private Handler progressHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(android.os.Message msg) {

            // Runs on the main thread and drops positions while the user drags or before the
            // source is prepared.
            switch (msg.what) {
                case progressMessageWhat:
                    if (!seeking && prepared) {
                        updateProgress(msg.arg1);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Runs on the executor thread: once a second it reads the position in milliseconds, converts
     * it to seconds and posts it to progressHandler, until stopped or interrupted.
     */
    private class ProgressTask implements Runnable {

        /**
         * Volatile because stop is called on the main thread while run reads the flag on the
         * executor thread.
         */
        private volatile boolean stopped;

        @Override
        public void run() {
            while (!stopped) {
                try {
                    android.os.Message msg = progressHandler.obtainMessage(progressMessageWhat);
                    // After release the player is null, so the loop only sleeps until it is
                    // stopped.
                    if (player != null) {
                        msg.arg1 = (int) (player.getCurrentPosition() / 1000);
                        progressHandler.sendMessage(msg);
                    }

                    // An interrupt from shutdownNow() lands in the catch below, which sets the
                    // flag and ends the loop.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    stopped = true;
                } catch (Exception e) {
                    // Other exceptions are printed and polling continues.
                    e.printStackTrace();
                }
            }
        }

        public void stop() {
            stopped = true;
        }
    }

    /**
     * Saves the position unless the record is complete, then persists it, interrupts the poller
     * through shutdownNow, and stops and releases the player. The activity is cleared, so setup
     * must run again before prepareAndPlay.
     */
    public void release() {

        if (playRecord != null) {
            if (!playRecord.isPlayComplete()) {
                playRecord.setPosition(seekBar.getProgress());
            }
            DownloadRecordManager.getInstance().updateRecord(playRecord);
        }

        if (null != executor) {
            executor.shutdownNow();
        }
        // Cleared so the next startProgressTask builds a new executor.
        executor = null;
        if (null != player) {
            player.stop();
            player.release();
        }
        player = null;
        activity = null;
    }


    /**
     * Showing swaps the default layout for the error overlay and disables play/pause and the seek
     * bar; hiding re-enables them but leaves the default layout as it was.
     */
    private void showError(boolean show, String button, String message) {
        if (show) {
            defaultLayout.setVisibility(GONE);
            errorLayout.setVisibility(VISIBLE);
            playOrPauseIcon.setEnabled(false);
            seekBar.setEnabled(false);
            errorButton.setText(button);
            errorText.setText(message);
        } else {
            errorLayout.setVisibility(GONE);
            playOrPauseIcon.setEnabled(true);
            seekBar.setEnabled(true);
        }
    }

    public void setPlayViewVisible(boolean visible) {
        this.playViewVisible = visible;
    }

    /**
     * In seconds.
     */
    public int getProgress() {
        return this.progress;
    }

    @Override
    public void onClick(View v) {
        // Any click restores the flag, so a later onPrepared2 starts playback on its own.
        if (!playViewVisible) {
            setPlayViewVisible(true);
        }

        switch (v.getId()) {
            case R.id.play_view_default_rl_iv:
                // Deliberate fall-through: the default icon shows the spinner and then shares the
                // play/pause branch.
                showLoading();
                // 继续执行播放/暂停逻辑
            case R.id.play_view_play_or_pause_rl:
                // Without a player, play/pause does nothing.
                if (null != player) {
                    if (player.isPlaying()) {
                        pause();
                    } else {
                        togglePlay();
                    }
                }
                break;
            case R.id.play_view_zoom_rl:
                if (null != player) {
                    if (configChangeListener != null) {
                        // Landscape requests mode 1 (default height) and portrait requests 0
                        // (fullscreen); other orientations do nothing. The layout is applied at
                        // once instead of waiting for a configuration change.
                        int ori = getContext().getResources().getConfiguration().orientation; //获取屏幕方向
                        LogUtil.info("  ori = " + ori);
                        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                            configChangeListener.onOrientationRequested(1);
                            applyOrientation(1);

                            if (buttonClickListener != null) {
                                buttonClickListener.onOrientationChanged(1);
                            }

                        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                            configChangeListener.onOrientationRequested(0);
                            applyOrientation(0);

                            if (buttonClickListener != null) {
                                buttonClickListener.onOrientationChanged(0);
                            }
                        }
                    }
                    // The bar is hidden after a zoom.
                    if (bottomBar.getVisibility() == View.VISIBLE) {
                        bottomBar.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.play_view_playspeed:
                toggleSpeed();
                break;
            case R.id.play_view_error_btn:
                // The overlay is cleared first, then playback pauses, resumes or re-prepares
                // depending on state.
                showError(false, "", "");
                if (null != player) {
                    if (player.isPlaying()) {
                        pause();
                    } else {
                        if (prepared) {
                            play();
                        } else {
                            playSource();
                        }
                    }
                }
                break;
            case R.id.player_view_container:
                // The bar toggles only after hideLoading has removed the default layout.
                if (defaultLayout.getVisibility() == GONE) {
                    if (bottomBar.getVisibility() == View.VISIBLE) {
                        bottomBar.setVisibility(View.GONE);
                    } else if (bottomBar.getVisibility() == View.GONE) {
                        bottomBar.setVisibility(View.VISIBLE);
                    }
                }
                break;

        }
    }

    /**
     * Replaces the default icon with a spinning loading icon; hideLoading later hides the whole
     * default layout.
     */
    public void showLoading() {
        defaultIcon.setVisibility(GONE);
        loadingIcon.setVisibility(View.VISIBLE);
        Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.sending_rotate_animation);
        if (rotateAnimation != null) {
            loadingIcon.startAnimation(rotateAnimation);
        } else {
            loadingIcon.setAnimation(rotateAnimation);
            loadingIcon.startAnimation(rotateAnimation);
        }
    }

    /**
     * Hiding the whole default layout is what enables the bar toggle on tap; clearAnimation stops
     * the spin.
     */
    public void hideLoading() {
        defaultLayout.setVisibility(GONE);
        loadingIcon.clearAnimation();
    }
}
