/*
 * Describes one step of guided practice: its name, type, position, status and current question
 * index, plus the list of sub-questions belonging to that step. Reading from and writing to a
 * Parcel follow the same six-field order. The sub-question list is delegated to
 * SectionTrainQuestGuideStepsSubData.CREATOR, so a whole step and its questions travel together.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SectionTrainQuestGuideStepsData implements Parcelable {
    private String stepName;
    private int stepType;
    private int stepIdx;
    private int currStatus;
    /**
     * Index of the current question within subQuestGuide. It is not range-checked here.
     */
    private int currQuestIdx;
    private ArrayList<SectionTrainQuestGuideStepsSubData> subQuestGuide;

    public ArrayList<SectionTrainQuestGuideStepsSubData> getSubQuestGuide() {
        return subQuestGuide;
    }

    public void setSubQuestGuide(ArrayList<SectionTrainQuestGuideStepsSubData> subQuestGuide) {
        this.subQuestGuide = subQuestGuide;
    }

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


    /**
     * The field order here mirrors writeToParcel. Reordering either side alone shifts every later
     * value.
     */
    protected SectionTrainQuestGuideStepsData(Parcel in) {
        stepName = in.readString();
        stepType = in.readInt();
        stepIdx = in.readInt();
        currStatus = in.readInt();
        currQuestIdx = in.readInt();
        // Last on both sides. The typed list is read as a count followed by that many items.
        subQuestGuide = in.createTypedArrayList(SectionTrainQuestGuideStepsSubData.CREATOR);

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
        // An empty list writes a count of 0 and reads back as an empty list. A null list writes -1
        // and reads back as null.
        dest.writeTypedList(subQuestGuide);
    }

    public static final Creator<SectionTrainQuestGuideStepsData> CREATOR = new Creator<SectionTrainQuestGuideStepsData>() {
        @Override
        public SectionTrainQuestGuideStepsData createFromParcel(Parcel in) {
            return new SectionTrainQuestGuideStepsData(in);
        }

        @Override
        public SectionTrainQuestGuideStepsData[] newArray(int size) {
            return new SectionTrainQuestGuideStepsData[size];
        }
    };
}
