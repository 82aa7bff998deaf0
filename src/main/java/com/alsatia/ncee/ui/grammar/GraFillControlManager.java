/*
 * A process-wide singleton that relays button-state changes from question pages to the fragment
 * that owns the buttons. It keeps one listener, and each setListener call replaces it. Each relay
 * method does nothing while no listener is set, so calls made before registration are lost.
 */
package com.alsatia.ncee.ui.grammar;

public class GraFillControlManager {

    private static GraFillControlManager instance;
    public GraFillButtonListener listener;

    private GraFillControlManager() {

    }

    public static GraFillControlManager getInstance() {
        if (instance == null) {
            instance = new GraFillControlManager();
        }
        return instance;
    }

    public void setListener(GraFillButtonListener listener) {
        this.listener = listener;
    }

    public void setNextVisible(boolean show) {
        if (listener != null) {
            listener.setNextVisible(show);
        }
    }

    public void setAnalysisVisible(boolean show) {
        if (listener != null) {
            listener.setAnalysisVisible(show);
        }
    }

    public void setCommitVisible(boolean show) {
        if (listener != null) {
            listener.setCommitVisible(show);
        }
    }

    public void setCommitEnabled(boolean enabled) {
        if (listener != null) {
            listener.setCommitEnabled(enabled);
        }
    }

    /**
     * Implemented by GraFillCantoFragment, which maps each call onto one bottom button.
     */
    public interface GraFillButtonListener {
        void setNextVisible(boolean show);

        void setAnalysisVisible(boolean show);

        void setCommitVisible(boolean show);

        void setCommitEnabled(boolean enabled);
    }
}
