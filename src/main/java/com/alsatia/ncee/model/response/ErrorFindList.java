/*
 * Holds a practice group's identifiers, type, status, current question index and a list of
 * question items, and lets that whole tree travel as an Android Parcel. The Parcel constructor and
 * writeToParcel handle the same six fields in the same order. The questGuide list is written and
 * rebuilt element by element through ErrorFindQuestItemData's own writeToParcel and CREATOR. Those
 * in turn handle that class's nested sub-question and user-answer lists.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

public class ErrorFindList extends Body<ErrorFindList> implements Parcelable{

    private String groupID;
    private int practiceType;
    private String taskID;
    private int currStatus;
    private int currQuestIdx;
    /**
     * Parceled as a typed list with a length prefix, so a null list is written as -1 and comes
     * back as null rather than as an empty list.
     */
    private List<ErrorFindQuestItemData> questGuide;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel stores no field names,
     * so adding or moving a field on one side only shifts every later read.
     */
    protected ErrorFindList(Parcel in) {
        groupID = in.readString();
        practiceType = in.readInt();
        taskID = in.readString();
        currStatus = in.readInt();
        currQuestIdx = in.readInt();
        questGuide = in.createTypedArrayList(ErrorFindQuestItemData.CREATOR);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel
     * and to allocate typed arrays of them.
     */
    public static final Creator<ErrorFindList> CREATOR = new Creator<ErrorFindList>() {
        @Override
        public ErrorFindList createFromParcel(Parcel in) {
            return new ErrorFindList(in);
        }

        @Override
        public ErrorFindList[] newArray(int size) {
            return new ErrorFindList[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupID);
        dest.writeInt(practiceType);
        dest.writeString(taskID);
        dest.writeInt(currStatus);
        dest.writeInt(currQuestIdx);
        dest.writeTypedList(questGuide);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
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

    public int getCurrQuestIdx() {
        return currQuestIdx;
    }

    public void setCurrQuestIdx(int currQuestIdx) {
        this.currQuestIdx = currQuestIdx;
    }

    public List<ErrorFindQuestItemData> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(List<ErrorFindQuestItemData> questGuide) {
        this.questGuide = questGuide;
    }

}
