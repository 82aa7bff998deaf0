/*
 * One question in SenFillList's questGuide list: an id, English and Chinese sentence text,
 * question text, a list of expected answers, an audio reference, a sort position, a list of user
 * answers, a score and a status. As a Parcelable it writes these ten fields in a fixed order, and
 * its Parcel constructor reads them back in that order. Both answer fields are plain String lists.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SenFillQuestItemData implements Parcelable {

    /**
     * id
     * sentenceEN
     * sentenceCN
     * questText (题干)
     * questAnswer (题目答案)
     * audio (句子播放)
     * sortIdx (排序)
     * userAnswer (用户答案)
     * score
     * currStatus
     */
    private String id;
    private String sentenceEN;
    private String sentenceCN;
    private String questText;
    private List<String> questAnswer;
    private String audio;
    private int sortIdx;
    private List<String> userAnswer;
    private int score;
    private int currStatus;

    /**
     * questAnswer and userAnswer use createStringArrayList, which returns null when a null list
     * was written. Their getters can therefore return null after a round trip.
     */
    protected SenFillQuestItemData(Parcel in) {
        id = in.readString();
        sentenceEN = in.readString();
        sentenceCN = in.readString();
        questText = in.readString();
        questAnswer = in.createStringArrayList();
        audio = in.readString();
        sortIdx = in.readInt();
        userAnswer = in.createStringArrayList();
        score = in.readInt();
        currStatus = in.readInt();
    }

    /**
     * SenFillList passes this to createTypedArrayList to rebuild its question list.
     */
    public static final Creator<SenFillQuestItemData> CREATOR = new Creator<SenFillQuestItemData>() {
        @Override
        public SenFillQuestItemData createFromParcel(Parcel in) {
            return new SenFillQuestItemData(in);
        }

        @Override
        public SenFillQuestItemData[] newArray(int size) {
            return new SenFillQuestItemData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(sentenceEN);
        parcel.writeString(sentenceCN);
        parcel.writeString(questText);
        // writeStringList pairs with createStringArrayList in the constructor. Switching either
        // answer field to another collection type means changing both methods. The sequence of
        // String, list and int writes must stay as the constructor expects.
        parcel.writeStringList(questAnswer);
        parcel.writeString(audio);
        parcel.writeInt(sortIdx);
        parcel.writeStringList(userAnswer);
        parcel.writeInt(score);
        parcel.writeInt(currStatus);
    }

    /**
     * Returns 0 because no field is a file descriptor.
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

    public String getSentenceEN() {
        return sentenceEN;
    }

    public void setSentenceEN(String sentenceEN) {
        this.sentenceEN = sentenceEN;
    }

    public String getSentenceCN() {
        return sentenceCN;
    }

    public void setSentenceCN(String sentenceCN) {
        this.sentenceCN = sentenceCN;
    }

    public String getQuestText() {
        return questText;
    }

    public void setQuestText(String questText) {
        this.questText = questText;
    }

    public List<String> getQuestAnswer() {
        return questAnswer;
    }

    public void setQuestAnswer(List<String> questAnswer) {
        this.questAnswer = questAnswer;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getSortIdx() {
        return sortIdx;
    }

    public void setSortIdx(int sortIdx) {
        this.sortIdx = sortIdx;
    }

    public List<String> getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(List<String> userAnswer) {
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
}
