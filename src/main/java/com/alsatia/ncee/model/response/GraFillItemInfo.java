/*
 * Holds one entry of GraFillInfo's list: an id, a sort index kept as text, elapsed seconds, a
 * score and a list of GraFillSubItemInfo entries. It writes and reads these five values through a
 * Parcel in one fixed order, and each sub-entry's own parcel code runs inside the list.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GraFillItemInfo implements Parcelable {
    /**
     *  id : 1231
     * elapsedSec : 120
     * score : 10
     * subQuestGuide : [{"id":"10001","questIdx":"0","score":"10"},{"id":"10002","questIdx":"1","score":"10"}]
     */

    private String id;
    /**
     * Kept and parceled as a String, so comparing two values compares text: "10" sorts before "2"
     * unless the caller parses them first.
     */
    private String sortIdx;
    private int elapsedSec;
    private int score;
    private List<GraFillSubItemInfo> subQuestGuide;

    /**
     * Reads back id and sortIdx as strings, then elapsedSec and score as ints, then the typed
     * sub-list. This order must stay in step with writeToParcel.
     */
    protected GraFillItemInfo(Parcel in) {
        id = in.readString();
        sortIdx = in.readString();
        elapsedSec = in.readInt();
        score = in.readInt();
        subQuestGuide = in.createTypedArrayList(GraFillSubItemInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(sortIdx);
        dest.writeInt(elapsedSec);
        dest.writeInt(score);
        dest.writeTypedList(subQuestGuide);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GraFillItemInfo> CREATOR = new Creator<GraFillItemInfo>() {
        @Override
        public GraFillItemInfo createFromParcel(Parcel in) {
            return new GraFillItemInfo(in);
        }

        @Override
        public GraFillItemInfo[] newArray(int size) {
            return new GraFillItemInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSortIdx() {
        return sortIdx;
    }

    public void setSortIdx(String sortIdx) {
        this.sortIdx = sortIdx;
    }

    public int getElapsedSec() {
        return elapsedSec;
    }

    public void setElapsedSec(int elapsedSec) {
        this.elapsedSec = elapsedSec;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Returns the stored list itself, so caller edits reach later parcels.
     */
    public List<GraFillSubItemInfo> getSubQuestGuide() {
        return subQuestGuide;
    }

    public void setSubQuestGuide(List<GraFillSubItemInfo> subQuestGuide) {
        this.subQuestGuide = subQuestGuide;
    }
}
