/*
 * Carries the state of one user service: ids, name, title, status and stage numbers, descriptive
 * text lines, a time string, a countdown value, a list of UserServiceCourse entries, start and end
 * times, schedule and measure ids, a test round, study tips and a video id. Sixteen fields travel
 * through writeToParcel and the Parcel constructor in one fixed order. The course list is handled
 * by UserServiceCourse.CREATOR.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

public class ServiceInfo extends Body<ServiceInfo> implements Parcelable {

    /**
     * ServiceID : 4ce1de6f7c9c47208cff49dad0565458
     * ServiceName : 私人定制课
     * CurrStatus : 3
     * ServiceStage : 0
     * ServiceText : ["练习两篇阅读包括选择题和短答","认真批改，比对答案，再讲解正确答案与解题思路","学生提交包含选择题的答案进行批改","错题重点讲解，标记学生手写答题卡"]
     * ServiceTitle : 研究生入学考试考前定制课程
     * ServiceTime : 48
     * IsCountdown : 0
     * ServiceCourse : [{"CourseID":"src002","CourseName":"阅读基础满分课","DetailRedirect":"s4"},{"CourseID":"src003","CourseName":"研究生初试阅读模拟考试（一）","DetailRedirect":"s5"}]
     * StartTime : null
     * ScheduleID : 31bfe4ce45324b6ab30d088b72d55138
     * MeasureID : 3fb738b805cf4ccb8fa2c72806b96fee
     * TestRound : 2
     */

    private String serviceID;
    private String serviceName;
    private int currStatus;
    private int serviceStage;
    private List<String> serviceText;
    private String serviceTitle;
    /**
     * Kept as a string, so a value such as 48 is held as text and must be parsed before any
     * arithmetic.
     */
    private String serviceTime;
    /**
     * This is an int rather than a boolean. It is parceled with writeInt and read with readInt, so
     * any int value survives, not just 0 and 1.
     */
    private int isCountdown;
    private List<UserServiceCourse> serviceCourse;
    /**
     * startTime and endTime are strings and may be null, as the sample shows for startTime.
     * readString returns null for a null that was written with writeString.
     */
    private String startTime;
    private String endTime;
    private String scheduleID;
    private String measureID;
    private int testRound;
    private List<String> studyTips;
    private String measureVideoId;

    /**
     * Reads sixteen values in the same order that writeToParcel writes them. A field inserted in
     * the middle needs the same insertion in both methods, or every later value is read from the
     * wrong position.
     */
    protected ServiceInfo(Parcel in) {
        serviceID = in.readString();
        serviceName = in.readString();
        currStatus = in.readInt();
        serviceStage = in.readInt();
        // A serviceText list written as null by writeStringList is read back as null, not as an
        // empty list. The same holds for studyTips.
        serviceText = in.createStringArrayList();
        serviceTitle = in.readString();
        serviceTime = in.readString();
        isCountdown = in.readInt();
        // createTypedArrayList returns an ArrayList, so serviceCourse holds an ArrayList after
        // unparceling even if a different List type was set before writing.
        serviceCourse = in.createTypedArrayList(UserServiceCourse.CREATOR);
        startTime = in.readString();
        endTime = in.readString();
        scheduleID = in.readString();
        measureID = in.readString();
        testRound = in.readInt();
        studyTips = in.createStringArrayList();
        measureVideoId = in.readString();
    }

    public static final Creator<ServiceInfo> CREATOR = new Creator<ServiceInfo>() {
        @Override
        public ServiceInfo createFromParcel(Parcel in) {
            return new ServiceInfo(in);
        }

        @Override
        public ServiceInfo[] newArray(int size) {
            return new ServiceInfo[size];
        }
    };

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    public int getServiceStage() {
        return serviceStage;
    }

    public void setServiceStage(int serviceStage) {
        this.serviceStage = serviceStage;
    }

    public List<String> getServiceText() {
        return serviceText;
    }

    public void setServiceText(List<String> serviceText) {
        this.serviceText = serviceText;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public int getIsCountdown() {
        return isCountdown;
    }

    public void setIsCountdown(int isCountdown) {
        this.isCountdown = isCountdown;
    }

    public List<UserServiceCourse> getServiceCourse() {
        return serviceCourse;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through
     * getServiceCourse.
     */
    public void setServiceCourse(List<UserServiceCourse> serviceCourse) {
        this.serviceCourse = serviceCourse;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getScheduleID() {
        return scheduleID;
    }

    public void setScheduleID(String scheduleID) {
        this.scheduleID = scheduleID;
    }

    public String getMeasureID() {
        return measureID;
    }

    public void setMeasureID(String measureID) {
        this.measureID = measureID;
    }

    public int getTestRound() {
        return testRound;
    }

    public void setTestRound(int testRound) {
        this.testRound = testRound;
    }

    public List<String> getStudyTips() {
        return studyTips;
    }

    public void setStudyTips(List<String> studyTips) {
        this.studyTips = studyTips;
    }

    public String getMeasureVideoId() {
        return measureVideoId;
    }

    public void setMeasureVideoId(String measureVideoId) {
        this.measureVideoId = measureVideoId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * As an example of the order rule, testRound is written after measureID and before studyTips.
     * The constructor must therefore read measureID, then the int, then the string list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceID);
        dest.writeString(serviceName);
        dest.writeInt(currStatus);
        dest.writeInt(serviceStage);
        dest.writeStringList(serviceText);
        dest.writeString(serviceTitle);
        dest.writeString(serviceTime);
        dest.writeInt(isCountdown);
        // Each course is written through its own writeToParcel, so UserServiceCourse's field order
        // must also stay in step with its constructor.
        dest.writeTypedList(serviceCourse);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(scheduleID);
        dest.writeString(measureID);
        dest.writeInt(testRound);
        dest.writeStringList(studyTips);
        dest.writeString(measureVideoId);
    }
}
