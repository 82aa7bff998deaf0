/*
 * Pairs a study type with a system score and a user score and flattens them into a Parcel: the
 * string first, then sysScore, then userScore.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class MeasureScore implements Parcelable {
    private String studyType;
    private int sysScore;
    private int userScore;

    public String getStudyType() {
        return studyType;
    }

    public void setStudyType(String studyType) {
        this.studyType = studyType;
    }

    public int getSysScore() {
        return sysScore;
    }

    public void setSysScore(int sysScore) {
        this.sysScore = sysScore;
    }

    public int getUserScore() {
        return userScore;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }


    public static final Creator<MeasureScore> CREATOR = new Creator<MeasureScore>() {
        @Override
        public MeasureScore createFromParcel(Parcel source) {
            return new MeasureScore(source);
        }

        @Override
        public MeasureScore[] newArray(int size) {
            return new MeasureScore[size];
        }
    };

    /**
     * Reads the string and the two ints back in write order; swapping the two int reads raises no
     * error but silently exchanges the two scores.
     */
    protected MeasureScore(Parcel in) {
        studyType = in.readString();
        sysScore = in.readInt();
        userScore = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(studyType);
        dest.writeInt(sysScore);
        dest.writeInt(userScore);

    }

    @Override
    public int describeContents() {
        return 0;
    }
}
