/*
 * Holds a list of cloze questions with its progress: group id, practice type, task id, status,
 * total elapsed seconds, average score, current question index and a list of
 * SenClozeQuestItemData. It extends Body parameterised with itself and is Parcelable.
 * writeToParcel and the Parcel constructor move the eight fields declared here in one fixed order.
 * Each nested question goes through SenClozeQuestItemData's CREATOR, which in turn carries its
 * choices, steps and vocabulary.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

public class SenClozeList extends Body<SenClozeList> implements Parcelable {

    private String groupID;
    private int practiceType;
    private String taskID;
    private int currStatus;
    private int totalElapsedSec;
    private int avgScore;
    /**
     * currQuestIdx is a plain int with no bounds check against the size of questGuide. A value of
     * 3 used on a two-item list would make get throw IndexOutOfBoundsException, so callers must
     * check it first.
     */
    private int currQuestIdx;
    private List<SenClozeQuestItemData> questGuide;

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

    public List<SenClozeQuestItemData> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(List<SenClozeQuestItemData> questGuide) {
        this.questGuide = questGuide;
    }

    /**
     * Unlike SenClozeInfo, practiceType comes between groupID and taskID here, so the reads go
     * string, int, string, four ints, list. Copying parcel code between the two classes without
     * keeping each class's order would misread the parcel.
     */
    protected SenClozeList(Parcel in) {
        groupID = in.readString();
        practiceType = in.readInt();
        taskID = in.readString();
        currStatus = in.readInt();
        totalElapsedSec = in.readInt();
        avgScore = in.readInt();
        currQuestIdx = in.readInt();
        questGuide = in.createTypedArrayList(SenClozeQuestItemData.CREATOR);
    }

    public static final Creator<SenClozeList> CREATOR = new Creator<SenClozeList>() {
        @Override
        public SenClozeList createFromParcel(Parcel in) {
            return new SenClozeList(in);
        }

        @Override
        public SenClozeList[] newArray(int size) {
            return new SenClozeList[size];
        }
    };

    /**
     * avgScore and totalElapsedSec are parcelled as given; nothing here derives them from the
     * items in questGuide.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupID);
        dest.writeInt(practiceType);
        dest.writeString(taskID);
        dest.writeInt(currStatus);
        dest.writeInt(totalElapsedSec);
        dest.writeInt(avgScore);
        dest.writeInt(currQuestIdx);
        dest.writeTypedList(questGuide);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
