/*
 * Holds one question item: original texts, titles, a video string, an order index, elapsed-time
 * and score values, a status, and two nested lists. writeToParcel and the Parcel constructor move
 * all twelve fields in one shared order. The two lists go through writeTypedList and
 * createTypedArrayList with the CREATORs of ErrorFindQuestSubItemData and ErrorFindUserAnswerData,
 * so each element parcels itself. ErrorFindList holds a list of these items in its questGuide.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ErrorFindQuestItemData implements Parcelable {

    private String id;
    private String originalText;
    private String originalTextCN;
    private String titleEN;
    private String titleCN;
    private String video;
    /**
     * Plain int; nothing in this class sorts by it, so putting items in order is left to callers.
     */
    private int sortIdx;
    /**
     * totalElapsedSec and avgScore are kept as strings, so they are parceled with writeString and
     * may be null; callers must parse them before doing any arithmetic.
     */
    private String totalElapsedSec;
    private String avgScore;
    private int currStatus;
    /**
     * Each nested list is written with a length prefix, or -1 when null, so an absent list
     * survives a round trip as null and an empty one as empty.
     */
    private List<ErrorFindQuestSubItemData> subQuestGuide;
    private List<ErrorFindUserAnswerData> userData;

    /**
     * Reads the ten scalar fields before the two lists, matching writeToParcel; subQuestGuide must
     * be read before userData because a Parcel is consumed sequentially.
     */
    protected ErrorFindQuestItemData(Parcel in) {
        id = in.readString();
        originalText = in.readString();
        originalTextCN = in.readString();
        titleEN = in.readString();
        titleCN = in.readString();
        video = in.readString();
        sortIdx = in.readInt();
        totalElapsedSec = in.readString();
        avgScore = in.readString();
        currStatus = in.readInt();
        // Each element is rebuilt by ErrorFindQuestSubItemData.CREATOR, which in turn reads that
        // element's own questAnswer list before returning.
        subQuestGuide = in.createTypedArrayList(ErrorFindQuestSubItemData.CREATOR);
        userData = in.createTypedArrayList(ErrorFindUserAnswerData.CREATOR);
    }

    /**
     * Used by ErrorFindList's createTypedArrayList call to rebuild each element of its questGuide
     * list.
     */
    public static final Creator<ErrorFindQuestItemData> CREATOR = new Creator<ErrorFindQuestItemData>() {
        @Override
        public ErrorFindQuestItemData createFromParcel(Parcel in) {
            return new ErrorFindQuestItemData(in);
        }

        @Override
        public ErrorFindQuestItemData[] newArray(int size) {
            return new ErrorFindQuestItemData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings are length-prefixed and null-aware, so null text fields come back as null rather
     * than as empty strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(originalText);
        dest.writeString(originalTextCN);
        dest.writeString(titleEN);
        dest.writeString(titleCN);
        dest.writeString(video);
        dest.writeInt(sortIdx);
        dest.writeString(totalElapsedSec);
        dest.writeString(avgScore);
        dest.writeInt(currStatus);
        // writeTypedList calls writeToParcel on each element in list order, so element order in
        // both subQuestGuide and userData is kept across the round trip.
        dest.writeTypedList(subQuestGuide);
        dest.writeTypedList(userData);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOriginalText() {
        return originalText;
    }

    public void setOriginalText(String originalText) {
        this.originalText = originalText;
    }

    public String getOriginalTextCN() {
        return originalTextCN;
    }

    public void setOriginalTextCN(String originalTextCN) {
        this.originalTextCN = originalTextCN;
    }

    public String getTitleEN() {
        return titleEN;
    }

    public void setTitleEN(String titleEN) {
        this.titleEN = titleEN;
    }

    public String getTitleCN() {
        return titleCN;
    }

    public void setTitleCN(String titleCN) {
        this.titleCN = titleCN;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getSortIdx() {
        return sortIdx;
    }

    public void setSortIdx(int sortIdx) {
        this.sortIdx = sortIdx;
    }

    public String getTotalElapsedSec() {
        return totalElapsedSec;
    }

    public void setTotalElapsedSec(String totalElapsedSec) {
        this.totalElapsedSec = totalElapsedSec;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    public List<ErrorFindQuestSubItemData> getSubQuestGuide() {
        return subQuestGuide;
    }

    public void setSubQuestGuide(List<ErrorFindQuestSubItemData> subQuestGuide) {
        this.subQuestGuide = subQuestGuide;
    }

    public List<ErrorFindUserAnswerData> getUserData() {
        return userData;
    }

    public void setUserData(List<ErrorFindUserAnswerData> userData) {
        this.userData = userData;
    }

}
