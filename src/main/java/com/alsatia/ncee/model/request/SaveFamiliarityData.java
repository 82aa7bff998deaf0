/*
 * Holds a task, group, practice type, source and word ID together with two int values, oldF and
 * newF; every field is stored as given.
 */
package com.alsatia.ncee.model.request;

public class SaveFamiliarityData {

    /**
     * groupID :
     * practiceType : 1
     * sysID :
     * wordID :
     * oldF : 0
     * newF : 0
     */
    private String taskID;
    private String groupID;
    private int practiceType;
    private String sysID;
    private String wordID;
    /**
     * oldF and newF both start at 0, as in the sample, and no check keeps them within any range or
     * ties newF to oldF.
     */
    private int oldF;
    private int newF;

    /**
     * taskID does not appear in the class comment's sample; like the other Strings, it is null
     * until setTaskID is called.
     */
    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getPracticeType() {
        return practiceType;
    }

    public void setPracticeType(int practiceType) {
        this.practiceType = practiceType;
    }

    public String getSysID() {
        return sysID;
    }

    public void setSysID(String sysID) {
        this.sysID = sysID;
    }

    public String getWordID() {
        return wordID;
    }

    public void setWordID(String wordID) {
        this.wordID = wordID;
    }

    public int getOldF() {
        return oldF;
    }

    public void setOldF(int oldF) {
        this.oldF = oldF;
    }

    public int getNewF() {
        return newF;
    }

    public void setNewF(int newF) {
        this.newF = newF;
    }
}
