/*
 * Holds a title, a list of content strings, a share URL field and two share strings, and moves
 * them through a Parcel. The list sits second in the order on both sides, between the title and
 * the three trailing strings. Only the Parcel constructor creates instances, so values arrive from
 * CREATOR and can then be changed with the setters.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WeChatInfo implements Parcelable {
    private String weChatTitle;
    private List<String> weChatContent;
    private String weChatShareUrl;
    private String shareTitle;
    private String shareContent;

    protected WeChatInfo(Parcel in) {
        weChatTitle = in.readString();
        // createStringArrayList reads the size written by writeStringList and then each string. A
        // list written as null on the other side comes back as null.
        weChatContent = in.createStringArrayList();
        weChatShareUrl = in.readString();
        shareTitle = in.readString();
        shareContent = in.readString();
    }

    public static final Creator<WeChatInfo> CREATOR = new Creator<WeChatInfo>() {
        @Override
        public WeChatInfo createFromParcel(Parcel in) {
            return new WeChatInfo(in);
        }

        @Override
        public WeChatInfo[] newArray(int size) {
            return new WeChatInfo[size];
        }
    };

    public String getWeChatTitle() {
        return weChatTitle;
    }

    public void setWeChatTitle(String weChatTitle) {
        this.weChatTitle = weChatTitle;
    }

    public List<String> getWeChatContent() {
        return weChatContent;
    }

    public void setWeChatContent(List<String> weChatContent) {
        this.weChatContent = weChatContent;
    }

    public String getWeChatShareUrl() {
        return weChatShareUrl;
    }

    public void setWeChatShareUrl(String weChatShareUrl) {
        this.weChatShareUrl = weChatShareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(weChatTitle);
        // This write must stay second to match createStringArrayList in the constructor. Moving it
        // would make the reader treat string data as a list size.
        dest.writeStringList(weChatContent);
        dest.writeString(weChatShareUrl);
        dest.writeString(shareTitle);
        dest.writeString(shareContent);
    }
}
