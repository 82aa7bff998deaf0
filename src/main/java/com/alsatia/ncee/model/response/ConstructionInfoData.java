/*
 * Holds a construction result summary: group and task ids, practice type, elapsed seconds, score
 * and a guide list of ConstructionInfoGuideData entries. It extends Body parameterized by itself
 * and implements Parcelable. The Parcel constructor and writeToParcel handle the six fields in one
 * shared order. Each guide entry is parceled through its own CREATOR and writeToParcel, carrying
 * its sub-entries with it.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.ArrayList;

public class ConstructionInfoData extends Body<ConstructionInfoData> implements Parcelable {
    private String groupID;
    private String taskID;
    private int practiceType;
    private int elapsedSec;
    private int score;
    private ArrayList<ConstructionInfoGuideData> questGuide;


    /**
     * Both strings come first here, unlike ConstructionData where practiceType sits between them.
     * Each class's constructor must match its own writeToParcel, not the other class's.
     */
    protected ConstructionInfoData(Parcel in) {
        groupID = in.readString();
        taskID = in.readString();
        practiceType = in.readInt();
        elapsedSec = in.readInt();
        score = in.readInt();
        // Guide entries are rebuilt with ConstructionInfoGuideData.CREATOR. A null list reads back
        // as null.
        questGuide = in.createTypedArrayList(ConstructionInfoGuideData.CREATOR);
    }

    public static final Creator<ConstructionInfoData> CREATOR = new Creator<ConstructionInfoData>() {
        @Override
        public ConstructionInfoData createFromParcel(Parcel in) {
            return new ConstructionInfoData(in);
        }

        @Override
        public ConstructionInfoData[] newArray(int size) {
            return new ConstructionInfoData[size];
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
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public ArrayList<ConstructionInfoGuideData> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(ArrayList<ConstructionInfoGuideData> questGuide) {
        this.questGuide = questGuide;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupID);
        dest.writeString(taskID);
        dest.writeInt(practiceType);
        dest.writeInt(elapsedSec);
        dest.writeInt(score);
        // Writes the count and then each guide entry's id, sort index and sub-entries. A null list
        // is marked so it reads back as null.
        dest.writeTypedList(questGuide);
    }
}
