/*
 * Holds one choice question: question texts, a stored answer, an analysis, two graPoint strings,
 * the user's answer, a status, a score and a list of CommonChoiceData options. The Parcel
 * constructor and writeToParcel move all twelve fields in one shared order. The options list is
 * handled element by element through CommonChoiceData's CREATOR. GraChoiceData keeps these
 * questions in its questGuide list.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GraChoiceQuestData implements Parcelable {

    private String id;
    private String questText;
    private String questTextCN;
    private int sortIdx;
    /**
     * questAnswer and userAnswer are both plain strings, and score is a separate stored field;
     * nothing here compares the two answers or derives the score.
     */
    private String questAnswer;
    private String analysis;
    private String graPoint;
    private String graPointUrl;
    private String userAnswer;
    private int currStatus;
    private int score;
    /**
     * ArrayList to match the return type of createTypedArrayList.
     */
    private ArrayList<CommonChoiceData> questChoices;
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

    public int getSortIdx() {
        return sortIdx;
    }

    public void setSortIdx(int sortIdx) {
        this.sortIdx = sortIdx;
    }

    public String getQuestAnswer() {
        return questAnswer;
    }

    public void setQuestAnswer(String questAnswer) {
        this.questAnswer = questAnswer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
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
     * Sits after the accessors but must read in the same sequence writeToParcel writes: eleven
     * strings and ints, then the choice list. For example, reading score before currStatus would
     * silently swap the two values, since both are ints.
     */
    protected GraChoiceQuestData(Parcel in) {
        id = in.readString();
        questText = in.readString();
        questTextCN = in.readString();
        sortIdx = in.readInt();
        questAnswer = in.readString();
        analysis = in.readString();
        graPoint = in.readString();
        graPointUrl = in.readString();
        userAnswer = in.readString();
        currStatus = in.readInt();
        score = in.readInt();
        // Each option is rebuilt by CommonChoiceData.CREATOR; a list written as -1 because it was
        // null reads back as null.
        questChoices = in.createTypedArrayList(CommonChoiceData.CREATOR);
    }

    /**
     * Used by GraChoiceData's createTypedArrayList call to rebuild each question in its questGuide
     * list.
     */
    public static final Creator<GraChoiceQuestData> CREATOR = new Creator<GraChoiceQuestData>() {
        @Override
        public GraChoiceQuestData createFromParcel(Parcel in) {
            return new GraChoiceQuestData(in);
        }

        @Override
        public GraChoiceQuestData[] newArray(int size) {
            return new GraChoiceQuestData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString records null apart from the empty string, so a null userAnswer or analysis stays
     * null after a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(questText);
        dest.writeString(questTextCN);
        dest.writeInt(sortIdx);
        dest.writeString(questAnswer);
        dest.writeString(analysis);
        dest.writeString(graPoint);
        dest.writeString(graPointUrl);
        dest.writeString(userAnswer);
        dest.writeInt(currStatus);
        dest.writeInt(score);
        // Written last to match the constructor; each CommonChoiceData writes itself in list
        // order, so option order is kept.
        dest.writeTypedList(questChoices);
    }
}
