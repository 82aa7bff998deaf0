/*
 * Holds one step of a result question: a step name, its index and a list of
 * ArticleTrainSubQuestInfo entries, and writes them to and reads them from an Android Parcel in
 * that order. It is the element type of ArticleTrainQuestInfoItem's steps list.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArticleTrainStepItem implements Parcelable {

    /**
     * 步骤名称
     */
    private String stepName;
    /**
     * 步骤索引
     */
    private int stepIdx;
    /**
     * 子题集
     */

    private List<ArticleTrainSubQuestInfo> subQuestGuide;

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public int getStepIdx() {
        return stepIdx;
    }

    public void setStepIdx(int stepIdx) {
        this.stepIdx = stepIdx;
    }

    public List<ArticleTrainSubQuestInfo> getSubQuestGuide() {
        return subQuestGuide;
    }

    /**
     * Keeps the passed list by reference; edits made to it afterwards appear in the next parcel
     * written.
     */
    public void setSubQuestGuide(List<ArticleTrainSubQuestInfo> subQuestGuide) {
        this.subQuestGuide = subQuestGuide;
    }

    /**
     * Reads the name, the index and then the typed list, matching writeToParcel; each sub-entry is
     * rebuilt through ArticleTrainSubQuestInfo.CREATOR, and a list written as null comes back
     * null.
     */
    protected ArticleTrainStepItem(Parcel in) {
        stepName = in.readString();
        stepIdx = in.readInt();
        subQuestGuide = in.createTypedArrayList(ArticleTrainSubQuestInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stepName);
        dest.writeInt(stepIdx);
        dest.writeTypedList(subQuestGuide);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArticleTrainStepItem> CREATOR = new Creator<ArticleTrainStepItem>() {
        @Override
        public ArticleTrainStepItem createFromParcel(Parcel in) {
            return new ArticleTrainStepItem(in);
        }

        @Override
        public ArticleTrainStepItem[] newArray(int size) {
            return new ArticleTrainStepItem[size];
        }
    };
}
