/*
 * Bundles a stage study report for one user and moves it through an Android Parcel and back. It
 * holds the user's identity, a schedule ID list, a time range, titles, several nested report
 * sections, a measure ID and a share flag. The nested sections are Parcelables themselves; each is
 * written with its class name, so readParcelable can rebuild it using that class's loader. The
 * constructor and writeToParcel follow one fixed order of fourteen values, so a new field must go
 * in at the same position in both. The class extends Body, typed on itself.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.ArrayList;

public class StudyStage extends Body<StudyStage> implements Parcelable{

    private String userID;
    private String userName;
    /**
     * Each element is a StrageIDLIst and is parcelled through that class's own CREATOR.
     */
    private ArrayList<StrageIDLIst> scheduleIDList;
    /**
     * The start and end times are kept as strings; nothing here parses or compares them.
     */
    private String startTime;
    private String endTime;
    private String reportTitle;
    private String reportTitleTips;
    private MeasureReport measureReport;
    private CourseInfo courseInfo;
    private WordInfo wordInfo;
    private StudyWeTaskInfo taskInfo;
    private WeChatInfo weChatInfo;
    private String measureID;
    private boolean shareEnabled;

    /**
     * Reads values in exactly the order writeToParcel writes them. The schedule list comes third,
     * between the user name and the start time, so a mismatch there would misread every later
     * field.
     */
    protected StudyStage(Parcel in) {
        userID = in.readString();
        userName = in.readString();
        scheduleIDList = in.createTypedArrayList(StrageIDLIst.CREATOR);
        startTime = in.readString();
        endTime = in.readString();
        reportTitle = in.readString();
        reportTitleTips = in.readString();
        // Any nested section may be null: writeParcelable records a null and readParcelable
        // returns null for it, so the getters for these sections can return null.
        measureReport = in.readParcelable(MeasureReport.class.getClassLoader());
        courseInfo = in.readParcelable(CourseInfo.class.getClassLoader());
        wordInfo = in.readParcelable(WordInfo.class.getClassLoader());
        taskInfo = in.readParcelable(StudyWeTaskInfo.class.getClassLoader());
        weChatInfo = in.readParcelable(WeChatInfo.class.getClassLoader());
        measureID = in.readString();
        // The flag travels as one byte, and any non-zero byte reads back as true.
        shareEnabled = in.readByte() != 0;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public ArrayList<StrageIDLIst> getScheduleIDList() {
        return scheduleIDList;
    }

    public void setScheduleIDList(ArrayList<StrageIDLIst> scheduleIDList) {
        this.scheduleIDList = scheduleIDList;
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

    public String getReportTitle() {
        return reportTitle;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public String getReportTitleTips() {
        return reportTitleTips;
    }

    public void setReportTitleTips(String reportTitleTips) {
        this.reportTitleTips = reportTitleTips;
    }

    public MeasureReport getMeasureReport() {
        return measureReport;
    }

    public void setMeasureReport(MeasureReport measureReport) {
        this.measureReport = measureReport;
    }

    public CourseInfo getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseInfo courseInfo) {
        this.courseInfo = courseInfo;
    }

    public WordInfo getWordInfo() {
        return wordInfo;
    }

    public void setWordInfo(WordInfo wordInfo) {
        this.wordInfo = wordInfo;
    }

    public StudyWeTaskInfo getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(StudyWeTaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

    public WeChatInfo getWeChatInfo() {
        return weChatInfo;
    }

    public void setWeChatInfo(WeChatInfo weChatInfo) {
        this.weChatInfo = weChatInfo;
    }

    public String getMeasureID() {
        return measureID;
    }

    public void setMeasureID(String measureID) {
        this.measureID = measureID;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userID);
        dest.writeString(userName);
        // A null list is written as a length of -1, and createTypedArrayList reads it back as
        // null.
        dest.writeTypedList(scheduleIDList);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(reportTitle);
        dest.writeString(reportTitleTips);
        // Passes the caller's flags down, so each nested section is written in the same context as
        // this object.
        dest.writeParcelable(measureReport, flags);
        dest.writeParcelable(courseInfo, flags);
        dest.writeParcelable(wordInfo, flags);
        dest.writeParcelable(taskInfo, flags);
        dest.writeParcelable(weChatInfo, flags);
        dest.writeString(measureID);
        // Encodes true as 1 and false as 0, which matches the non-zero test in the constructor.
        dest.writeByte((byte) (shareEnabled ? 1 : 0));
    }

    /**
     * The Parcel framework uses this to rebuild single instances and arrays. It is the only place
     * in this class that calls the Parcel constructor.
     */
    public static final Parcelable.Creator<StudyStage> CREATOR = new Parcelable.Creator<StudyStage>() {
        public StudyStage createFromParcel(Parcel in) {
            return new StudyStage(in);
        }

        public StudyStage[] newArray(int size) {
            return new StudyStage[size];
        }
    };
}
