/*
 * Holds one listener of each kind (upload result, index change, page change) in a shared, lazily
 * created object, so one screen can relay events to another without a direct reference. Each
 * setter replaces the previous listener. notifyUpload does nothing when no callback is set, while
 * notifyIndex and notifyPage call their listener directly, so the matching setter must run first.
 */
package com.alsatia.ncee.ui.reading;

public class AnswerCallbackHolder {
    /**
     * Created on the first getInstance call and kept for the rest of the process, so every caller
     * shares the same listeners.
     */
    private static AnswerCallbackHolder instance;

    private AnswerCallbackHolder() {

    }

    public static AnswerCallbackHolder getInstance() {
        if (instance == null) {
            instance = new AnswerCallbackHolder();
        }
        return instance;
    }

    private IndexChangeListener indexListener;
    private PageChangeListener pageListener;
    private UploadCallback callback;

    /**
     * Passes the four values to the current upload callback unchanged, or does nothing when none
     * is registered.
     */
    public void notifyUpload(boolean isCorrect, String chineseOption, String transparent, long usedTime) {
        if (callback != null) {
            callback.onUpload(isCorrect, chineseOption, transparent, usedTime);
        }
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    public void setIndexListener(IndexChangeListener listener) {
        this.indexListener = listener;
    }

    public void notifyIndex(int position) {
        indexListener.onIndexChanged(position);
    }

    public void setPageListener(PageChangeListener listener) {
        this.pageListener = listener;
    }

    public void notifyPage(int position) {
        pageListener.onPageChanged(position);
    }

    public interface PageChangeListener {
        void onPageChanged(int position);
    }

    public interface IndexChangeListener {
        void onIndexChanged(int position);
    }

    public interface UploadCallback {
        void onUpload(boolean isCorrect, String chineseOption, String transparent, long usedTime);
    }
}
