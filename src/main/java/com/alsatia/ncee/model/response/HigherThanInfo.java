/*
 * Holds two strings, higherThan and higherThanTips, and can be passed through an Android Parcel.
 * Unlike the Body subclasses beside it, it extends nothing.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class HigherThanInfo implements Parcelable {

    private String higherThan;
    private String higherThanTips;

    /**
     * Reads higherThan then higherThanTips, the order writeToParcel writes them. Both are strings,
     * so a swap would go unnoticed at run time.
     */
    protected HigherThanInfo(Parcel in) {
        higherThan = in.readString();
        higherThanTips = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(higherThan);
        dest.writeString(higherThanTips);
    }

    public static final Creator<HigherThanInfo> CREATOR = new Creator<HigherThanInfo>() {
        @Override
        public HigherThanInfo createFromParcel(Parcel in) {
            return new HigherThanInfo(in);
        }

        @Override
        public HigherThanInfo[] newArray(int size) {
            return new HigherThanInfo[size];
        }
    };

    /**
     * Returned as text exactly as stored, so any numeric use requires the caller to parse it.
     */
    public String getHigherThan() {
        return higherThan;
    }

    public void setHigherThan(String higherThan) {
        this.higherThan = higherThan;
    }

    public String getHigherThanTips() {
        return higherThanTips;
    }

    public void setHigherThanTips(String higherThanTips) {
        this.higherThanTips = higherThanTips;
    }
}
