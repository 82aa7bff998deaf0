/*
 * Saves a keyword-labelling attempt: group and source IDs, a list of SaveConvKeyLabelData entries
 * and the time taken.
 */
package com.alsatia.ncee.model.request;

import java.util.List;

public class SaveConvKeyWordsData {
    private String groupID;
    private String sysID;
    /**
     * The getter returns the same list the setter received, not a copy, so callers that add to it
     * alter this request.
     */
    private List<SaveConvKeyLabelData> userLabel;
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

    public List<SaveConvKeyLabelData> getUserLabel() {
        return userLabel;
    }

    public void setUserLabel(List<SaveConvKeyLabelData> userLabel) {
        this.userLabel = userLabel;
    }

    public int getElapsedSec() {
        return elapsedSec;
    }

    public void setElapsedSec(int elapsedSec) {
        this.elapsedSec = elapsedSec;
    }
}
