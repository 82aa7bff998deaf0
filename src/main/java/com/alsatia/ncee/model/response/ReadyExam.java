package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Exam readiness part of a measurement result: the tip and suggestion texts, the preparation
 * length in months with its allowed range, whether the exam countdown is shown, and the two
 * possible plan end dates ("yyyy 年 MM 月 dd 日").
 */
public class ReadyExam implements Parcelable {

    private String tips;
    private String suggestions;
    private int minTime;
    private int maxTime;
    private int duration;
    private int countdown;
    private String expiredTime;
    private String testCycleEndTime;

    public String getTips() {
        return tips;
    }

    public String getSuggestions() {
        return suggestions;
    }

    public int getMinTime() {
        return minTime;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getCountdown() {
        return countdown;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public String getTestCycleEndTime() {
        return testCycleEndTime;
    }

    public static final Creator<ReadyExam> CREATOR = new Creator<ReadyExam>() {
        @Override
        public ReadyExam createFromParcel(Parcel source) {
            return new ReadyExam(source);
        }

        @Override
        public ReadyExam[] newArray(int size) {
            return new ReadyExam[size];
        }
    };

    /**
     * Reads the fields in writeToParcel order.
     */
    protected ReadyExam(Parcel in) {
        tips = in.readString();
        suggestions = in.readString();
        minTime = in.readInt();
        maxTime = in.readInt();
        duration = in.readInt();
        countdown = in.readInt();
        expiredTime = in.readString();
        testCycleEndTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tips);
        dest.writeString(suggestions);
        dest.writeInt(minTime);
        dest.writeInt(maxTime);
        dest.writeInt(duration);
        dest.writeInt(countdown);
        dest.writeString(expiredTime);
        dest.writeString(testCycleEndTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
