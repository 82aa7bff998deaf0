/*
 * One entry of SenFillInfo's questGuide list: a question id, its sort position and its integer
 * score, flattened to a Parcel as String, int, int.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SenFillInfoItem implements Parcelable {

    /**
     * id
     * sortIdx
     * score
     */

    private String id;
    private int sortIdx;
    private int score;

    /**
     * Reached through CREATOR, which SenFillInfo passes to createTypedArrayList. The field order
     * must stay identical to writeToParcel, or sortIdx and score silently trade values.
     */
    protected SenFillInfoItem(Parcel in) {
        id = in.readString();
        sortIdx = in.readInt();
        score = in.readInt();
    }

    /**
     * Android's Parcelable contract requires this public static CREATOR field.
     */
    public static final Creator<SenFillInfoItem> CREATOR = new Creator<SenFillInfoItem>() {
        @Override
        public SenFillInfoItem createFromParcel(Parcel in) {
            return new SenFillInfoItem(in);
        }

        @Override
        public SenFillInfoItem[] newArray(int size) {
            return new SenFillInfoItem[size];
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
