/*
 * Holds a question's id, sort position and integer score as a Parcelable, so it can travel in
 * Android Bundles and Intents. The constructor and writeToParcel share a fixed field order of
 * String, int, int.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SenClzoeQuestInfoItem implements Parcelable {

    /**
     * id
     * sortIdx
     * score
     */

    private String id;
    private int sortIdx;
    private int score;

    /**
     * Reads id, sortIdx and score in the order writeToParcel writes them. Swapping the two int
     * reads would not fail; it would silently exchange the values, since both are plain ints.
     */
    protected SenClzoeQuestInfoItem(Parcel in) {
        id = in.readString();
        sortIdx = in.readInt();
        score = in.readInt();
    }

    public static final Creator<SenClzoeQuestInfoItem> CREATOR = new Creator<SenClzoeQuestInfoItem>() {
        @Override
        public SenClzoeQuestInfoItem createFromParcel(Parcel in) {
            return new SenClzoeQuestInfoItem(in);
        }

        @Override
        public SenClzoeQuestInfoItem[] newArray(int size) {
            return new SenClzoeQuestInfoItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeInt(sortIdx);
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

    public int getSortIdx() {
        return sortIdx;
    }

    public void setSortIdx(int sortIdx) {
        this.sortIdx = sortIdx;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
