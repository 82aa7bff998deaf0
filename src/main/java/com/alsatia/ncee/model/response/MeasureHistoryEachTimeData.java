/*
 * Describes one measurement round and serializes it as a Parcel, so MeasureHistoryData can embed
 * it with writeParcelable. The round has an identifier, a round number, a start time, a status,
 * tips, two nested info objects, and two lists for a radar chart and report sections. The
 * constructor and writeToParcel must stay in lockstep: first the strings and ints, then the two
 * nested objects through writeParcelable and readParcelable, then the two typed lists. Nested
 * objects carry their class name in the parcel and are loaded with the matching class loader,
 * while each list element type builds its items through its own CREATOR.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MeasureHistoryEachTimeData implements Parcelable {

    private String measureID;
    private int testRound;
    private String startTime;
    private int serviceCurrStatus;
    private String measureTips;
    private HigherThanInfo higherThanInfo;
    private MeasureScoreInfo measureScoreInfo;
    private ArrayList<RadarChartData> radarChart;
    private ArrayList<MeasureReportFrgData> measureData;

    /**
     * Each read here pairs with the write at the same position in writeToParcel. Adding a field to
     * one method but not the other shifts every later value, so later reads return wrong data or
     * fail.
     */
    protected MeasureHistoryEachTimeData(Parcel in) {
        measureID = in.readString();
        testRound = in.readInt();
        startTime = in.readString();
        serviceCurrStatus = in.readInt();
        measureTips = in.readString();
        // A null HigherThanInfo or MeasureScoreInfo is read back as null, so these getters may
        // return null after a round trip.
        higherThanInfo = in.readParcelable(HigherThanInfo.class.getClassLoader());
        measureScoreInfo = in.readParcelable(MeasureScoreInfo.class.getClassLoader());
        radarChart = in.createTypedArrayList(RadarChartData.CREATOR);
        measureData = in.createTypedArrayList(MeasureReportFrgData.CREATOR);
    }

    public static final Creator<MeasureHistoryEachTimeData> CREATOR = new Creator<MeasureHistoryEachTimeData>() {
        @Override
        public MeasureHistoryEachTimeData createFromParcel(Parcel in) {
            return new MeasureHistoryEachTimeData(in);
        }

        @Override
        public MeasureHistoryEachTimeData[] newArray(int size) {
            return new MeasureHistoryEachTimeData[size];
        }
    };

    public String getMeasureID() {
        return measureID;
    }

    public void setMeasureID(String measureID) {
        this.measureID = measureID;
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

    public ArrayList<RadarChartData> getRadarChart() {
        return radarChart;
    }

    public void setRadarChart(ArrayList<RadarChartData> radarChart) {
        this.radarChart = radarChart;
    }

    public ArrayList<MeasureReportFrgData> getMeasureData() {
        return measureData;
    }

    public void setMeasureData(ArrayList<MeasureReportFrgData> measureData) {
        this.measureData = measureData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(measureID);
        dest.writeInt(testRound);
        dest.writeString(startTime);
        dest.writeInt(serviceCurrStatus);
        dest.writeString(measureTips);
        // The flags argument is passed through so the nested objects receive the same write
        // context.
        dest.writeParcelable(higherThanInfo, flags);
        dest.writeParcelable(measureScoreInfo, flags);
        dest.writeTypedList(radarChart);
        dest.writeTypedList(measureData);
    }
}
