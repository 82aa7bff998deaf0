/*
 * Parcelable with no fields: writeToParcel writes nothing and the constructor reads nothing. This
 * keeps the two sides in step, and CREATOR still builds instances for typed lists.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sub-question entry of a sentence-analysis result guide.
 * Parcelable; it carries no fields.
 */
public class SenAnalysisInfoSubGuideData implements Parcelable {

    /**
     * Reads nothing, so it advances the Parcel by zero bytes. A field added later must be written
     * and read at matching positions.
     */
    protected SenAnalysisInfoSubGuideData(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by the framework under the exact name CREATOR.
     */
    public static final Creator<SenAnalysisInfoSubGuideData> CREATOR = new Creator<SenAnalysisInfoSubGuideData>() {
        @Override
        public SenAnalysisInfoSubGuideData createFromParcel(Parcel in) {
            return new SenAnalysisInfoSubGuideData(in);
        }

        @Override
        public SenAnalysisInfoSubGuideData[] newArray(int size) {
            return new SenAnalysisInfoSubGuideData[size];
        }
    };
}
