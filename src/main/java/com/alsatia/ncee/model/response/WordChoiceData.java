/*
 * Holds one choice as three strings, choiceTag, choiceEN and choiceCN, and moves them through a
 * Parcel in that order on both sides.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class WordChoiceData implements Parcelable {
    private String choiceTag;
    private String choiceEN;
    private String choiceCN;

    /**
     * Reads the three strings in write order. Because all three are strings, a reorder on one side
     * would not fail; it would silently put each value in the wrong field.
     */
    protected WordChoiceData(Parcel in) {
        choiceTag = in.readString();
        choiceEN = in.readString();
        choiceCN = in.readString();
    }

    /**
     * Android needs this public static field, under this exact name, to rebuild instances and
     * arrays of them.
     */
    public static final Creator<WordChoiceData> CREATOR = new Creator<WordChoiceData>() {
        @Override
        public WordChoiceData createFromParcel(Parcel in) {
            return new WordChoiceData(in);
        }

        @Override
        public WordChoiceData[] newArray(int size) {
            return new WordChoiceData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(choiceTag);
        dest.writeString(choiceEN);
        dest.writeString(choiceCN);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getChoiceTag() {
        return choiceTag;
    }

    public void setChoiceTag(String choiceTag) {
        this.choiceTag = choiceTag;
    }

    public String getChoiceEN() {
        return choiceEN;
    }

    public void setChoiceEN(String choiceEN) {
        this.choiceEN = choiceEN;
    }

    public String getChoiceCN() {
        return choiceCN;
    }

    public void setChoiceCN(String choiceCN) {
        this.choiceCN = choiceCN;
    }
}
