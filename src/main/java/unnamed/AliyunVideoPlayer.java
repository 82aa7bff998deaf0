/*
 * Adapts the Aliyun VOD player to the VideoPlayerApi interface. The constructor puts a full-size
 * SurfaceView in the given container, and the surface callbacks attach the player's display once
 * the surface exists. A source is then loaded with prepareRemote or prepareLocal, and the playback
 * control calls forward to the player. Player events reach the app only after
 * setPlayerEventListener maps each Aliyun listener onto a PlayerEventListener method. release
 * frees the player and sets the fields to null; after that the null-checked control methods do
 * nothing and the getters return 0 or false.
 */
package unnamed;

import android.app.Activity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * 阿里云视频播放器实现类
 * <p>
 * 包装{@link AliyunVodPlayer}实现统一的播放接口
 * </>
 */

public class AliyunVideoPlayer implements VideoPlayerApi {
    private Activity activity;
    private ViewGroup container;
    /**
     * Created in the constructor and set to null only by release. Every null check below guards
     * calls made after release.
     */
    private AliyunVodPlayer player;
    /**
     * Only stored here; the forwarding callbacks use the parameter captured in
     * setPlayerEventListener, not this field.
     */
    private PlayerEventListener listener;
    private SurfaceView surfaceView;

    public AliyunVideoPlayer(Activity activity, ViewGroup container) {
        this.activity = activity;
        player = new AliyunVodPlayer(activity);
        this.container = container;
        surfaceView = new SurfaceView(activity);
        // The surface fills the container, so the video area matches it. release later clears
        // every child of the container, including this view.
        this.container.addView(surfaceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Runs after the view is attached and laid out, not inside the constructor, so the
                // player gets its display only once the surface actually exists.
                player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // Forwards every size or format change of the surface to the player.
                player.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
    }

    @Override
    public void prepareRemote(String videoId, String accessKeyId, String accessKeySecret, String securityToken) {
        LogUtil.debug("prepare: " + videoId);
        // Builds an STS-credential source from the video id, the temporary key pair and the token.
        // Preparation is asynchronous, so readiness arrives through the prepared listener set in
        // setPlayerEventListener.
        AliyunVidSts sts = new AliyunVidSts();
        sts.setVid(videoId);
        sts.setAcId(accessKeyId);
        sts.setAkSceret(accessKeySecret);
        sts.setSecurityToken(securityToken);
        player.prepareAsync(sts);
    }

    @Override
    public void prepareLocal(String url, String title) {
        // A url that StringUtils2.isEmpty rejects is skipped silently: nothing is prepared and no
        // listener is called.
        if (!StringUtils2.isEmpty(url)) {
            AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
            asb.setSource(url);
            asb.setTitle(title);
            AliyunLocalSource as = asb.build();
            player.prepareAsync(as);
        }
    }

    @Override
    public void start() {
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public boolean isPlaying() {
        // Only the Started state counts as playing. Paused, prepared or stopped states and a
        // released player all give false.
        return player != null &&
                player.getPlayerState() == IAliyunVodPlayer.PlayerState.Started;
    }

    @Override
    public void seekTo(int progress) {
        if (player != null) {
            player.seekTo(progress);
        }
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 once release has cleared the player; otherwise the value is in whatever unit
        // the Aliyun player reports.
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    @Override
    public void setPlaySpeed(float speed) {
        if (player != null) {
            player.setPlaySpeed(speed);
        }
    }

    @Override
    public void setPlayerEventListener(final PlayerEventListener playerListener) {
        // Registration happens only when both the player and the listener are non-null. Each
        // Aliyun callback is forwarded to the matching PlayerEventListener method, and loading
        // events are received but not passed on.
        listener = playerListener;
        if (player != null && listener != null) {
            player.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    playerListener.onPrepared2();
                }
            });
            player.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
                @Override
                public void onLoadStart() {
                }

                @Override
                public void onLoadEnd() {
                }

                @Override
                public void onLoadProgress(int i) {

                }
            });
            player.setOnSeekCompleteListener(new IAliyunVodPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {
                    playerListener.onSeekComplete();
                }
            });
            player.setOnStoppedListner(new IAliyunVodPlayer.OnStoppedListener() {
                @Override
                public void onStopped() {
                    playerListener.onStopped();
                }
            });
            player.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    playerListener.onCompletion2();
                }
            });
            player.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
                @Override
                public void onError(int what, int i1, String s) {
                    playerListener.onError3(what, i1, s);
                }
            });
            player.setOnCircleStartListener(new IAliyunVodPlayer.OnCircleStartListener() {
                @Override
                public void onCircleStart() {
                    playerListener.onCircleStart();
                }
            });
            player.setOnStoppedListner(new IAliyunVodPlayer.OnStoppedListener() {
                @Override
                public void onStopped() {
                    playerListener.onStopped();
                }
            });
            player.setOnChangeQualityListener(new IAliyunVodPlayer.OnChangeQualityListener() {
                // 当切换清晰度成功时触发
                @Override
                public void onChangeQualitySuccess(String finalQuality) {
                    playerListener.onQualitySuccess(finalQuality);
                }

                // 当切换清晰度失败时触发
                @Override
                public void onChangeQualityFail(int code, String msg) {
                    playerListener.onQualityFail(code, msg);
                }
            });
            player.setOnBufferingUpdateListener(new IAliyunVodPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(int i) {
                    playerListener.onBufferingUpdate(i);
                }
            });
            player.setOnInfoListener(new IAliyunVodPlayer.OnInfoListener() {
                @Override
                public void onInfo(int i, int i1) {
                    playerListener.onInfo(i, i1);
                }
            });
            player.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
                @Override
                public void onFirstFrameStart() {
                    playerListener.onFirstFrameStart();
                }
            });
        }
    }

    @Override
    public void setVideoSize(int width, int height) {
        // Both dimensions are set to MATCH_PARENT, so the surface always refills the container
        // whatever size is passed.
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        surfaceView.setLayoutParams(layoutParams);
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
        }
        listener = null;
        player = null;
        activity = null;
        surfaceView = null;
        // Removes every child of the container, not only the surface added in the constructor. The
        // container is then set to null, so release must be the last call on this object.
        container.removeAllViews();
        container = null;
    }
}
