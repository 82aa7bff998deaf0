/*
 * A Parcelable question entry with an id, a video string, an originalTextCN string, a sort index
 * and a list of ClozeTestSubQuestInfoItem entries. ClozeTestInfo parcels a list of these through
 * CREATOR. Each instance writes its own sub-question list after its scalar fields, so parcelling
 * nests one level deeper.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClozeTestQuestInfoItem implements Parcelable {

    private String id;
    private String video;
    private String originalTextCN;
    /**
     * sortIdx is stored as given; this class never sorts subQuestGuide or any containing list by
     * it.
     */
    private int sortIdx;
    private List<ClozeTestSubQuestInfoItem> subQuestGuide;

    /**
     * Reads three strings, one int and then the list, mirroring writeToParcel. This object sits
     * inside ClozeTestInfo's list, so an order mismatch would also shift the sibling entries that
     * follow it.
     */
    protected ClozeTestQuestInfoItem(Parcel in) {
        id = in.readString();
        video = in.readString();
        originalTextCN = in.readString();
        sortIdx = in.readInt();
        subQuestGuide = in.createTypedArrayList(ClozeTestSubQuestInfoItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(video);
        dest.writeString(originalTextCN);
        dest.writeInt(sortIdx);
        dest.writeTypedList(subQuestGuide);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClozeTestQuestInfoItem> CREATOR = new Creator<ClozeTestQuestInfoItem>() {
        @Override
        public ClozeTestQuestInfoItem createFromParcel(Parcel in) {
            return new ClozeTestQuestInfoItem(in);
        }

        @Override
        public ClozeTestQuestInfoItem[] newArray(int size) {
            return new ClozeTestQuestInfoItem[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getOriginalTextCN() {
        return originalTextCN;
    }

    public void setOriginalTextCN(String originalTextCN) {
        this.originalTextCN = originalTextCN;
    }

    public int getSortIdx() {
        return sortIdx;
    }

    public void setSortIdx(int sortIdx) {
        this.sortIdx = sortIdx;
    }

    /**
     * Returns the list reference held, which is null when a null list was parcelled or none was
     * ever set.
     */
    public List<ClozeTestSubQuestInfoItem> getSubQuestGuide() {
        return subQuestGuide;
    }

    public void setSubQuestGuide(List<ClozeTestSubQuestInfoItem> subQuestGuide) {
        this.subQuestGuide = subQuestGuide;
    }
}
