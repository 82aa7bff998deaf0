/*
 * Stores a sub-question summary used inside LongConvItemInfo: an id, a question index and a score.
 * It parcels them as one string followed by two ints, and the Parcel constructor reads them back
 * in the same order.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class LongConvSubItemInfo implements Parcelable {
    private String id;
    private int questIdx;
    private int score;

    protected LongConvSubItemInfo(Parcel in) {
        id = in.readString();
        // questIdx and score are both ints. Swapping their order in only one of the two methods
        // would raise no error at runtime but would exchange the values.
        questIdx = in.readInt();
        score = in.readInt();
    }

    public static final Creator<LongConvSubItemInfo> CREATOR = new Creator<LongConvSubItemInfo>() {
        @Override
        public LongConvSubItemInfo createFromParcel(Parcel in) {
            return new LongConvSubItemInfo(in);
        }

        @Override
        public LongConvSubItemInfo[] newArray(int size) {
            return new LongConvSubItemInfo[size];
        }
    };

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
