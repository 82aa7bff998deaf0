/*
 * Carries one answered sub-item so Android can pass it between components as a Parcel: an id, an
 * int index, the expected answer, analysis text, the user's answer, a status and a score. The
 * Parcel constructor and writeToParcel must handle the seven fields in the same order. The getters
 * and setters read and replace fields without checks.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SenClozeSubItemData implements Parcelable {

    /**
     * id
     * questIdx
     * questAnswer
     * analysis
     * userAnswer
     * currStatus
     * score
     */
    private String id;
    private int questIdx;
    private String questAnswer;
    private String analysis;
    private String userAnswer;
    private String currStatus;
    private String score;

    /**
     * Rebuilds an instance by reading fields in exactly the order writeToParcel wrote them: one
     * String, one int, then five Strings. Adding, removing or reordering a field on one side
     * without the other shifts every later read into the wrong field. Strings written as null come
     * back as null.
     */
    protected SenClozeSubItemData(Parcel in) {
        id = in.readString();
        questIdx = in.readInt();
        questAnswer = in.readString();
        analysis = in.readString();
        userAnswer = in.readString();
        currStatus = in.readString();
        score = in.readString();
    }

    /**
     * Android's Parcelable readers use this to recreate instances. newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<SenClozeSubItemData> CREATOR = new Creator<SenClozeSubItemData>() {
        @Override
        public SenClozeSubItemData createFromParcel(Parcel in) {
            return new SenClozeSubItemData(in);
        }

        @Override
        public SenClozeSubItemData[] newArray(int size) {
            return new SenClozeSubItemData[size];
        }
    };

    /**
     * questIdx is the only int in the stream. The other six fields, score included, go out with
     * writeString, which also accepts null, so the reader must take score with readString.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeInt(questIdx);
        parcel.writeString(questAnswer);
        parcel.writeString(analysis);
        parcel.writeString(userAnswer);
        parcel.writeString(currStatus);
        parcel.writeString(score);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public String getQuestAnswer() {
        return questAnswer;
    }

    public void setQuestAnswer(String questAnswer) {
        this.questAnswer = questAnswer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(String currStatus) {
        this.currStatus = currStatus;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
