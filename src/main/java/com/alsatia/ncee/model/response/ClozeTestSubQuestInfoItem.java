/*
 * Holds only a sub-question's id, index and score, parceled as one string followed by two ints.
 * These are the same three values ClozeTestSubItemData carries, without its text, choices or
 * answers.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ClozeTestSubQuestInfoItem  implements Parcelable{
    private String id;		/*子題目代碼*/
    private int questIdx;		/*子題目索引*/
    private int score;		/*子題目分數*/
    /**
     * Reads id, then questIdx, then score, the same order writeToParcel uses.
     */
    protected ClozeTestSubQuestInfoItem(Parcel in) {
        id=in.readString();
        questIdx=in.readInt();
        score=in.readInt();


    }

    /**
     * Rebuilds instances from a Parcel. newArray only allocates an array of nulls.
     */
    public static final Creator<ClozeTestSubQuestInfoItem> CREATOR = new Creator<ClozeTestSubQuestInfoItem>() {
        @Override
        public ClozeTestSubQuestInfoItem createFromParcel(Parcel in) {
            return new ClozeTestSubQuestInfoItem(in);
        }

        @Override
        public ClozeTestSubQuestInfoItem[] newArray(int size) {
            return new ClozeTestSubQuestInfoItem[size];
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
    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(questIdx);
        // questIdx and score are both ints, so swapping them in only one of the two methods would
        // swap their values with no error.
        dest.writeInt(score);

    }
}
