/*
 * Empty Parcelable: writing puts nothing into the Parcel, and reading takes nothing out. Instances
 * can still be passed in typed lists.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One paragraph entry of a section-training result guide.
 * Parcelable; it carries no fields.
 */
public class SectionTrainGuideInfoData implements Parcelable {

    /**
     * Consumes no bytes, matching the empty writeToParcel. Any field added later must be handled
     * in both places in the same order.
     */
    protected SectionTrainGuideInfoData(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets typed-list readers create instances through this field.
     */
    public static final Creator<SectionTrainGuideInfoData> CREATOR = new Creator<SectionTrainGuideInfoData>() {
        @Override
        public SectionTrainGuideInfoData createFromParcel(Parcel in) {
            return new SectionTrainGuideInfoData(in);
        }

        @Override
        public SectionTrainGuideInfoData[] newArray(int size) {
            return new SectionTrainGuideInfoData[size];
        }
    };
}
