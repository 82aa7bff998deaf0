/*
 * Carries a code string and a list of share-text lines as a Parcelable, written and read in the
 * same two steps: the string first, then the string list.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShareInfo implements Parcelable {
    private String weChatCode;
    private List<String> shareText;//微信分享文字，数组

    /**
     * Reads the string before the list to match writeToParcel; a null list written there comes
     * back null here, not empty.
     */
    protected ShareInfo(Parcel in) {
        weChatCode = in.readString();
        shareText = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(weChatCode);
        dest.writeStringList(shareText);
    }

    /**
     * Rebuilds ShareInfo objects from a Parcel via the protected constructor; newArray returns an
     * array of nulls.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    public String getWeChatCode() {
        return weChatCode;
    }

    public void setWeChatCode(String weChatCode) {
        this.weChatCode = weChatCode;
    }

    public List<String> getShareText() {
        return shareText;
    }

    public void setShareText(List<String> shareText) {
        this.shareText = shareText;
    }
}
