/*
 * Holds coupon pricing for a response body (a coupon value, its code, and sale, original and pay
 * prices as int amounts) and copies it through a Parcel. It extends Body typed with itself, but
 * the Parcel code here writes only the five fields declared in this class.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

/**
 * 优惠券信息
 */
public class CouponCodeData extends Body<CouponCodeData> implements Parcelable {

    /**
     * Reads int, string, int, int, int to mirror writeToParcel. Putting the couponCode read
     * anywhere else would make readString consume an int slot and shift every later price.
     */
    protected CouponCodeData(android.os.Parcel in) {
        couponValue = in.readInt();
        couponCode = in.readString();
        salePrice = in.readInt();
        originalPrice = in.readInt();
        payPrice = in.readInt();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(couponValue);
        dest.writeString(couponCode);
        dest.writeInt(salePrice);
        dest.writeInt(originalPrice);
        dest.writeInt(payPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR rebuilds a CouponCodeData from a Parcel through the protected constructor; newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<CouponCodeData> CREATOR = new Creator<CouponCodeData>() {
        @Override
        public CouponCodeData createFromParcel(android.os.Parcel in) {
            return new CouponCodeData(in);
        }

        @Override
        public CouponCodeData[] newArray(int size) {
            return new CouponCodeData[size];
        }
    };

    public int getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(int couponValue) {
        this.couponValue = couponValue;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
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

    public int getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }

    private int couponValue;
    private String couponCode;
    private int salePrice;
    private int originalPrice;
    private int payPrice;
}
