/*
 * Holds two integer counters and two strings, higherThan and studyImg; the counters and higherThan
 * match fields that CheckInInfo also carries. It extends Body with itself as the type argument and
 * is Parcelable. The constructor and writeToParcel share the order int, int, String, String.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

public class CheckInResult extends Body<CheckInResult> implements Parcelable {

    private int markWord;
    private int knowledgePoint;
    private String higherThan;
    private String studyImg;

    /**
     * The two ints are read before the two strings to mirror writeToParcel; reading a string first
     * would treat the int data as a string length and contents.
     */
    protected CheckInResult(Parcel in) {
        markWord = in.readInt();
        knowledgePoint = in.readInt();
        higherThan = in.readString();
        studyImg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(markWord);
        dest.writeInt(knowledgePoint);
        dest.writeString(higherThan);
        dest.writeString(studyImg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform calls createFromParcel to rebuild a CheckInResult; newArray(2) returns two null
     * slots.
     */
    public static final Creator<CheckInResult> CREATOR = new Creator<CheckInResult>() {
        @Override
        public CheckInResult createFromParcel(Parcel in) {
            return new CheckInResult(in);
        }

        @Override
        public CheckInResult[] newArray(int size) {
            return new CheckInResult[size];
        }
    };

    public int getMarkWord() {
        return markWord;
    }

    public void setMarkWord(int markWord) {
        this.markWord = markWord;
    }

    public int getKnowledgePoint() {
        return knowledgePoint;
    }

    public void setKnowledgePoint(int knowledgePoint) {
        this.knowledgePoint = knowledgePoint;
    }

    public String getHigherThan() {
        return higherThan;
    }

    public void setHigherThan(String higherThan) {
        this.higherThan = higherThan;
    }

    public String getStudyImg() {
        return studyImg;
    }

    public void setStudyImg(String studyImg) {
        this.studyImg = studyImg;
    }
}
