/*
 * Holds the state of a word measurement: sysID, measure id, study type, a status code, the current
 * question index and total elapsed seconds, plus lists of guide entries, tip strings and
 * question-info entries. It extends Body with its own type as the argument and is Parcelable.
 * writeToParcel and the Parcel constructor share declaration order: three strings, three ints,
 * then a typed list, a string list and a second typed list.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.ArrayList;

public class MeasureWordData extends Body<MeasureWordData> implements Parcelable {

    private String sysID;
    private String measureID;
    private String studyType;
    private int currStatus;
    /**
     * currQuestIdx is stored as given; nothing here checks it against the size of questGuide or
     * measureQuestInfo.
     */
    private int currQuestIdx;
    private int totalElapsedSec;
    private ArrayList<MeasureWordSubData> questGuide;
    private ArrayList<String> studyTips;
    private ArrayList<MeasureInfoTipData> measureQuestInfo;

    public String getSysID() {
        return sysID;
    }

    public void setSysID(String sysID) {
        this.sysID = sysID;
    }

    public String getMeasureID() {
        return measureID;
    }

    public void setMeasureID(String measureID) {
        this.measureID = measureID;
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

    public ArrayList<MeasureWordSubData> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(ArrayList<MeasureWordSubData> questGuide) {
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




    public static final Creator<MeasureWordData> CREATOR = new Creator<MeasureWordData>() {
        @Override
        public MeasureWordData createFromParcel(Parcel source) {
            return new MeasureWordData(source);
        }

        @Override
        public MeasureWordData[] newArray(int size) {
            return new MeasureWordData[size];
        }
    };

    /**
     * Each list comes back null if it was written null; the typed lists are rebuilt through their
     * element classes' CREATORs, MeasureWordSubData and MeasureInfoTipData.
     */
    protected MeasureWordData(Parcel in) {
        sysID = in.readString();
        measureID = in.readString();
        studyType = in.readString();
        currStatus = in.readInt();
        currQuestIdx = in.readInt();
        totalElapsedSec = in.readInt();
        questGuide = in.createTypedArrayList(MeasureWordSubData.CREATOR);
        studyTips = in.createStringArrayList();
        // Read last because it is written last; a new field must go in at the same position on
        // both sides.
        measureQuestInfo = in.createTypedArrayList(MeasureInfoTipData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sysID);
        dest.writeString(measureID);
        dest.writeString(studyType);
        dest.writeInt(currStatus);
        dest.writeInt(currQuestIdx);
        dest.writeInt(totalElapsedSec);
        // writeTypedList writes the count and then each element's own writeToParcel output without
        // a class name, which is why the reader must name the element CREATOR.
        dest.writeTypedList(questGuide);
        dest.writeStringList(studyTips);
        dest.writeTypedList(measureQuestInfo);
    }
}
