/*
 * One entry of ConstructionInfoData's guide, holding an id, a sort index and a list of
 * ConstructionInfoGuideSubData. It is parceled as a string, an int and a typed list in that order,
 * with the sub-entries handled through their own CREATOR.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ConstructionInfoGuideData implements Parcelable {

    private String id;
    private int sortIdx;
    private ArrayList<ConstructionInfoGuideSubData> subQuestGuide;

    /**
     * Reads id, sortIdx and the sub-entry list in the order writeToParcel writes them.
     */
    protected ConstructionInfoGuideData(Parcel in) {
        id = in.readString();
        sortIdx = in.readInt();
        // A sub-entry list written as null comes back as null, not empty.
        subQuestGuide = in.createTypedArrayList(ConstructionInfoGuideSubData.CREATOR);
    }

    /**
     * ConstructionInfoData passes this CREATOR to createTypedArrayList to rebuild its guide.
     */
    public static final Creator<ConstructionInfoGuideData> CREATOR = new Creator<ConstructionInfoGuideData>() {
        @Override
        public ConstructionInfoGuideData createFromParcel(Parcel in) {
            return new ConstructionInfoGuideData(in);
        }

        @Override
        public ConstructionInfoGuideData[] newArray(int size) {
            return new ConstructionInfoGuideData[size];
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

    public ArrayList<ConstructionInfoGuideSubData> getSubQuestGuide() {
        return subQuestGuide;
    }

    public void setSubQuestGuide(ArrayList<ConstructionInfoGuideSubData> subQuestGuide) {
        this.subQuestGuide = subQuestGuide;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(sortIdx);
        // The nested list goes last, matching the final read in the constructor.
        dest.writeTypedList(subQuestGuide);
    }
}
