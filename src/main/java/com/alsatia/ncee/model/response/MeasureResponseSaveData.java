/*
 * Carries a study type string and a sysID string, extends Body with its own type as the argument,
 * and parcels the two strings in declaration order.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

public class MeasureResponseSaveData extends Body<MeasureResponseSaveData> implements Parcelable{
    private String studyType;
    private String sysID;
    public String getStudyType() {
        return studyType;
    }

    public void setStudyType(String studyType) {
        this.studyType = studyType;
    }

    /**
     * getmSysId and setmSysId read and write the sysID field.
     */
    public String getmSysId() {
        return sysID;
    }

    public void setmSysId(String sysID) {
        this.sysID = sysID;
    }


    public static final Creator<MeasureResponseSaveData> CREATOR = new Creator<MeasureResponseSaveData>() {
        @Override
        public MeasureResponseSaveData createFromParcel(Parcel source) {
            return new MeasureResponseSaveData(source);
        }

        @Override
        public MeasureResponseSaveData[] newArray(int size) {
            return new MeasureResponseSaveData[size];
        }
    };

    /**
     * studyType is read before sysID, the same order writeToParcel uses; null strings round-trip
     * as null.
     */
    protected MeasureResponseSaveData(Parcel in) {
        studyType = in.readString();
        sysID = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(studyType);
        dest.writeString(sysID);

    }

    @Override
    public int describeContents() {
        return 0;
    }

}
