package com.alsatia.ncee.wxapi;

/**
 * Process-wide singleton holding the screen that waits for the result of a WeChat payment.
 */
public class WxPayResultHolder {

    private static WxPayResultHolder instance;
    private PayResultListener listener;

    private WxPayResultHolder() {

    }

    /**
     * Created lazily on first use. It does no locking, so it is meant to be called from the main
     * thread.
     */
    public static WxPayResultHolder getInstance() {
        if (instance == null) {
            instance = new WxPayResultHolder();
        }
        return instance;
    }

    /**
     * Only one listener is kept; null removes it.
     */
    public void setListener(PayResultListener listener) {
        this.listener = listener;
    }

    /**
     * Tells the waiting screen, if any, that the WeChat payment succeeded.
     */
    public void notifyPaid() {
        if (listener != null) {
            listener.onPaySuccess();
        }
    }

    /**
     * Forgets the waiting screen, so no later result reaches it.
     */
    public void clear() {
        listener = null;
    }

    public interface PayResultListener {
        void onPaySuccess();
    }
}
