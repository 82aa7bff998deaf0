/*
 * Holds a result record: group and task ids, practice type, elapsed seconds, score and an
 * ArrayList of SenImitationInfoGuideData entries, each of which nests its own sub-list. It extends
 * Body with its own type and implements Parcelable. The whole tree is flattened and rebuilt
 * through the CREATOR fields of this class and of its nested types.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.ArrayList;

public class SenImitationInfoData extends Body<SenImitationInfoData> implements Parcelable {

    /**
     * groupID
     * taskID/课业id
     * practiceType
     * elapsedSec
     * score
     * questGuide : list of SenImitationInfoGuideData
     */
    private String groupID;
    private String taskID;
    private int practiceType;
    private int elapsedSec;
    private int score;
    private ArrayList<SenImitationInfoGuideData> questGuide;

    /**
     * Reads two Strings, three ints, then the list, matching writeToParcel. createTypedArrayList
     * builds an ArrayList, which lets the field be typed ArrayList rather than List.
     */
    protected SenImitationInfoData(Parcel in) {
        groupID = in.readString();
        taskID = in.readString();
        practiceType = in.readInt();
        elapsedSec = in.readInt();
        score = in.readInt();
        questGuide = in.createTypedArrayList(SenImitationInfoGuideData.CREATOR);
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
     * Returns the live list, not a copy.
     */
    public ArrayList<SenImitationInfoGuideData> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(ArrayList<SenImitationInfoGuideData> questGuide) {
        this.questGuide = questGuide;
    }

    public static final Creator<SenImitationInfoData> CREATOR = new Creator<SenImitationInfoData>() {
        @Override
        public SenImitationInfoData createFromParcel(Parcel in) {
            return new SenImitationInfoData(in);
        }

        @Override
        public SenImitationInfoData[] newArray(int size) {
            return new SenImitationInfoData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(groupID);
        parcel.writeString(taskID);
        parcel.writeInt(practiceType);
        parcel.writeInt(elapsedSec);
        parcel.writeInt(score);
        // Each guide entry writes itself and then its subQuestGuide list, so the nested data
        // follows score in one stream.
        parcel.writeTypedList(questGuide);
    }
}
