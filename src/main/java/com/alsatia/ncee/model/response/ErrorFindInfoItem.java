/*
 * Represents one ErrorFindInfo entry with an id, three ints (sortIdx, elapsedSec and avgScore) and
 * its own list of ErrorFindInfoSubItem records. The Parcel constructor and writeToParcel share one
 * order: id, sortIdx, elapsedSec, avgScore, then the list. ErrorFindInfo uses CREATOR to read
 * lists of these items.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcelable;

import java.util.List;

/**
 * 错题的gauge数据
 */
public class ErrorFindInfoItem implements Parcelable {
    protected ErrorFindInfoItem(android.os.Parcel in) {
        id = in.readString();
        sortIdx = in.readInt();
        elapsedSec = in.readInt();
        avgScore = in.readInt();
        // The sub-item list comes last, so its length prefix sits after the three ints; rebuilding
        // it relies on ErrorFindInfoSubItem.CREATOR.
        subQuestGuide = in.createTypedArrayList(ErrorFindInfoSubItem.CREATOR);
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(sortIdx);
        // elapsedSec and avgScore are copied as plain ints with no range check, so zero or
        // negative values pass through as they are.
        dest.writeInt(elapsedSec);
        dest.writeInt(avgScore);
        dest.writeTypedList(subQuestGuide);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createTypedArrayList in ErrorFindInfo calls this once per element.
     */
    public static final Creator<ErrorFindInfoItem> CREATOR = new Creator<ErrorFindInfoItem>() {
        @Override
        public ErrorFindInfoItem createFromParcel(android.os.Parcel in) {
            return new ErrorFindInfoItem(in);
        }

        @Override
        public ErrorFindInfoItem[] newArray(int size) {
            return new ErrorFindInfoItem[size];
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

    public int getElapsedSec() {
        return elapsedSec;
    }

    public void setElapsedSec(int elapsedSec) {
        this.elapsedSec = elapsedSec;
    }

    public int getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(int avgScore) {
        this.avgScore = avgScore;
    }

    public List<ErrorFindInfoSubItem> getSubQuestGuide() {
        return subQuestGuide;
    }

    public void setSubQuestGuide(List<ErrorFindInfoSubItem> subQuestGuide) {
        this.subQuestGuide = subQuestGuide;
    }

    private String id;
    private int sortIdx;
    private int elapsedSec;
    private int avgScore;
    private List<ErrorFindInfoSubItem> subQuestGuide;
}
