package com.alsatia.ncee.ui.reading;

import com.alsatia.ncee.ui.view.fillblankview.BlankRelativelayout;

/**
 * Process-wide hub between the cloze sub-question pages and the ClozeTestDetailFragment that owns
 * the passage with its blanks, the step pager and the bottom buttons. Only one listener is kept,
 * the detail fragment created last; events sent while none is set are dropped.
 */
public class ClozeTestController {

    private static ClozeTestController instance;
    private ControllerListener listener;

    private ClozeTestController() {
    }

    /**
     * Created lazily and not synchronised, so it is meant to be called from the main thread.
     */
    public static ClozeTestController getInstance() {
        if (instance == null) {
            instance = new ClozeTestController();
        }
        return instance;
    }

    public void setListener(ControllerListener listener) {
        this.listener = listener;
    }

    /**
     * The passage view whose blanks show the chosen answers; null while no detail fragment is
     * registered.
     */
    public BlankRelativelayout getAnswerFragment() {
        return listener != null ? listener.getBlankView() : null;
    }

    /**
     * A sub-question was saved; the step pager moves on to the next one.
     */
    public void onAnswerSaved() {
        if (listener != null) {
            listener.onStepChanged();
        }
    }

    /**
     * The last sub-question was saved, which finishes the passage.
     */
    public void onAnswersSubmitted() {
        if (listener != null) {
            listener.onAllFinished();
        }
    }

    public void setNextEnabled(boolean enabled) {
        if (listener != null) {
            listener.setNextEnabled(enabled);
        }
    }

    /**
     * Enables "done", the button that submits the last sub-question.
     */
    public void setSubmitEnabled(boolean enabled) {
        if (listener != null) {
            listener.setDoneEnabled(enabled);
        }
    }

    public interface ControllerListener {
        BlankRelativelayout getBlankView();

        void onStepChanged();

        void onAllFinished();

        void setNextEnabled(boolean enabled);

        void setDoneEnabled(boolean enabled);
    }
}
