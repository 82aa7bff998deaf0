/*
 * Saves a choice answer with group and source IDs and the time taken.
 */
package com.alsatia.ncee.model.request;

public class SaveGraChoiceData {

    /**
     * groupID :
     * sysID :
     * userAnswer :[{"choiceID":"A","choice":"do"},{"choiceID":"B","choice":"be do"}]
     * elapsedSec : 0
     */

    private String groupID;
    private String sysID;
    /**
     * The sample shows a list of choiceID/choice objects, but the field is one String, so callers
     * pass that list already written as text.
     */
    private String userAnswer;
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
}
