/*
 * Models a writing-measurement response that is both a Body and an Android Parcelable, so it can
 * be passed between components. It holds identifiers, the current status, the question index and
 * elapsed seconds, plus three lists: plain tip strings, guide items and question info items. The
 * Parcel constructor and writeToParcel must list the nine fields in identical order, because a
 * Parcel is read back purely by position.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.ArrayList;

public class MeasureWriteData extends Body<MeasureWriteData> implements Parcelable {

    private String measureID;
    private String sysID;
    private String studyType;
    private int currStatus;
    private int currQuestIdx;
    private int totalElapsedSec;
    private ArrayList<String> studyTips;
    private ArrayList<MeasureSubWriteData> questGuide;
    private ArrayList<MeasureInfoTipData> measureQuestInfo;

    /**
     * Reads three strings, then three ints, then the lists. createStringArrayList and
     * createTypedArrayList return null where a null list was written, so the list getters may
     * return null after unparcelling.
     */
    protected MeasureWriteData(Parcel in) {
        measureID = in.readString();
        sysID = in.readString();
        studyType = in.readString();
        currStatus = in.readInt();
        currQuestIdx = in.readInt();
        totalElapsedSec = in.readInt();
        studyTips = in.createStringArrayList();
        // Each guide entry is rebuilt through MeasureSubWriteData.CREATOR, so that class must
        // write itself in the matching typed-list format.
        questGuide = in.createTypedArrayList(MeasureSubWriteData.CREATOR);
        measureQuestInfo = in.createTypedArrayList(MeasureInfoTipData.CREATOR);
    }

    public static final Creator<MeasureWriteData> CREATOR = new Creator<MeasureWriteData>() {
        @Override
        public MeasureWriteData createFromParcel(Parcel in) {
            return new MeasureWriteData(in);
        }

        @Override
        public MeasureWriteData[] newArray(int size) {
            return new MeasureWriteData[size];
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

    public ArrayList<String> getStudyTips() {
        return studyTips;
    }

    public void setStudyTips(ArrayList<String> studyTips) {
        this.studyTips = studyTips;
    }

    public ArrayList<MeasureSubWriteData> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(ArrayList<MeasureSubWriteData> questGuide) {
        this.questGuide = questGuide;
    }

    public ArrayList<MeasureInfoTipData> getMeasureQuestInfo() {
        return measureQuestInfo;
    }

    public void setMeasureQuestInfo(ArrayList<MeasureInfoTipData> measureQuestInfo) {
        this.measureQuestInfo = measureQuestInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. flags is not used here
     * because none of these calls takes it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(measureID);
        dest.writeString(sysID);
        dest.writeString(studyType);
        dest.writeInt(currStatus);
        dest.writeInt(currQuestIdx);
        dest.writeInt(totalElapsedSec);
        // writeStringList stores a count followed by each string, and createStringArrayList in the
        // constructor reverses that.
        dest.writeStringList(studyTips);
        dest.writeTypedList(questGuide);
        dest.writeTypedList(measureQuestInfo);
    }
}
