/*
 * Saves fill-in answers with group and source IDs and the time taken. Unlike the String answer in
 * SaveGraChoiceData, userAnswer here is a real list of Strings, as the three-word sample shows.
 */
package com.alsatia.ncee.model.request;

import java.util.List;

public class SaveGraFillAnswerData {

    /**
     * groupID : 289c9c09-2278-11e7-b06b-0242ac1d0001
     * sysID : 05e37ccf-ffe1-11e6-8b58-0242ac1d0005
     * userAnswer : ["go","goes","is going"]
     * elapsedSec : 10
     */

    private String groupID;
    private String sysID;
    /**
     * Stored by reference, and the getter hands back that same list, so changes made through it
     * change this request.
     */
    private List<String> userAnswer;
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
}
