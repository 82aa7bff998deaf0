/*
 * Models the response to placing an order. It holds the payment status, the order ID, the detail
 * list, a payInvoker string and two optional sets of payment parameters, one for each app-payment
 * channel. It extends Body and is parcelable. The six fields go through the Parcel in one fixed
 * order that the constructor and writeToParcel share.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

public class OrdersData extends Body<OrdersData> implements Parcelable {
    /**
     * 订单的支付状态
     */
    private int orderPayStatus;
    /**
     * 订单编号
     */
    private String orderID;
    private List<OrderDetailInfo> orderDetails;
    /**
     * Stored as received; nothing here uses it to choose between weiXinApp and aliPayApp.
     */
    private String payInvoker;
    private PayParmData weiXinApp;
    private PayParmData aliPayApp;

    protected OrdersData(Parcel in) {
        orderPayStatus = in.readInt();
        orderID = in.readString();
        // Rebuilds the details as an ArrayList through OrderDetailInfo.CREATOR, and keeps null
        // when a null list was written.
        orderDetails = in.createTypedArrayList(OrderDetailInfo.CREATOR);
        payInvoker = in.readString();
        // Both payment parameter objects are read with PayParmData's class loader, WeChat first,
        // in the same order they were written; either may be null.
        weiXinApp = in.readParcelable(PayParmData.class.getClassLoader());
        aliPayApp = in.readParcelable(PayParmData.class.getClassLoader());
    }

    public static final Creator<OrdersData> CREATOR = new Creator<OrdersData>() {
        @Override
        public OrdersData createFromParcel(Parcel in) {
            return new OrdersData(in);
        }

        @Override
        public OrdersData[] newArray(int size) {
            return new OrdersData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 订单的支付状态
     */
    public int getOrderPayStatus() {
        return orderPayStatus;
    }

    public void setOrderPayStatus(int orderPayStatus) {
        this.orderPayStatus = orderPayStatus;
    }

    /**
     * 订单编号
     */
    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }


    public List<OrderDetailInfo> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<OrderDetailInfo> orderDetails) {
        this.orderDetails = orderDetails;
    }

    public String getPayInvoker() {
        return payInvoker;
    }

    public void setPayInvoker(String payInvoker) {
        this.payInvoker = payInvoker;
    }

    /**
     * 微信APP支付参数
     */
    public PayParmData getWeiXinApp() {
        return weiXinApp;
    }

    public void setWeiXinApp(PayParmData weiXinApp) {
        this.weiXinApp = weiXinApp;
    }

    /**
     * 支付宝App支付参数
     */
    public PayParmData getAliPayApp() {
        return aliPayApp;
    }

    public void setAliPayApp(PayParmData aliPayApp) {
        this.aliPayApp = aliPayApp;
    }

    /**
     * flags is passed on to the nested Parcelable writes so they see the same write context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderPayStatus);
        dest.writeString(orderID);
        dest.writeTypedList(orderDetails);
        dest.writeString(payInvoker);
        dest.writeParcelable(weiXinApp, flags);
        dest.writeParcelable(aliPayApp, flags);
    }
}
