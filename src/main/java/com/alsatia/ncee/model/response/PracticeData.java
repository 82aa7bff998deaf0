/*
 * Parcelable node one level above PracticeSubData. The nested list is flattened element by element
 * through each element's own writeToParcel, so the parcel layouts of PracticeSubData and
 * PracticeGroupData must stay stable as well.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Practice types of one subject (studyType, e.g. "VOC").
 * Parcelable; fields are parcelled in declaration order and read back in the same order.
 */
public class PracticeData implements Parcelable {
    private String studyType;
    private List<PracticeSubData> practiceSubData;

    public String getStudyType() {
        return studyType;
    }

    public List<PracticeSubData> getPracticeSubData() {
        return practiceSubData;
    }

    protected PracticeData(Parcel in) {
        studyType = in.readString();
        // Reads the element count written by writeTypedList and then builds each element through
        // PracticeSubData.CREATOR. A null list, written as count -1, comes back as null.
        practiceSubData = in.createTypedArrayList(PracticeSubData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(studyType);
        // Each element is written with a presence marker followed by its own fields.
        dest.writeTypedList(practiceSubData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PracticeData> CREATOR = new Creator<PracticeData>() {
        @Override
        public PracticeData createFromParcel(Parcel in) {
            return new PracticeData(in);
        }

        @Override
        public PracticeData[] newArray(int size) {
            return new PracticeData[size];
        }
    };
}
