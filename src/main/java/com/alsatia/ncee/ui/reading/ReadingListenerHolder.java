/*
 * Holds the listeners of the reading screens in one lazily created, process-wide object. Screens
 * register themselves through the setters and fire progress, finish and index events to whichever
 * listener was set last. Each setter replaces the previous listener, and the notify methods call
 * their listener without a null check, so the matching setter must run first. The answer, expand,
 * status and view interfaces declare no methods, so their listeners can only be stored.
 */
package com.alsatia.ncee.ui.reading;

public class ReadingListenerHolder {
    private static ReadingListenerHolder instance;

    private ReadingListenerHolder() { }

    public static ReadingListenerHolder getInstance() {
        if (instance == null) {
            instance = new ReadingListenerHolder();
        }
        return instance;
    }

    /**
     * These fields are public and can also be assigned directly; only the progress, finish and
     * index listeners are used by the notify methods here.
     */
    public AnswerListener answerListener;
    public ExpandListener expandListener;
    public StatusListener statusListener;
    public ProgressListener progressListener;
    public ViewListener viewListener;
    public FinishListener finishListener;
    private IndexListener indexListener;

    public void setAnswerListener(AnswerListener listener) {
        this.answerListener = listener;
    }

    public void setExpandListener(ExpandListener listener) {
        this.expandListener = listener;
    }

    public void setStatusListener(StatusListener listener) {
        this.statusListener = listener;
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * Forwards the visibility flag to onEnabled.
     */
    public void notifyProgress(boolean visible) {
        progressListener.onEnabled(visible);
    }

    /**
     * Forwards min and max to onProgress in the same order.
     */
    public void notifyProgressRange(int min, int max) {
        progressListener.onProgress(min, max);
    }

    public void setIndexListener(IndexListener listener) {
        this.indexListener = listener;
    }

    public void setFinishListener(FinishListener listener) {
        this.finishListener = listener;
    }

    public void notifyFinish(boolean isFinished) {
        finishListener.onFinish(isFinished);
    }

    public void setViewListener(ViewListener listener) {
        this.viewListener = listener;
    }

    /**
     * Requires setIndexListener to have been called before.
     */
    public void notifyIndex(int position) {
        indexListener.onIndexChanged(position);
    }

    public interface AnswerListener {
    }

    public interface ExpandListener {
    }

    public interface StatusListener {
    }

    public interface ProgressListener {
        void onProgress(int min, int max);
        void onEnabled(boolean visible);
    }

    public interface IndexListener {
        void onIndexChanged(int position);
    }

    public interface FinishListener {
        void onFinish(boolean isFinished);
    }

    public interface ViewListener {

    }
}
