/*
 * Pairs a question stem with its choice texts.
 */
package com.alsatia.ncee.model.request;

import java.util.List;

public class SaveConvKeyLabelData {
    private String quest;//问题题干
    /**
     * The list holds mutable StringBuilders, and the setter keeps the caller's list, so edits to
     * the list or to its builders after setting change this object.
     */
    private List<StringBuilder> questChoices;//问题选项

    public String getQuest() {
        return quest;
    }

    public void setQuest(String quest) {
        this.quest = quest;
    }

    public List<StringBuilder> getQuestChoices() {
        return questChoices;
    }

    public void setQuestChoices(List<StringBuilder> questChoices) {
        this.questChoices = questChoices;
    }
}
