/*
 * Bundles a service id, a product image string, a list of product text lines and a people count,
 * and passes them through a Parcel in that order.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MeasureSuggestions implements Parcelable {

    private String serviceID;
    private String productImg;
    /**
     * Declared as List but written with writeStringList and read with createStringArrayList, so
     * after unparcelling it is an ArrayList, or null.
     */
    private List<String> productText;
    private int productPeopleNum;

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public List<String> getProductText() {
        return productText;
    }

    public void setProductText(List<String> productText) {
        this.productText = productText;
    }

    public int getProductPeopleNum() {
        return productPeopleNum;
    }

    public void setProductPeopleNum(int productPeopleNum) {
        this.productPeopleNum = productPeopleNum;
    }



    public static final Creator<MeasureSuggestions> CREATOR = new Creator<MeasureSuggestions>() {
        @Override
        public MeasureSuggestions createFromParcel(Parcel source) {
            return new MeasureSuggestions(source);
        }

        @Override
        public MeasureSuggestions[] newArray(int size) {
            return new MeasureSuggestions[size];
        }
    };

    /**
     * A null productText comes back null, not empty, and a productPeopleNum that was never set
     * travels as 0.
     */
    protected MeasureSuggestions(Parcel in) {
        serviceID = in.readString();
        productImg= in.readString();
        productText = in.createStringArrayList();
        productPeopleNum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceID);
        dest.writeString(productImg);
        dest.writeStringList(productText);
        dest.writeInt(productPeopleNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
