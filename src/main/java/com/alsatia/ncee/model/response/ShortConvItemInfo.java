/*
 * Describes one item's progress entry, made of an id, a sort marker kept as a string and an int
 * score, and parcels those three values in a fixed order.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ShortConvItemInfo implements Parcelable{
    private String id;
    /**
     * This is a String, while ShortConvQuestItemData keeps its sortIdx as an int. Compared as
     * strings, "10" sorts before "9", so numeric ordering needs a conversion first.
     */
    private String sortIdx;	//排序标识
    private int score;

    /**
     * Reads id, sortIdx, then score, the same order writeToParcel writes them.
     */
    protected ShortConvItemInfo(Parcel in) {
        id = in.readString();
        sortIdx = in.readString();
        score = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(sortIdx);
        dest.writeInt(score);
    }

    /**
     * Lets Android rebuild items from a Parcel, including inside typed lists; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<ShortConvItemInfo> CREATOR = new Creator<ShortConvItemInfo>() {
        @Override
        public ShortConvItemInfo createFromParcel(Parcel in) {
            return new ShortConvItemInfo(in);
        }

        @Override
        public ShortConvItemInfo[] newArray(int size) {
            return new ShortConvItemInfo[size];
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
}
