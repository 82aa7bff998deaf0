package unnamed;

/**
 * Player interface PlayerView drives; AliyunVideoPlayer implements it. Positions and durations
 * are in milliseconds.
 */
public interface VideoPlayerApi {

    void prepareRemote(String videoId, String accessKeyId, String accessKeySecret, String securityToken);

    void prepareLocal(String url, String title);

    void start();

    void pause();

    void stop();

    boolean isPlaying();

    void seekTo(int position);

    long getCurrentPosition();

    long getDuration();

    void setPlaySpeed(float speed);

    void setPlayerEventListener(PlayerEventListener listener);

    void setVideoSize(int width, int height);

    void release();
}
