/*
 * Saves an analysis answer with group and source IDs and the time taken.
 */
package com.alsatia.ncee.model.request;

public class SaveSenAnalysisAnswerJsonData {

    /**
     * groupID :
     * sysID :
     * userAnswer : {"alphaGoups":[{"mainPartGrammer":"简单句","partGrammers":[{"alpha":"a","grammerType":"主语"}]}]}
     * elapsedSec : 0
     */

    private String groupID;
    private String sysID;
    /**
     * The sample shows a nested structure of groups and parts, but the field is one String, so
     * callers must serialize that structure to text before setting it; this class never parses it.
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
