/*
 * One construction question: id, question text, sort index, current sub-question index, status,
 * and a list of ConstructionSubQuestData. It is parceled as an element of ConstructionData's
 * questGuide list. The Parcel constructor and writeToParcel handle these six fields in one shared
 * order, with the sub-questions going through their own CREATOR and writeToParcel.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ConstructionQuestData implements Parcelable {
    private String id;
    private String questText;
    private int sortIdx;
    private int currQuestIdx;
    private int currStatus;
    private ArrayList<ConstructionSubQuestData> subQuestGuide;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestText() {
        return questText;
    }

    public void setQuestText(String questText) {
        this.questText = questText;
    }

    public int getSortIdx() {
        return sortIdx;
    }

    public void setSortIdx(int sortIdx) {
        this.sortIdx = sortIdx;
    }

    public int getCurrQuestIdx() {
        return currQuestIdx;
    }

    public void setCurrQuestIdx(int currQuestIdx) {
        this.currQuestIdx = currQuestIdx;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public ArrayList<ConstructionSubQuestData> getSubQuestGuide() {
        return subQuestGuide;
    }

    public void setSubQuestGuide(ArrayList<ConstructionSubQuestData> subQuestGuide) {
        this.subQuestGuide = subQuestGuide;
    }

    /**
     * Reads two strings, then three ints, then the list. The three ints look alike in the parcel,
     * so swapping sortIdx, currQuestIdx or currStatus in only one of the two methods exchanges
     * their values without any error.
     */
    protected ConstructionQuestData(Parcel in) {
        id = in.readString();
        questText = in.readString();
        sortIdx = in.readInt();
        currQuestIdx = in.readInt();
        currStatus = in.readInt();
        // A sub-question list written as null reads back as null.
        subQuestGuide = in.createTypedArrayList(ConstructionSubQuestData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(questText);
        dest.writeInt(sortIdx);
        dest.writeInt(currQuestIdx);
        dest.writeInt(currStatus);
        // For example, two sub-questions write the count 2 followed by each one's own parceled
        // fields.
        dest.writeTypedList(subQuestGuide);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * ConstructionData passes this CREATOR to createTypedArrayList to rebuild its questions.
     */
    public static final Creator<ConstructionQuestData> CREATOR = new Creator<ConstructionQuestData>() {
        @Override
        public ConstructionQuestData createFromParcel(Parcel in) {
            return new ConstructionQuestData(in);
        }

        @Override
        public ConstructionQuestData[] newArray(int size) {
            return new ConstructionQuestData[size];
        }
    };
}
