package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One axis of a radar chart: the subject name and its points.
 * Parcelable; fields are parcelled in declaration order and read back in the same order.
 */
public class RadarChartData implements Parcelable {
    private String studyName;
    private int studyPoint;

    public String getStudyName() {
        return studyName;
    }

    public int getStudyPoint() {
        return studyPoint;
    }

    protected RadarChartData(Parcel in) {
        studyName = in.readString();
        studyPoint = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(studyName);
        dest.writeInt(studyPoint);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RadarChartData> CREATOR = new Creator<RadarChartData>() {
        @Override
        public RadarChartData createFromParcel(Parcel in) {
            return new RadarChartData(in);
        }

        @Override
        public RadarChartData[] newArray(int size) {
            return new RadarChartData[size];
        }
    };
}
