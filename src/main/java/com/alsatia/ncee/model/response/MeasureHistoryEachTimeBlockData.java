/*
 * Pairs a name with a list of content entries and parcels the two in order: the name first, then
 * the list through MeasureHistoryEachTimeMeasureContentData's CREATOR.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MeasureHistoryEachTimeBlockData implements Parcelable {
    private String measurName;

    public String getMeasurName() {
        return measurName;
    }

    public void setMeasurName(String measurName) {
        this.measurName = measurName;
    }

    public ArrayList<MeasureHistoryEachTimeMeasureContentData> getMeasurContent() {
        return measurContent;
    }

    public void setMeasurContent(ArrayList<MeasureHistoryEachTimeMeasureContentData> measurContent) {
        this.measurContent = measurContent;
    }

    /**
     * This field sits below its accessors, but that does not change its place in the parcel: it is
     * written second and read second.
     */
    private ArrayList<MeasureHistoryEachTimeMeasureContentData> measurContent;

    /**
     * Both reads follow writeToParcel's order. A list written as null returns null here rather
     * than an empty list.
     */
    protected MeasureHistoryEachTimeBlockData(Parcel in) {
        measurName = in.readString();
        measurContent = in.createTypedArrayList(MeasureHistoryEachTimeMeasureContentData.CREATOR);
    }

    public static final Creator<MeasureHistoryEachTimeBlockData> CREATOR = new Creator<MeasureHistoryEachTimeBlockData>() {
        @Override
        public MeasureHistoryEachTimeBlockData createFromParcel(Parcel in) {
            return new MeasureHistoryEachTimeBlockData(in);
        }

        @Override
        public MeasureHistoryEachTimeBlockData[] newArray(int size) {
            return new MeasureHistoryEachTimeBlockData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(measurName);
        dest.writeTypedList(measurContent);
    }
}
