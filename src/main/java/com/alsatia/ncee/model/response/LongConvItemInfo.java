/*
 * One guide entry inside LongConvInfo, made of an id, a sort index and a nested list of
 * LongConvSubItemInfo. It is parcelled in the order id, sortIdx, list, and the constructor reads
 * that order back. LongConvSubItemInfo.CREATOR rebuilds each nested element.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LongConvItemInfo implements Parcelable {
    private String id;
    private int sortIdx;
    private List<LongConvSubItemInfo> subQuestGuide;

    protected LongConvItemInfo(Parcel in) {
        id = in.readString();
        sortIdx = in.readInt();
        // A null list round-trips as null. Each element is read by LongConvSubItemInfo's own
        // Parcel constructor, so a change to that class's field order is picked up here without
        // edits.
        subQuestGuide = in.createTypedArrayList(LongConvSubItemInfo.CREATOR);
    }

    public static final Creator<LongConvItemInfo> CREATOR = new Creator<LongConvItemInfo>() {
        @Override
        public LongConvItemInfo createFromParcel(Parcel in) {
            return new LongConvItemInfo(in);
        }

        @Override
        public LongConvItemInfo[] newArray(int size) {
            return new LongConvItemInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(sortIdx);
        dest.writeTypedList(subQuestGuide);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public List<LongConvSubItemInfo> getSubQuestGuide() {
        return subQuestGuide;
    }

    public void setSubQuestGuide(List<LongConvSubItemInfo> subQuestGuide) {
        this.subQuestGuide = subQuestGuide;
    }
}
