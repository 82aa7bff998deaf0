/*
 * Reports a practice result with group and source IDs, a practiceType code and the time taken; it
 * carries no answer text.
 */
package com.alsatia.ncee.model.request;

public class SaveVocStatusData {
    private String groupID;
    private String sysID;
    /**
     * practiceType is a raw int with no range check, and an unset one stays 0.
     */
    private int practiceType;
    private int elapsedSec;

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

    public int getPracticeType() {
        return practiceType;
    }

    public void setPracticeType(int practiceType) {
        this.practiceType = practiceType;
    }

    public int getElapsedSec() {
        return elapsedSec;
    }

    public void setElapsedSec(int elapsedSec) {
        this.elapsedSec = elapsedSec;
    }
}
