/*
 * Describes one service in a list with an id, a name, a serviceImg string, an int named
 * isLatestService, a selection flag and an int status, and parcels all six. Selection state is
 * kept on the object and travels with it, so a copy rebuilt from a Parcel keeps the same selected
 * value.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class UserServiceItem implements Parcelable {

    private String serviceID;
    private String serviceName;
    private String serviceImg;
    private int isLatestService;
    /**
     * Parcel has no boolean slot used here. The flag is written as a byte, 1 for true and 0 for
     * false, and read back as true for any nonzero byte.
     */
    private boolean isSelected;
    private int currStatus;

    protected UserServiceItem(Parcel in) {
        serviceID = in.readString();
        serviceName = in.readString();
        serviceImg = in.readString();
        isLatestService = in.readInt();
        isSelected = in.readByte() != 0;
        currStatus = in.readInt();
    }

    /**
     * Android requires this field to rebuild instances. The constructor it calls reads the fields
     * in the exact order writeToParcel writes them, with the isSelected byte between
     * isLatestService and currStatus.
     */
    public static final Creator<UserServiceItem> CREATOR = new Creator<UserServiceItem>() {
        @Override
        public UserServiceItem createFromParcel(Parcel in) {
            return new UserServiceItem(in);
        }

        @Override
        public UserServiceItem[] newArray(int size) {
            return new UserServiceItem[size];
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

    public String getServiceImg() {
        return serviceImg;
    }

    public void setServiceImg(String serviceImg) {
        this.serviceImg = serviceImg;
    }

    public int getIsLatestService() {
        return isLatestService;
    }

    public void setIsLatestService(int isLatestService) {
        this.isLatestService = isLatestService;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceID);
        dest.writeString(serviceName);
        dest.writeString(serviceImg);
        dest.writeInt(isLatestService);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(currStatus);
    }
}
