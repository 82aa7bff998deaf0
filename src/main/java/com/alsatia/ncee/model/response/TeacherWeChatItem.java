/*
 * Pairs a service name with a WeChat number, and moves both through a Parcel as two strings
 * written and read in the same order.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class TeacherWeChatItem implements Parcelable {
    private String serviceName;
    private String weChatNum;

    /**
     * Reads serviceName before weChatNum to match writeToParcel. Swapping the order on one side
     * alone would exchange the two values on the receiving end.
     */
    protected TeacherWeChatItem(Parcel in) {
        serviceName = in.readString();
        weChatNum = in.readString();
    }

    /**
     * Android needs this public static field, under this exact name, to rebuild instances and
     * arrays of them.
     */
    public static final Creator<TeacherWeChatItem> CREATOR = new Creator<TeacherWeChatItem>() {
        @Override
        public TeacherWeChatItem createFromParcel(Parcel in) {
            return new TeacherWeChatItem(in);
        }

        @Override
        public TeacherWeChatItem[] newArray(int size) {
            return new TeacherWeChatItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceName);
        dest.writeString(weChatNum);
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getWeChatNum() {
        return weChatNum;
    }

    public void setWeChatNum(String weChatNum) {
        this.weChatNum = weChatNum;
    }
}
