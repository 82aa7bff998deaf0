/*
 * Represents the settlement step of an order: product, coupon and payable amounts as strings,
 * nested address and service objects, a payment-method list and a review flag. It extends Body and
 * is parcelable. The Parcel constructor and writeToParcel cover the same five fields in matching
 * order: the three amounts, then userAddress, then productService. payments and isIOSReviewing are
 * read and written only through their getters and setters.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.PaymMentData;
import com.alsatia.ncee.model.base.Body;

import java.util.ArrayList;

public class OrderSettlementData extends Body<OrderSettlementData> implements Parcelable {

    private ArrayList<PaymMentData> payments;

    public ArrayList<PaymMentData> getPayments() {
        return payments;
    }

    public void setPayments(ArrayList<PaymMentData> payments) {
        this.payments = payments;
    }
    private boolean isIOSReviewing;

    public boolean isIOSReviewing() {
        return isIOSReviewing;
    }

    public void setIOSReviewing(boolean IOSReviewing) {
        isIOSReviewing = IOSReviewing;
    }
    /**
     * Returns the same static CREATOR that Parcel uses. Because this is a method, a call made
     * after class initialisation sees the assigned field.
     */
    public static Creator<OrderSettlementData> getCREATOR() {
        return CREATOR;
    }

    /** 商品金额 */
    private String productAmount;
    private String couponAmount;
    /** 待支付的金额(用户需要支付的总金额) */
    private String orderAmount;
    /** 地址信息 */
    private OrderSettlementuserAddress userAddress;
    /** 商品服务信息 */
    private OrderSettlementService productService;

    /**
     * Each nested object is read with its own class's loader and comes back null if null was
     * written, so callers should check userAddress and productService.
     */
    protected OrderSettlementData(Parcel in) {
        productAmount = in.readString();
        couponAmount = in.readString();
        orderAmount = in.readString();
        userAddress = in.readParcelable(OrderSettlementuserAddress.class.getClassLoader());
        productService = in.readParcelable(OrderSettlementService.class.getClassLoader());
    }

    public String getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(String productAmount) {
        this.productAmount = productAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public OrderSettlementuserAddress getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(OrderSettlementuserAddress userAddress) {
        this.userAddress = userAddress;
    }

    public OrderSettlementService getProductService() {
        return productService;
    }

    public void setProductService(OrderSettlementService productService) {
        this.productService = productService;
    }

    public static final Creator<OrderSettlementData> CREATOR = new Creator<OrderSettlementData>() {
        @Override
        public OrderSettlementData createFromParcel(Parcel in) {
            return new OrderSettlementData(in);
        }

        @Override
        public OrderSettlementData[] newArray(int size) {
            return new OrderSettlementData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records the class name before the data, which lets readParcelable in the
     * constructor pick the right Creator.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productAmount);
        dest.writeString(couponAmount);
        dest.writeString(orderAmount);
        dest.writeParcelable(userAddress, flags);
        dest.writeParcelable(productService, flags);
    }
}
