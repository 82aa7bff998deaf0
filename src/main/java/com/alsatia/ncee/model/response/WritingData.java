/*
 * Describes one writing assignment: group and task ids, practice type, status, total elapsed
 * seconds, average score, current question index, a video string and a list of question items. It
 * extends Body, parameterised with itself. It flattens to an Android Parcel field by field, and
 * the Parcel constructor reads the same fields back in the same order. The question list is
 * delegated to WritingQuestData's parcel code.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.ArrayList;

public class WritingData extends Body<WritingData> implements Parcelable {
    /**
     * 作业组ID
     */
    private String groupID;
    /**
     * 练习类型
     */
    private int practiceType;
    /**
     * 任务ID
     */
    private String taskID;
    /**
     * 状态
     */
    private int currStatus;
    /**
     * 该写作总耗时
     */
    private int totalElapsedSec;
    /**
     * 该写作平均分
     */
    private int avgScore;
    /**
     * 当前题号
     */
    private int currQuestIdx;
    /**
     * 视频
     */
    private String video;

    /**
     * This is an ArrayList, which matches the type createTypedArrayList returns when the Parcel
     * constructor fills it.
     */
    private ArrayList<WritingQuestData> questGuide;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getPracticeType() {
        return practiceType;
    }

    public void setPracticeType(int practiceType) {
        this.practiceType = practiceType;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    public int getTotalElapsedSec() {
        return totalElapsedSec;
    }

    public void setTotalElapsedSec(int totalElapsedSec) {
        this.totalElapsedSec = totalElapsedSec;
    }

    public int getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(int avgScore) {
        this.avgScore = avgScore;
    }

    public int getCurrQuestIdx() {
        return currQuestIdx;
    }

    public void setCurrQuestIdx(int currQuestIdx) {
        this.currQuestIdx = currQuestIdx;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object.
     */
    public ArrayList<WritingQuestData> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(ArrayList<WritingQuestData> questGuide) {
        this.questGuide = questGuide;
    }


    /**
     * Reads strings and ints in the order writeToParcel writes them, ending with video and then
     * the typed list. Adding a field to one method but not the other would misalign every read
     * after it.
     */
    protected WritingData(Parcel in) {
        groupID = in.readString();
        practiceType = in.readInt();
        taskID = in.readString();
        currStatus = in.readInt();
        totalElapsedSec = in.readInt();
        avgScore = in.readInt();
        currQuestIdx = in.readInt();
        video = in.readString();
        // Rebuilds each question through WritingQuestData.CREATOR. A null list written by
        // writeTypedList comes back as null.
        questGuide = in.createTypedArrayList(WritingQuestData.CREATOR);
    }

    public static final Creator<WritingData> CREATOR = new Creator<WritingData>() {
        @Override
        public WritingData createFromParcel(Parcel in) {
            return new WritingData(in);
        }

        @Override
        public WritingData[] newArray(int size) {
            return new WritingData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupID);
        dest.writeInt(practiceType);
        dest.writeString(taskID);
        dest.writeInt(currStatus);
        dest.writeInt(totalElapsedSec);
        dest.writeInt(avgScore);
        dest.writeInt(currQuestIdx);
        dest.writeString(video);
        dest.writeTypedList(questGuide);
    }
}
