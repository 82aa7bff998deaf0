/*
 * Parcelable holder for a sub-question's id, index and integer score, written to and read from a
 * Parcel as String, String, int.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SenClzoeSubQuestInfoItem implements Parcelable {

    /**
     * id
     * questIdx
     * score
     */

    private String id;
    /**
     * questIdx is a String, so its Parcel side uses writeString and readString. Changing it to int
     * means changing the constructor and writeToParcel together.
     */
    private String questIdx;
    private int score;

    /**
     * Must mirror the order used by writeToParcel. A null id or questIdx round-trips as null, and
     * score is 0 if it was never set before writing.
     */
    protected SenClzoeSubQuestInfoItem(Parcel in) {
        id = in.readString();
        questIdx = in.readString();
        score = in.readInt();
    }

    /**
     * Recreates instances from a Parcel for Android's Parcelable readers.
     */
    public static final Creator<SenClzoeSubQuestInfoItem> CREATOR = new Creator<SenClzoeSubQuestInfoItem>() {
        @Override
        public SenClzoeSubQuestInfoItem createFromParcel(Parcel in) {
            return new SenClzoeSubQuestInfoItem(in);
        }

        @Override
        public SenClzoeSubQuestInfoItem[] newArray(int size) {
            return new SenClzoeSubQuestInfoItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(questIdx);
        parcel.writeInt(score);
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

    public String getQuestIdx() {
        return questIdx;
    }

    public void setQuestIdx(String questIdx) {
        this.questIdx = questIdx;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
