/*
 * Holds a shipping recipient, region and address, and can be flattened into an Android Parcel and
 * rebuilt from one. The Parcel constructor, reached through CREATOR, must read the five fields in
 * exactly the order writeToParcel writes them.
 */
package com.alsatia.ncee.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class DeliveryInfo implements Parcelable {

    private String consignee;
    private String deliveryRegion;
    private int deliveryRegionID;
    private String deliveryAddressDetail;
    private String receiverCellPhone;

    /**
     * Leaves every String null and deliveryRegionID at 0 until the setters are called.
     */
    public DeliveryInfo() {

    }

    /**
     * Reads back in write order: string, string, int, string, string. Swapping any two reads would
     * shift values into the wrong fields or misread the int.
     */
    protected DeliveryInfo(Parcel in) {
        consignee = in.readString();
        deliveryRegion = in.readString();
        deliveryRegionID = in.readInt();
        deliveryAddressDetail = in.readString();
        receiverCellPhone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(consignee);
        dest.writeString(deliveryRegion);
        dest.writeInt(deliveryRegionID);
        dest.writeString(deliveryAddressDetail);
        dest.writeString(receiverCellPhone);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    /**
     * Android looks up this static field to unmarshal the class, and newArray returns an array
     * whose slots are all null.
     */
    public static final Creator<DeliveryInfo> CREATOR = new Creator<DeliveryInfo>() {
        @Override
        public DeliveryInfo createFromParcel(Parcel in) {
            return new DeliveryInfo(in);
        }

        @Override
        public DeliveryInfo[] newArray(int size) {
            return new DeliveryInfo[size];
        }
    };

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getDeliveryRegion() {
        return deliveryRegion;
    }

    public void setDeliveryRegion(String deliveryRegion) {
        this.deliveryRegion = deliveryRegion;
    }

    public int getDeliveryRegionID() {
        return deliveryRegionID;
    }

    public void setDeliveryRegionID(int deliveryRegionID) {

        this.deliveryRegionID = deliveryRegionID;
    }

    public String getDeliveryAddressDetail() {
        return deliveryAddressDetail;
    }

    public void setDeliveryAddressDetail(String deliveryAddressDetail) {
        this.deliveryAddressDetail = deliveryAddressDetail;
    }

    public String getReceiverCellPhone() {
        return receiverCellPhone;
    }

    public void setReceiverCellPhone(String receiverCellPhone) {
        this.receiverCellPhone = receiverCellPhone;
    }
}
