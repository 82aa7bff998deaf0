/*
 * Carries one reading measurement. It holds identifiers, study type, the English source text,
 * tips, status and progress counters, an optional elapsed-time total, and three lists: question
 * guides, tip strings and question info entries. Like the listening model it is parcelable through
 * a matched pair of write and read methods. Because totalElapsedSec is a nullable Long, that one
 * field is framed by a presence byte. Guide entries are parcelled by MeasureReadGuideData's
 * CREATOR, and any change to field order must be made in both writeToParcel and the Parcel
 * constructor.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.ArrayList;

/**
 * Describe: 测评美读数据
*/

public class MeasureReadData extends Body<MeasureReadData> implements Parcelable{

    private String measureID;
    private String sysID;
    private String studyType;
    private String oriTextEN;
    private String questTips;
    private int      currStatus;
    private int      currQuestIdx;
    /**
     * Boxed so that an absent value can be told apart from zero. The parcel format below carries
     * that difference with a flag byte.
     */
    private Long     totalElapsedSec;
    private int      sortIdx;
    private ArrayList<MeasureReadGuideData> questGuide;
    private ArrayList<String> studyTips;
    private ArrayList<MeasureInfoTipData> measureQuestInfo;

    /**
     * Reads in the exact order of writeToParcel: five strings, two ints, the flagged Long, an int,
     * then three lists.
     */
    protected MeasureReadData(Parcel in) {
        measureID = in.readString();
        sysID = in.readString();
        studyType = in.readString();
        oriTextEN = in.readString();
        questTips = in.readString();
        currStatus = in.readInt();
        currQuestIdx = in.readInt();
        // A flag of 0 means null was written and no long follows. Any other value means a long
        // follows. Reading a long in the null case would instead consume the bytes of sortIdx.
        if (in.readByte() == 0) {
            totalElapsedSec = null;
        } else {
            totalElapsedSec = in.readLong();
        }
        sortIdx = in.readInt();
        questGuide = in.createTypedArrayList(MeasureReadGuideData.CREATOR);
        studyTips = in.createStringArrayList();
        measureQuestInfo = in.createTypedArrayList(MeasureInfoTipData.CREATOR);
    }

    public static final Creator<MeasureReadData> CREATOR = new Creator<MeasureReadData>() {
        @Override
        public MeasureReadData createFromParcel(Parcel in) {
            return new MeasureReadData(in);
        }

        @Override
        public MeasureReadData[] newArray(int size) {
            return new MeasureReadData[size];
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

    public String getOriTextEN() {
        return oriTextEN;
    }

    public void setOriTextEN(String oriTextEN) {
        this.oriTextEN = oriTextEN;
    }

    public String getQuestTips() {
        return questTips;
    }

    public void setQuestTips(String questTips) {
        this.questTips = questTips;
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

    /**
     * May return null. Unboxing the result straight into a long throws NullPointerException when
     * no elapsed time was set.
     */
    public Long getTotalElapsedSec() {
        return totalElapsedSec;
    }

    /**
     * Null is accepted here and survives parcelling through the flag byte.
     */
    public void setTotalElapsedSec(Long totalElapsedSec) {
        this.totalElapsedSec = totalElapsedSec;
    }

    public int getSortIdx() {
        return sortIdx;
    }

    public void setSortIdx(int sortIdx) {
        this.sortIdx = sortIdx;
    }

    public ArrayList<MeasureReadGuideData> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(ArrayList<MeasureReadGuideData> questGuide) {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(measureID);
        dest.writeString(sysID);
        dest.writeString(studyType);
        dest.writeString(oriTextEN);
        dest.writeString(questTips);
        dest.writeInt(currStatus);
        dest.writeInt(currQuestIdx);
        // Example: null writes only the byte 0, while a value of 125 writes byte 1 followed by the
        // long 125. These match the two branches in the constructor.
        if (totalElapsedSec == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // Unboxing runs only after the null check above, so it cannot throw here.
            dest.writeLong(totalElapsedSec);
        }
        // sortIdx follows the optional Long in both directions, so its position depends on the
        // flag byte being handled first.
        dest.writeInt(sortIdx);
        dest.writeTypedList(questGuide);
        dest.writeStringList(studyTips);
        dest.writeTypedList(measureQuestInfo);
    }
}
