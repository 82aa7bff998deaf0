/*
 * One entry of SenImitationInfoData's questGuide list: an id, a sort position and an ArrayList of
 * SenImitationInfoSubData items. It is flattened to a Parcel as a String, an int, then the typed
 * list.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SenImitationInfoGuideData implements Parcelable {

    /**
     * id
     * sortIdx
     * subQuestGuide : list of SenImitationInfoSubData
     */

    private String id;
    private int sortIdx;
    private ArrayList<SenImitationInfoSubData> subQuestGuide;

    protected SenImitationInfoGuideData(Parcel in) {
        id = in.readString();
        sortIdx = in.readInt();
        // Rebuilt with SenImitationInfoSubData.CREATOR. A null list written by writeTypedList
        // reads back as null, so callers of getSubQuestGuide must allow for it.
        subQuestGuide = in.createTypedArrayList(SenImitationInfoSubData.CREATOR);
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

    public ArrayList<SenImitationInfoSubData> getSubQuestGuide() {
        return subQuestGuide;
    }

    public void setSubQuestGuide(ArrayList<SenImitationInfoSubData> subQuestGuide) {
        this.subQuestGuide = subQuestGuide;
    }

    public static final Creator<SenImitationInfoGuideData> CREATOR = new Creator<SenImitationInfoGuideData>() {
        @Override
        public SenImitationInfoGuideData createFromParcel(Parcel in) {
            return new SenImitationInfoGuideData(in);
        }

        @Override
        public SenImitationInfoGuideData[] newArray(int size) {
            return new SenImitationInfoGuideData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeInt(sortIdx);
        // Written last, after id and sortIdx, to match the constructor. Each sub-item writes its
        // own fields through its own writeToParcel.
        parcel.writeTypedList(subQuestGuide);
    }
}
