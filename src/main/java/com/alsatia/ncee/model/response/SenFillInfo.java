/*
 * Holds a result record: group and task ids, practice type, elapsed seconds, total score and a
 * list of per-question SenFillInfoItem entries. It extends Body with its own type and implements
 * Parcelable. The whole object, nested list included, is written to and rebuilt from a Parcel in
 * one fixed field order: two Strings, three ints, then the list.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

public class SenFillInfo extends Body<SenFillInfo> implements Parcelable {

    /**
     * groupID
     * taskID
     * practiceType
     * elapsedSec
     * score
     * questGuide : list of {id, sortIdx, score}
     */


    private String groupID;
    private String taskID;
    private int practiceType;
    private int elapsedSec;
    private int score;
    private List<SenFillInfoItem> questGuide;

    protected SenFillInfo(Parcel in) {
        groupID = in.readString();
        taskID = in.readString();
        practiceType = in.readInt();
        elapsedSec = in.readInt();
        score = in.readInt();
        // The list is rebuilt with SenFillInfoItem.CREATOR. If writeTypedList was given null, this
        // yields null rather than an empty list, so callers of getQuestGuide must handle both
        // cases.
        questGuide = in.createTypedArrayList(SenFillInfoItem.CREATOR);
    }

    public static final Creator<SenFillInfo> CREATOR = new Creator<SenFillInfo>() {
        @Override
        public SenFillInfo createFromParcel(Parcel in) {
            return new SenFillInfo(in);
        }

        @Override
        public SenFillInfo[] newArray(int size) {
            return new SenFillInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(groupID);
        parcel.writeString(taskID);
        parcel.writeInt(practiceType);
        parcel.writeInt(elapsedSec);
        parcel.writeInt(score);
        // Written last, after the five scalar fields, to match the constructor's order. Each
        // element is flattened through its own writeToParcel.
        parcel.writeTypedList(questGuide);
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

    public List<SenFillInfoItem> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(List<SenFillInfoItem> questGuide) {
        this.questGuide = questGuide;
    }


}
