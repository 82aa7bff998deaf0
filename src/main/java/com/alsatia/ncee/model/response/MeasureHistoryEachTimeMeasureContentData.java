/*
 * Holds one scored content entry and carries it through a Parcel: a name, a type, a system score,
 * the user's current and previous scores, text, tips, result lines and sub-entries.
 * MeasureHistoryEachTimeBlockData keeps a list of these and rebuilds them through this CREATOR.
 * The constructor reads nine values in the same order writeToParcel writes them. Three ints sit
 * between contentName and contentText, and userPrevScore comes after contentTips rather than next
 * to the other scores. Keep that position when editing either method.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MeasureHistoryEachTimeMeasureContentData implements Parcelable {

    private String contentName;
    private int contentType;
    private int sysScore;
    private int userScore;
    private String contentText;
    private String contentTips;
    private int userPrevScore;
    private ArrayList<String> measureResultText;
    private ArrayList<MeasureReportTabSubContentData> subContent;

    /**
     * No type tags are stored in the parcel. Reading an int where a string was written, or the
     * reverse, misreads every field after it.
     */
    protected MeasureHistoryEachTimeMeasureContentData(Parcel in) {
        contentName = in.readString();
        contentType = in.readInt();
        sysScore = in.readInt();
        userScore = in.readInt();
        contentText = in.readString();
        contentTips = in.readString();
        userPrevScore = in.readInt();
        // createStringArrayList returns null when writeStringList was given null, and an empty
        // list when it was given an empty one.
        measureResultText = in.createStringArrayList();
        subContent = in.createTypedArrayList(MeasureReportTabSubContentData.CREATOR);
    }

    /**
     * Parcel calls createFromParcel for each element when it reads a typed list, and calls
     * newArray when it needs an array of this type; every entry in that array starts as null.
     */
    public static final Creator<MeasureHistoryEachTimeMeasureContentData> CREATOR = new Creator<MeasureHistoryEachTimeMeasureContentData>() {
        @Override
        public MeasureHistoryEachTimeMeasureContentData createFromParcel(Parcel in) {
            return new MeasureHistoryEachTimeMeasureContentData(in);
        }

        @Override
        public MeasureHistoryEachTimeMeasureContentData[] newArray(int size) {
            return new MeasureHistoryEachTimeMeasureContentData[size];
        }
    };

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

    public int getUserPrevScore() {
        return userPrevScore;
    }

    public void setUserPrevScore(int userPrevScore) {
        this.userPrevScore = userPrevScore;
    }

    public ArrayList<String> getMeasureResultText() {
        return measureResultText;
    }

    public void setMeasureResultText(ArrayList<String> measureResultText) {
        this.measureResultText = measureResultText;
    }

    public ArrayList<MeasureReportTabSubContentData> getSubContent() {
        return subContent;
    }

    public void setSubContent(ArrayList<MeasureReportTabSubContentData> subContent) {
        this.subContent = subContent;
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
        dest.writeString(contentText);
        dest.writeString(contentTips);
        dest.writeInt(userPrevScore);
        dest.writeStringList(measureResultText);
        dest.writeTypedList(subContent);
    }
}
