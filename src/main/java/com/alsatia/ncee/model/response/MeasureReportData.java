/*
 * Holds one measurement report and carries it between Android components as a Parcelable, while
 * also extending Body with its own type as the type argument. Its scalar fields sit beside a
 * HigherThanInfo, a MeasureScoreInfo and two typed lists, chart entries and MeasureReportFrgData
 * sections, and each of these nested values is parcelled by its own class. writeToParcel and the
 * Parcel constructor walk the fields in one fixed sequence, and CREATOR hands the Parcel to that
 * constructor, so the two sides must change together.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.ArrayList;

public class MeasureReportData extends Body<MeasureReportData> implements Parcelable {

    private String measurID;
    private int testRound;
    private String startTime;
    private int serviceCurrStatus;
    private String measureTips;
    private HigherThanInfo higherThanInfo;
    private MeasureScoreInfo measureScoreInfo;
    private ArrayList<RadarChartData> radarChart;
    private ArrayList<MeasureReportFrgData> measureData;

    public String getMeasurID() {
        return measurID;
    }

    public void setMeasurID(String measurID) {
        this.measurID = measurID;
    }

    public int getTestRound() {
        return testRound;
    }

    public void setTestRound(int testRound) {
        this.testRound = testRound;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getServiceCurrStatus() {
        return serviceCurrStatus;
    }

    public void setServiceCurrStatus(int serviceCurrStatus) {
        this.serviceCurrStatus = serviceCurrStatus;
    }

    public String getMeasureTips() {
        return measureTips;
    }

    public void setMeasureTips(String measureTips) {
        this.measureTips = measureTips;
    }

    public ArrayList<RadarChartData> getRadarChart() {
        return radarChart;
    }

    public void setRadarChart(ArrayList<RadarChartData> radarChart) {
        this.radarChart = radarChart;
    }

    public HigherThanInfo getHigherThanInfo() {
        return higherThanInfo;
    }

    public void setHigherThanInfo(HigherThanInfo higherThanInfo) {
        this.higherThanInfo = higherThanInfo;
    }

    public MeasureScoreInfo getMeasureScoreInfo() {
        return measureScoreInfo;
    }

    public void setMeasureScoreInfo(MeasureScoreInfo measureScoreInfo) {
        this.measureScoreInfo = measureScoreInfo;
    }

    public ArrayList<MeasureReportFrgData> getMeasureData() {
        return measureData;
    }

    public void setMeasureData(ArrayList<MeasureReportFrgData> measureData) {
        this.measureData = measureData;
    }



    /**
     * CREATOR is the static field Android looks up to rebuild this type from a Parcel; newArray
     * returns an array of the requested size with every slot null.
     */
    public static final Creator<MeasureReportData> CREATOR = new Creator<MeasureReportData>() {
        @Override
        public MeasureReportData createFromParcel(Parcel source) {
            return new MeasureReportData(source);
        }

        @Override
        public MeasureReportData[] newArray(int size) {
            return new MeasureReportData[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: five interleaved strings and ints, then the
     * radar list, the two nested objects and the section list; reordering one side alone shifts
     * every later read onto the wrong bytes.
     */
    protected MeasureReportData(Parcel in) {
        measurID = in.readString();
        testRound = in.readInt();
        startTime = in.readString();
        serviceCurrStatus = in.readInt();
        measureTips = in.readString();
        radarChart = in.createTypedArrayList(RadarChartData.CREATOR);
        // The class loader lets readParcelable resolve the class name that writeParcelable stored,
        // and a null written there comes back as null.
        higherThanInfo = in.readParcelable(HigherThanInfo.class.getClassLoader());
        measureScoreInfo = in.readParcelable(MeasureScoreInfo.class.getClassLoader());

        measureData = in.createTypedArrayList(MeasureReportFrgData.CREATOR);
    }

    @Override
    public int describeContents() {
        // 0 tells the framework that no file descriptors are among the flattened contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(measurID);
        dest.writeInt(testRound);
        dest.writeString(startTime);
        dest.writeInt(serviceCurrStatus);
        dest.writeString(measureTips);
        // A null list is written as a -1 count, which createTypedArrayList turns back into null
        // rather than into an empty list.
        dest.writeTypedList(radarChart);
        dest.writeParcelable(higherThanInfo,flags);
        dest.writeParcelable(measureScoreInfo,flags);
        dest.writeTypedList(measureData);
    }


}
