/*
 * Wraps an order's payment status as a Body response, together with the list of OrderDetailInfo
 * entries it covers, and copies both through a Parcel. The status int is written first and the
 * detail list second, and the constructor reads them back in that order.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.alsatia.ncee.model.base.Body;

/**
 * 订单的支付信息数据
 */
public class OrderPayStatus extends Body<OrderPayStatus> implements Parcelable {

    public int orderPayStatus;
    public List<OrderDetailInfo> orderDetails;

    protected OrderPayStatus(Parcel in) {
        orderPayStatus = in.readInt();
        // createTypedArrayList always builds an ArrayList, whatever List type was set, and returns
        // null when a null list was written.
        orderDetails = in.createTypedArrayList(OrderDetailInfo.CREATOR);
    }

    public static final Creator<OrderPayStatus> CREATOR = new Creator<OrderPayStatus>() {
        @Override
        public OrderPayStatus createFromParcel(Parcel in) {
            return new OrderPayStatus(in);
        }

        @Override
        public OrderPayStatus[] newArray(int size) {
            return new OrderPayStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getOrderPayStatus() {
        return orderPayStatus;
    }
    public void setOrderPayStatus(int orderPayStatus) {
        this.orderPayStatus = orderPayStatus;
    }

    public List<OrderDetailInfo> getOrderDetails() {
        return orderDetails;
    }
    public void setOrderDetails(List<OrderDetailInfo> orderDetails) {
        this.orderDetails = orderDetails;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderPayStatus);
        dest.writeTypedList(orderDetails);
    }
}
