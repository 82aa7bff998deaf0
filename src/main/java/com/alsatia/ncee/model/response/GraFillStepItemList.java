/*
 * Holds one step of a question unit: a step name, a step index kept as text, a status code and a
 * list of GraFillSubItemData entries. It is parceled as two strings, an int and a typed list, in
 * the order the Parcel constructor reads them. GraFillQuestItemData rebuilds each step through
 * CREATOR.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GraFillStepItemList implements Parcelable {
    /**
     * stepName : step1
     * stepIdx : 0
     * currStatus : 1
     * subQuestGuide : [{"id":"231001","graPoint":"0","graPointUrl":"0","questAnswer":"1","analysis":"1","questIdx":0,"userAnswer":"0","score":"0"},{"id":"231002","graPoint":"0","graPointUrl":"0","questAnswer":"2","analysis":"2","questIdx":1,"userAnswer":"0","score":"0"},{"id":"231003","graPoint":"0","graPointUrl":"0","questAnswer":"3","analysis":"3","questIdx":2,"userAnswer":"0","score":"0"}]
     */

    private String stepName;
    /**
     * Held and parceled as a String, so text comparison orders "10" before "2"; parse it before
     * sorting steps by number.
     */
    private String stepIdx;
    private int currStatus;
    private List<GraFillSubItemData> subQuestGuide;

    /**
     * Reads stepName and stepIdx as strings, then currStatus as an int, then the sub-list. A list
     * written as null reads back as null, not empty.
     */
    protected GraFillStepItemList(Parcel in) {
        stepName = in.readString();
        stepIdx = in.readString();
        currStatus = in.readInt();
        subQuestGuide = in.createTypedArrayList(GraFillSubItemData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stepName);
        dest.writeString(stepIdx);
        dest.writeInt(currStatus);
        dest.writeTypedList(subQuestGuide);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createTypedArrayList in GraFillQuestItemData calls this for each step, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<GraFillStepItemList> CREATOR = new Creator<GraFillStepItemList>() {
        @Override
        public GraFillStepItemList createFromParcel(Parcel in) {
            return new GraFillStepItemList(in);
        }

        @Override
        public GraFillStepItemList[] newArray(int size) {
            return new GraFillStepItemList[size];
        }
    };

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

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<GraFillSubItemData> getSubQuestGuide() {
        return subQuestGuide;
    }

    public void setSubQuestGuide(List<GraFillSubItemData> subQuestGuide) {
        this.subQuestGuide = subQuestGuide;
    }
}
