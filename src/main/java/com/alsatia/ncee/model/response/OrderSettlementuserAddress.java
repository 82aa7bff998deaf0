/*
 * Address record that a Parcel can carry between Android components. The protected constructor
 * rebuilds an instance from a Parcel, writeToParcel flattens one into it, and CREATOR connects the
 * two for the framework.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Shipping address of an order: consignee, phone, region names, street id and street address.
 * Parcelable; fields are parcelled in declaration order and read back in the same order.
 */
public class OrderSettlementuserAddress implements Parcelable {
    private int id;
    private String consignee;
    private String phoneNumber;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String streetName;
    private int streetID;
    private String address;

    public int getId() {
        return id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getStreetName() {
        return streetName;
    }

    public int getStreetID() {
        return streetID;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Reads an int, six strings, an int and a string, matching writeToParcel step for step.
     * Reading out of step would shift every later value into the wrong field. A null string
     * written by writeString comes back as null.
     */
    protected OrderSettlementuserAddress(Parcel in) {
        id = in.readInt();
        consignee = in.readString();
        phoneNumber = in.readString();
        provinceName = in.readString();
        cityName = in.readString();
        districtName = in.readString();
        streetName = in.readString();
        streetID = in.readInt();
        address = in.readString();
    }

    /**
     * A new field must be written here and read in the constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(consignee);
        dest.writeString(phoneNumber);
        dest.writeString(provinceName);
        dest.writeString(cityName);
        dest.writeString(districtName);
        dest.writeString(streetName);
        dest.writeInt(streetID);
        dest.writeString(address);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static final field by the name CREATOR, so it cannot be
     * renamed.
     */
    public static final Creator<OrderSettlementuserAddress> CREATOR = new Creator<OrderSettlementuserAddress>() {
        @Override
        public OrderSettlementuserAddress createFromParcel(Parcel in) {
            return new OrderSettlementuserAddress(in);
        }

        @Override
        public OrderSettlementuserAddress[] newArray(int size) {
            return new OrderSettlementuserAddress[size];
        }
    };
}
