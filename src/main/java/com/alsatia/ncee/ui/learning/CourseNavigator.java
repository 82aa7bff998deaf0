package com.alsatia.ncee.ui.learning;

/**
 * Process-wide singleton through which the learning-center child pages ask the learning center
 * to let the user switch to another of his services (tapping the course or service name).
 */
public class CourseNavigator {

    private static CourseNavigator instance;
    private LearningListener listener;

    private CourseNavigator() {

    }

    /**
     * Created lazily on first use. It does no locking, so it is meant to be called from the main
     * thread.
     */
    public static CourseNavigator getInstance() {
        if (instance == null) {
            instance = new CourseNavigator();
        }
        return instance;
    }

    /**
     * Only one listener is kept; the last learning center to register replaces the earlier one.
     */
    public void addListener(LearningListener listener) {
        this.listener = listener;
    }

    /**
     * Asks the learning center to load the user's services and open the switcher. Dropped while
     * no listener is set.
     */
    public void showServiceList() {
        if (listener != null) {
            listener.onReload();
        }
    }

    public interface LearningListener {
        void onReload();
    }
}
