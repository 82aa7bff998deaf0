/*
 * Saves an error-finding attempt: group and source IDs, the user's answers and the time taken.
 */
package com.alsatia.ncee.model.request;

import com.alsatia.ncee.model.response.ErrorFindUserAnswerData;

import java.util.List;

public class SaveErrorFindData {
    private String groupID;
    private String sysID;
    /**
     * Each answer reuses ErrorFindUserAnswerData from the response package rather than a request
     * type. The list is kept by reference, so later edits by the caller show up here.
     */
    private List<ErrorFindUserAnswerData> userAnswer;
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

    public List<ErrorFindUserAnswerData> getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(List<ErrorFindUserAnswerData> userAnswer) {
        this.userAnswer = userAnswer;
    }

    public int getElapsedSec() {
        return elapsedSec;
    }

    public void setElapsedSec(int elapsedSec) {
        this.elapsedSec = elapsedSec;
    }
}
