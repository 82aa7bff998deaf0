/*
 * Describes one written question and carries it through a Parcel: an id, a sort index, tip and
 * question text strings, and a status code. writeToParcel and the Parcel constructor both follow
 * declaration order, alternating strings and ints as id, sortIdx, questTips, questText,
 * currStatus.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class MeasureSubWriteData implements Parcelable {

    private String id;
    /**
     * sortIdx is only stored and parcelled here; nothing in this class orders entries by it.
     */
    private int sortIdx;
    private String questTips;
    private String questText;
    private int currStatus;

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

    public String getQuestTips() {
        return questTips;
    }

    public void setQuestTips(String questTips) {
        this.questTips = questTips;
    }

    public String getQuestText() {
        return questText;
    }

    public void setQuestText(String questText) {
        this.questText = questText;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    public static final Creator<MeasureSubWriteData> CREATOR = new Creator<MeasureSubWriteData>() {
        @Override
        public MeasureSubWriteData createFromParcel(Parcel source) {
            return new MeasureSubWriteData(source);
        }

        @Override
        public MeasureSubWriteData[] newArray(int size) {
            return new MeasureSubWriteData[size];
        }
    };

    /**
     * Each read must match writeToParcel in kind and position; reading an int where a string was
     * written misaligns every value after it.
     */
    protected MeasureSubWriteData(Parcel in) {
        id = in.readString();
        sortIdx = in.readInt();
        questTips = in.readString();
        questText = in.readString();
        currStatus = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(sortIdx);
        dest.writeString(questTips);
        dest.writeString(questText);
        dest.writeInt(currStatus);

    }
}
