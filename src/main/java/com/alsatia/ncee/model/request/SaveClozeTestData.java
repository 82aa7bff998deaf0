/*
 * Saves one cloze-test attempt: group and source IDs, the filled words, a mark per blank and the
 * time taken.
 */
package com.alsatia.ncee.model.request;

public class SaveClozeTestData {

    /**
     * groupID : 289c9c09-2278-11e7-b06b-0242ac1d0001
     * sysID : 05e1b2ff-ffe1-11e6-8a97-0242ac1d0005
     * userAnswer : ["experience","enjoyed","overwhelm","influence","hammer","necklace","ankle","harmed","moved","luck"]
     * userMark : [0,0,0,0,0,0,0,0,0,0]
     * elapsedSec : 100
     */

    private String groupID;
    private String sysID;
    /**
     * The sample shows a list of words, but the field is a single String, so the caller passes the
     * whole array as text. Nothing here checks that it has as many entries as userMark; each has
     * ten in the sample.
     */
    private String userAnswer;
    private String userMark;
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

    public String getUserMark() {
        return userMark;
    }

    public void setUserMark(String userMark) {
        this.userMark = userMark;
    }

    public int getElapsedSec() {
        return elapsedSec;
    }

    public void setElapsedSec(int elapsedSec) {
        this.elapsedSec = elapsedSec;
    }
}
