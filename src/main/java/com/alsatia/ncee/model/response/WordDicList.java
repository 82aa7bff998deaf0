/*
 * Carries two string ids, five ints and a list of WordDicQuestItemData entries inside a Body
 * subtype, and parcels all of it. The Parcel constructor and writeToParcel interleave strings and
 * ints in the same order: groupID, practiceType, taskID, currStatus, totalElapsedSec, avgScore,
 * currQuestIdx, then the list.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

public class WordDicList extends Body<WordDicList> implements Parcelable {
    private String groupID;
    private int practiceType;
    private String taskID;
    private int currStatus;
    private int totalElapsedSec;
    /**
     * Held as an int, so a fractional average cannot be represented here.
     */
    private int avgScore;
    /**
     * Stored as given, with no check against the size of questGuide, so a reader that indexes the
     * list with it should check bounds.
     */
    private int currQuestIdx;
    private List<WordDicQuestItemData> questGuide;

    /**
     * Strings and ints alternate at the start of the order. A reorder on one side would read int
     * data as a string length or the reverse, corrupting every later field.
     */
    protected WordDicList(Parcel in) {
        groupID = in.readString();
        practiceType = in.readInt();
        taskID = in.readString();
        currStatus = in.readInt();
        totalElapsedSec = in.readInt();
        avgScore = in.readInt();
        currQuestIdx = in.readInt();
        // The list is read last. Its elements come from WordDicQuestItemData.CREATOR, and a list
        // written as null comes back as null.
        questGuide = in.createTypedArrayList(WordDicQuestItemData.CREATOR);
    }

    public static final Creator<WordDicList> CREATOR = new Creator<WordDicList>() {
        @Override
        public WordDicList createFromParcel(Parcel in) {
            return new WordDicList(in);
        }

        @Override
        public WordDicList[] newArray(int size) {
            return new WordDicList[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupID);
        dest.writeInt(practiceType);
        dest.writeString(taskID);
        dest.writeInt(currStatus);
        dest.writeInt(totalElapsedSec);
        dest.writeInt(avgScore);
        dest.writeInt(currQuestIdx);
        dest.writeTypedList(questGuide);
    }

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

    public List<WordDicQuestItemData> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(List<WordDicQuestItemData> questGuide) {
        this.questGuide = questGuide;
    }
}
