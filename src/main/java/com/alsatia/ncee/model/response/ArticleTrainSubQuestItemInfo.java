/*
 * A flat Parcelable record of an id, index, integer questElement and score.
 * ArticleTrainSubQuestInfo parcels a list of these in its subQuestGuide field through CREATOR. The
 * constructor and writeToParcel mirror each other field for field, and the accessors store and
 * return values without checks.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleTrainSubQuestItemInfo implements Parcelable {

    private String id;
    private int questIdx;
    private int questElement;
    private int score;

    /**
     * Reads one String then three ints, the same order writeToParcel uses. Each instance is nested
     * inside a parent's typed list, so a mismatch here would also corrupt every later element of
     * that list.
     */
    protected ArticleTrainSubQuestItemInfo(Parcel in) {
        id = in.readString();
        questIdx = in.readInt();
        questElement = in.readInt();
        score = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(questIdx);
        dest.writeInt(questElement);
        dest.writeInt(score);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createTypedArrayList in the parent calls createFromParcel once for each element;
     * newArray(size) serves requests for typed arrays.
     */
    public static final Creator<ArticleTrainSubQuestItemInfo> CREATOR = new Creator<ArticleTrainSubQuestItemInfo>() {
        @Override
        public ArticleTrainSubQuestItemInfo createFromParcel(Parcel in) {
            return new ArticleTrainSubQuestItemInfo(in);
        }

        @Override
        public ArticleTrainSubQuestItemInfo[] newArray(int size) {
            return new ArticleTrainSubQuestItemInfo[size];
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

    public int getQuestElement() {
        return questElement;
    }

    public void setQuestElement(int questElement) {
        this.questElement = questElement;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
