/*
 * Carries a written answer with group and source IDs, a userAction code and the time taken. The
 * same class serves both submitting and saving, told apart only by userAction.
 */
package com.alsatia.ncee.model.request;

public class WriteSaveJsonData {

    /**
     * groupID : 289c9c09-2278-11e7-b06b-0242ac1d0001
     * sysID : 05e81d70-ffe1-11e6-8d79-0242ac1d0005
     * userAnswer : 用户输入的答案
     * userAction : 用户点击提交为2，点击保存为3
     * elapsedSec : 100
     */

    private String groupID;
    private String sysID;
    private String userAnswer;
    /**
     * Any int is accepted here. The sample lists 2 and 3, and an unset userAction stays 0, which
     * matches neither.
     */
    private int userAction;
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

    public int getUserAction() {
        return userAction;
    }

    public void setUserAction(int userAction) {
        this.userAction = userAction;
    }

    public int getElapsedSec() {
        return elapsedSec;
    }

    public void setElapsedSec(int elapsedSec) {
        this.elapsedSec = elapsedSec;
    }
}
