/*
 * Holds the progress of one short-dialogue practice set and moves it across component boundaries
 * as a Parcelable. It keeps IDs, the practice type, accumulated seconds, a score out of 100 and
 * one progress entry per item. The Parcel constructor reads six values in the order writeToParcel
 * writes them, and rebuilds the per-item list through ShortConvItemInfo's creator. The getters and
 * setters store and return values as they are, with no range checks on score or time.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

public class ShorConvInfo extends Body<ShorConvInfo> implements Parcelable {
    private String groupID;	//	考试ID/个人快速测评ID
    private String taskID;	//	任务ID
    private int practiceType;	//练习类型	12 - 短对话
    private int elapsedSec;	//本套卷子累计消耗时间	建议Client累加
    private int score;	//本套卷子累计情况，满分100
    private List<ShortConvItemInfo> questGuide;	//	细化每个Item的进度信息
    /**
     * Reads in write order; questGuide is null if a null list was written, and otherwise a new
     * ArrayList of items built by ShortConvItemInfo.CREATOR.
     */
    protected ShorConvInfo(Parcel in) {
        groupID = in.readString();
        taskID = in.readString();
        practiceType = in.readInt();
        elapsedSec = in.readInt();
        score = in.readInt();
        questGuide = in.createTypedArrayList(ShortConvItemInfo.CREATOR);
    }

    /**
     * Lets Android rebuild instances from a Parcel; newArray only allocates an array of nulls.
     */
    public static final Creator<ShorConvInfo> CREATOR = new Creator<ShorConvInfo>() {
        @Override
        public ShorConvInfo createFromParcel(Parcel in) {
            return new ShorConvInfo(in);
        }

        @Override
        public ShorConvInfo[] newArray(int size) {
            return new ShorConvInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must match the constructor's read order exactly; writeTypedList writes each item through
     * that item's own writeToParcel, so the item class's order matters too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupID);
        dest.writeString(taskID);
        dest.writeInt(practiceType);
        dest.writeInt(elapsedSec);
        dest.writeInt(score);
        dest.writeTypedList(questGuide);
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public int getPracticeType() {
        return practiceType;
    }

    public void setPracticeType(int practiceType) {
        this.practiceType = practiceType;
    }

    public int getElapsedSec() {
        return elapsedSec;
    }

    public void setElapsedSec(int elapsedSec) {
        this.elapsedSec = elapsedSec;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Returns the stored list itself, so edits through it change this object.
     */
    public List<ShortConvItemInfo> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(List<ShortConvItemInfo> questGuide) {
        this.questGuide = questGuide;
    }
}
