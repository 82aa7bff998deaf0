/*
 * Leaf record of the ErrorFindInfo tree: an id, a questIdx and a score, copied through a Parcel in
 * the order string, int, int.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcelable;

/*
 *公共子层级
 */
public class ErrorFindInfoSubItem implements Parcelable {
    /**
     * This is the only constructor, reached through CREATOR when ErrorFindInfoItem rebuilds its
     * subQuestGuide list. Its reads must stay in writeToParcel's order.
     */
    protected ErrorFindInfoSubItem(android.os.Parcel in) {
        id = in.readString();
        questIdx = in.readInt();
        score = in.readInt();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(questIdx);
        // score is written last and read last, and its value is copied as is, with no bounds
        // check.
        dest.writeInt(score);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ErrorFindInfoSubItem> CREATOR = new Creator<ErrorFindInfoSubItem>() {
        @Override
        public ErrorFindInfoSubItem createFromParcel(android.os.Parcel in) {
            return new ErrorFindInfoSubItem(in);
        }

        @Override
        public ErrorFindInfoSubItem[] newArray(int size) {
            return new ErrorFindInfoSubItem[size];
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

    private String id;
    private int questIdx;
    private int score;
}
