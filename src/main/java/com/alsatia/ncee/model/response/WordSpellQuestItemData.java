/*
 * Holds one per-word question item: its id, sort position, the word's text forms, symbol, speech
 * and audio, a list of integer positions, and the user's answer, score, status, familiarity and
 * time used. Items flatten to an Android Parcel through writeToParcel. They are rebuilt through
 * CREATOR and the Parcel constructor, which read the values in the order they were written.
 * WordSpellList depends on this when it parcels its item list.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WordSpellQuestItemData implements Parcelable {
    private String id;
    private int sortIdx;

    private String wordID;
    private String wordEN;
    private String wordCN;
    private String wordSymbol;
    private String wordSpeech;
    private String audio;

    private List<Integer> questPosition;
    private String userAnswer;
    private int score;
    private int currStatus;

    private int familiarity;
    private long usedTime;

    /**
     * The order here mirrors writeToParcel: the id string, then the sortIdx int, then the word
     * strings. A Parcel holds no field names, so reading sortIdx before id would take the string's
     * bytes as the int and shift every later value.
     */
    protected WordSpellQuestItemData(Parcel in) {
        id = in.readString();
        sortIdx = in.readInt();
        wordID = in.readString();
        wordEN = in.readString();
        wordCN = in.readString();
        wordSymbol = in.readString();
        wordSpeech = in.readString();
        audio = in.readString();
        userAnswer = in.readString();
        score = in.readInt();
        currStatus = in.readInt();
        familiarity = in.readInt();
        // usedTime is read as a long to match writeLong; reading it as an int would leave part of
        // the value unread.
        usedTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(sortIdx);
        dest.writeString(wordID);
        dest.writeString(wordEN);
        dest.writeString(wordCN);
        dest.writeString(wordSymbol);
        dest.writeString(wordSpeech);
        dest.writeString(audio);
        // userAnswer follows the audio string directly, and the Parcel constructor reads it at
        // that same point.
        dest.writeString(userAnswer);
        dest.writeInt(score);
        dest.writeInt(currStatus);
        dest.writeInt(familiarity);
        dest.writeLong(usedTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this field by the name CREATOR to rebuild items, including when
     * WordSpellList reads its typed list.
     */
    public static final Creator<WordSpellQuestItemData> CREATOR = new Creator<WordSpellQuestItemData>() {
        @Override
        public WordSpellQuestItemData createFromParcel(Parcel in) {
            return new WordSpellQuestItemData(in);
        }

        @Override
        public WordSpellQuestItemData[] newArray(int size) {
            return new WordSpellQuestItemData[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSortIdx() {
        return sortIdx;
    }

    public void setSortIdx(int sortIdx) {
        this.sortIdx = sortIdx;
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

    /**
     * Returns the stored list reference, or null when none has been set.
     */
    public List<Integer> getQuestPosition() {
        return questPosition;
    }

    public void setQuestPosition(List<Integer> questPosition) {
        this.questPosition = questPosition;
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
