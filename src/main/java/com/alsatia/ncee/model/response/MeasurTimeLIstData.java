/*
 * Pairs a measure id with an integer measure score and makes the pair Parcelable. It writes the
 * string and then the int, and the Parcel constructor called by CREATOR reads them back in that
 * order.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class MeasurTimeLIstData implements Parcelable {
    private String measureID;
    private int measureScore;

    /**
     * This protected Parcel constructor is the only one declared, so code in other packages that
     * does not subclass this type obtains instances through CREATOR.
     */
    protected MeasurTimeLIstData(Parcel in) {
        measureID = in.readString();
        measureScore = in.readInt();
    }

    public static final Creator<MeasurTimeLIstData> CREATOR = new Creator<MeasurTimeLIstData>() {
        @Override
        public MeasurTimeLIstData createFromParcel(Parcel in) {
            return new MeasurTimeLIstData(in);
        }

        @Override
        public MeasurTimeLIstData[] newArray(int size) {
            return new MeasurTimeLIstData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(measureID);
        dest.writeInt(measureScore);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMeasureID() {
        return measureID;
    }

    public void setMeasureID(String measureID) {
        this.measureID = measureID;
    }

    public int getMeasureScore() {
        return measureScore;
    }

    public void setMeasureScore(int measureScore) {
        this.measureScore = measureScore;
    }
}
