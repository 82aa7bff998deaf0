/*
 * Carries a measurement's current position and status through a Parcel: an identifier, a service
 * status, a round, a creation time, a part index, a status, a system identifier and a study type.
 * All eight fields are flat strings and ints, so the constructor and writeToParcel mirror each
 * other, with each read matching the write at the same position. The class extends Body
 * parameterized with itself, yet writeToParcel writes only the fields declared here.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

public class MeasureInfoData extends Body<MeasureInfoData> implements Parcelable {

    private String measureID;
    private int serviceCurrStatus;
    private int testRound;
    private String createTime;
    private int currPartIdx;
    private int currStatus;
    private String sysID;
    private String studyType;

    /**
     * The only constructor declared in this class takes a Parcel, so CREATOR is the path by which
     * instances are rebuilt from one.
     */
    protected MeasureInfoData(Parcel in) {
        measureID = in.readString();
        // serviceCurrStatus and testRound are both ints read back to back. Swapping their order in
        // only one method raises no error but exchanges their values.
        serviceCurrStatus = in.readInt();
        testRound = in.readInt();
        createTime = in.readString();
        currPartIdx = in.readInt();
        currStatus = in.readInt();
        sysID = in.readString();
        studyType = in.readString();
    }

    public String getMeasureID() {
        return measureID;
    }

    public void setMeasureID(String measureID) {
        this.measureID = measureID;
    }

    public int getServiceCurrStatus() {
        return serviceCurrStatus;
    }

    public void setServiceCurrStatus(int serviceCurrStatus) {
        this.serviceCurrStatus = serviceCurrStatus;
    }

    public int getTestRound() {
        return testRound;
    }

    public void setTestRound(int testRound) {
        this.testRound = testRound;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCurrPartIdx() {
        return currPartIdx;
    }

    public void setCurrPartIdx(int currPartIdx) {
        this.currPartIdx = currPartIdx;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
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


    public static final Creator<MeasureInfoData> CREATOR = new Creator<MeasureInfoData>() {
        @Override
        public MeasureInfoData createFromParcel(Parcel in) {
            return new MeasureInfoData(in);
        }

        @Override
        public MeasureInfoData[] newArray(int size) {
            return new MeasureInfoData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(measureID);
        dest.writeInt(serviceCurrStatus);
        dest.writeInt(testRound);
        dest.writeString(createTime);
        dest.writeInt(currPartIdx);
        dest.writeInt(currStatus);
        dest.writeString(sysID);
        dest.writeString(studyType);
    }
}
