/*
 * Holds one question guide entry of a reading measurement: id, question index, text, status and
 * answer choices. It is an element of MeasureReadData's questGuide list. Its five fields are
 * parcelled by writeToParcel and read back in the same order by the Parcel constructor.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Describe: 测评美读数据
*/

public class MeasureReadGuideData implements Parcelable{

    private String                 id;
    private int       questIdx;
    private String                 questText;
    private int       currStatus;
    private ArrayList<MeasureWordTagChoiceData> questChoices;

    /**
     * MeasureReadData's createTypedArrayList call invokes this once per list element. newArray
     * sizes typed arrays for the framework.
     */
    public static final Creator<MeasureReadGuideData> CREATOR = new Creator<MeasureReadGuideData>() {
        @Override
        public MeasureReadGuideData createFromParcel(Parcel in) {
            return new MeasureReadGuideData(in);
        }

        @Override
        public MeasureReadGuideData[] newArray(int size) {
            return new MeasureReadGuideData[size];
        }
    };

    /**
     * Reads a string, an int, a string, an int and then the choice list, the same sequence
     * writeToParcel uses. A mismatch would swap questIdx and currStatus or misread the list
     * header.
     */
    protected MeasureReadGuideData(Parcel in) {
        id = in.readString();
        questIdx = in.readInt();
        questText = in.readString();
        currStatus = in.readInt();
        questChoices = in.createTypedArrayList(MeasureWordTagChoiceData.CREATOR);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getQuestIdx() {
        return questIdx;
    }

    public void setQuestIdx(int questIdx) {
        this.questIdx = questIdx;
    }

    public String getQuestText() {
        return questText;
    }

    public void setQuestText(String questText) {
        this.questText = questText;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(questIdx);
        dest.writeString(questText);
        dest.writeInt(currStatus);
        // Last value in the record, matching the constructor's final read. A null list comes back
        // as null.
        dest.writeTypedList(questChoices);
    }
}
