/*
 * Describes one step of a listening measurement: a name, type, position, status, the index of the
 * current question, and the sub-question guides that belong to the step. It sits inside
 * MeasureListeningData's steps list and is parcelled the same way, with the Parcel constructor
 * reading fields in the order writeToParcel writes them. The subQuestGuide elements are handed to
 * MeasureListeningSubData's CREATOR.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Describe: 测评听力
*/

public class MeasureListeningStepData implements Parcelable{

    private String stepName;
    private int    stepType;
    private int    stepIdx;
    private int    currStatus;
    private int    currQuestIdx;

    /**
     * Reads in lockstep with writeToParcel: one string, four ints, then the typed list.
     * subQuestGuide can be assigned here even though it is declared at the end of the class,
     * because Java allows instance fields to be declared in any order.
     */
    protected MeasureListeningStepData(Parcel in) {
        stepName = in.readString();
        stepType = in.readInt();
        stepIdx = in.readInt();
        currStatus = in.readInt();
        currQuestIdx = in.readInt();
        // Each element is rebuilt by MeasureListeningSubData.CREATOR. A list that was written as
        // null comes back as null.
        subQuestGuide = in.createTypedArrayList(MeasureListeningSubData.CREATOR);
    }

    public static final Creator<MeasureListeningStepData> CREATOR = new Creator<MeasureListeningStepData>() {
        @Override
        public MeasureListeningStepData createFromParcel(Parcel in) {
            return new MeasureListeningStepData(in);
        }

        @Override
        public MeasureListeningStepData[] newArray(int size) {
            return new MeasureListeningStepData[size];
        }
    };

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public int getStepType() {
        return stepType;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }

    public int getStepIdx() {
        return stepIdx;
    }

    public void setStepIdx(int stepIdx) {
        this.stepIdx = stepIdx;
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

    public ArrayList<MeasureListeningSubData> getSubQuestGuide() {
        return subQuestGuide;
    }

    public void setSubQuestGuide(ArrayList<MeasureListeningSubData> subQuestGuide) {
        this.subQuestGuide = subQuestGuide;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stepName);
        dest.writeInt(stepType);
        dest.writeInt(stepIdx);
        dest.writeInt(currStatus);
        dest.writeInt(currQuestIdx);
        // Must stay last to match the final read in the Parcel constructor.
        dest.writeTypedList(subQuestGuide);
    }

    /**
     * Ordered guides for this step's sub-questions. It may be null when unset or when a null list
     * was parcelled.
     */
    private ArrayList<MeasureListeningSubData> subQuestGuide;
}
