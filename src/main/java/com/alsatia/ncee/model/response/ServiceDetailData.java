/*
 * Holds a service detail response: whether sharing is allowed, a price and a share link as
 * strings, and a list of ServiceDetailItemData entries. It extends Body, parameterised with
 * itself, and implements Parcelable. writeToParcel and the Parcel constructor handle these four
 * fields in the same order.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.ArrayList;

public class ServiceDetailData extends Body<ServiceDetailData> implements Parcelable {

    /**
     * ShareEnabled : true            //能否分享
     * ServicePrice : 2888
     * ShareUrl : null
     * ServiceOverview : [{"ServiceID":"f7bbfd4ba2ae4e86991c469fd3b843e7","ServiceShortName":"考试提醒课","UserServiceStatus":0,"ProductID":null},{"ServiceID":"3312169221fc499bb0a10eb453b4458d","ServiceShortName":"私人定制课","UserServiceStatus":0,"ProductID":"4ce1de6f7c9c47208cff49dad0565458"},{"ServiceID":"152ec277c9a7482e8838cb708804bf9f","ServiceShortName":"私人定制课优先","UserServiceStatus":0,"ProductID":null}]
     */

    private boolean shareEnabled;
    /**
     * The price is kept as a string, so a value such as 2888 is held as text and must be parsed
     * before any arithmetic.
     */
    private String servicePrice;
    private String shareUrl;
    private ArrayList<ServiceDetailItemData> serviceOverview;

    protected ServiceDetailData(Parcel in) {
        // A boolean travels as one byte: true is written as 1, and any nonzero byte reads back as
        // true, so only a 0 byte gives false.
        shareEnabled = in.readByte() != 0;
        servicePrice = in.readString();
        shareUrl = in.readString();
        // A list written as null by writeTypedList comes back as null here, so callers of
        // getServiceOverview must handle null as well as an empty list.
        serviceOverview = in.createTypedArrayList(ServiceDetailItemData.CREATOR);
    }

    public static final Creator<ServiceDetailData> CREATOR = new Creator<ServiceDetailData>() {
        @Override
        public ServiceDetailData createFromParcel(Parcel in) {
            return new ServiceDetailData(in);
        }

        @Override
        public ServiceDetailData[] newArray(int size) {
            return new ServiceDetailData[size];
        }
    };

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public ArrayList<ServiceDetailItemData> getServiceOverview() {
        return serviceOverview;
    }

    public void setServiceOverview(ArrayList<ServiceDetailItemData> serviceOverview) {
        this.serviceOverview = serviceOverview;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must stay byte, string, string, typed list to match the constructor.
        dest.writeByte((byte) (shareEnabled ? 1 : 0));
        dest.writeString(servicePrice);
        dest.writeString(shareUrl);
        dest.writeTypedList(serviceOverview);
    }
}
