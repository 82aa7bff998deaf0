/*
 * Holds a course type's name and its list of CourseSubData, and passes both through an Android
 * Parcel. writeToParcel writes the name and then the typed list, and CREATOR hands the parcel to
 * the protected constructor, which reads them back.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Courses of one course type.
 * Parcelable; fields are parcelled in declaration order and read back in the same order.
 */
public class UserCourseData implements Parcelable {
    private String courseTypeName;
    private List<CourseSubData> courses;

    public String getCourseTypeName() {
        return courseTypeName;
    }

    public List<CourseSubData> getCourses() {
        return courses;
    }

    protected UserCourseData(Parcel in) {
        courseTypeName = in.readString();
        // createTypedArrayList rebuilds each element through CourseSubData.CREATOR, so that class
        // must read its fields in the same order it writes them. A null list written by
        // writeTypedList comes back as null, not empty.
        courses = in.createTypedArrayList(CourseSubData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseTypeName);
        dest.writeTypedList(courses);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserCourseData> CREATOR = new Creator<UserCourseData>() {
        @Override
        public UserCourseData createFromParcel(Parcel in) {
            return new UserCourseData(in);
        }

        @Override
        public UserCourseData[] newArray(int size) {
            return new UserCourseData[size];
        }
    };
}
