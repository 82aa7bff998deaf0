/*
 * Carries one question record (its text, questElement, translation, answer, graPoint fields and
 * choice list) together with the learner's answer, status, current index and score, and makes it a
 * Parcelable so it can pass between Android components. The protected constructor and
 * writeToParcel encode the same fourteen fields in one fixed positional order. CREATOR is the
 * entry point the platform calls to rebuild an instance from a Parcel. The accessors do no
 * validation, so null strings, a null list and any int value pass through unchanged.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArticleTrainSubItemData implements Parcelable {

    private String id;
    private int questIdx;
    private int questType;
    private String questText;
    private String questElement;
    private String questTranslation;
    private String questAnswer;
    private String graPoint;
    private String graPointUrl;
    /**
     * The nested choices are parcelled through SenClozeChoiceData.CREATOR, so that type must
     * implement Parcelable; a null list comes back as null after the round trip, not as an empty
     * list.
     */
    private List<SenClozeChoiceData> questChoices;
    private String userAnswer;
    private int currStatus;
    private int currQuestIdx;
    private int score;

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel stores no
     * field names. Swapping the readString calls for questText and questElement would silently
     * give each the other's value, and mixing up a String read with an int read would shift every
     * later field.
     */
    protected ArticleTrainSubItemData(Parcel in) {
        id = in.readString();
        questIdx = in.readInt();
        questType = in.readInt();
        questText = in.readString();
        questElement = in.readString();
        questTranslation = in.readString();
        questAnswer = in.readString();
        graPoint = in.readString();
        graPointUrl = in.readString();
        questChoices = in.createTypedArrayList(SenClozeChoiceData.CREATOR);
        userAnswer = in.readString();
        currStatus = in.readInt();
        currQuestIdx = in.readInt();
        score = in.readInt();
    }

    /**
     * Each write pairs one-to-one with a read in the protected constructor. A new field must go at
     * the same position in both, or the fields after it (userAnswer, currStatus, currQuestIdx,
     * score) are read from the wrong offsets.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(questIdx);
        dest.writeInt(questType);
        dest.writeString(questText);
        dest.writeString(questElement);
        dest.writeString(questTranslation);
        dest.writeString(questAnswer);
        dest.writeString(graPoint);
        dest.writeString(graPointUrl);
        dest.writeTypedList(questChoices);
        dest.writeString(userAnswer);
        dest.writeInt(currStatus);
        dest.writeInt(currQuestIdx);
        dest.writeInt(score);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses this to rebuild instances, and createTypedArrayList in containing types
     * uses it too; newArray(3) returns an array of three null slots for the caller to fill.
     */
    public static final Creator<ArticleTrainSubItemData> CREATOR = new Creator<ArticleTrainSubItemData>() {
        @Override
        public ArticleTrainSubItemData createFromParcel(Parcel in) {
            return new ArticleTrainSubItemData(in);
        }

        @Override
        public ArticleTrainSubItemData[] newArray(int size) {
            return new ArticleTrainSubItemData[size];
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

    public int getQuestType() {
        return questType;
    }

    public void setQuestType(int questType) {
        this.questType = questType;
    }

    public String getQuestText() {
        return questText;
    }

    public void setQuestText(String questText) {
        this.questText = questText;
    }

    public String getQuestElement() {
        return questElement;
    }

    public void setQuestElement(String questElement) {
        this.questElement = questElement;
    }

    public String getQuestTranslation() {
        return questTranslation;
    }

    public void setQuestTranslation(String questTranslation) {
        this.questTranslation = questTranslation;
    }

    public String getQuestAnswer() {
        return questAnswer;
    }

    public void setQuestAnswer(String questAnswer) {
        this.questAnswer = questAnswer;
    }

    public String getGraPoint() {
        return graPoint;
    }

    public void setGraPoint(String graPoint) {
        this.graPoint = graPoint;
    }

    public String getGraPointUrl() {
        return graPointUrl;
    }

    public void setGraPointUrl(String graPointUrl) {
        this.graPointUrl = graPointUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object and in what writeToParcel writes later.
     */
    public List<SenClozeChoiceData> getQuestChoices() {
        return questChoices;
    }

    public void setQuestChoices(List<SenClozeChoiceData> questChoices) {
        this.questChoices = questChoices;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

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
}
