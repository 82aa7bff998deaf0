/*
 * Leaf of the listening tree: a sub-sub-question with an id, a question index, text and its answer
 * choices. It is parcelled inside MeasureListeningSubData's subQuestGuide list, and its Parcel
 * constructor reads the four fields in the order writeToParcel writes them.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Describe: 测评听力
*/

public class MeasureListeningSubSubData implements Parcelable{

    private String                 id;
    private int       questIdx;
    private String                 questText;
    private ArrayList<MeasureWordTagChoiceData> questChoices;

    /**
     * Reads id, questIdx, questText and then the choice list, matching writeToParcel. The choice
     * list comes back null if null was written.
     */
    protected MeasureListeningSubSubData(Parcel in) {
        id = in.readString();
        questIdx = in.readInt();
        questText = in.readString();
        questChoices = in.createTypedArrayList(MeasureWordTagChoiceData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(questIdx);
        dest.writeString(questText);
        dest.writeTypedList(questChoices);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parent's createTypedArrayList call uses this to rebuild each element of subQuestGuide.
     */
    public static final Creator<MeasureListeningSubSubData> CREATOR = new Creator<MeasureListeningSubSubData>() {
        @Override
        public MeasureListeningSubSubData createFromParcel(Parcel in) {
            return new MeasureListeningSubSubData(in);
        }

        @Override
        public MeasureListeningSubSubData[] newArray(int size) {
            return new MeasureListeningSubSubData[size];
        }
    };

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

    public ArrayList<MeasureWordTagChoiceData> getQuestChoices() {
        return questChoices;
    }

    public void setQuestChoices(ArrayList<MeasureWordTagChoiceData> questChoices) {
        this.questChoices = questChoices;
    }
}
