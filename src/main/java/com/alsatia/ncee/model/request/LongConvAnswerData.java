/*
 * Pairs one question identifier with the user's answer text for it; both are Strings and stay null
 * until set.
 */
package com.alsatia.ncee.model.request;

public class LongConvAnswerData {
    private String sysQuestID;
    private String userAnswer;

    public String getSysQuestID() {
        return sysQuestID;
    }

    public void setSysQuestID(String sysQuestID) {
        this.sysQuestID = sysQuestID;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }
}
