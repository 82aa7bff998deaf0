/*
 * Carries a new-word count, a list of integer counts and a comment. It flattens to an Android
 * Parcel by writing the count and then the comment, and the Parcel constructor reads them back in
 * that same order.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WordInfo implements Parcelable {
    private int newWordCount;
    private List<Integer> wordCountList;
    private String comment;

    /**
     * The int must be read before the string to match writeToParcel; reversing the order would
     * misread both values.
     */
    protected WordInfo(Parcel in) {
        newWordCount = in.readInt();
        comment = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(newWordCount);
        dest.writeString(comment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WordInfo> CREATOR = new Creator<WordInfo>() {
        @Override
        public WordInfo createFromParcel(Parcel in) {
            return new WordInfo(in);
        }

        @Override
        public WordInfo[] newArray(int size) {
            return new WordInfo[size];
        }
    };

    public int getNewWordCount() {
        return newWordCount;
    }

    public void setNewWordCount(int newWordCount) {
        this.newWordCount = newWordCount;
    }

    /**
     * Returns the stored list reference, which is null until a setter call fills it.
     */
    public List<Integer> getWordCountList() {
        return wordCountList;
    }

    public void setWordCountList(List<Integer> wordCountList) {
        this.wordCountList = wordCountList;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
