package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Course part of a study report: minutes in total, on new and on reviewed courses, and the comment.
 * Parcelable; fields are parcelled in declaration order and read back in the same order.
 */
public class CourseInfo implements Parcelable {
    private int timeCount;
    private int newTimeCount;
    private int oldTimeCount;
    private String comment;

    public int getTimeCount() {
        return timeCount;
    }

    public int getNewTimeCount() {
        return newTimeCount;
    }

    public int getOldTimeCount() {
        return oldTimeCount;
    }

    public String getComment() {
        return comment;
    }

    protected CourseInfo(Parcel in) {
        timeCount = in.readInt();
        newTimeCount = in.readInt();
        oldTimeCount = in.readInt();
        comment = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(timeCount);
        dest.writeInt(newTimeCount);
        dest.writeInt(oldTimeCount);
        dest.writeString(comment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CourseInfo> CREATOR = new Creator<CourseInfo>() {
        @Override
        public CourseInfo createFromParcel(Parcel in) {
            return new CourseInfo(in);
        }

        @Override
        public CourseInfo[] newArray(int size) {
            return new CourseInfo[size];
        }
    };
}
