/*
 * Wraps the list of UserServiceItem entries in a Body subtype and parcels it, so each item's
 * fields, including its selection flag, go along with the list.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

public class UserServiceList extends Body<UserServiceList> implements Parcelable {
    private List<UserServiceItem> serviceListData;
    /**
     * Rebuilds each element through UserServiceItem.CREATOR, taking the element count from the
     * size that writeTypedList stored first.
     */
    protected UserServiceList(Parcel in) {
        serviceListData = in.createTypedArrayList(UserServiceItem.CREATOR);
    }

    public static final Creator<UserServiceList> CREATOR = new Creator<UserServiceList>() {
        @Override
        public UserServiceList createFromParcel(Parcel in) {
            return new UserServiceList(in);
        }

        @Override
        public UserServiceList[] newArray(int size) {
            return new UserServiceList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker and comes back as null rather than as an empty list.
        dest.writeTypedList(serviceListData);
    }

    public List<UserServiceItem> getServiceListData() {
        return serviceListData;
    }

    public void setServiceListData(List<UserServiceItem> serviceListData) {
        this.serviceListData = serviceListData;
    }
}
