/*
 * Holds one question's index and score, keyed by a string id, and moves them between Android
 * components inside a Parcel. The constructor reads id, questIdx and score in the same order that
 * writeToParcel writes them, and the platform calls CREATOR to rebuild an instance.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SenImitationInfoSubData implements Parcelable {
    /**
     * id : 0e31b21a2114470e944e04683119545d
     * questIdx : 1
     * score : 96
     */
    private String id;
    private int questIdx;
    private int score;

    /**
     * Reads one string and then two ints. If a field is added, this order and writeToParcel's
     * order must change together, or values land in the wrong fields.
     */
    protected SenImitationInfoSubData(Parcel in) {
        id = in.readString();
        questIdx = in.readInt();
        score = in.readInt();
    }

    public static final Creator<SenImitationInfoSubData> CREATOR = new Creator<SenImitationInfoSubData>() {
        @Override
        public SenImitationInfoSubData createFromParcel(Parcel in) {
            return new SenImitationInfoSubData(in);
        }

        @Override
        public SenImitationInfoSubData[] newArray(int size) {
            return new SenImitationInfoSubData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(questIdx);
        dest.writeInt(score);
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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
