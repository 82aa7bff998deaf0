/*
 * Holds one measurement session's state and moves it between Android components as a Parcel:
 * identifiers, a study type, a status, a question index, elapsed seconds and three lists. The
 * protected constructor and writeToParcel work as a pair, and CREATOR is how the framework reaches
 * that constructor. Nested lists are rebuilt by their element types' own CREATOR and
 * writeToParcel. Setters store the references they are given and getters return them, so callers
 * share the lists rather than receiving copies.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.ArrayList;

public class MeasureGraData extends Body<MeasureGraData> implements Parcelable {

    private String measureID;
    private String sysID;
    private String studyType;
    private int currStatus;
    private int currQuestIdx;
    private int totalElapsedSec;
    private ArrayList<MeasureGraSubData> questGuide;
    private ArrayList<String> studyTips;
    private ArrayList<MeasureInfoTipData> measureQuestInfo;

    /**
     * The only constructor declared here rebuilds an instance from a Parcel. It must read values
     * in the same order writeToParcel writes them, because a Parcel carries no field names and any
     * mismatch shifts every later read.
     */
    protected MeasureGraData(Parcel in) {
        measureID = in.readString();
        sysID = in.readString();
        studyType = in.readString();
        currStatus = in.readInt();
        currQuestIdx = in.readInt();
        totalElapsedSec = in.readInt();
        // A null list passed to writeTypedList comes back as null here, while an empty list comes
        // back empty, so callers should handle both cases.
        questGuide = in.createTypedArrayList(MeasureGraSubData.CREATOR);
        studyTips = in.createStringArrayList();
        measureQuestInfo = in.createTypedArrayList(MeasureInfoTipData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(measureID);
        dest.writeString(sysID);
        dest.writeString(studyType);
        dest.writeInt(currStatus);
        dest.writeInt(currQuestIdx);
        dest.writeInt(totalElapsedSec);
        dest.writeTypedList(questGuide);
        dest.writeStringList(studyTips);
        dest.writeTypedList(measureQuestInfo);
    }

    @Override
    public int describeContents() {
        // Zero signals that none of the written contents are file descriptors.
        return 0;
    }

    public static final Creator<MeasureGraData> CREATOR = new Creator<MeasureGraData>() {
        @Override
        public MeasureGraData createFromParcel(Parcel in) {
            return new MeasureGraData(in);
        }

        @Override
        public MeasureGraData[] newArray(int size) {
            return new MeasureGraData[size];
        }
    };

    public String getMeasureID() {
        return measureID;
    }

    public void setMeasureID(String measureID) {
        this.measureID = measureID;
    }

    public String getSysID() {
        return sysID;
    }

    public void setSysID(String sysID) {
        this.sysID = sysID;
    }

    public String getStudyType() {
        return studyType;
    }

    public void setStudyType(String studyType) {
        this.studyType = studyType;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    public int getCurrQuestIdx() {
        return currQuestIdx;
    }

    public void setCurrQuestIdx(int currQuestIdx) {
        this.currQuestIdx = currQuestIdx;
    }

    public int getTotalElapsedSec() {
        return totalElapsedSec;
    }

    public void setTotalElapsedSec(int totalElapsedSec) {
        this.totalElapsedSec = totalElapsedSec;
    }

    public ArrayList<MeasureGraSubData> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(ArrayList<MeasureGraSubData> questGuide) {
        this.questGuide = questGuide;
    }

    public ArrayList<String> getStudyTips() {
        return studyTips;
    }

    public void setStudyTips(ArrayList<String> studyTips) {
        this.studyTips = studyTips;
    }

    public ArrayList<MeasureInfoTipData> getMeasureQuestInfo() {
        return measureQuestInfo;
    }

    public void setMeasureQuestInfo(ArrayList<MeasureInfoTipData> measureQuestInfo) {
        this.measureQuestInfo = measureQuestInfo;
    }
}
