/*
 * Holds one listening measurement as a parcelable model. It carries identifiers, study type,
 * progress counters, tip strings, an ordered list of steps and a list of question info entries.
 * writeToParcel writes the scalar fields and then the three lists in a fixed order, and the Parcel
 * constructor reads them back in exactly that order, so CREATOR can rebuild the object on the far
 * side of an Android component boundary. Each step is written and rebuilt by
 * MeasureListeningStepData's own CREATOR, so the whole step tree travels in one parcel.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.ArrayList;

/**
 * Describe: 测评听力
*/

public class MeasureListeningData extends Body<MeasureListeningData> implements Parcelable{

    private String measureID;
    private String sysId;
    private String studyType;
    private int       sortIdx;
    private int       currStatus;
    private int       currStepIdx;
    private int       totalElapsedSec;
    private ArrayList<String>               studyTips;
    private ArrayList<MeasureListeningStepData> steps;
    private ArrayList<MeasureInfoTipData>   measureQuestInfo;

    /**
     * Parcel values carry no names, so each read here must match the type and position of the
     * write at the same step in writeToParcel. Swapping two readInt calls would silently exchange,
     * say, sortIdx and currStatus rather than fail.
     */
    protected MeasureListeningData(Parcel in) {
        measureID = in.readString();
        sysId = in.readString();
        studyType = in.readString();
        sortIdx = in.readInt();
        currStatus = in.readInt();
        currStepIdx = in.readInt();
        totalElapsedSec = in.readInt();
        // createStringArrayList and createTypedArrayList return null when writeStringList or
        // writeTypedList was given null, so a missing list stays null after the round trip instead
        // of becoming empty.
        studyTips = in.createStringArrayList();
        steps = in.createTypedArrayList(MeasureListeningStepData.CREATOR);
        measureQuestInfo = in.createTypedArrayList(MeasureInfoTipData.CREATOR);
    }

    public String getMeasureID() {
        return measureID;
    }

    public void setMeasureID(String measureID) {
        this.measureID = measureID;
    }

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public String getStudyType() {
        return studyType;
    }

    public void setStudyType(String studyType) {
        this.studyType = studyType;
    }

    public int getSortIdx() {
        return sortIdx;
    }

    public void setSortIdx(int sortIdx) {
        this.sortIdx = sortIdx;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    public int getCurrStepIdx() {
        return currStepIdx;
    }

    public void setCurrStepIdx(int currStepIdx) {
        this.currStepIdx = currStepIdx;
    }

    public int getTotalElapsedSec() {
        return totalElapsedSec;
    }

    public void setTotalElapsedSec(int totalElapsedSec) {
        this.totalElapsedSec = totalElapsedSec;
    }

    public ArrayList<String> getStudyTips() {
        return studyTips;
    }

    public void setStudyTips(ArrayList<String> studyTips) {
        this.studyTips = studyTips;
    }

    /**
     * Returns the field itself rather than a copy, so a caller's changes to the list show up in
     * this object and in any later writeToParcel.
     */
    public ArrayList<MeasureListeningStepData> getSteps() {
        return steps;
    }

    public void setSteps(ArrayList<MeasureListeningStepData> steps) {
        this.steps = steps;
    }

    public ArrayList<MeasureInfoTipData> getMeasureQuestInfo() {
        return measureQuestInfo;
    }

    public void setMeasureQuestInfo(ArrayList<MeasureInfoTipData> measureQuestInfo) {
        this.measureQuestInfo = measureQuestInfo;
    }

    /**
     * Zero tells the framework that no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format the Parcel constructor reads. A field added on one
        // side must be added at the same position on the other.
        dest.writeString(measureID);
        dest.writeString(sysId);
        dest.writeString(studyType);
        dest.writeInt(sortIdx);
        dest.writeInt(currStatus);
        dest.writeInt(currStepIdx);
        dest.writeInt(totalElapsedSec);
        dest.writeStringList(studyTips);
        dest.writeTypedList(steps);
        dest.writeTypedList(measureQuestInfo);
    }

    /**
     * The framework rebuilds instances through this public static CREATOR field. newArray lets it
     * allocate typed arrays, for example when unparcelling a list of these objects.
     */
    public static final Creator<MeasureListeningData> CREATOR = new Creator<MeasureListeningData>() {
        @Override
        public MeasureListeningData createFromParcel(Parcel in) {
            return new MeasureListeningData(in);
        }

        @Override
        public MeasureListeningData[] newArray(int size) {
            return new MeasureListeningData[size];
        }
    };
}
