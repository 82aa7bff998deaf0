/*
 * Bundles a weekly study report for one user and moves it through an Android Parcel and back. It
 * holds the user's identity, a time range, titles, nested report sections, a measure ID and a
 * share flag. Its layout is StudyStage's without the schedule ID list, so the two Parcel formats
 * cannot be read as each other. The constructor and writeToParcel share one order of thirteen
 * values. The class extends Body, typed on itself.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

public class StudyWeekly extends Body<StudyWeekly> implements Parcelable{

    private String userID;
    private String userName;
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
    /**
     * Sent as a single byte, not as a boolean.
     */
    private boolean shareEnabled;

    /**
     * Must mirror writeToParcel read for read. The sixth string, reportTitleTips, is followed
     * directly by the five nested objects.
     */
    protected StudyWeekly(Parcel in) {
        userID = in.readString();
        userName = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        reportTitle = in.readString();
        reportTitleTips = in.readString();
        // Each nested section is read with its own class's loader. A null written on the other
        // side comes back as null, so callers of the section getters must allow for it.
        measureReport = in.readParcelable(MeasureReport.class.getClassLoader());
        courseInfo = in.readParcelable(CourseInfo.class.getClassLoader());
        wordInfo = in.readParcelable(WordInfo.class.getClassLoader());
        // Uses the same StudyWeTaskInfo type as StudyStage, so a change to that class's Parcel
        // layout affects both reports.
        taskInfo = in.readParcelable(StudyWeTaskInfo.class.getClassLoader());
        weChatInfo = in.readParcelable(WeChatInfo.class.getClassLoader());
        measureID = in.readString();
        // Any non-zero byte reads back as true.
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
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(reportTitle);
        dest.writeString(reportTitleTips);
        // Passes the caller's flags down, so each nested object is written in the same context as
        // this report.
        dest.writeParcelable(measureReport, flags);
        dest.writeParcelable(courseInfo, flags);
        dest.writeParcelable(wordInfo, flags);
        dest.writeParcelable(taskInfo, flags);
        dest.writeParcelable(weChatInfo, flags);
        dest.writeString(measureID);
        // Writes true as 1 and false as 0, which matches the non-zero test in the constructor.
        dest.writeByte((byte) (shareEnabled ? 1 : 0));
    }

    /**
     * Entry point for the Parcel framework. The constructor is protected, and this is where this
     * class calls it.
     */
    public static final Parcelable.Creator<StudyWeekly> CREATOR = new Parcelable.Creator<StudyWeekly>() {
        public StudyWeekly createFromParcel(Parcel in) {
            return new StudyWeekly(in);
        }

        public StudyWeekly[] newArray(int size) {
            return new StudyWeekly[size];
        }
    };
}
