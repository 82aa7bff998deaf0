/*
 * Groups a course response (a service status, a group name, a progressSyncCycle number, one
 * CourseDetailItem and a list of them) and makes it parcelable so it can be passed between Android
 * components. The single item and the list are written with their own Parcel calls. This class
 * therefore depends on CourseDetailItem keeping its read and write orders in step.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

// 课程详情（信息）
public class CourseDetails extends Body<CourseDetails> implements Parcelable {

    protected CourseDetails(Parcel in) {
        serviceStatus = in.readString();
        courseGroupName = in.readString();
        progressSyncCycle = in.readInt();
        // readParcelable needs a class loader that can find CourseDetailItem, because
        // writeParcelable records the class name before the item. A null courseDetail comes back
        // as null.
        courseDetail = in.readParcelable(CourseDetailItem.class.getClassLoader());
        // createTypedArrayList reads the count that writeTypedList stored, then builds each
        // element through CourseDetailItem.CREATOR. A null courses list reads back as null, and an
        // empty one as an empty ArrayList.
        courses = in.createTypedArrayList(CourseDetailItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceStatus);
        dest.writeString(courseGroupName);
        dest.writeInt(progressSyncCycle);
        // Passing flags through gives the nested item the same write flags this object received.
        dest.writeParcelable(courseDetail, flags);
        dest.writeTypedList(courses);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CourseDetails> CREATOR = new Creator<CourseDetails>() {
        @Override
        public CourseDetails createFromParcel(Parcel in) {
            return new CourseDetails(in);
        }

        @Override
        public CourseDetails[] newArray(int size) {
            return new CourseDetails[size];
        }
    };

    public String getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getCourseGroupName() {
        return courseGroupName;
    }

    public void setCourseGroupName(String courseGroupName) {
        this.courseGroupName = courseGroupName;
    }

    public int getProgressSyncCycle() {
        return progressSyncCycle;
    }

    public void setProgressSyncCycle(int progressSyncCycle) {
        this.progressSyncCycle = progressSyncCycle;
    }

    public CourseDetailItem getCourseDetail() {
        return courseDetail;
    }

    public void setCourseDetail(CourseDetailItem courseDetail) {
        this.courseDetail = courseDetail;
    }

    public List<CourseDetailItem> getCourses() {
        return courses;
    }

    public void setCourses(List<CourseDetailItem> courses) {
        this.courses = courses;
    }

    private String serviceStatus;
    private String courseGroupName;
    private int progressSyncCycle;
    private CourseDetailItem courseDetail;
    private List<CourseDetailItem> courses;
}
