package com.alsatia.ncee.ui.learning;

/**
 * Process-wide singleton that records whether the guide pages' video player is laid out in
 * portrait (page content shown) or landscape (player fills the screen).
 */
public class ExperLayoutHelper {

    private static ExperLayoutHelper instance;
    private boolean portrait = true;

    private ExperLayoutHelper() {

    }

    /**
     * Created lazily on first use. It does no locking, so it is meant to be called from the main
     * thread.
     */
    public static ExperLayoutHelper getInstance() {
        if (instance == null) {
            instance = new ExperLayoutHelper();
        }
        return instance;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }
}
