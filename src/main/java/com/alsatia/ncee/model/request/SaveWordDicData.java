/*
 * Saves one answer with group and source IDs, the answer text, the time taken and lisTimes. Its
 * fields match those of SaveWordTransData and SaveShortConvData.
 */
package com.alsatia.ncee.model.request;

public class SaveWordDicData {
    private String groupID;
    private String sysID;
    /**
     * Stored as given, so null and empty strings are both accepted, since no setter checks its
     * input.
     */
    private String userAnswer;
    private int elapsedSec;
    private int lisTimes;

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

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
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
