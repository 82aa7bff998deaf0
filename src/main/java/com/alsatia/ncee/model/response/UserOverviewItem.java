/*
 * Holds three strings and one int for a service entry, and moves them through a Parcel in a fixed
 * order: serviceID, serviceShortName, userServiceStatus, then tips. The Parcel constructor and
 * writeToParcel must keep that order in step, or values land in the wrong fields.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class UserOverviewItem implements Parcelable {
    private String serviceID;
    private String serviceShortName;
    /**
     * This status is kept as a string, unlike the int status fields in the other response classes
     * here, so comparisons need string equality.
     */
    private String userServiceStatus;
    private int tips;

    protected UserOverviewItem(Parcel in) {
        serviceID = in.readString();
        serviceShortName = in.readString();
        userServiceStatus = in.readString();
        tips = in.readInt();
    }

    /**
     * Android uses this field to recreate instances from a Parcel and to allocate arrays of them.
     */
    public static final Creator<UserOverviewItem> CREATOR = new Creator<UserOverviewItem>() {
        @Override
        public UserOverviewItem createFromParcel(Parcel in) {
            return new UserOverviewItem(in);
        }

        @Override
        public UserOverviewItem[] newArray(int size) {
            return new UserOverviewItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceID);
        dest.writeString(serviceShortName);
        dest.writeString(userServiceStatus);
        dest.writeInt(tips);
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getServiceShortName() {
        return serviceShortName;
    }

    public void setServiceShortName(String serviceShortName) {
        this.serviceShortName = serviceShortName;
    }

    public String getUserServiceStatus() {
        return userServiceStatus;
    }

    public void setUserServiceStatus(String userServiceStatus) {
        this.userServiceStatus = userServiceStatus;
    }

    public int getTips() {
        return tips;
    }

    public void setTips(int tips) {
        this.tips = tips;
    }
}
