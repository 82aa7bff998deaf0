package unnamed;

/**
 * Player events, as AliyunVideoPlayer forwards them from the player and VodMediaPlayer receives
 * them from MediaPlayer.
 */
public interface PlayerEventListener {

    void onPrepared2();

    void onBufferingUpdate(int percent);

    void onSeekComplete();

    void onStopped();

    void onCompletion2();

    void onCircleStart();

    void onQualitySuccess(String finalQuality);

    void onQualityFail(int code, String msg);

    void onError3(int what, int extra, String msg);

    void onInfo(int what, int extra);

    void onFirstFrameStart();
}
