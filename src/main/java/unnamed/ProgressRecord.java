/*
 * Serializable holder of a single playback position, set through setPosition; it extends BaseBean.
 */
package unnamed;

import java.io.Serializable;

/**
 * @ClassName: ProgressRecord
 * @Description: 播放进度记录类
 */
public class ProgressRecord extends BaseBean implements Serializable{


    private int position;

    public void setPosition(int position) {
        this.position = position;
    }
}
