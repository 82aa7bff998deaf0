/*
 * Saves one fill attempt: group and source IDs, a list of answers, the time taken and lisTimes,
 * all stored exactly as set.
 */
package com.alsatia.ncee.model.request;

import java.util.List;

public class SaveSenFillData {
    private String groupID;
    private String sysID;//原文id
    /**
     * The setter keeps the caller's list itself and the getter returns that same list, so edits on
     * either side are shared.
     */
    private List<String> userAnswer;//用户答案
    private int elapsedSec;//答题用时
    /**
     * Starts at 0 if the setter is never called.
     */
    private int lisTimes;//听力次数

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

    public List<String> getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(List<String> userAnswer) {
        this.userAnswer = userAnswer;
    }

    public int getElapsedSec() {
        return elapsedSec;
    }

    public void setElapsedSec(int elapsedSec) {
        this.elapsedSec = elapsedSec;
    }

    public int getLisTimes() {
        return lisTimes;
    }

    public void setLisTimes(int lisTimes) {
        this.lisTimes = lisTimes;
    }
}
