/*
 * Wraps a list of ServiceDetailItemData entries in a Body subtype and parcels only that list. The
 * constructor rebuilds the list with ServiceDetailItemData.CREATOR, so the element type used there
 * must match what writeTypedList writes in writeToParcel.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

public class UserOverview extends Body<UserOverview> implements Parcelable {
    private List<ServiceDetailItemData> userServiceOverview;
    protected UserOverview(Parcel in) {
        userServiceOverview = in.createTypedArrayList(ServiceDetailItemData.CREATOR);
    }

    public static final Creator<UserOverview> CREATOR = new Creator<UserOverview>() {
        @Override
        public UserOverview createFromParcel(Parcel in) {
            return new UserOverview(in);
        }

        @Override
        public UserOverview[] newArray(int size) {
            return new UserOverview[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList records the list size and then each element. A null list is written as a
     * marker that createTypedArrayList turns back into null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(userServiceOverview);
    }

    public List<ServiceDetailItemData> getUserServiceOverview() {
        return userServiceOverview;
    }

    public void setUserServiceOverview(List<ServiceDetailItemData> userServiceOverview) {
        this.userServiceOverview = userServiceOverview;
    }
}
