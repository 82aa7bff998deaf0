/*
 * Holds one sub-question of a step: an id, stem text and its translation, an element string, an
 * index, a list of SenClozeChoiceData choices, a stored answer, an analysis text, the user's
 * answer, a status code, a current index, a score and a further list of ArticleTrainSubItemData.
 * It is the element type of ArticleTrainStepItemList's sub-question list and nests another level
 * through subQuestGuide. All thirteen fields go through an Android Parcel in one fixed order. The
 * choices list is sixth and the nested list is last.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArticleTrainSubItem implements Parcelable {

    /**
     * 子题id
     */
    private String id;
    /**
     * 题干
     */
    private String questText;
    /**
     * 题干中文翻译
     */
    private String questTextCN;
    /**
     * 题目元素
     */
    private String questElement;
    /**
     * 题目索引
     */

    private int questIdx;
    /**
     * 选项数据
     */
    private List<SenClozeChoiceData> questChoices;
    /**
     * 题目答案
     */
    private String questAnswer;
    /**
     * 题干解析
     */
    private String questAnalysis;
    /**
     * 用户答案
     */
    private String userAnswer;
    /**
     * 子题目状态
     */
    private int currStatus;
    /**
     * 当前子题索引
     */
    private int currQuestIdx;
    /**
     * 分数
     */
    private int score;
    /**
     * 子题集
     */

    private List<ArticleTrainSubItemData> subQuestGuide;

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

    public String getQuestElement() {
        return questElement;
    }

    public void setQuestElement(String questElement) {
        this.questElement = questElement;
    }

    public int getQuestIdx() {
        return questIdx;
    }

    public void setQuestIdx(int questIdx) {
        this.questIdx = questIdx;
    }

    public List<SenClozeChoiceData> getQuestChoices() {
        return questChoices;
    }

    public void setQuestChoices(List<SenClozeChoiceData> questChoices) {
        this.questChoices = questChoices;
    }

    public String getQuestAnswer() {
        return questAnswer;
    }

    public void setQuestAnswer(String questAnswer) {
        this.questAnswer = questAnswer;
    }

    public String getQuestAnalysis() {
        return questAnalysis;
    }

    public void setQuestAnalysis(String questAnalysis) {
        this.questAnalysis = questAnalysis;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    /**
     * userAnswer and questAnswer are plain strings; nothing here compares them or sets score or
     * currStatus from the result, so those fields change only through their setters or a Parcel
     * read.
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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<ArticleTrainSubItemData> getSubQuestGuide() {
        return subQuestGuide;
    }

    public void setSubQuestGuide(List<ArticleTrainSubItemData> subQuestGuide) {
        this.subQuestGuide = subQuestGuide;
    }

    /**
     * Mirrors writeToParcel field for field: four strings, an int, the choices list, three
     * strings, three ints, then the nested list; questChoices sits between two runs of plain
     * values, so a list read at the wrong position would misalign everything after it.
     */
    protected ArticleTrainSubItem(Parcel in) {
        id = in.readString();
        questText = in.readString();
        questTextCN = in.readString();
        questElement = in.readString();
        questIdx = in.readInt();
        // Each choice is rebuilt through SenClozeChoiceData.CREATOR, which must read back exactly
        // what that type's writeToParcel wrote for this list to parse.
        questChoices = in.createTypedArrayList(SenClozeChoiceData.CREATOR);
        questAnswer = in.readString();
        questAnalysis = in.readString();
        // A userAnswer that was never set stays null and round-trips as null, since writeString
        // and readString both carry null.
        userAnswer = in.readString();
        currStatus = in.readInt();
        currQuestIdx = in.readInt();
        score = in.readInt();
        subQuestGuide = in.createTypedArrayList(ArticleTrainSubItemData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(questText);
        dest.writeString(questTextCN);
        dest.writeString(questElement);
        dest.writeInt(questIdx);
        dest.writeTypedList(questChoices);
        dest.writeString(questAnswer);
        dest.writeString(questAnalysis);
        dest.writeString(userAnswer);
        dest.writeInt(currStatus);
        dest.writeInt(currQuestIdx);
        dest.writeInt(score);
        // Written last, matching the final read in the constructor; its elements are written by
        // ArticleTrainSubItemData's own writeToParcel.
        dest.writeTypedList(subQuestGuide);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArticleTrainSubItem> CREATOR = new Creator<ArticleTrainSubItem>() {
        @Override
        public ArticleTrainSubItem createFromParcel(Parcel in) {
            return new ArticleTrainSubItem(in);
        }

        @Override
        public ArticleTrainSubItem[] newArray(int size) {
            return new ArticleTrainSubItem[size];
        }
    };
}
