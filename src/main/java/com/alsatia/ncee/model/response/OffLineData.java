/*
 * Pairs a DownloadInfo with a selected flag for an offline list and makes the pair parcelable.
 * Unlike most models here, it has public constructors, including an empty one.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.download.DownloadInfo;

public class OffLineData implements Parcelable {
    private DownloadInfo downloadInfo;
    private boolean isChoiced;

    public OffLineData() {
    }

    public OffLineData(DownloadInfo downloadInfo, boolean isChoiced) {
        this.downloadInfo = downloadInfo;
        this.isChoiced = isChoiced;
    }

    public OffLineData(Parcel in) {
        // readParcelable needs DownloadInfo's class loader to find the class named in the parcel.
        // A downloadInfo that was written as null reads back as null.
        downloadInfo = in.readParcelable(DownloadInfo.class.getClassLoader());
        // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // as true.
        isChoiced = in.readByte() != 0;
    }

    public static final Creator<OffLineData> CREATOR = new Creator<OffLineData>() {
        @Override
        public OffLineData createFromParcel(Parcel in) {
            return new OffLineData(in);
        }

        @Override
        public OffLineData[] newArray(int size) {
            return new OffLineData[size];
        }
    };
    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public boolean isChoiced() {
        return isChoiced;
    }

    public void setChoiced(boolean choiced) {
        isChoiced = choiced;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(downloadInfo, flags);
        dest.writeByte((byte) (isChoiced ? 1 : 0));
    }
}
