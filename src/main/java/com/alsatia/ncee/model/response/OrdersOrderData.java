/*
 * Models an order's detail response: the order status, the product, coupon and payable amounts, a
 * success tip, and nested address, service and class-group objects. It extends Body and is
 * parcelable, and it shares OrderSettlementuserAddress and OrderSettlementService with
 * OrderSettlementData. The constructor and writeToParcel handle the eight fields in one fixed
 * order: the int status, four strings, then the three nested objects.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

public class OrdersOrderData extends Body<OrdersOrderData> implements Parcelable {
    /**
     * 订单状态
     */
    private int orderStatus;
    /**
     * 商品金额
     */
    private String productAmount;
    /**
     * Kept as a string like the other amounts, and nothing here does arithmetic on it.
     */
    private String couponAmount;
    /**
     * 待支付的金额(用户需要支付的总金额)
     */
    private String orderAmount;
    /**
     * 支付成功后的提示信息
     */
    private String successTips;
    /**
     * 地址信息
     */
    private OrderSettlementuserAddress userAddress;
    /**
     * 商品服务信息
     */
    private OrderSettlementService productService;

    private OrderClassGroupData classGroupInfo;

    /**
     * A new field must go in at the same position here and in writeToParcel, or every later read
     * takes bytes meant for another field.
     */
    protected OrdersOrderData(Parcel in) {
        orderStatus = in.readInt();
        productAmount = in.readString();
        couponAmount = in.readString();
        orderAmount = in.readString();
        successTips = in.readString();
        userAddress = in.readParcelable(OrderSettlementuserAddress.class.getClassLoader());
        productService = in.readParcelable(OrderSettlementService.class.getClassLoader());
        // classGroupInfo is read last with OrderClassGroupData's loader and may be null, as may
        // the other two nested objects.
        classGroupInfo = in.readParcelable(OrderClassGroupData.class.getClassLoader());
    }

    public static final Creator<OrdersOrderData> CREATOR = new Creator<OrdersOrderData>() {
        @Override
        public OrdersOrderData createFromParcel(Parcel in) {
            return new OrdersOrderData(in);
        }

        @Override
        public OrdersOrderData[] newArray(int size) {
            return new OrdersOrderData[size];
        }
    };

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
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

    public String getSuccessTips() {
        return successTips;
    }

    public void setSuccessTips(String successTips) {
        this.successTips = successTips;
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

    public OrderClassGroupData getClassGroupInfo() {
        return classGroupInfo;
    }

    public void setClassGroupInfo(OrderClassGroupData classGroupInfo) {
        this.classGroupInfo = classGroupInfo;
    }

    /**
     * Returns 0 because no file descriptors are reported for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable stores each nested object's class name and then its fields, or a null marker
     * for a missing object, so the constructor can rebuild the object or get null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderStatus);
        dest.writeString(productAmount);
        dest.writeString(couponAmount);
        dest.writeString(orderAmount);
        dest.writeString(successTips);
        dest.writeParcelable(userAddress, flags);
        dest.writeParcelable(productService, flags);
        dest.writeParcelable(classGroupInfo, flags);
    }
}
