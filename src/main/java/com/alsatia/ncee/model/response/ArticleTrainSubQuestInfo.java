/*
 * Holds an id, index, integer questElement and score together with a list of
 * ArticleTrainSubQuestItemInfo entries, and makes the whole tree Parcelable. The constructor
 * reads, and writeToParcel writes, the five fields in one fixed order. The nested list is
 * parcelled through the child type's CREATOR, so children are encoded inline right after the
 * parent's scalar fields.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArticleTrainSubQuestInfo implements Parcelable {

    private String id;
    private int questIdx;
    /**
     * questElement is an int here, unlike the String field of the same name in
     * ArticleTrainSubItemData, so values cannot be copied directly between the two types.
     */
    private int questElement;
    private int score;
    private List<ArticleTrainSubQuestItemInfo> subQuestGuide;

    /**
     * The field order must match writeToParcel exactly. subQuestGuide is read last because it is
     * written last, and createTypedArrayList returns null when a null list was written.
     */
    protected ArticleTrainSubQuestInfo(Parcel in) {
        id = in.readString();
        questIdx = in.readInt();
        questElement = in.readInt();
        score = in.readInt();
        subQuestGuide = in.createTypedArrayList(ArticleTrainSubQuestItemInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(questIdx);
        dest.writeInt(questElement);
        dest.writeInt(score);
        dest.writeTypedList(subQuestGuide);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArticleTrainSubQuestInfo> CREATOR = new Creator<ArticleTrainSubQuestInfo>() {
        @Override
        public ArticleTrainSubQuestInfo createFromParcel(Parcel in) {
            return new ArticleTrainSubQuestInfo(in);
        }

        @Override
        public ArticleTrainSubQuestInfo[] newArray(int size) {
            return new ArticleTrainSubQuestInfo[size];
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

    /**
     * Returns the live list reference; edits by the caller change this object's state.
     */
    public List<ArticleTrainSubQuestItemInfo> getSubQuestGuide() {
        return subQuestGuide;
    }

    public void setSubQuestGuide(List<ArticleTrainSubQuestItemInfo> subQuestGuide) {
        this.subQuestGuide = subQuestGuide;
    }
}
