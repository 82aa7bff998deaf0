/*
 * Holds one guide entry made of an id, a sort index and a list of SenAnalysisInfoSubGuideData
 * children, and moves it through Android Parcels. writeToParcel writes id, then sortIdx, then the
 * list. The Parcel constructor, reached through CREATOR, reads them back in that same order and
 * rebuilds each child with that class's own CREATOR.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SenAnalysisInfoGuideData implements Parcelable {

    private String id;

    private int sortIdx;
    private ArrayList<SenAnalysisInfoSubGuideData> subQuestGuide;

    /**
     * This is the only declared constructor, so Java supplies no no-argument one. Its three reads
     * must stay in the order writeToParcel writes them. A list written as null reads back as null,
     * and an empty list reads back as an empty ArrayList.
     */
    protected SenAnalysisInfoGuideData(Parcel in) {
        id = in.readString();
        sortIdx = in.readInt();
        subQuestGuide = in.createTypedArrayList(SenAnalysisInfoSubGuideData.CREATOR);
    }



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

    public ArrayList<SenAnalysisInfoSubGuideData> getSubQuestGuide() {
        return subQuestGuide;
    }

    public void setSubQuestGuide(ArrayList<SenAnalysisInfoSubGuideData> subQuestGuide) {
        this.subQuestGuide = subQuestGuide;
    }

    public static final Creator<SenAnalysisInfoGuideData> CREATOR = new Creator<SenAnalysisInfoGuideData>() {
        @Override
        public SenAnalysisInfoGuideData createFromParcel(Parcel in) {
            return new SenAnalysisInfoGuideData(in);
        }

        @Override
        public SenAnalysisInfoGuideData[] newArray(int size) {
            return new SenAnalysisInfoGuideData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the parcel format. Any added field needs its read placed at the same
     * position in the constructor, or every later value is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.sortIdx);
        dest.writeTypedList(this.subQuestGuide);
    }
}
