/*
 * Holds one order-detail entry, an integer ID and a test type, and makes it parcelable so
 * OrderPayStatus and OrdersData can carry lists of them. The fields are public and also have
 * getters and setters, so callers can change them either way.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailInfo implements Parcelable {

    public int orderDetailID;
    public int testType;

    /**
     * Reads the two ints in the same order writeToParcel writes them.
     */
    protected OrderDetailInfo(Parcel in) {
        orderDetailID = in.readInt();
        testType = in.readInt();
    }

    public static final Creator<OrderDetailInfo> CREATOR = new Creator<OrderDetailInfo>() {
        @Override
        public OrderDetailInfo createFromParcel(Parcel in) {
            return new OrderDetailInfo(in);
        }

        @Override
        public OrderDetailInfo[] newArray(int size) {
            return new OrderDetailInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /** 订单详细编号 */
    public int getOrderDetailID() {
        return orderDetailID;
    }
    public void setOrderDetailID(int orderDetailID) {
        this.orderDetailID = orderDetailID;
    }

    public int getTestType() {
        return testType;
    }
    public void setTestType(int testType) {
        this.testType = testType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orderDetailID);
        dest.writeInt(testType);
    }
}
