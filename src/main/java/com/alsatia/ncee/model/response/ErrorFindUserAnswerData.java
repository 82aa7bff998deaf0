/*
 * Records a user's answer text, an action string and a word index, parceled in that order.
 * ErrorFindQuestItemData keeps a list of these in userData.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrorFindUserAnswerData implements Parcelable{

    private String userAnswer;
    private String userAction;
    private int wordIdx;


    /**
     * Unlike the other Parcelable classes here, this one has a public no-argument constructor, so
     * any code can create an empty answer and fill it through setters. It must be declared
     * explicitly, because declaring the Parcel constructor removes Java's default one.
     */
    public ErrorFindUserAnswerData() {
    }

    protected ErrorFindUserAnswerData(Parcel in) {
        userAnswer = in.readString();
        userAction = in.readString();
        wordIdx = in.readInt();
    }

    public static final Creator<ErrorFindUserAnswerData> CREATOR = new Creator<ErrorFindUserAnswerData>() {
        @Override
        public ErrorFindUserAnswerData createFromParcel(Parcel in) {
            return new ErrorFindUserAnswerData(in);
        }

        @Override
        public ErrorFindUserAnswerData[] newArray(int size) {
            return new ErrorFindUserAnswerData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userAnswer);
        dest.writeString(userAction);
        dest.writeInt(wordIdx);
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getUserAction() {
        return userAction;
    }

    public void setUserAction(String userAction) {
        this.userAction = userAction;
    }

    public int getWordIdx() {
        return wordIdx;
    }

    public void setWordIdx(int wordIdx) {
        this.wordIdx = wordIdx;
    }
}
