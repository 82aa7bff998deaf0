/*
 * Describes one course entry: its identifiers, type and tag, teacher name and picture, title
 * texts, cover, intro, ready status, duration, progress, and video id and size. It also holds two
 * boolean flags and an int download marker, all exposed through getters and setters. The eighteen
 * fields travel through a Parcel in one fixed order shared by the Parcel constructor and
 * writeToParcel. CREATOR is what CourseDetails and CourseSubData hand to createTypedArrayList to
 * rebuild lists of these items.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcelable;

/**
 * 课程基本信息
 */
public class CourseDetailItem implements Parcelable {

    /**
     * Reads back in writeToParcel's order. Because values are positional, adding a field means
     * inserting its read and its write at the same spot in both methods, or every field after it
     * is misread.
     */
    protected CourseDetailItem(android.os.Parcel in) {
        userCourseID = in.readInt();
        courseType = in.readString();
        courseTag = in.readString();
        courseTeacher = in.readString();
        courseTeacherPic = in.readString();
        courseShortName = in.readString();
        courseReadyStatus = in.readInt();
        courseDuration = in.readInt();
        courseIntro = in.readString();
        currentProgress = in.readInt();
        courseCover = in.readString();
        courseTitle = in.readString();
        courseSubTitle = in.readString();
        videoID = in.readString();
        // videoSize is a long, so it must be read with readLong to match writeLong; reading it
        // with readInt would take only four of its eight bytes and throw off every read after it.
        videoSize = in.readLong();
        // Each boolean travels as one byte. Any non-zero byte reads as true, so a written 1 comes
        // back true and 0 comes back false.
        isChoice = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        // isDownload is parcelled as a plain int and copied unchanged, so numbers other than the
        // two in the field comment are kept as they are.
        isDownload = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {
        parcel.writeInt(userCourseID);
        parcel.writeString(courseType);
        parcel.writeString(courseTag);
        parcel.writeString(courseTeacher);
        parcel.writeString(courseTeacherPic);
        parcel.writeString(courseShortName);
        parcel.writeInt(courseReadyStatus);
        parcel.writeInt(courseDuration);
        parcel.writeString(courseIntro);
        parcel.writeInt(currentProgress);
        parcel.writeString(courseCover);
        parcel.writeString(courseTitle);
        parcel.writeString(courseSubTitle);
        parcel.writeString(videoID);
        parcel.writeLong(videoSize);
        // Encodes true as 1 and false as 0, matching the != 0 test in the constructor.
        parcel.writeByte((byte) (isChoice ? 1 : 0));
        parcel.writeByte((byte) (isSelected ? 1 : 0));
        parcel.writeInt(isDownload);
    }

    /**
     * Used directly for single items and, through createTypedArrayList, by CourseDetails and
     * CourseSubData for each list element.
     */
    public static final Creator<CourseDetailItem> CREATOR = new Creator<CourseDetailItem>() {
        @Override
        public CourseDetailItem createFromParcel(android.os.Parcel in) {
            return new CourseDetailItem(in);
        }

        @Override
        public CourseDetailItem[] newArray(int size) {
            return new CourseDetailItem[size];
        }
    };

    public int getUserCourseID() {
        return userCourseID;
    }

    public void setUserCourseID(int userCourseID) {
        this.userCourseID = userCourseID;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getCourseTag() {
        return courseTag;
    }

    public void setCourseTag(String courseTag) {
        this.courseTag = courseTag;
    }

    public String getCourseTeacher() {
        return courseTeacher;
    }

    public void setCourseTeacher(String courseTeacher) {
        this.courseTeacher = courseTeacher;
    }

    public String getCourseTeacherPic() {
        return courseTeacherPic;
    }

    public void setCourseTeacherPic(String courseTeacherPic) {
        this.courseTeacherPic = courseTeacherPic;
    }

    public String getCourseShortName() {
        return courseShortName;
    }

    public void setCourseShortName(String courseShortName) {
        this.courseShortName = courseShortName;
    }

    public int getCourseReadyStatus() {
        return courseReadyStatus;
    }

    public void setCourseReadyStatus(int courseReadyStatus) {
        this.courseReadyStatus = courseReadyStatus;
    }

    public int getCourseDuration() {
        return courseDuration;
    }

    public void setCourseDuration(int courseDuration) {
        this.courseDuration = courseDuration;
    }

    public String getCourseIntro() {
        return courseIntro;
    }

    public void setCourseIntro(String courseIntro) {
        this.courseIntro = courseIntro;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseSubTitle() {
        return courseSubTitle;
    }

    public void setCourseSubTitle(String courseSubTitle) {
        this.courseSubTitle = courseSubTitle;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Returns the raw int rather than a boolean, so treating it as a yes/no flag is left to the
     * caller.
     */
    public int getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(int download) {
        isDownload = download;
    }

    private int userCourseID;
    private String courseType;
    private String courseTag;
    private String courseTeacher;
    private String courseTeacherPic;
    private String courseShortName;
    private int courseReadyStatus;
    private int courseDuration;
    private String courseIntro;
    private int currentProgress;
    private String courseCover;
    private String courseTitle;
    private String courseSubTitle;
    private String videoID;
    private long videoSize;
    private boolean isChoice;
    private boolean isSelected;
    private int isDownload; // 是否为下载（0：否，1：是）
}
