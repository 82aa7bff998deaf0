/*
 * Holds one sub-question of a long-conversation step. It carries the text and its CN version,
 * expectation, reference answer, analysis, an index, a list of CommonChoiceData choices, the
 * user's answer and a score. writeToParcel writes six strings, an int and the choice list, then a
 * string and an int, and the constructor reads that exact interleaving back. Callers can change
 * userAnswer and score through the setters, and the new values are what gets written the next time
 * the object is parcelled.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LongConvSubItemData implements Parcelable {
    private String id;
    private String qSubText;
    private String qSubTextCN;
    private String expectation;
    /**
     * questAnswer and userAnswer are both free-form strings. Nothing here compares them or sets
     * score from them.
     */
    private String questAnswer;
    private String analysis;
    private int qIdx;
    /**
     * qChoices sits between qIdx and userAnswer in the parcel rather than at the end. New fields
     * must be inserted at matching positions in both methods.
     */
    private List<CommonChoiceData> qChoices;
    private String userAnswer;
    private int score;

    protected LongConvSubItemData(Parcel in) {
        id = in.readString();
        qSubText = in.readString();
        qSubTextCN = in.readString();
        expectation = in.readString();
        questAnswer = in.readString();
        analysis = in.readString();
        qIdx = in.readInt();
        // createTypedArrayList reads the length that writeTypedList stored and builds each
        // CommonChoiceData through its CREATOR. A null list gives null.
        qChoices = in.createTypedArrayList(CommonChoiceData.CREATOR);
        // These last two fields are read after the whole choice list. Any read/write mismatch
        // inside CommonChoiceData would shift them as well.
        userAnswer = in.readString();
        score = in.readInt();
    }

    public static final Creator<LongConvSubItemData> CREATOR = new Creator<LongConvSubItemData>() {
        @Override
        public LongConvSubItemData createFromParcel(Parcel in) {
            return new LongConvSubItemData(in);
        }

        @Override
        public LongConvSubItemData[] newArray(int size) {
            return new LongConvSubItemData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(id);
        dest.writeString(qSubText);
        dest.writeString(qSubTextCN);
        dest.writeString(expectation);
        dest.writeString(questAnswer);
        dest.writeString(analysis);
        dest.writeInt(qIdx);
        dest.writeTypedList(qChoices);
        dest.writeString(userAnswer);
        dest.writeInt(score);
    }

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

    public String getqSubText() {
        return qSubText;
    }

    public void setqSubText(String qSubText) {
        this.qSubText = qSubText;
    }

    public String getqSubTextCN() {
        return qSubTextCN;
    }

    public void setqSubTextCN(String qSubTextCN) {
        this.qSubTextCN = qSubTextCN;
    }

    public String getExpectation() {
        return expectation;
    }

    public void setExpectation(String expectation) {
        this.expectation = expectation;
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

    public int getqIdx() {
        return qIdx;
    }

    public void setqIdx(int qIdx) {
        this.qIdx = qIdx;
    }

    public List<CommonChoiceData> getqChoices() {
        return qChoices;
    }

    public void setqChoices(List<CommonChoiceData> qChoices) {
        this.qChoices = qChoices;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
