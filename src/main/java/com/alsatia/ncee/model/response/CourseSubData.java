/*
 * Pairs a course tag and its tag name with the list of CourseDetailItem entries under that tag,
 * and moves them through a Parcel in the order tag, name, list.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 每个专题有多节课数据
 */
public class CourseSubData implements Parcelable {
    /**
     * This is the only constructor, and it restores the list through CourseDetailItem.CREATOR. If
     * CourseDetailItem's read order ever drifted from its write order, every course here would be
     * misread.
     */
    protected CourseSubData(Parcel in) {
        courseTag = in.readString();
        courseTagName = in.readString();
        courses = in.createTypedArrayList(CourseDetailItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseTag);
        dest.writeString(courseTagName);
        // writeTypedList writes the element count before the items, which tells the constructor
        // how many to read back.
        dest.writeTypedList(courses);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CourseSubData> CREATOR = new Creator<CourseSubData>() {
        @Override
        public CourseSubData createFromParcel(Parcel in) {
            return new CourseSubData(in);
        }

        @Override
        public CourseSubData[] newArray(int size) {
            return new CourseSubData[size];
        }
    };

    public String getCourseTag() {
        return courseTag;
    }

    public void setCourseTag(String courseTag) {
        this.courseTag = courseTag;
    }

    public String getCourseTagName() {
        return courseTagName;
    }

    public void setCourseTagName(String tagName) {
        this.courseTagName = tagName;
    }

    public List<CourseDetailItem> getCourses() {
        return courses;
    }

    public void setCourses(List<CourseDetailItem> courses) {
        this.courses = courses;
    }

    private String courseTag;
    private String courseTagName;
    private List<CourseDetailItem> courses;
}
