/*
 * Holds one result entry of an id, a sort position and a score, parceled as one string then two
 * ints so it can sit in GraChoiceResultData's typed list.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class GraChoiceResultItemData implements Parcelable {
    /**
     * id : 1231
     * sortIdx : 0
     * score : 7
     */

    private String id;
    private int sortIdx;
    private int score;

    /**
     * Must mirror writeToParcel: id, sortIdx, then score. Swapping the two int reads would not
     * fail; it would silently exchange the two values.
     */
    protected GraChoiceResultItemData(Parcel in) {
        id = in.readString();
        sortIdx = in.readInt();
        score = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.sortIdx);
        dest.writeInt(this.score);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createTypedArrayList in GraChoiceResultData calls this to rebuild each list entry.
     */
    public static final Creator<GraChoiceResultItemData> CREATOR = new Creator<GraChoiceResultItemData>() {
        @Override
        public GraChoiceResultItemData createFromParcel(Parcel in) {
            return new GraChoiceResultItemData(in);
        }

        @Override
        public GraChoiceResultItemData[] newArray(int size) {
            return new GraChoiceResultItemData[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSortIdx() {
        return sortIdx;
    }

    public void setSortIdx(int sortIdx) {
        this.sortIdx = sortIdx;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
