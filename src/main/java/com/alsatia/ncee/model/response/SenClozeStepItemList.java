/*
 * Represents one step of a cloze question, holding its name, index, status and a list of
 * SenClozeSubItemData sub-questions, and is parcelled so SenClozeQuestItemData can carry a list of
 * steps. writeToParcel writes three strings followed by the list, and the Parcel constructor reads
 * them back in that order.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SenClozeStepItemList implements Parcelable {

    private String stepName;
    /**
     * stepIdx and currStatus are Strings and are parcelled with writeString. Code that compares
     * them with int values has to parse them, and Integer.parseInt throws NumberFormatException on
     * null or non-numeric text.
     */
    private String stepIdx;
    private String currStatus;
    private List<SenClozeSubItemData> subQuestGuide;

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public String getStepIdx() {
        return stepIdx;
    }

    public void setStepIdx(String stepIdx) {
        this.stepIdx = stepIdx;
    }

    public String getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(String currStatus) {
        this.currStatus = currStatus;
    }

    public List<SenClozeSubItemData> getSubQuestGuide() {
        return subQuestGuide;
    }

    public void setSubQuestGuide(List<SenClozeSubItemData> subQuestGuide) {
        this.subQuestGuide = subQuestGuide;
    }

    /**
     * Three readString calls, then the typed list. All three leading fields are strings, so
     * reordering them on one side would not fail; it would silently swap the values.
     */
    protected SenClozeStepItemList(Parcel in) {
        stepName = in.readString();
        stepIdx = in.readString();
        currStatus = in.readString();
        subQuestGuide = in.createTypedArrayList(SenClozeSubItemData.CREATOR);
    }

    public static final Creator<SenClozeStepItemList> CREATOR = new Creator<SenClozeStepItemList>() {
        @Override
        public SenClozeStepItemList createFromParcel(Parcel in) {
            return new SenClozeStepItemList(in);
        }

        @Override
        public SenClozeStepItemList[] newArray(int size) {
            return new SenClozeStepItemList[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stepName);
        dest.writeString(stepIdx);
        dest.writeString(currStatus);
        dest.writeTypedList(subQuestGuide);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
