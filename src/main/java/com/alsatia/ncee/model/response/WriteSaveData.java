package com.alsatia.ncee.model.response;

import com.alsatia.ncee.model.base.Body;

import java.util.ArrayList;

/**
 * Answer to a saved writing answer: its score and the suggestions per paragraph.
 */
public class WriteSaveData extends Body<WriteSaveData> {
    private int score;
    private ArrayList<WriteSaveSuggesData> suggestions;

    public int getScore() {
        return score;
    }

    public ArrayList<WriteSaveSuggesData> getSuggestions() {
        return suggestions;
    }
}
