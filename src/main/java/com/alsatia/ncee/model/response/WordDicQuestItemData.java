/*
 * Holds one question item about a word: its English and Chinese forms, symbol, speech, audio, the
 * expected answer, a list of choices, and the user's answer, score, status, familiarity and time
 * used. It flattens itself to an Android Parcel and is rebuilt from one. The Parcel constructor
 * and writeToParcel must handle the fields in the same order and with the same types, because a
 * Parcel carries no field names. CREATOR is how the framework reaches that constructor, and the
 * choice list is parceled through WordChoiceData's own CREATOR and writeToParcel.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WordDicQuestItemData implements Parcelable {
    private String id;
    private String wordID;
    private String wordEN;
    private String wordCN;
    private String wordSymbol;
    private String wordSpeech;
    private String audio;

    private String questAnswer;
    private int sortIdx;
    private List<WordChoiceData> questChoices;
    private String userAnswer;
    private int score;
    private int currStatus;

    private int familiarity;
    private long usedTime;

    /**
     * Rebuilds the item by reading the fields in exactly the order writeToParcel wrote them.
     * Reading any value out of turn, or with another type, would misread it and every value after
     * it.
     */
    protected WordDicQuestItemData(Parcel in) {
        id = in.readString();
        wordID = in.readString();
        wordEN = in.readString();
        wordCN = in.readString();
        wordSymbol = in.readString();
        wordSpeech = in.readString();
        audio = in.readString();
        questAnswer = in.readString();
        sortIdx = in.readInt();
        // Reads the length-prefixed list written by writeTypedList, creating each element through
        // WordChoiceData.CREATOR. A list written as null comes back as null, not as an empty list.
        questChoices = in.createTypedArrayList(WordChoiceData.CREATOR);
        userAnswer = in.readString();
        score = in.readInt();
        currStatus = in.readInt();
        familiarity = in.readInt();
        // usedTime is the only long field, so it must stay readLong here to match the writeLong
        // below.
        usedTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(wordID);
        dest.writeString(wordEN);
        dest.writeString(wordCN);
        dest.writeString(wordSymbol);
        dest.writeString(wordSpeech);
        dest.writeString(audio);
        dest.writeString(questAnswer);
        dest.writeInt(sortIdx);
        // Writes the element count and then each choice's own parcel form. A null list is written
        // as a marker that the reader turns back into null.
        dest.writeTypedList(questChoices);
        dest.writeString(userAnswer);
        dest.writeInt(score);
        dest.writeInt(currStatus);
        dest.writeInt(familiarity);
        dest.writeLong(usedTime);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened contents hold no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this public static field named CREATOR. The framework uses it to
     * unparcel items and to allocate arrays of them.
     */
    public static final Creator<WordDicQuestItemData> CREATOR = new Creator<WordDicQuestItemData>() {
        @Override
        public WordDicQuestItemData createFromParcel(Parcel in) {
            return new WordDicQuestItemData(in);
        }

        @Override
        public WordDicQuestItemData[] newArray(int size) {
            return new WordDicQuestItemData[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWordID() {
        return wordID;
    }

    public void setWordID(String wordID) {
        this.wordID = wordID;
    }

    public String getWordEN() {
        return wordEN;
    }

    public void setWordEN(String wordEN) {
        this.wordEN = wordEN;
    }

    public String getWordCN() {
        return wordCN;
    }

    public void setWordCN(String wordCN) {
        this.wordCN = wordCN;
    }

    public String getWordSymbol() {
        return wordSymbol;
    }

    public void setWordSymbol(String wordSymbol) {
        this.wordSymbol = wordSymbol;
    }

    public String getWordSpeech() {
        return wordSpeech;
    }

    public void setWordSpeech(String wordSpeech) {
        this.wordSpeech = wordSpeech;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getQuestAnswer() {
        return questAnswer;
    }

    public void setQuestAnswer(String questAnswer) {
        this.questAnswer = questAnswer;
    }

    public int getSortIdx() {
        return sortIdx;
    }

    public void setSortIdx(int sortIdx) {
        this.sortIdx = sortIdx;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this item.
     */
    public List<WordChoiceData> getQuestChoices() {
        return questChoices;
    }

    public void setQuestChoices(List<WordChoiceData> questChoices) {
        this.questChoices = questChoices;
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

    public int getFamiliarity() {
        return familiarity;
    }

    public void setFamiliarity(int familiarity) {
        this.familiarity = familiarity;
    }

    public long getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(long usedTime) {
        this.usedTime = usedTime;
    }
}
