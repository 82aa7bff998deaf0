package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One course of a task (method course or exercise course) with its status.
 * Parcelable; fields are parcelled in declaration order and read back in the same order.
 */
public class MethodCourse implements Parcelable {
    private String courseID;
    private String courseName;
    private int currStatus;

    public String getCourseID() {
        return courseID;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    protected MethodCourse(Parcel in) {
        courseID = in.readString();
        courseName = in.readString();
        currStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseID);
        dest.writeString(courseName);
        dest.writeInt(currStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MethodCourse> CREATOR = new Creator<MethodCourse>() {
        @Override
        public MethodCourse createFromParcel(Parcel in) {
            return new MethodCourse(in);
        }

        @Override
        public MethodCourse[] newArray(int size) {
            return new MethodCourse[size];
        }
    };
}
