/*
 * Holds one sub-question: an id, a question index, an analysis string and a list of
 * ErrorFindQuestAnswerData entries. The Parcel constructor and writeToParcel share a fixed field
 * order. ErrorFindQuestItemData keeps these in its subQuestGuide list.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ErrorFindQuestSubItemData implements Parcelable {

    private String id;
    private int questIdx;
    private String analysis;
    private List<ErrorFindQuestAnswerData> questAnswer;

    /**
     * Order must match writeToParcel: id, questIdx, analysis, then the answer list, which is read
     * last because it is written last.
     */
    protected ErrorFindQuestSubItemData(Parcel in) {
        id = in.readString();
        questIdx = in.readInt();
        analysis = in.readString();
        questAnswer = in.createTypedArrayList(ErrorFindQuestAnswerData.CREATOR);
    }

    public static final Creator<ErrorFindQuestSubItemData> CREATOR = new Creator<ErrorFindQuestSubItemData>() {
        @Override
        public ErrorFindQuestSubItemData createFromParcel(Parcel in) {
            return new ErrorFindQuestSubItemData(in);
        }

        @Override
        public ErrorFindQuestSubItemData[] newArray(int size) {
            return new ErrorFindQuestSubItemData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(questIdx);
        dest.writeString(analysis);
        // Delegates each answer to ErrorFindQuestAnswerData.writeToParcel; a null list is written
        // as -1 and reads back as null.
        dest.writeTypedList(questAnswer);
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

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public List<ErrorFindQuestAnswerData> getQuestAnswer() {
        return questAnswer;
    }

    public void setQuestAnswer(List<ErrorFindQuestAnswerData> questAnswer) {
        this.questAnswer = questAnswer;
    }

}
