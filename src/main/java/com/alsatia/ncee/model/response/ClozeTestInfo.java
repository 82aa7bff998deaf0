/*
 * Holds groupID, taskID, practiceType, elapsedSec and score plus a list of ClozeTestQuestInfoItem
 * entries, and makes the whole tree Parcelable. The constructor and writeToParcel keep one order:
 * two strings, three ints, then the list. The list is handled by ClozeTestQuestInfoItem.CREATOR,
 * which in turn parcels its own sub-question list, so the whole hierarchy is written and read
 * depth-first in a single pass.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

public class ClozeTestInfo extends Body<ClozeTestInfo> implements Parcelable {

    private String groupID;
    private String taskID;
    private int practiceType;
    /**
     * elapsedSec is an int with no range check, so callers may set any value, including a negative
     * one.
     */
    private int elapsedSec;
    private int score;
    private List<ClozeTestQuestInfoItem> questGuide;

    /**
     * taskID is read before practiceType here, whereas ClozeTestList reads practiceType before
     * taskID. Each class matches its own writeToParcel, so code copied between them must keep each
     * class's order intact.
     */
    protected ClozeTestInfo(Parcel in) {
        groupID = in.readString();
        taskID = in.readString();
        practiceType = in.readInt();
        elapsedSec = in.readInt();
        score = in.readInt();
        questGuide = in.createTypedArrayList(ClozeTestQuestInfoItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupID);
        dest.writeString(taskID);
        dest.writeInt(practiceType);
        dest.writeInt(elapsedSec);
        dest.writeInt(score);
        dest.writeTypedList(questGuide);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClozeTestInfo> CREATOR = new Creator<ClozeTestInfo>() {
        @Override
        public ClozeTestInfo createFromParcel(Parcel in) {
            return new ClozeTestInfo(in);
        }

        @Override
        public ClozeTestInfo[] newArray(int size) {
            return new ClozeTestInfo[size];
        }
    };

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Returns the live list reference, not a copy.
     */
    public List<ClozeTestQuestInfoItem> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(List<ClozeTestQuestInfoItem> questGuide) {
        this.questGuide = questGuide;
    }
}
