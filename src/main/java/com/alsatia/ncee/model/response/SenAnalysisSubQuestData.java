/*
 * Models one sub-question of an analysis question. It holds an index, type and element codes,
 * question text, translation, answer, graPoint, graPointUrl, the user's answer, a status, a score
 * and a list of CommonChoiceData choices. It is parcelled as seven strings and five ints in
 * declaration order, followed by the typed list, and SenAnalysisQuestData nests a list of these
 * through CREATOR. Because userAnswer, currStatus and score have plain setters, values recorded on
 * an instance travel with its question text when it is parcelled.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SenAnalysisSubQuestData implements Parcelable {

    private String id;
    private int questIdx;
    /**
     * questType and questElement are bare int codes, and nothing in this class limits their range.
     */
    private int questType;
    private int questElement;
    private String questText;
    private String questTranslation;
    private String questAnswer;
    private String graPoint;
    private String graPointUrl;
    /**
     * userAnswer sits next to questAnswer, but both are plain strings, so any comparison or
     * scoring between them happens outside this class.
     */
    private String userAnswer;
    private int currStatus;
    private  int score;
    /**
     * Declared as ArrayList so that createTypedArrayList, which returns that type, can fill it
     * directly.
     */
    private ArrayList<CommonChoiceData> questChoices;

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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public ArrayList<CommonChoiceData> getQuestChoices() {
        return questChoices;
    }

    public void setQuestChoices(ArrayList<CommonChoiceData> questChoices) {
        this.questChoices = questChoices;
    }


    /**
     * The read order is the parcel format: id, three ints, six strings, two ints, then the choices
     * list. If writeToParcel moved score before currStatus and this constructor did not follow,
     * the two values would swap silently, because both are ints.
     */
    protected SenAnalysisSubQuestData(Parcel in) {
        id = in.readString();
        questIdx = in.readInt();
        questType = in.readInt();
        questElement = in.readInt();
        questText = in.readString();
        questTranslation = in.readString();
        questAnswer = in.readString();
        graPoint = in.readString();
        graPointUrl = in.readString();
        userAnswer = in.readString();
        currStatus = in.readInt();
        score = in.readInt();
        // Each choice is rebuilt with CommonChoiceData.CREATOR. A list written as null reads back
        // as null rather than empty, so code that iterates questChoices needs a null check.
        questChoices = in.createTypedArrayList(CommonChoiceData.CREATOR);
    }

    public static final Creator<SenAnalysisSubQuestData> CREATOR = new Creator<SenAnalysisSubQuestData>() {
        @Override
        public SenAnalysisSubQuestData createFromParcel(Parcel in) {
            return new SenAnalysisSubQuestData(in);
        }

        @Override
        public SenAnalysisSubQuestData[] newArray(int size) {
            return new SenAnalysisSubQuestData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirror of the constructor: a field added to the class has to be written here and read there
     * at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.questIdx);
        dest.writeInt(this.questType);
        dest.writeInt(this.questElement);
        dest.writeString(this.questText);
        dest.writeString(this.questTranslation);
        dest.writeString(this.questAnswer);
        dest.writeString(this.graPoint);
        dest.writeString(this.graPointUrl);
        dest.writeString(this.userAnswer);
        dest.writeInt(this.currStatus);
        dest.writeInt(this.score);
        dest.writeTypedList(this.questChoices);
    }
}
