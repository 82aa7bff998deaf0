package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Total score of a measurement with its tip text.
 * Parcelable; fields are parcelled in declaration order and read back in the same order.
 */
public class MeasureScoreInfo implements Parcelable {
    private int score;
    private String scoreTips;

    public int getScore() {
        return score;
    }

    public String getScoreTips() {
        return scoreTips;
    }

    protected MeasureScoreInfo(Parcel in) {
        score = in.readInt();
        scoreTips = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(score);
        dest.writeString(scoreTips);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MeasureScoreInfo> CREATOR = new Creator<MeasureScoreInfo>() {
        @Override
        public MeasureScoreInfo createFromParcel(Parcel in) {
            return new MeasureScoreInfo(in);
        }

        @Override
        public MeasureScoreInfo[] newArray(int size) {
            return new MeasureScoreInfo[size];
        }
    };
}
