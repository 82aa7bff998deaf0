/*
 * Holds the task home-page data for one service and passes it between Android components as a
 * Parcelable, on top of the Body base type parameterized with this class. The Parcel constructor
 * and writeToParcel mirror each other: they handle the same 27 fields in the same order. Numbers
 * travel as ints and text as strings, the current course as a nested Parcelable, and the five
 * lists as typed or string lists. Every other method is a plain getter or setter with no checks,
 * so any value, null lists included, is stored and returned unchanged.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

/**
 * 获取任务首页
 */
public class ServiceTaskInfo extends Body<ServiceTaskInfo> implements Parcelable {
    private String taskID;   //任务ID
    private String serviceID; //服务ID
    private String serviceName; //服务名称
    private int serviceCurrStatus;//服务状态
    private int taskCurrStatus;//任务状态
    private int nextMeasureStatus;  //是否允许进行下一次测评
    private String scheduleID; //课程规划ID
    private int countdown;  //重新测评 开课倒计时（天）0-距离开课倒计时 1-已开课,显示当前已学习天数
    private String countdownTips; //重新测评 开课倒计时提示 0-距离开课倒计时 1-已学习...天
    private int testCycle; //测评周期	0-0天 1 1天 2 两天
    private String testCycleEndTime;//测评周期结束时间：未开始显示为空
    private String testCycleStartTime;//测评周期开始时间：已开始显示为空
    private int taskType;  //任务类型	0-正常（包括当前课程和已完成课程）1-开课倒计时
    private int serviceTaskIdx; //服务id	任务小结中的入口跳转，服务ID
    private TaskCourseType userCourse; //当前课程	
    private List<TaskPractice> practice;    //	首页提示
    private int studyTime;	//我的学习时长	单位（小时）
    private List<TaskInfoList> taskList; //任务小结列表
    private List<UserServiceCourse> studyGuide;//服务知识点
    private List<String> studyTips; //学习提示，数组
    private int productPeopleNum; //3	同产品的人数
    private List<String>  studentInfo; //数组，产品中其余人信息
    private String experienceTitle; //知识点、08‘课程试听名称
    private String experienceText; //知识点、08‘课程试听说明
    private String experienceImg; //08‘课程试听图片
    private int isCheckIn; //是否打卡
    private String nextMeasureTips;//下次测评提示

    /**
     * Rebuilds an instance field by field from a Parcel, which holds no field names, so each read
     * just takes the next value. The reads must therefore stay in exactly the order writeToParcel
     * writes them. For example, reading serviceName before serviceID would silently swap the two
     * strings. Swapping an int read with a string read would misalign every field after it.
     */
    protected ServiceTaskInfo(Parcel in) {
        taskID = in.readString();
        serviceID = in.readString();
        serviceName = in.readString();
        serviceCurrStatus = in.readInt();
        taskCurrStatus = in.readInt();
        nextMeasureStatus = in.readInt();
        scheduleID = in.readString();
        countdown = in.readInt();
        countdownTips = in.readString();
        testCycle = in.readInt();
        testCycleEndTime = in.readString();
        testCycleStartTime = in.readString();
        taskType = in.readInt();
        serviceTaskIdx = in.readInt();
        // userCourse comes back null when null was written; the class loader of TaskCourseType
        // lets the nested object's creator be found.
        userCourse = in.readParcelable(TaskCourseType.class.getClassLoader());
        // createTypedArrayList returns null when a null list was written, so practice, taskList
        // and studyGuide can each be null after unparceling rather than empty.
        practice = in.createTypedArrayList(TaskPractice.CREATOR);
        studyTime = in.readInt();
        taskList = in.createTypedArrayList(TaskInfoList.CREATOR);
        studyGuide = in.createTypedArrayList(UserServiceCourse.CREATOR);
        // String lists likewise come back as a new ArrayList, or as null if null was written.
        studyTips = in.createStringArrayList();
        productPeopleNum = in.readInt();
        studentInfo = in.createStringArrayList();
        experienceTitle = in.readString();
        experienceText = in.readString();
        experienceImg = in.readString();
        isCheckIn = in.readInt();
        nextMeasureTips = in.readString();
    }


    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the Parcel constructor reads; a new field has to be added at the
     * same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskID);
        dest.writeString(serviceID);
        dest.writeString(serviceName);
        dest.writeInt(serviceCurrStatus);
        dest.writeInt(taskCurrStatus);
        dest.writeInt(nextMeasureStatus);
        dest.writeString(scheduleID);
        dest.writeInt(countdown);
        dest.writeString(countdownTips);
        dest.writeInt(testCycle);
        dest.writeString(testCycleEndTime);
        dest.writeString(testCycleStartTime);
        dest.writeInt(taskType);
        dest.writeInt(serviceTaskIdx);
        // flags is passed on so the nested course object is written with the same flags as this
        // one.
        dest.writeParcelable(userCourse,flags);
        dest.writeTypedList(practice);
        dest.writeInt(studyTime);
        dest.writeTypedList(taskList);
        dest.writeTypedList(studyGuide);
        dest.writeStringList(studyTips);
        dest.writeInt(productPeopleNum);
        dest.writeStringList(studentInfo);
        dest.writeString(experienceTitle);
        dest.writeString(experienceText);
        dest.writeString(experienceImg);
        dest.writeInt(isCheckIn);
        dest.writeString(nextMeasureTips);
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor; newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Creator<ServiceTaskInfo> CREATOR = new Creator<ServiceTaskInfo>() {
        @Override
        public ServiceTaskInfo createFromParcel(Parcel in) {
            return new ServiceTaskInfo(in);
        }

        @Override
        public ServiceTaskInfo[] newArray(int size) {
            return new ServiceTaskInfo[size];
        }
    };

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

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

    public int getServiceCurrStatus() {
        return serviceCurrStatus;
    }

    public void setServiceCurrStatus(int serviceCurrStatus) {
        this.serviceCurrStatus = serviceCurrStatus;
    }

    public int getTaskCurrStatus() {
        return taskCurrStatus;
    }

    public void setTaskCurrStatus(int taskCurrStatus) {
        this.taskCurrStatus = taskCurrStatus;
    }

    public int getNextMeasureStatus() {
        return nextMeasureStatus;
    }

    public void setNextMeasureStatus(int nextMeasureStatus) {
        this.nextMeasureStatus = nextMeasureStatus;
    }

    public String getScheduleID() {
        return scheduleID;
    }

    public void setScheduleID(String scheduleID) {
        this.scheduleID = scheduleID;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public String getCountdownTips() {
        return countdownTips;
    }

    public void setCountdownTips(String countdownTips) {
        this.countdownTips = countdownTips;
    }

    public int getTestCycle() {
        return testCycle;
    }

    public void setTestCycle(int testCycle) {
        this.testCycle = testCycle;
    }

    public String getTestCycleEndTime() {
        return testCycleEndTime;
    }

    public void setTestCycleEndTime(String testCycleEndTime) {
        this.testCycleEndTime = testCycleEndTime;
    }

    public String getTestCycleStartTime() {
        return testCycleStartTime;
    }

    public void setTestCycleStartTime(String testCycleStartTime) {
        this.testCycleStartTime = testCycleStartTime;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getServiceTaskIdx() {
        return serviceTaskIdx;
    }

    public void setServiceTaskIdx(int serviceTaskIdx) {
        this.serviceTaskIdx = serviceTaskIdx;
    }

    public TaskCourseType getUserCourse() {
        return userCourse;
    }

    public void setUserCourse(TaskCourseType userCourse) {
        this.userCourse = userCourse;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object.
     */
    public List<TaskPractice> getPractice() {
        return practice;
    }

    public void setPractice(List<TaskPractice> practice) {
        this.practice = practice;
    }

    public int getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(int studyTime) {
        this.studyTime = studyTime;
    }

    public List<TaskInfoList> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskInfoList> taskList) {
        this.taskList = taskList;
    }

    public List<UserServiceCourse> getStudyGuide() {
        return studyGuide;
    }

    public void setStudyGuide(List<UserServiceCourse> studyGuide) {
        this.studyGuide = studyGuide;
    }

    public List<String> getStudyTips() {
        return studyTips;
    }

    public void setStudyTips(List<String> studyTips) {
        this.studyTips = studyTips;
    }

    public int getProductPeopleNum() {
        return productPeopleNum;
    }

    public void setProductPeopleNum(int productPeopleNum) {
        this.productPeopleNum = productPeopleNum;
    }

    public List<String> getStudentInfo() {
        return studentInfo;
    }

    public void setStudentInfo(List<String> studentInfo) {
        this.studentInfo = studentInfo;
    }

    public String getExperienceTitle() {
        return experienceTitle;
    }

    public void setExperienceTitle(String experienceTitle) {
        this.experienceTitle = experienceTitle;
    }

    public String getExperienceText() {
        return experienceText;
    }

    public void setExperienceText(String experienceText) {
        this.experienceText = experienceText;
    }

    public String getExperienceImg() {
        return experienceImg;
    }

    public void setExperienceImg(String experienceImg) {
        this.experienceImg = experienceImg;
    }

    public int getIsCheckIn() {
        return isCheckIn;
    }

    public void setIsCheckIn(int isCheckIn) {
        this.isCheckIn = isCheckIn;
    }

    public String getNextMeasureTips() {
        return nextMeasureTips;
    }

    public void setNextMeasureTips(String nextMeasureTips) {
        this.nextMeasureTips = nextMeasureTips;
    }
}
