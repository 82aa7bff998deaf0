/*
 * Holds the innermost question in the guided-practice tree. It stores the question's id and order,
 * type and source codes, text and translation, correct answer, a grammar point with its link,
 * answer choices, the user's answer, its status and its score. It is written to and read from a
 * Parcel in one fixed thirteen-field order, and the choices are rebuilt through
 * CommonChoiceData.CREATOR. Apart from the Parcel code, the class is plain get/set pairs over
 * those fields.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SectionTrainQuestGuideStepsSubSubData implements Parcelable {
    private String id;
    private int questIdx;
    private int questType;
    private int questElement;
    private String questText;
    private String questTranslation;
    private String questAnswer;
    private String graPoint;
    private String graPointUrl;
    /**
     * The options offered for this question, each parcelled by CommonChoiceData's own code.
     */
    private ArrayList<CommonChoiceData> questChoices;
    private String userAnswer;
    private int currStatus;
    private int score;

    /**
     * Ints and strings alternate here. Reading an int where a string was written desynchronises
     * every field after it, so each read must match writeToParcel position by position.
     */
    protected SectionTrainQuestGuideStepsSubSubData(Parcel in) {
        id = in.readString();
        questIdx = in.readInt();
        questType = in.readInt();
        questElement = in.readInt();
        questText = in.readString();
        questTranslation = in.readString();
        questAnswer = in.readString();
        graPoint = in.readString();
        graPointUrl = in.readString();
        // Choices sit between graPointUrl and userAnswer on both sides. A null list comes back
        // null and an empty list comes back empty.
        questChoices = in.createTypedArrayList(CommonChoiceData.CREATOR);
        userAnswer = in.readString();
        currStatus = in.readInt();
        score = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(questIdx);
        dest.writeInt(questType);
        dest.writeInt(questElement);
        dest.writeString(questText);
        dest.writeString(questTranslation);
        dest.writeString(questAnswer);
        dest.writeString(graPoint);
        dest.writeString(graPointUrl);
        // Writes the number of choices and then each choice. Two choices give a count of 2
        // followed by two records.
        dest.writeTypedList(questChoices);
        dest.writeString(userAnswer);
        dest.writeInt(currStatus);
        dest.writeInt(score);
    }

    public static final Creator<SectionTrainQuestGuideStepsSubSubData> CREATOR = new Creator<SectionTrainQuestGuideStepsSubSubData>() {
        @Override
        public SectionTrainQuestGuideStepsSubSubData createFromParcel(Parcel in) {
            return new SectionTrainQuestGuideStepsSubSubData(in);
        }

        @Override
        public SectionTrainQuestGuideStepsSubSubData[] newArray(int size) {
            return new SectionTrainQuestGuideStepsSubSubData[size];
        }
    };

    /**
     * Returns 0 because no field carries a file descriptor.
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

    public int getQuestElement() {
        return questElement;
    }

    public void setQuestElement(int questElement) {
        this.questElement = questElement;
    }

    public String getQuestText() {
        return questText;
    }

    public void setQuestText(String questText) {
        this.questText = questText;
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
     * Returns the stored list itself, so edits made through it change what the next writeToParcel
     * emits.
     */
    public ArrayList<CommonChoiceData> getQuestChoices() {
        return questChoices;
    }

    public void setQuestChoices(ArrayList<CommonChoiceData> questChoices) {
        this.questChoices = questChoices;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    /**
     * Records the user's answer beside questAnswer. No comparison or scoring happens in this
     * class.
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

    public int getScore() {
        return score;
    }

    /**
     * Score is stored as given. No range is enforced here.
     */
    public void setScore(int score) {
        this.score = score;
    }
}
