/*
 * Parcelable level between PracticeData and PracticeGroupData: an int type plus a typed list. Both
 * levels are written and read through their CREATORs.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Exercise groups of one practice type.
 * Parcelable; fields are parcelled in declaration order and read back in the same order.
 */
public class PracticeSubData implements Parcelable {
    private int practiceType;
    private List<PracticeGroupData> groupData;

    public int getPracticeType() {
        return practiceType;
    }

    public List<PracticeGroupData> getGroupData() {
        return groupData;
    }

    protected PracticeSubData(Parcel in) {
        practiceType = in.readInt();
        // Needs PracticeGroupData.CREATOR to read back what writeTypedList wrote. A null list is
        // restored as null rather than as an empty list.
        groupData = in.createTypedArrayList(PracticeGroupData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(practiceType);
        // Must stay after writeInt, because the constructor reads the int first.
        dest.writeTypedList(groupData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PracticeSubData> CREATOR = new Creator<PracticeSubData>() {
        @Override
        public PracticeSubData createFromParcel(Parcel in) {
            return new PracticeSubData(in);
        }

        @Override
        public PracticeSubData[] newArray(int size) {
            return new PracticeSubData[size];
        }
    };
}
