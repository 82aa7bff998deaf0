package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Title and text of one tip shown before a measurement section.
 * Parcelable; fields are parcelled in declaration order and read back in the same order.
 */
public class MeasureInfoTipData implements Parcelable {
    private String tipsTitle;
    private String tipsContent;

    public String getTipsTitle() {
        return tipsTitle;
    }

    public String getTipsContent() {
        return tipsContent;
    }

    protected MeasureInfoTipData(Parcel in) {
        tipsTitle = in.readString();
        tipsContent = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tipsTitle);
        dest.writeString(tipsContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MeasureInfoTipData> CREATOR = new Creator<MeasureInfoTipData>() {
        @Override
        public MeasureInfoTipData createFromParcel(Parcel in) {
            return new MeasureInfoTipData(in);
        }

        @Override
        public MeasureInfoTipData[] newArray(int size) {
            return new MeasureInfoTipData[size];
        }
    };
}
