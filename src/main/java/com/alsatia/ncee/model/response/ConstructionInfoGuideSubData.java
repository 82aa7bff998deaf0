package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sub-question of a construction result guide.
 * Parcelable; fields are parcelled in declaration order and read back in the same order.
 */
public class ConstructionInfoGuideSubData implements Parcelable {
    private int questIdx;

    public int getQuestIdx() {
        return questIdx;
    }

    protected ConstructionInfoGuideSubData(Parcel in) {
        questIdx = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questIdx);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConstructionInfoGuideSubData> CREATOR = new Creator<ConstructionInfoGuideSubData>() {
        @Override
        public ConstructionInfoGuideSubData createFromParcel(Parcel in) {
            return new ConstructionInfoGuideSubData(in);
        }

        @Override
        public ConstructionInfoGuideSubData[] newArray(int size) {
            return new ConstructionInfoGuideSubData[size];
        }
    };
}
