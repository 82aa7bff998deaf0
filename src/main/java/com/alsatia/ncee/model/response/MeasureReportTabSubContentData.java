package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One labelled entry of a measurement report tab: title, text, and the user's level against the required one.
 * Parcelable; fields are parcelled in declaration order and read back in the same order.
 */
public class MeasureReportTabSubContentData implements Parcelable {
    private String title;
    private String contentText;
    private int userLevel;
    private int sysLevel;

    public String getTitle() {
        return title;
    }

    public String getContentText() {
        return contentText;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getSysLevel() {
        return sysLevel;
    }

    protected MeasureReportTabSubContentData(Parcel in) {
        title = in.readString();
        contentText = in.readString();
        userLevel = in.readInt();
        sysLevel = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(contentText);
        dest.writeInt(userLevel);
        dest.writeInt(sysLevel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MeasureReportTabSubContentData> CREATOR = new Creator<MeasureReportTabSubContentData>() {
        @Override
        public MeasureReportTabSubContentData createFromParcel(Parcel in) {
            return new MeasureReportTabSubContentData(in);
        }

        @Override
        public MeasureReportTabSubContentData[] newArray(int size) {
            return new MeasureReportTabSubContentData[size];
        }
    };
}
