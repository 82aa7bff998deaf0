package com.alsatia.ncee.ui.reading;

/**
 * Process-wide hub between the section-train pages (step pages, sentence analysis, answer sheet,
 * child pager) and the SectionTrainFragment that owns the bottom buttons and the pagers. One
 * listener is kept per event; a new registration replaces the old one, and events sent while no
 * listener is registered are dropped.
 */
public class SectionTrainController {

    private static SectionTrainController instance;

    private OnPageSwitchListener pageSwitchListener;
    private OnSlideLockListener slideLockListener;
    private OnSureEnableListener sureEnableListener;
    private OnStepChangeListener stepChangeListener;
    private OnQuestFinishListener questFinishListener;
    private OnSubmitListener submitListener;
    private OnTabChangeListener tabChangeListener;

    private SectionTrainController() {
    }

    /**
     * Created lazily and not synchronised, so it is meant to be called from the main thread.
     */
    public static SectionTrainController getInstance() {
        if (instance == null) {
            instance = new SectionTrainController();
        }
        return instance;
    }

    public void setOnPageSwitchListener(OnPageSwitchListener listener) {
        this.pageSwitchListener = listener;
    }

    public void setOnSlideLockListener(OnSlideLockListener listener) {
        this.slideLockListener = listener;
    }

    public void setOnSureEnableListener(OnSureEnableListener listener) {
        this.sureEnableListener = listener;
    }

    public void setOnStepChangeListener(OnStepChangeListener listener) {
        this.stepChangeListener = listener;
    }

    public void setOnQuestFinishListener(OnQuestFinishListener listener) {
        this.questFinishListener = listener;
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.submitListener = listener;
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.tabChangeListener = listener;
    }

    /**
     * The paragraph pager moved; 1 means the child pager of the new paragraph is on its last tab
     * (the resolve page), 0 any other tab.
     */
    public void notifyIndexChanged(int index) {
        if (pageSwitchListener != null) {
            pageSwitchListener.onIndexChanged(index);
        }
    }

    /**
     * The child pager of a finished paragraph changed tab; 1 means it is on the resolve page.
     */
    public void setPageState(int state) {
        if (tabChangeListener != null) {
            tabChangeListener.onIndexChanged(state);
        }
    }

    /**
     * Locks (false) or unlocks (true) swiping in the pagers of the current paragraph.
     */
    public void setSlideEnabled(boolean enabled) {
        if (slideLockListener != null) {
            slideLockListener.onEnabled(enabled);
        }
    }

    /**
     * Review mode is entered from the answer sheet once the questions are finished; it unlocks
     * swiping so the learner can move freely between the pages being reviewed.
     */
    public void setReviewMode(boolean reviewMode) {
        if (questFinishListener != null) {
            questFinishListener.onEnabled(reviewMode);
        }
    }

    /**
     * Shows page stepIndex of the current paragraph and, on the step 2 page, its question
     * questIndex.
     */
    public void jumpTo(int questIndex, int stepIndex) {
        if (stepChangeListener != null) {
            stepChangeListener.onProgress(questIndex, stepIndex);
        }
    }

    /**
     * Step 1 reports whether its answer field holds text, which decides whether confirm can be
     * tapped.
     */
    public void setAnswerFilled(boolean filled) {
        if (sureEnableListener != null) {
            sureEnableListener.onFinish(filled);
        }
    }

    /**
     * Step 2 pages report whether their question has an answer that can be submitted.
     */
    public void setSubmitEnabled(boolean enabled) {
        if (submitListener != null) {
            submitListener.onFinish(enabled);
        }
    }

    public interface OnPageSwitchListener {
        void onIndexChanged(int index);
    }

    public interface OnTabChangeListener {
        void onIndexChanged(int index);
    }

    public interface OnSlideLockListener {
        void onEnabled(boolean enable);
    }

    public interface OnQuestFinishListener {
        void onEnabled(boolean enable);
    }

    public interface OnStepChangeListener {
        void onProgress(int questIndex, int paragraphIndex);
    }

    public interface OnSureEnableListener {
        void onFinish(boolean enable);
    }

    public interface OnSubmitListener {
        void onFinish(boolean enable);
    }
}
