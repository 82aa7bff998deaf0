package com.alsatia.ncee.ui.learning;

/**
 * Process-wide singleton that passes the learning-center tab's visibility on to the child page
 * that tracks it (analytics page start and end).
 */
public class ExperPresenter {

    private static ExperPresenter instance;
    private PageVisibilityListener listener;

    private ExperPresenter() {

    }

    /**
     * Created lazily on first use. It does no locking, so it is meant to be called from the main
     * thread.
     */
    public static ExperPresenter getInstance() {
        if (instance == null) {
            instance = new ExperPresenter();
        }
        return instance;
    }

    /**
     * Only one listener is kept; the page registered last replaces the earlier one.
     */
    public void setListener(PageVisibilityListener listener) {
        this.listener = listener;
    }

    /**
     * Calls made while no listener is set are silently dropped.
     */
    public void setPageVisible(boolean visible) {
        if (listener != null) {
            listener.trackPage(visible);
        }
    }

    public interface PageVisibilityListener {
        void trackPage(boolean visible);
    }
}
