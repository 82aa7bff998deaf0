/*
 * Parcelable holder of eight string payment values, written and read back by the Parcel methods
 * below. CREATOR lets Android rebuild it on the receiving side.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Payment parameters of an order: the WeChat pay request fields, or the Alipay order string in payParam.
 * Parcelable; fields are parcelled in declaration order and read back in the same order.
 */
public class PayParmData implements Parcelable {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String packageValue;
    private String sign;
    private String payParam;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    /**
     * Held as text, not as a number, so it goes through writeString and readString like the other
     * fields.
     */
    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }

    public String getPayParam() {
        return payParam;
    }

    /**
     * Reads exactly eight strings in the order writeToParcel wrote them. Inserting a field on only
     * one side would hand each later value to the wrong field. Null strings survive the round trip
     * as null.
     */
    protected PayParmData(Parcel in) {
        appId = in.readString();
        partnerId = in.readString();
        prepayId = in.readString();
        nonceStr = in.readString();
        timeStamp = in.readString();
        packageValue = in.readString();
        sign = in.readString();
        payParam = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(partnerId);
        dest.writeString(prepayId);
        dest.writeString(nonceStr);
        dest.writeString(timeStamp);
        dest.writeString(packageValue);
        dest.writeString(sign);
        dest.writeString(payParam);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this field by its exact name, so the name must stay CREATOR.
     */
    public static final Creator<PayParmData> CREATOR = new Creator<PayParmData>() {
        @Override
        public PayParmData createFromParcel(Parcel in) {
            return new PayParmData(in);
        }

        @Override
        public PayParmData[] newArray(int size) {
            return new PayParmData[size];
        }
    };
}
