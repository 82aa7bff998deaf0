/*
 * Events that VodMediaPlayer reports to its owner: position changes, duration, start, pause,
 * completion and errors.
 */
package unnamed;

/**
 * @ClassName: PlayerCallback
 * @Description: VodMediaPlayer的回调
 */
public interface PlayerCallback {

    void onPositionChanged(int position);
    void onError2(int what, String url);
    void onDurationReady(long duration);
    void onPlayStart();
    void onPause2();
    void onCompleted();

}
