/*
 * Holds one home-page item returned by the server and lets it pass between Android components as a
 * Parcelable. The CREATOR rebuilds an instance by calling the Parcel constructor. That constructor
 * reads the nine fields back in exactly the order writeToParcel wrote them. The remaining methods
 * are plain getters and setters with no checks.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：主页中的条目数据返回的JavaBean
 */
public class HomeItemData implements Parcelable {
    private String serviceID;
    private String serviceShortName;
    /**
     * servicePrice is kept as text while salePrice and originalPrice are ints, and nothing in this
     * class converts between them.
     */
    private String servicePrice;
    private String serviceUrl;
    private int openedNumber;
    private String productID;
    private String productName;
    private int salePrice;
    private int originalPrice;

    /**
     * A Parcel is a positional stream with no field names, so this read order must match
     * writeToParcel line for line: four strings, one int, two strings, then two ints. A new field
     * has to go at the same position in both methods. A null string written by writeString comes
     * back as null.
     */
    protected HomeItemData(Parcel in) {
        serviceID = in.readString();
        serviceShortName = in.readString();
        servicePrice = in.readString();
        serviceUrl = in.readString();
        openedNumber = in.readInt();
        productID = in.readString();
        productName = in.readString();
        salePrice = in.readInt();
        originalPrice = in.readInt();
    }

    /**
     * The Parcel constructor is the only constructor and it is protected, so code in other
     * packages that does not subclass this type gets instances through this CREATOR.
     */
    public static final Creator<HomeItemData> CREATOR = new Creator<HomeItemData>() {
        @Override
        public HomeItemData createFromParcel(Parcel in) {
            return new HomeItemData(in);
        }

        @Override
        public HomeItemData[] newArray(int size) {
            return new HomeItemData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceID);
        dest.writeString(serviceShortName);
        dest.writeString(servicePrice);
        dest.writeString(serviceUrl);
        dest.writeInt(openedNumber);
        dest.writeString(productID);
        dest.writeString(productName);
        dest.writeInt(salePrice);
        dest.writeInt(originalPrice);
    }

    /**
     * Returning 0 means the flattened form carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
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

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public int getOpenedNumber() {
        return openedNumber;
    }

    public void setOpenedNumber(int openedNumber) {
        this.openedNumber = openedNumber;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }
}
