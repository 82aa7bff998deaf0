/*
 * Describes one practice set: group and task ids, practice type, status, total elapsed seconds,
 * average score, current question index and a list of per-word items. It extends Body,
 * parameterised with itself. It flattens to an Android Parcel and back, with the Parcel
 * constructor reading the fields in the exact order writeToParcel writes them. The item list is
 * handled by WordSpellQuestItemData's own parcel code.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

public class WordSpellList extends Body<WordSpellList> implements Parcelable {
    private String groupID;
    private int practiceType;
    private String taskID;
    private int currStatus;
    private int totalElapsedSec;
    private int avgScore;
    private int currQuestIdx;
    private List<WordSpellQuestItemData> questGuide;

    /**
     * Reads the fields in the same order and with the same types as writeToParcel. The typed list
     * is read last because it is written last.
     */
    protected WordSpellList(Parcel in) {
        groupID = in.readString();
        practiceType = in.readInt();
        taskID = in.readString();
        currStatus = in.readInt();
        totalElapsedSec = in.readInt();
        avgScore = in.readInt();
        currQuestIdx = in.readInt();
        // Each element is rebuilt through WordSpellQuestItemData.CREATOR, so that class's own read
        // and write order must also match.
        questGuide = in.createTypedArrayList(WordSpellQuestItemData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupID);
        dest.writeInt(practiceType);
        dest.writeString(taskID);
        dest.writeInt(currStatus);
        dest.writeInt(totalElapsedSec);
        dest.writeInt(avgScore);
        dest.writeInt(currQuestIdx);
        // Writes the list size and then each item's own parcel form. A null list is marked so that
        // the reader restores null.
        dest.writeTypedList(questGuide);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WordSpellList> CREATOR = new Creator<WordSpellList>() {
        @Override
        public WordSpellList createFromParcel(Parcel in) {
            return new WordSpellList(in);
        }

        @Override
        public WordSpellList[] newArray(int size) {
            return new WordSpellList[size];
        }
    };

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

    public List<WordSpellQuestItemData> getQuestGuide() {
        // Returns the live list, so edits made through it change this object.
        return questGuide;
    }

    public void setQuestGuide(List<WordSpellQuestItemData> questGuide) {
        this.questGuide = questGuide;
    }
}
