/*
 * Describes one payment option by a description string and a name, and can pass between Android
 * components as a Parcelable. writeToParcel writes payInvoker and then payName. The Parcel
 * constructor reads them back in that same order, so the two must change together.
 */
package com.alsatia.ncee.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description:(支付方式数据模型类)
 */

public class PaymMentData implements Parcelable {
    // 支付方式的具体描述
    private String payInvoker;

    // 支付方式
    private String payName;

    protected PaymMentData(Parcel in) {
        payInvoker = in.readString();
        payName = in.readString();
    }

    public String getPayInvoker() {
        return payInvoker;
    }

    public void setPayInvoker(String payInvoker) {
        this.payInvoker = payInvoker;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payInvoker);
        dest.writeString(payName);
    }

    /**
     * Static CREATOR required by the Parcelable contract; it rebuilds instances through the Parcel
     * constructor and makes typed arrays.
     */
    public static final Creator<PaymMentData> CREATOR = new Creator<PaymMentData>() {
        @Override
        public PaymMentData createFromParcel(Parcel in) {
            return new PaymMentData(in);
        }

        @Override
        public PaymMentData[] newArray(int size) {
            return new PaymMentData[size];
        }
    };

}
