/*
 * Holds one sub-entry of GraFillItemInfo's list: an id, plus an index and a score stored as ints,
 * parceled as one string then two ints.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class GraFillSubItemInfo implements Parcelable {
    /**
     * id : 10001
     * questIdx : 0
     * score : 10
     */

    private String id;
    /**
     * Unlike the text questIdx in GraFillSubItemData, this index is an int.
     */
    private int questIdx;
    private int score;

    /**
     * Mirrors writeToParcel: id, then questIdx, then score. The two ints can be swapped by mistake
     * without any error, so keep both sides in step.
     */
    protected GraFillSubItemInfo(Parcel in) {
        id = in.readString();
        questIdx = in.readInt();
        score = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(questIdx);
        dest.writeInt(score);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GraFillSubItemInfo> CREATOR = new Creator<GraFillSubItemInfo>() {
        @Override
        public GraFillSubItemInfo createFromParcel(Parcel in) {
            return new GraFillSubItemInfo(in);
        }

        @Override
        public GraFillSubItemInfo[] newArray(int size) {
            return new GraFillSubItemInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getQuestIdx() {
        return questIdx;
    }

    public void setQuestIdx(int questIdx) {
        this.questIdx = questIdx;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
