/*
 * Carries an id, a sortIdx kept as a String and an integer score, and moves them through an
 * Android Parcel. The Parcel constructor and writeToParcel must keep the same string, string, int
 * order.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 活动层级
 */
public class ConvSubItemInfo implements Parcelable {


    /**
     * This is the only constructor, so instances come from a Parcel, normally through CREATOR.
     * sortIdx is read with readString because it is stored as text here, unlike the int sortIdx in
     * ErrorFindInfoItem.
     */
    protected ConvSubItemInfo(Parcel in) {
        id = in.readString();
        sortIdx = in.readString();
        score = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(sortIdx);
        dest.writeInt(score);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConvSubItemInfo> CREATOR = new Creator<ConvSubItemInfo>() {
        @Override
        public ConvSubItemInfo createFromParcel(Parcel in) {
            return new ConvSubItemInfo(in);
        }

        @Override
        public ConvSubItemInfo[] newArray(int size) {
            return new ConvSubItemInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSortIdx() {
        return sortIdx;
    }

    public void setSortIdx(String sortIdx) {
        this.sortIdx = sortIdx;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    private String id;
    private String sortIdx;
    private int score;
}
