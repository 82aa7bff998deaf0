/*
 * Bundles one saved answer for a question: study type, question identifier, answer text, step type
 * and time spent, with no validation.
 */
package com.alsatia.ncee.model.request;

public class MeasureRequestSaveData {

    private String studyType;
    private String sysQuestID;
    /**
     * This is a long, while every other elapsedSec field in this package is an int, so values past
     * the int range survive here.
     */
    private long elapsedSec;
    private String userAnswer;
    private int stepType;

    public String getStudyType() {
        return studyType;
    }

    public void setStudyType(String studyType) {
        this.studyType = studyType;
    }

    public String getSysQuestID() {
        return sysQuestID;
    }

    public void setSysQuestID(String sysQuestID) {
        this.sysQuestID = sysQuestID;
    }

    public long getElapsedSec() {
        return elapsedSec;
    }

    public void setElapsedSec(long elapsedSec) {
        this.elapsedSec = elapsedSec;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public int getStepType() {
        return stepType;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }
}
