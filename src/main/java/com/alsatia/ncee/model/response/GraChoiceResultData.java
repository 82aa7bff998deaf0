/*
 * Holds a result record of group and task ids, a practice type, elapsed seconds, a total score and
 * a list of GraChoiceResultItemData entries, and extends Body typed with itself. It can be
 * flattened into an Android Parcel and rebuilt from one. writeToParcel and the Parcel constructor
 * move the six fields in the same order and with the same types, and CREATOR is the entry point
 * Android uses to rebuild instances.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.ArrayList;

public class GraChoiceResultData extends Body<GraChoiceResultData> implements Parcelable {


    /**
     * groupID : 123001
     * taskID : 123001
     * practiceType : 1
     * elapsedSec : 1231
     * score : 10
     * questGuide : [{"id":"1231","sortIdx":0,"score":7},{"id":"1232","sortIdx":1,"score":3}]
     */

    private String groupID;
    private String taskID;
    private int practiceType;
    private int elapsedSec;
    private int score;
    /**
     * Parceled with writeTypedList, so each entry is written by GraChoiceResultItemData's own
     * writeToParcel, and a list written as null reads back as null rather than empty.
     */
    private ArrayList<GraChoiceResultItemData> questGuide;

    /**
     * Reads in exactly the order writeToParcel writes: two strings, three ints, then the typed
     * list. Reordering either side without the other shifts every later value.
     */
    protected GraChoiceResultData(Parcel in) {
        groupID = in.readString();
        taskID = in.readString();
        practiceType = in.readInt();
        elapsedSec = in.readInt();
        score = in.readInt();
        questGuide = in.createTypedArrayList(GraChoiceResultItemData.CREATOR);
    }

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
     * Returns the stored list itself, so edits by the caller change this object and what it later
     * parcels.
     */
    public ArrayList<GraChoiceResultItemData> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(ArrayList<GraChoiceResultItemData> questGuide) {
        this.questGuide = questGuide;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupID);
        dest.writeString(this.taskID);
        dest.writeInt(this.practiceType);
        dest.writeInt(this.elapsedSec);
        dest.writeInt(this.score);
        dest.writeTypedList(this.questGuide);
    }

    public static final Creator<GraChoiceResultData> CREATOR = new Creator<GraChoiceResultData>() {
        @Override
        public GraChoiceResultData createFromParcel(Parcel in) {
            return new GraChoiceResultData(in);
        }

        @Override
        public GraChoiceResultData[] newArray(int size) {
            return new GraChoiceResultData[size];
        }
    };
}
