/*
 * Holds one sub-item of a word measurement as response data and copies it across Android Parcels
 * so it can travel between components. The Parcel constructor and writeToParcel handle the same
 * seven fields in the same order, with the choice list going through the typed-list calls of
 * MeasureWordTagChoiceData. A Parcel has no field names, so adding or reordering a field in one
 * method without the other shifts every later read.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** 测量字词的子数据    */
public class MeasureWordSubData implements Parcelable {
    private String id;
    private int sortIdx;
    private String questText;
    private String questTips;
    private int currStatus;
    private int isLemmas;
    private ArrayList<MeasureWordTagChoiceData> questChoices;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. createTypedArrayList
     * returns null when a null list was written, so questChoices can be null after a round trip.
     */
    protected MeasureWordSubData(Parcel in) {
        id = in.readString();
        sortIdx = in.readInt();
        questText = in.readString();
        questTips = in.readString();
        currStatus = in.readInt();
        isLemmas = in.readInt();
        questChoices = in.createTypedArrayList(MeasureWordTagChoiceData.CREATOR);
    }

    /**
     * Parcel uses this to rebuild single instances and arrays; newArray only allocates empty
     * slots.
     */
    public static final Creator<MeasureWordSubData> CREATOR = new Creator<MeasureWordSubData>() {
        @Override
        public MeasureWordSubData createFromParcel(Parcel in) {
            return new MeasureWordSubData(in);
        }

        @Override
        public MeasureWordSubData[] newArray(int size) {
            return new MeasureWordSubData[size];
        }
    };
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSortIdx() {
        return sortIdx;
    }

    public void setSortIdx(int sortIdx) {
        this.sortIdx = sortIdx;
    }

    public String getQuestText() {
        return questText;
    }

    public void setQuestText(String questText) {
        this.questText = questText;
    }

    public String getQuestTips() {
        return questTips;
    }

    public void setQuestTips(String questTips) {
        this.questTips = questTips;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    public int getIsLemmas() {
        return isLemmas;
    }

    public void setIsLemmas(int isLemmas) {
        this.isLemmas = isLemmas;
    }

    public ArrayList<MeasureWordTagChoiceData> getQuestChoices() {
        return questChoices;
    }

    public void setQuestChoices(ArrayList<MeasureWordTagChoiceData> questChoices) {
        this.questChoices = questChoices;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(sortIdx);
        dest.writeString(questText);
        dest.writeString(questTips);
        dest.writeInt(currStatus);
        dest.writeInt(isLemmas);
        dest.writeTypedList(questChoices);
    }
}
