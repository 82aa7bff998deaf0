package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class group of an order: QR code picture, slogan and tips.
 * Parcelable; fields are parcelled in declaration order and read back in the same order.
 */
public class OrderClassGroupData implements Parcelable {
    private String qrCodeUrl;
    private String slogan;
    private String tips;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getTips() {
        return tips;
    }

    protected OrderClassGroupData(Parcel in) {
        qrCodeUrl = in.readString();
        slogan = in.readString();
        tips = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(qrCodeUrl);
        dest.writeString(slogan);
        dest.writeString(tips);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderClassGroupData> CREATOR = new Creator<OrderClassGroupData>() {
        @Override
        public OrderClassGroupData createFromParcel(Parcel in) {
            return new OrderClassGroupData(in);
        }

        @Override
        public OrderClassGroupData[] newArray(int size) {
            return new OrderClassGroupData[size];
        }
    };
}
