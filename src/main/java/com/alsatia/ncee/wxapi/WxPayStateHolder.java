package com.alsatia.ncee.wxapi;

/**
 * Process-wide singleton holding the screen that is told when a WeChat payment fails.
 */
public class WxPayStateHolder {

    private static WxPayStateHolder instance;
    private StateListener listener;

    private WxPayStateHolder() {

    }

    /**
     * Created lazily on first use. It does no locking, so it is meant to be called from the main
     * thread.
     */
    public static WxPayStateHolder getInstance() {
        if (instance == null) {
            instance = new WxPayStateHolder();
        }
        return instance;
    }

    /**
     * Only one listener is kept; null removes it.
     */
    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    /**
     * Tells the waiting screen, if any, that the WeChat payment failed.
     */
    public void notifyFailed() {
        if (listener != null) {
            listener.markFailed();
        }
    }

    public interface StateListener {
        void markFailed();
    }
}
