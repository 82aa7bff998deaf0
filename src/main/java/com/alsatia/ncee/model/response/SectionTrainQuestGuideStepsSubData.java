/*
 * Models one question inside a guided step: its text and translation, source code, order, correct
 * answer, the user's answer, status, current index, and a nested list of sub-questions. Instances
 * are parcelled field by field in one fixed order. The nested list is handed to
 * SectionTrainQuestGuideStepsSubSubData.CREATOR, so one step's full question tree is written and
 * rebuilt recursively. Apart from the Parcel code, the class consists of plain get/set pairs.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SectionTrainQuestGuideStepsSubData implements Parcelable {

    private String id;

    private String questText;//题文

    private String questTextCN;//题文译文

    private int questElement;//题目来源：0 为听力初步理解试题或语篇朗读；1为听力语篇阅读试题；

    private int questIdx;//试题顺序

    private String questAnswer;//试题正确答案

    /**
     * Kept separate from questAnswer. Nothing in this class compares the two.
     */
    private String userAnswer;//用户作答内容

    private int currStatus;//状态

    private int currQuestIdx;//当前试题索引

    private ArrayList<SectionTrainQuestGuideStepsSubSubData> subQuestGuide;//子题目集合

    /**
     * Reads ten values in the order writeToParcel writes them: three strings, two ints, two
     * strings, two ints, then the list. A type call out of place misreads everything after it.
     */
    protected SectionTrainQuestGuideStepsSubData(Parcel in) {
        id = in.readString();
        questText = in.readString();
        questTextCN = in.readString();
        questElement = in.readInt();
        questIdx = in.readInt();
        questAnswer = in.readString();
        userAnswer = in.readString();
        currStatus = in.readInt();
        currQuestIdx = in.readInt();
        // Each nested item is rebuilt by its own CREATOR. A null list stays null, so callers that
        // iterate it must allow for null.
        subQuestGuide = in.createTypedArrayList(SectionTrainQuestGuideStepsSubSubData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(questText);
        dest.writeString(questTextCN);
        dest.writeInt(questElement);
        dest.writeInt(questIdx);
        dest.writeString(questAnswer);
        dest.writeString(userAnswer);
        dest.writeInt(currStatus);
        dest.writeInt(currQuestIdx);
        // Writes the count and then each nested question's own record, so one call parcels the
        // whole subtree.
        dest.writeTypedList(subQuestGuide);
    }

    public static final Creator<SectionTrainQuestGuideStepsSubData> CREATOR = new Creator<SectionTrainQuestGuideStepsSubData>() {
        @Override
        public SectionTrainQuestGuideStepsSubData createFromParcel(Parcel in) {
            return new SectionTrainQuestGuideStepsSubData(in);
        }

        @Override
        public SectionTrainQuestGuideStepsSubData[] newArray(int size) {
            return new SectionTrainQuestGuideStepsSubData[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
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

    public String getQuestText() {
        return questText;
    }

    public void setQuestText(String questText) {
        this.questText = questText;
    }

    public String getQuestTextCN() {
        return questTextCN;
    }

    public void setQuestTextCN(String questTextCN) {
        this.questTextCN = questTextCN;
    }

    public int getQuestElement() {
        return questElement;
    }

    public void setQuestElement(int questElement) {
        this.questElement = questElement;
    }

    public int getQuestIdx() {
        return questIdx;
    }

    public void setQuestIdx(int questIdx) {
        this.questIdx = questIdx;
    }

    public String getQuestAnswer() {
        return questAnswer;
    }

    public void setQuestAnswer(String questAnswer) {
        this.questAnswer = questAnswer;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    /**
     * Replaces the stored answer. The new value is what the next writeToParcel emits.
     */
    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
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

    public void setCurrQuestIdx(int currQuestIdx) {
        this.currQuestIdx = currQuestIdx;
    }

    public ArrayList<SectionTrainQuestGuideStepsSubSubData> getSubQuestGuide() {
        return subQuestGuide;
    }

    /**
     * Stores the given list itself, so later edits to that list are seen here too.
     */
    public void setSubQuestGuide(ArrayList<SectionTrainQuestGuideStepsSubSubData> subQuestGuide) {
        this.subQuestGuide = subQuestGuide;
    }
}
