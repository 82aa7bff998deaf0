/*
 * Describes one sub-question of a guided imitation exercise: its indexes within the question and
 * the sentence, the prompt text, a reference answer, the user's answer, a score, a status value
 * and suggestion text. writeToParcel flattens an instance and the Parcel constructor rebuilds it
 * through CREATOR. SenImitationQuestsGuideData uses that CREATOR to carry lists of these records
 * inside its own parcel.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SenImitationSubQuestsGuideData implements Parcelable {
    /**
     * id : 04d29b6c0949407f99977d1eac50e06b
     * questIdx : 1
     * sentenceIdx : 2
     * questText : 他在101房间集合一组学生，要来电影院观看一部电影，
     * questAnswer : He gathered a group of students in room 101 to come to the cinema to watch a movie.
     * userAnswer : 用户答案
     * score : 分数
     * currStatus : 1
     * suggestions : 修改建议
     */

    private String id;
    private int questIdx;
    private int sentenceIdx;
    private String questText;
    private String questAnswer;
    private String userAnswer;
    private int score;
    private int currStatus;
    private String suggestions;

    /**
     * Reads nine values as string, int, int, string, string, string, int, int, string. This
     * sequence mirrors writeToParcel exactly, and any mismatch would shift every later value into
     * the wrong field.
     */
    protected SenImitationSubQuestsGuideData(Parcel in) {
        id = in.readString();
        questIdx = in.readInt();
        sentenceIdx = in.readInt();
        questText = in.readString();
        questAnswer = in.readString();
        userAnswer = in.readString();
        score = in.readInt();
        currStatus = in.readInt();
        suggestions = in.readString();
    }

    public static final Creator<SenImitationSubQuestsGuideData> CREATOR = new Creator<SenImitationSubQuestsGuideData>() {
        @Override
        public SenImitationSubQuestsGuideData createFromParcel(Parcel in) {
            return new SenImitationSubQuestsGuideData(in);
        }

        @Override
        public SenImitationSubQuestsGuideData[] newArray(int size) {
            // Returns an array of the requested length filled with nulls, which the platform then
            // fills when it reads arrays of this type.
            return new SenImitationSubQuestsGuideData[size];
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

    public int getSentenceIdx() {
        return sentenceIdx;
    }

    public void setSentenceIdx(int sentenceIdx) {
        this.sentenceIdx = sentenceIdx;
    }

    public String getQuestText() {
        return questText;
    }

    public void setQuestText(String questText) {
        this.questText = questText;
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

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    public String getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(String suggestions) {
        this.suggestions = suggestions;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sits last in the class but must still match the constructor's order. Strings may be null,
     * because writeString and readString carry a null through unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(questIdx);
        dest.writeInt(sentenceIdx);
        dest.writeString(questText);
        dest.writeString(questAnswer);
        dest.writeString(userAnswer);
        dest.writeInt(score);
        dest.writeInt(currStatus);
        dest.writeString(suggestions);
    }
}
