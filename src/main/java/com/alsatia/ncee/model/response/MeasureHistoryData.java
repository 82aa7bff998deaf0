/*
 * Bundles a measurement history and serializes it as a Parcel: a service identifier, a share flag,
 * a count, an average interval, a list of per-round entries, one nested report and a share URL.
 * Each read in the constructor mirrors a write in writeToParcel, including the boolean stored as a
 * byte and the nested report written with writeParcelable. List elements are built by
 * MeasurTimeLIstData.CREATOR, and the report by its own CREATOR, which is found through the class
 * loader.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.ArrayList;

public class MeasureHistoryData extends Body<MeasureHistoryData> implements Parcelable {

    private String serviceID;
    private boolean shareEnabled;
    private int measureCount;
    private int avgMeasureInterval;
    private ArrayList<MeasurTimeLIstData> measureList;
    private MeasureHistoryEachTimeData measureReportData;
    private String weChatShareUrl;

    protected MeasureHistoryData(Parcel in) {
        serviceID = in.readString();
        // The flag travels as a byte: writeToParcel writes 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        shareEnabled = in.readByte() != 0;
        measureCount = in.readInt();
        avgMeasureInterval = in.readInt();
        measureList = in.createTypedArrayList(MeasurTimeLIstData.CREATOR);
        // readParcelable first reads the class name that writeParcelable stored, then loads that
        // class through this class loader. A report written as null comes back as null.
        measureReportData = in.readParcelable(MeasureHistoryEachTimeData.class.getClassLoader());
        weChatShareUrl = in.readString();
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }

    public int getMeasureCount() {
        return measureCount;
    }

    public void setMeasureCount(int measureCount) {
        this.measureCount = measureCount;
    }

    public int getAvgMeasureInterval() {
        return avgMeasureInterval;
    }

    public void setAvgMeasureInterval(int avgMeasureInterval) {
        this.avgMeasureInterval = avgMeasureInterval;
    }

    public ArrayList<MeasurTimeLIstData> getMeasureList() {
        return measureList;
    }

    public void setMeasureList(ArrayList<MeasurTimeLIstData> measureList) {
        this.measureList = measureList;
    }

    public MeasureHistoryEachTimeData getMeasureReportData() {
        return measureReportData;
    }

    public void setMeasureReportData(MeasureHistoryEachTimeData measureReportData) {
        this.measureReportData = measureReportData;
    }

    public String getWeChatShareUrl() {
        return weChatShareUrl;
    }

    public void setWeChatShareUrl(String weChatShareUrl) {
        this.weChatShareUrl = weChatShareUrl;
    }

    public static final Creator<MeasureHistoryData> CREATOR = new Creator<MeasureHistoryData>() {
        @Override
        public MeasureHistoryData createFromParcel(Parcel in) {
            return new MeasureHistoryData(in);
        }

        @Override
        public MeasureHistoryData[] newArray(int size) {
            return new MeasureHistoryData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceID);
        dest.writeByte((byte) (shareEnabled ? 1 : 0));
        dest.writeInt(measureCount);
        dest.writeInt(avgMeasureInterval);
        dest.writeTypedList(measureList);
        // Unlike writeTypedList, writeParcelable records the concrete class name before the
        // object's data, which is why the matching read needs a class loader.
        dest.writeParcelable(measureReportData, flags);
        dest.writeString(weChatShareUrl);
    }
}
