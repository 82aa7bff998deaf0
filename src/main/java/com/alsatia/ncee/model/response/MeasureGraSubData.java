/*
 * Holds one question entry with its sort position, text, tips, status and list of choices, and
 * carries it as a Parcel; MeasureGraData keeps a list of these. The constructor reads fields in
 * the order writeToParcel writes them, and CREATOR builds instances through that constructor.
 * Building each choice is left to MeasureWordTagChoiceData.CREATOR.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MeasureGraSubData implements Parcelable {
    private String id;
    private int sortIdx;
    private String questText;
    private String questTips;
    private int currStatus;
    private ArrayList<MeasureWordTagChoiceData> questChoices;


    /**
     * The read order must stay id, sortIdx, questText, questTips, currStatus, questChoices to
     * match writeToParcel. Reordering either side misaligns every value after the change.
     */
    protected MeasureGraSubData(Parcel in) {
        id = in.readString();
        sortIdx = in.readInt();
        questText = in.readString();
        questTips = in.readString();
        currStatus = in.readInt();
        questChoices = in.createTypedArrayList(MeasureWordTagChoiceData.CREATOR);
    }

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

    public ArrayList<MeasureWordTagChoiceData> getQuestChoices() {
        return questChoices;
    }

    public void setQuestChoices(ArrayList<MeasureWordTagChoiceData> questChoices) {
        this.questChoices = questChoices;
    }

    /**
     * Parcel uses this when it reads typed lists of this class, as in MeasureGraData's questGuide.
     */
    public static final Creator<MeasureGraSubData> CREATOR = new Creator<MeasureGraSubData>() {
        @Override
        public MeasureGraSubData createFromParcel(Parcel in) {
            return new MeasureGraSubData(in);
        }

        @Override
        public MeasureGraSubData[] newArray(int size) {
            return new MeasureGraSubData[size];
        }
    };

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
        // A null choice list is written as a marker and read back as null, not as an empty list.
        dest.writeTypedList(questChoices);
    }
}
