/*
 * Describes one service entry inside ServiceDetailData: its id, short name, a status int, an
 * optional product id and a tips string. The Parcel constructor and writeToParcel move these five
 * fields in the same order. ServiceDetailData rebuilds its list of entries through this class's
 * CREATOR.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceDetailItemData implements Parcelable {

    /**
     * ServiceID : f7bbfd4ba2ae4e86991c469fd3b843e7        服务ID
     * ServiceShortName : 考试提醒课                       服务名称
     * UserServiceStatus : 0                            服务状态
     * ProductID : null                                 服务产品ID
     */

    private String serviceID;
    private String serviceShortName;
    private int userServiceStatus;
    private String productID;
    /**
     * Written and read last in the parcel, after productID.
     */
    private String tips;

    /**
     * Reads string, string, int, string, string. productID may come back null, as the sample in
     * the field comment shows, because readString keeps a null.
     */
    protected ServiceDetailItemData(Parcel in) {
        serviceID = in.readString();
        serviceShortName = in.readString();
        userServiceStatus = in.readInt();
        productID = in.readString();
        tips = in.readString();
    }

    public static final Creator<ServiceDetailItemData> CREATOR = new Creator<ServiceDetailItemData>() {
        @Override
        public ServiceDetailItemData createFromParcel(Parcel in) {
            return new ServiceDetailItemData(in);
        }

        @Override
        public ServiceDetailItemData[] newArray(int size) {
            return new ServiceDetailItemData[size];
        }
    };

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getServiceShortName() {
        return serviceShortName;
    }

    public void setServiceShortName(String serviceShortName) {
        this.serviceShortName = serviceShortName;
    }

    public int getUserServiceStatus() {
        return userServiceStatus;
    }

    public void setUserServiceStatus(int userServiceStatus) {
        this.userServiceStatus = userServiceStatus;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any added field must be written here and read in the constructor at the same position, or
     * ServiceDetailData's nested list will be read out of step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceID);
        dest.writeString(serviceShortName);
        dest.writeInt(userServiceStatus);
        dest.writeString(productID);
        dest.writeString(tips);
    }
}
