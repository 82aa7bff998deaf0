/*
 * Saves one attempt with group and source IDs, the time taken, a lisTimes count and a list of
 * answer Strings.
 */
package com.alsatia.ncee.model.request;

import java.util.List;

public class SaveLongConvData {
    private String groupID;
    private String sysID;
    private int elapsedSec;
    /**
     * lisTimes is a plain int that starts at 0, and no setter stops it from going negative.
     */
    private int lisTimes;
    /**
     * The list is kept and returned by reference with no copy, so the caller and this object share
     * it.
     */
    private List<String> userAnswer;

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

    public List<String> getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(List<String> userAnswer) {
        this.userAnswer = userAnswer;
    }
}
