/*
 * Wraps a service status and a list of UserCourseData for a course-list response and copies both
 * through a Parcel. Each list element is rebuilt by UserCourseData.CREATOR.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

// 课程列表
public class CourseList extends Body<CourseList> implements Parcelable {

    protected CourseList(Parcel in) {
        serviceStatus = in.readString();
        // The list is read after the status string because writeToParcel writes it second.
        // createTypedArrayList returns a new ArrayList, so the rebuilt object holds its own list.
        userCourses = in.createTypedArrayList(UserCourseData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceStatus);
        dest.writeTypedList(userCourses);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CourseList> CREATOR = new Creator<CourseList>() {
        @Override
        public CourseList createFromParcel(Parcel in) {
            return new CourseList(in);
        }

        @Override
        public CourseList[] newArray(int size) {
            return new CourseList[size];
        }
    };

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public List<UserCourseData> getUserCourses() {
        return userCourses;
    }

    public void setUserCourses(List<UserCourseData> userCourses) {
        this.userCourses = userCourses;
    }

    private String serviceStatus;
    private List<UserCourseData> userCourses;
    private String serviceID;

}
