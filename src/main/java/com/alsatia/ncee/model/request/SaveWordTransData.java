/*
 * Saves one answer with group and source IDs, the answer text, the time taken and lisTimes, all
 * stored with no checks.
 */
package com.alsatia.ncee.model.request;

public class SaveWordTransData {
    /**
     * groupID :
     * sysID :
     * userAnswer : pop
     * elapsedSec : 20
     * lisTimes : 0
     */

    private String groupID;
    private String sysID;
    private String userAnswer;
    /**
     * Both counts are whole ints. The sample's 20 seconds and lisTimes 0 are set as
     * setElapsedSec(20) and setLisTimes(0), and unset counts are also 0.
     */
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
