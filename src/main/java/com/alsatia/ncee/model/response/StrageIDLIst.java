package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One study stage (schedule) of a service: its id and title.
 * Parcelable; fields are parcelled in declaration order and read back in the same order.
 */
public class StrageIDLIst implements Parcelable {
    private String scheduleID;
    private String scheduleTitle;

    public String getScheduleID() {
        return scheduleID;
    }

    public String getScheduleTitle() {
        return scheduleTitle;
    }

    protected StrageIDLIst(Parcel in) {
        scheduleID = in.readString();
        scheduleTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scheduleID);
        dest.writeString(scheduleTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StrageIDLIst> CREATOR = new Creator<StrageIDLIst>() {
        @Override
        public StrageIDLIst createFromParcel(Parcel in) {
            return new StrageIDLIst(in);
        }

        @Override
        public StrageIDLIst[] newArray(int size) {
            return new StrageIDLIst[size];
        }
    };
}
