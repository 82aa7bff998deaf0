/*
 * Holds one step of a session question along with its progress: a step name, a type code, its
 * index, a status code, a current sub-question index and a list of ArticleTrainSubItem entries. It
 * is the element type of ArticleTrainQuestItemData's steps list. It travels through an Android
 * Parcel, where the four ints sit between the name and the list in one fixed order shared by both
 * Parcel methods.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArticleTrainStepItemList implements Parcelable {

    /**
     * 步骤名称
     */
    private String stepName;
    /**
     * 步骤类别
     */
    private int stepType;
    /**
     * 步骤索引
     */
    private int stepIdx;
    /**
     * 步骤状态
     */
    private int currStatus;
    /**
     * 子题索引
     */
    private int currQuestIdx;
    /**
     * 子题
     */

    private List<ArticleTrainSubItem> subQuestGuide;

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public int getStepType() {
        return stepType;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }

    public int getStepIdx() {
        return stepIdx;
    }

    public void setStepIdx(int stepIdx) {
        this.stepIdx = stepIdx;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    public int getCurrQuestIdx() {
        return currQuestIdx;
    }

    /**
     * currQuestIdx is stored as given and not kept within subQuestGuide's size; code that indexes
     * the list with it must check the bounds itself.
     */
    public void setCurrQuestIdx(int currQuestIdx) {
        this.currQuestIdx = currQuestIdx;
    }

    public List<ArticleTrainSubItem> getSubQuestGuide() {
        return subQuestGuide;
    }

    public void setSubQuestGuide(List<ArticleTrainSubItem> subQuestGuide) {
        this.subQuestGuide = subQuestGuide;
    }

    /**
     * Four readInt calls in a row carry no labels, so swapping stepIdx and currStatus here without
     * doing the same in writeToParcel would still parse but give each field the other's value.
     */
    protected ArticleTrainStepItemList(Parcel in) {
        stepName = in.readString();
        stepType = in.readInt();
        stepIdx = in.readInt();
        currStatus = in.readInt();
        currQuestIdx = in.readInt();
        // Sub-items are rebuilt through ArticleTrainSubItem.CREATOR; a null list stays null.
        subQuestGuide = in.createTypedArrayList(ArticleTrainSubItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stepName);
        dest.writeInt(stepType);
        dest.writeInt(stepIdx);
        dest.writeInt(currStatus);
        dest.writeInt(currQuestIdx);
        dest.writeTypedList(subQuestGuide);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArticleTrainStepItemList> CREATOR = new Creator<ArticleTrainStepItemList>() {
        @Override
        public ArticleTrainStepItemList createFromParcel(Parcel in) {
            return new ArticleTrainStepItemList(in);
        }

        @Override
        public ArticleTrainStepItemList[] newArray(int size) {
            return new ArticleTrainStepItemList[size];
        }
    };
}
