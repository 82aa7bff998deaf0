/*
 * Holds one vocabulary word as six strings and an int familiarity value, and moves it through a
 * Parcel. Unlike the other Parcelable classes here, it also has a public no-argument constructor.
 * Code can therefore build an instance and fill it with setters instead of only receiving one from
 * CREATOR. The Parcel constructor and writeToParcel keep the same seven-field order.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class VocabularyWordData implements Parcelable {
    /**
     * Leaves every String field null and familiarity at 0 until the setters run.
     */
    public VocabularyWordData() {}

    private String wordID;
    private String wordEN;
    private String wordCN;
    private String wordSpeech;
    private String wordSymbol;
    private String audio;
    private int familiarity;

    /**
     * Reads wordID, wordEN, wordCN, wordSpeech, wordSymbol and audio as strings, then familiarity
     * as an int. Adding a field means inserting it at the same position here and in writeToParcel.
     */
    protected VocabularyWordData(Parcel in) {
        wordID = in.readString();
        wordEN = in.readString();
        wordCN = in.readString();
        wordSpeech = in.readString();
        wordSymbol = in.readString();
        audio = in.readString();
        familiarity = in.readInt();
    }

    /**
     * Android looks up this public static field by name to recreate instances.
     */
    public static final Creator<VocabularyWordData> CREATOR = new Creator<VocabularyWordData>() {
        @Override
        public VocabularyWordData createFromParcel(Parcel in) {
            return new VocabularyWordData(in);
        }

        @Override
        public VocabularyWordData[] newArray(int size) {
            return new VocabularyWordData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wordID);
        dest.writeString(wordEN);
        dest.writeString(wordCN);
        dest.writeString(wordSpeech);
        dest.writeString(wordSymbol);
        dest.writeString(audio);
        dest.writeInt(familiarity);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public String getWordSpeech() {
        return wordSpeech;
    }

    public void setWordSpeech(String wordSpeech) {
        this.wordSpeech = wordSpeech;
    }

    public String getWordSymbol() {
        return wordSymbol;
    }

    public void setWordSymbol(String wordSymbol) {
        this.wordSymbol = wordSymbol;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getFamiliarity() {
        return familiarity;
    }

    public void setFamiliarity(int familiarity) {
        this.familiarity = familiarity;
    }
}
