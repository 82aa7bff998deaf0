package com.alsatia.ncee.ui.reading;

/**
 * Process-wide hub between the pages of an article-training quest (section marking, sentence
 * analysis questions, real questions) and the ArticleTrainDetailFragment that owns the bottom
 * buttons and the pager. Only one listener is kept, the detail fragment created last; events sent
 * while none is set are dropped.
 */
public class ArticleTrainController {

    private static ArticleTrainController instance;
    private OnArticleTrainListener listener;

    private ArticleTrainController() {
    }

    /**
     * Created lazily and not synchronised, so it is meant to be called from the main thread.
     */
    public static ArticleTrainController getInstance() {
        if (instance == null) {
            instance = new ArticleTrainController();
        }
        return instance;
    }

    public void setListener(OnArticleTrainListener listener) {
        this.listener = listener;
    }

    /**
     * A sentence-analysis question (choice, translation, look-translation) was saved.
     */
    public void notifySubItemCompleted() {
        if (listener != null) {
            listener.onQuestionNext();
        }
    }

    /**
     * The marked sentences of a section page were saved.
     */
    public void onSectionSubmitted() {
        if (listener != null) {
            listener.onQuestionDone();
        }
    }

    /**
     * A real question was saved; the pager moves on to the next one.
     */
    public void onAnswerSaved() {
        if (listener != null) {
            listener.onSectionNext();
        }
    }

    /**
     * The last real question was submitted, so the analysis is shown.
     */
    public void onFinalSubmitted() {
        if (listener != null) {
            listener.onAnalysisClick();
        }
    }

    /**
     * The section page has marks that can be confirmed.
     */
    public void setConfirmEnabled(boolean enabled) {
        if (listener != null) {
            listener.setSureEnabled(enabled);
        }
    }

    public void setNextEnabled(boolean enabled) {
        if (listener != null) {
            listener.setNextQuestEnabled(enabled);
        }
    }

    /**
     * Submitting is "confirm" on the sentence-analysis pages and "done" on the last real question;
     * the detail screen shows only one of the two at a time, so both follow this state.
     */
    public void setSubmitEnabled(boolean enabled) {
        if (listener != null) {
            listener.setSureEnabled(enabled);
            listener.setDoneEnabled(enabled);
        }
    }

    public interface OnArticleTrainListener {
        void onQuestionNext();

        void onQuestionDone();

        void onSectionNext();

        void onAnalysisClick();

        void setSureEnabled(boolean enabled);

        void setNextQuestEnabled(boolean enabled);

        void setDoneEnabled(boolean enabled);
    }
}
