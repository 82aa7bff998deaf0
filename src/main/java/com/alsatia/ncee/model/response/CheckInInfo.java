/*
 * Carries check-in data: service and user identity, a headPortrait string, a sort index, time and
 * image strings, a list of tip strings, two integer counters, a higherThan string and a nested
 * ShareInfo. It extends Body parameterized with its own type and is Parcelable. The constructor
 * reads, and writeToParcel writes, all twelve fields in one fixed sequence. The nested ShareInfo
 * is written as a Parcelable together with its class name, so restoring it needs a class loader
 * that can find ShareInfo.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

public class CheckInInfo extends Body<CheckInInfo> implements Parcelable {

    private String serviceID;
    private String serviceName;
    private String userName;
    private String headPortrait;
    private int sortIdx;
    /**
     * checkInTime is kept as a String; nothing here parses or validates it, so its format is
     * whatever the producer supplied.
     */
    private String checkInTime;
    private String checkInImg;
    /**
     * Parcelled with writeStringList and createStringArrayList, so a null list comes back as null
     * and each null element stays null.
     */
    private List<String> checkInTips;
    private int markWord;
    private int knowledgePoint;
    /**
     * Stored as a String; no numeric conversion happens in this class.
     */
    private String higherThan;
    private ShareInfo shareInfo;

    /**
     * Reads in the same order writeToParcel writes. ShareInfo's own class loader is passed so that
     * readParcelable can create the object from the class name stored in the Parcel, and it
     * returns null if null was written.
     */
    protected CheckInInfo(Parcel in) {
        serviceID = in.readString();
        serviceName = in.readString();
        userName = in.readString();
        headPortrait = in.readString();
        sortIdx = in.readInt();
        checkInTime = in.readString();
        checkInImg = in.readString();
        checkInTips = in.createStringArrayList();
        markWord = in.readInt();
        knowledgePoint = in.readInt();
        higherThan = in.readString();
        shareInfo = in.readParcelable(ShareInfo.class.getClassLoader());
    }

    /**
     * shareInfo is written last and receives the same flags passed in here, so a flag such as
     * PARCELABLE_WRITE_RETURN_VALUE also reaches the nested object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceID);
        dest.writeString(serviceName);
        dest.writeString(userName);
        dest.writeString(headPortrait);
        dest.writeInt(sortIdx);
        dest.writeString(checkInTime);
        dest.writeString(checkInImg);
        dest.writeStringList(checkInTips);
        dest.writeInt(markWord);
        dest.writeInt(knowledgePoint);
        dest.writeString(higherThan);
        dest.writeParcelable(shareInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CheckInInfo> CREATOR = new Creator<CheckInInfo>() {
        @Override
        public CheckInInfo createFromParcel(Parcel in) {
            return new CheckInInfo(in);
        }

        @Override
        public CheckInInfo[] newArray(int size) {
            return new CheckInInfo[size];
        }
    };

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getSortIdx() {
        return sortIdx;
    }

    public void setSortIdx(int sortIdx) {
        this.sortIdx = sortIdx;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getCheckInImg() {
        return checkInImg;
    }

    public void setCheckInImg(String checkInImg) {
        this.checkInImg = checkInImg;
    }

    public List<String> getCheckInTips() {
        return checkInTips;
    }

    public void setCheckInTips(List<String> checkInTips) {
        this.checkInTips = checkInTips;
    }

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

    /**
     * Returns the held ShareInfo reference, which may be null after unparcelling if none was set.
     */
    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }
}
