/*
 * Holds one content entry of a report section and moves it through a Parcel: a name, a type code,
 * three integer scores, text and tip strings, a list of result strings and a list of sub-content
 * entries. MeasureReportFrgData keeps a list of these and parcels it as a typed list through the
 * CREATOR below. The Parcel constructor and writeToParcel must keep one shared field sequence.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MeasureReportFrgContentData implements Parcelable {

    private String contentName;
    private int contentType;
    /**
     * sysScore, userPrevScore and userScore are plain ints, so a score that was never set stays 0
     * and travels through the Parcel as 0.
     */
    private int sysScore;
    private int userPrevScore;
    private int userScore;
    private String contentText;
    private String contentTips;
    private String sysScoreTips;
    private ArrayList<String> measureResultText;
    private ArrayList<MeasureReportTabSubContentData> subContent;

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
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

    public int getUserPrevScore() {
        return userPrevScore;
    }

    public void setUserPrevScore(int userPrevScore) {
        this.userPrevScore = userPrevScore;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getContentTips() {
        return contentTips;
    }

    public void setContentTips(String contentTips) {
        this.contentTips = contentTips;
    }

    public ArrayList<String> getMeasureResultText() {
        return measureResultText;
    }

    public void setMeasureResultText(ArrayList<String> measureResultText) {
        this.measureResultText = measureResultText;
    }

    public String getSysScoreTips() {
        return sysScoreTips;
    }

    public void setSysScoreTips(String sysScoreTips) {
        this.sysScoreTips = sysScoreTips;
    }

    public ArrayList<MeasureReportTabSubContentData> getSubContent() {
        return subContent;
    }

    public void setSubContent(ArrayList<MeasureReportTabSubContentData> subContent) {
        this.subContent = subContent;
    }


    public static final Creator<MeasureReportFrgContentData> CREATOR = new Creator<MeasureReportFrgContentData>() {
        @Override
        public MeasureReportFrgContentData createFromParcel(Parcel source) {
            return new MeasureReportFrgContentData(source);
        }

        @Override
        public MeasureReportFrgContentData[] newArray(int size) {
            return new MeasureReportFrgContentData[size];
        }
    };

    /**
     * The score order here is sysScore, userScore, userPrevScore, which matches writeToParcel
     * rather than the order the fields are declared in.
     */
    protected MeasureReportFrgContentData(Parcel in) {
        contentName = in.readString();
        contentType = in.readInt();
        sysScore = in.readInt();
        userScore = in.readInt();
        userPrevScore = in.readInt();
        contentText = in.readString();
        contentTips = in.readString();
        // Pairs with writeStringList; a null list comes back null, and a list of two strings comes
        // back as a new ArrayList of those two.
        measureResultText = in.createStringArrayList();
        sysScoreTips = in.readString();
        // Each sub-content entry is rebuilt through MeasureReportTabSubContentData.CREATOR, so
        // that class's own read and write order governs the bytes after the count.
        subContent = in.createTypedArrayList(MeasureReportTabSubContentData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentName);
        dest.writeInt(contentType);
        dest.writeInt(sysScore);
        dest.writeInt(userScore);
        dest.writeInt(userPrevScore);
        dest.writeString(contentText);
        dest.writeString(contentTips);
        // writeStringList writes the count and then each element with writeString, so null
        // elements inside the list survive the round trip.
        dest.writeStringList(measureResultText);
        dest.writeString(sysScoreTips);
        // Written last, so it is also read last in the constructor; a new field belongs at the
        // same position on both sides.
        dest.writeTypedList(subContent);
    }
}
