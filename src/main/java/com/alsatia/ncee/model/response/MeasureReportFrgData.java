/*
 * Groups a named measurement section with its list of MeasureReportFrgContentData entries and
 * carries both through a Parcel; MeasureReportData holds a list of these. The name goes first and
 * the content list second, in writeToParcel and in the Parcel constructor alike.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MeasureReportFrgData implements Parcelable {

    private String measureName;
    private ArrayList<MeasureReportFrgContentData> measureContent;

    /**
     * Reads the measureName field despite the accessor's spelling; setMeasurName writes the same
     * field.
     */
    public String getMeasurName() {
        return measureName;
    }

    public void setMeasurName(String measurName) {
        this.measureName = measurName;
    }

    public ArrayList<MeasureReportFrgContentData> getMeasureContent() {
        return measureContent;
    }

    public void setMeasureContent(ArrayList<MeasureReportFrgContentData> measureContent) {
        this.measureContent = measureContent;
    }



    public static final Creator<MeasureReportFrgData> CREATOR = new Creator<MeasureReportFrgData>() {
        @Override
        public MeasureReportFrgData createFromParcel(Parcel source) {
            return new MeasureReportFrgData(source);
        }

        @Override
        public MeasureReportFrgData[] newArray(int size) {
            return new MeasureReportFrgData[size];
        }
    };

    protected MeasureReportFrgData(Parcel in) {
        measureName = in.readString();
        // A null list, written as a -1 count, comes back null; otherwise each entry is rebuilt by
        // MeasureReportFrgContentData.CREATOR.
        measureContent = in.createTypedArrayList(MeasureReportFrgContentData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(measureName);
        dest.writeTypedList(measureContent);
    }
}
