/*
 * Carries one training task's state: group and task ids, practice type, status, elapsed seconds,
 * score, current question index and a list of guide entries. Android moves it between components
 * as a Parcel. The Parcel constructor and writeToParcel must visit all eight fields in the same
 * order, because a Parcel stores values by position and holds no field names. The guide list is
 * rebuilt through SectionTrainGuideInfoData.CREATOR. The rest of the class is get/set pairs,
 * though two pairs are named differently from the fields they use.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.ArrayList;

public class SectionTrainInfoData extends Body<SectionTrainInfoData> implements Parcelable {
    private String groupID;//任务组ID
    private int practiceType;//任务类型
    private String taskID;//任务ID
    private int currStatus;//任务状态
    private int elapsedSec;//任务完成耗时
    private int score;//任务完成得分
    private int currQuestIdx;//任务当前完成试题索引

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

    /**
     * The total-named accessor pair reads and writes the elapsedSec field, so elapsedSec is the
     * value that gets parcelled.
     */
    public int getTotalElapsedSec() {
        return elapsedSec;
    }

    public void setTotalElapsedSec(int totalElapsedSec) {
        this.elapsedSec = totalElapsedSec;
    }

    /**
     * The average-named accessor pair is backed by the score field.
     */
    public int getAvgScore() {
        return score;
    }

    public void setAvgScore(int avgScore) {
        this.score = avgScore;
    }

    public int getCurrQuestIdx() {
        return currQuestIdx;
    }

    public void setCurrQuestIdx(int currQuestIdx) {
        this.currQuestIdx = currQuestIdx;
    }

    public ArrayList<SectionTrainGuideInfoData> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(ArrayList<SectionTrainGuideInfoData> questGuide) {
        this.questGuide = questGuide;
    }

    private ArrayList<SectionTrainGuideInfoData> questGuide;

    /**
     * Each read here lines up with a write in writeToParcel. Moving one side alone shifts every
     * value that follows it.
     */
    protected SectionTrainInfoData(Parcel in) {
        groupID = in.readString();
        practiceType = in.readInt();
        taskID = in.readString();
        currStatus = in.readInt();
        elapsedSec = in.readInt();
        score = in.readInt();
        currQuestIdx = in.readInt();
        // This must stay last on both sides. A list written as null comes back as null, not as an
        // empty list.
        questGuide = in.createTypedArrayList(SectionTrainGuideInfoData.CREATOR);
    }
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
        dest.writeInt(elapsedSec);
        dest.writeInt(score);
        dest.writeInt(currQuestIdx);
        // Writes the list size and then each element. For three guides that is a count of 3
        // followed by three element records.
        dest.writeTypedList(questGuide);
    }

    public static final Creator<SectionTrainInfoData> CREATOR = new Creator<SectionTrainInfoData>() {
        @Override
        public SectionTrainInfoData createFromParcel(Parcel in) {
            return new SectionTrainInfoData(in);
        }

        @Override
        public SectionTrainInfoData[] newArray(int size) {
            return new SectionTrainInfoData[size];
        }
    };
}
