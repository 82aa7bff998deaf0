/*
 * Wraps the single int address ID returned for a shipping address and passes it between components
 * as a Parcelable, writing and reading just that one int.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

/**
 * 收货地址
 */
public class ShippingAddressUpdateData extends Body<ShippingAddressUpdateData> implements Parcelable {
    private int userAddressID;//	返回id
    protected ShippingAddressUpdateData(Parcel in) {
        userAddressID = in.readInt();
    }

    public int getUserAddressID() {
        return userAddressID;
    }

    public void setUserAddressID(int userAddressID) {
        this.userAddressID = userAddressID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the one int the Parcel constructor reads back, so a round trip keeps userAddressID
     * unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userAddressID);
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor; newArray returns an
     * array of nulls.
     */
    public static final Creator<ShippingAddressUpdateData> CREATOR = new Creator<ShippingAddressUpdateData>() {
        @Override
        public ShippingAddressUpdateData createFromParcel(Parcel in) {
            return new ShippingAddressUpdateData(in);
        }

        @Override
        public ShippingAddressUpdateData[] newArray(int size) {
            return new ShippingAddressUpdateData[size];
        }
    };
}
