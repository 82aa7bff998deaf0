/*
 * Holds a group id, a practice type, a task id, a current status code, a current question index
 * and a list of GraFillQuestItemData entries. It extends Body typed with itself and implements
 * Parcelable. writeToParcel and the Parcel constructor move the six fields in one fixed order, and
 * each list element is nested through GraFillQuestItemData's CREATOR.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

public class GraFillList extends Body<GraFillList> implements Parcelable {

    private String groupID;
    private int practiceType;
    private String taskID;
    private int currStatus;
    /**
     * Not checked against questGuide here. A caller indexing questGuide with it must first confirm
     * the list is non-null and longer than the index; for example, an index of 3 needs at least
     * four entries.
     */
    private int currQuestIdx;
    private List<GraFillQuestItemData> questGuide;

    /**
     * The order here differs from GraFillInfo: practiceType comes between groupID and taskID, and
     * writeToParcel follows this same order.
     */
    protected GraFillList(Parcel in) {
        groupID = in.readString();
        practiceType = in.readInt();
        taskID = in.readString();
        currStatus = in.readInt();
        currQuestIdx = in.readInt();
        questGuide = in.createTypedArrayList(GraFillQuestItemData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupID);
        dest.writeInt(practiceType);
        dest.writeString(taskID);
        dest.writeInt(currStatus);
        dest.writeInt(currQuestIdx);
        dest.writeTypedList(questGuide);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GraFillList> CREATOR = new Creator<GraFillList>() {
        @Override
        public GraFillList createFromParcel(Parcel in) {
            return new GraFillList(in);
        }

        @Override
        public GraFillList[] newArray(int size) {
            return new GraFillList[size];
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

    public int getCurrQuestIdx() {
        return currQuestIdx;
    }

    public void setCurrQuestIdx(int currQuestIdx) {
        this.currQuestIdx = currQuestIdx;
    }

    public List<GraFillQuestItemData> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(List<GraFillQuestItemData> questGuide) {
        this.questGuide = questGuide;
    }
}
