/*
 * Holds a practice session's state: group and task ids, practice type, current status, total
 * elapsed seconds, average score, current question index and an ArrayList of
 * SenImitationQuestsGuideData entries. It extends Body with its own type and implements
 * Parcelable. CREATOR calls the Parcel constructor, which must read fields in the same order that
 * writeToParcel, placed at the end of the class, writes them.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.ArrayList;

public class SenImitationData extends Body<SenImitationData> implements Parcelable {

    /**
     * groupID
     * practiceType
     * taskID/课业id
     * currStatus
     * totalElapsedSec
     * avgScore
     * currQuestIdx
     * questGuide : list of SenImitationQuestsGuideData
     */
    private String groupID;
    private int practiceType;
    private String taskID;
    private int currStatus;
    private int totalElapsedSec;
    private int avgScore;
    private int currQuestIdx;
    private ArrayList<SenImitationQuestsGuideData> questGuide;

    /**
     * The order is String, int, String, four ints, then the typed list. It must match
     * writeToParcel at the bottom of the class field by field, or every later value lands in the
     * wrong field.
     */
    protected SenImitationData(Parcel in) {
        groupID = in.readString();
        practiceType = in.readInt();
        taskID = in.readString();
        currStatus = in.readInt();
        totalElapsedSec = in.readInt();
        avgScore = in.readInt();
        currQuestIdx = in.readInt();
        // Each element is rebuilt by SenImitationQuestsGuideData.CREATOR. A list written as null
        // is read back as null.
        questGuide = in.createTypedArrayList(SenImitationQuestsGuideData.CREATOR);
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

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    public int getTotalElapsedSec() {
        return totalElapsedSec;
    }

    public void setTotalElapsedSec(int totalElapsedSec) {
        this.totalElapsedSec = totalElapsedSec;
    }

    public int getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(int avgScore) {
        this.avgScore = avgScore;
    }

    public int getCurrQuestIdx() {
        return currQuestIdx;
    }

    public void setCurrQuestIdx(int currQuestIdx) {
        this.currQuestIdx = currQuestIdx;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are seen by this object.
     */
    public ArrayList<SenImitationQuestsGuideData> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(ArrayList<SenImitationQuestsGuideData> questGuide) {
        this.questGuide = questGuide;
    }

    public static final Creator<SenImitationData> CREATOR = new Creator<SenImitationData>() {
        @Override
        public SenImitationData createFromParcel(Parcel in) {
            return new SenImitationData(in);
        }

        @Override
        public SenImitationData[] newArray(int size) {
            return new SenImitationData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sits after the getters, but its write sequence is the contract with the constructor
     * near the top of the class.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(groupID);
        parcel.writeInt(practiceType);
        parcel.writeString(taskID);
        parcel.writeInt(currStatus);
        parcel.writeInt(totalElapsedSec);
        parcel.writeInt(avgScore);
        parcel.writeInt(currQuestIdx);
        parcel.writeTypedList(questGuide);
    }
}
