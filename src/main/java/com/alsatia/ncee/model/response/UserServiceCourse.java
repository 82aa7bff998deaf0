package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One course of a service: name, time and tips ("课程" or "训练").
 * Parcelable; fields are parcelled in declaration order and read back in the same order.
 */
public class UserServiceCourse implements Parcelable {
    private String courseName;
    private String courseTime;
    private String courseTips;

    public String getCourseName() {
        return courseName;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public String getCourseTips() {
        return courseTips;
    }

    protected UserServiceCourse(Parcel in) {
        courseName = in.readString();
        courseTime = in.readString();
        courseTips = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseName);
        dest.writeString(courseTime);
        dest.writeString(courseTips);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserServiceCourse> CREATOR = new Creator<UserServiceCourse>() {
        @Override
        public UserServiceCourse createFromParcel(Parcel in) {
            return new UserServiceCourse(in);
        }

        @Override
        public UserServiceCourse[] newArray(int size) {
            return new UserServiceCourse[size];
        }
    };
}
