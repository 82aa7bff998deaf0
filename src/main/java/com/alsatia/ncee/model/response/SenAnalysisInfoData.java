/*
 * Holds a scored practice result: group id, numeric task id, practice type, elapsed seconds, score
 * and a list of per-question results. The Parcel code writes and reads these six fields in one
 * order, and the list is rebuilt through SenAnalysisInfoGuideData.CREATOR. The other members are
 * get/set pairs.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.ArrayList;

public class SenAnalysisInfoData extends Body<SenAnalysisInfoData> implements Parcelable {
    private String groupID;//任务组ID
    /**
     * The task id is an int here, so it is parcelled with readInt and writeInt. Changing its type
     * means updating both methods together.
     */
    private int taskID;//任务ID
    private int practiceType;//练习类型编号
    private int elapsedSec;//练习完成耗时(秒)
    private int score;//练习完成得分
    private ArrayList<SenAnalysisInfoGuideData> questGuide;//得分情况

    /**
     * The reads must mirror writeToParcel one for one, starting with the string group id and then
     * four ints.
     */
    protected SenAnalysisInfoData(Parcel in) {
        groupID = in.readString();
        taskID = in.readInt();
        practiceType = in.readInt();
        elapsedSec = in.readInt();
        score = in.readInt();
        // A null list comes back as null. Each item is rebuilt by its own CREATOR.
        questGuide = in.createTypedArrayList(SenAnalysisInfoGuideData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupID);
        dest.writeInt(taskID);
        dest.writeInt(practiceType);
        dest.writeInt(elapsedSec);
        dest.writeInt(score);
        // Writes the list size and then each item's record.
        dest.writeTypedList(questGuide);
    }

    public static final Creator<SenAnalysisInfoData> CREATOR = new Creator<SenAnalysisInfoData>() {
        @Override
        public SenAnalysisInfoData createFromParcel(Parcel in) {
            return new SenAnalysisInfoData(in);
        }

        @Override
        public SenAnalysisInfoData[] newArray(int size) {
            return new SenAnalysisInfoData[size];
        }
    };

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getTaskID() {
        return taskID;
    }

    public void setTaskID(int taskID) {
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

    public ArrayList<SenAnalysisInfoGuideData> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(ArrayList<SenAnalysisInfoGuideData> questGuide) {
        this.questGuide = questGuide;
    }
}
