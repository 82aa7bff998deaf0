/*
 * Records one article-training answer: group and source IDs, the step reached, the answer and
 * label text, and the time taken. Fields are set one by one through setters, and nothing ties them
 * together or checks them.
 */
package com.alsatia.ncee.model.request;

public class SaveArticleTrainData {
    private String groupID;
    private String sysID;//原文id
    private int stepType;//阶段
    private String userAnswer;
    /**
     * userLabel is a plain String alongside userAnswer, so any structure inside it is left to the
     * caller.
     */
    private String userLabel;
    private int elapsedSec;//答题用时

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getSysID() {
        return sysID;
    }

    public void setSysID(String sysID) {
        this.sysID = sysID;
    }

    public int getStepType() {
        return stepType;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getUserLabel() {
        return userLabel;
    }

    public void setUserLabel(String userLabel) {
        this.userLabel = userLabel;
    }

    public int getElapsedSec() {
        return elapsedSec;
    }

    public void setElapsedSec(int elapsedSec) {
        this.elapsedSec = elapsedSec;
    }
}
