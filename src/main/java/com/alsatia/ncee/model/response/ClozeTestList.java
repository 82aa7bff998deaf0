/*
 * Holds groupID, practiceType, taskID, currStatus, totalElapsedSec, avgScore, currQuestIdx and a
 * list of ClozeTestQuestItemData entries, and makes them Parcelable. Reads and writes follow one
 * order: String, int, String, four ints, then the list. The class extends Body with itself as the
 * type argument. The accessors add no checks, so currQuestIdx is not tied to the size of
 * questGuide.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

public class ClozeTestList extends Body<ClozeTestList> implements Parcelable {

    private String groupID;
    private int practiceType;
    private String taskID;
    private int currStatus;
    private int totalElapsedSec;
    /**
     * avgScore is held as an int, so it carries no fractional part.
     */
    private int avgScore;
    /**
     * Nothing here keeps currQuestIdx within questGuide's bounds. If it is used to index that
     * list, any value outside 0 to questGuide.size() - 1 makes List.get throw
     * IndexOutOfBoundsException.
     */
    private int currQuestIdx;
    private List<ClozeTestQuestItemData> questGuide;

    /**
     * Four ints follow the String, int, String prefix and come before the list, matching
     * writeToParcel step for step; the typed list is rebuilt with ClozeTestQuestItemData.CREATOR.
     */
    protected ClozeTestList(Parcel in) {
        groupID = in.readString();
        practiceType = in.readInt();
        taskID = in.readString();
        currStatus = in.readInt();
        totalElapsedSec = in.readInt();
        avgScore = in.readInt();
        currQuestIdx = in.readInt();
        questGuide = in.createTypedArrayList(ClozeTestQuestItemData.CREATOR);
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
        dest.writeTypedList(questGuide);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The entry point the platform calls to restore instances from a Parcel; newArray(size)
     * returns an array of null slots.
     */
    public static final Creator<ClozeTestList> CREATOR = new Creator<ClozeTestList>() {
        @Override
        public ClozeTestList createFromParcel(Parcel in) {
            return new ClozeTestList(in);
        }

        @Override
        public ClozeTestList[] newArray(int size) {
            return new ClozeTestList[size];
        }
    };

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

    public List<ClozeTestQuestItemData> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(List<ClozeTestQuestItemData> questGuide) {
        this.questGuide = questGuide;
    }
}
