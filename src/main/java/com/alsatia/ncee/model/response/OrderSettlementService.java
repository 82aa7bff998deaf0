/*
 * Describes a purchased service as six strings: name, product ID, thumbnail, start and expiry
 * dates, and description. OrderSettlementData and OrdersOrderData nest it through writeParcelable.
 * The constructor reads the six strings in the same order writeToParcel writes them. In that order
 * expiryDate comes before startDate, which differs from the order of the getters.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderSettlementService implements Parcelable {


    private String serviceName;

    private String productID;

    private String serviceThumbnail;

    /**
     * Kept as the text received; nothing here parses it or checks it against startDate.
     */
    private String expiryDate;

    private String startDate;

    private String serviceDesc;

    /**
     * Any of the six strings may be null after reading, since readString returns null for a null
     * that was written.
     */
    protected OrderSettlementService(Parcel in) {
        serviceName = in.readString();
        productID = in.readString();
        serviceThumbnail = in.readString();
        expiryDate = in.readString();
        startDate = in.readString();
        serviceDesc = in.readString();
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }


    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getServiceThumbnail() {
        return serviceThumbnail;
    }

    public void setServiceThumbnail(String serviceThumbnail) {
        this.serviceThumbnail = serviceThumbnail;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }


    public static final Creator<OrderSettlementService> CREATOR = new Creator<OrderSettlementService>() {
        @Override
        public OrderSettlementService createFromParcel(Parcel in) {
            return new OrderSettlementService(in);
        }

        @Override
        public OrderSettlementService[] newArray(int size) {
            return new OrderSettlementService[size];
        }
    };

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes expiryDate before startDate, and the constructor relies on exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceName);
        dest.writeString(productID);
        dest.writeString(serviceThumbnail);
        dest.writeString(expiryDate);
        dest.writeString(startDate);
        dest.writeString(serviceDesc);
    }
}
