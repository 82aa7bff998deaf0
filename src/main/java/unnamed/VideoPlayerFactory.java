package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Creates the video player of a given type inside a container view.
 */
public class VideoPlayerFactory {

    public enum PlayerType {
        ALI_HIGHER_PLAYER
    }

    public static VideoPlayerApi create(PlayerType type, Activity activity, ViewGroup container) {
        switch (type) {
            case ALI_HIGHER_PLAYER:
            default:
                return new AliyunVideoPlayer(activity, container);
        }
    }
}
