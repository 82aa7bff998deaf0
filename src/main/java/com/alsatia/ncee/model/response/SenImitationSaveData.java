package com.alsatia.ncee.model.response;

import com.alsatia.ncee.model.base.Body;

/**
 * Answer to a saved sentence-imitation answer: its score and suggestions.
 */
public class SenImitationSaveData extends Body<SenImitationSaveData> {
    private int score;
    private String suggestions;

    public int getScore() {
        return score;
    }

    public String getSuggestions() {
        return suggestions;
    }
}
