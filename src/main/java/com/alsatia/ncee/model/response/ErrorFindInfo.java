/*
 * Holds a groupID, a taskID and a practiceType together with a list of ErrorFindInfoItem records,
 * and is parcelable so the whole tree can be passed between Android components. Parcelling is
 * nested. This class writes its list with writeTypedList, and each ErrorFindInfoItem writes its
 * own ErrorFindInfoSubItem list the same way. Reading rebuilds the tree through each level's
 * CREATOR in that same nesting.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

/**
 * 错题的gauge数据Model
 */
public class ErrorFindInfo extends Body<ErrorFindInfo> implements Parcelable {
    private String groupID;
    private String taskID;
    private int practiceType;
    /**
     * Element order in questGuide is preserved across a Parcel round trip.
     */
    private List<ErrorFindInfoItem> questGuide;

    /**
     * Reads string, string, int, then the list, matching writeToParcel; a null questGuide stays
     * null after the round trip.
     */
    protected ErrorFindInfo(android.os.Parcel in) {
        groupID = in.readString();
        taskID = in.readString();
        practiceType = in.readInt();
        questGuide = in.createTypedArrayList(ErrorFindInfoItem.CREATOR);
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(groupID);
        dest.writeString(taskID);
        dest.writeInt(practiceType);
        dest.writeTypedList(questGuide);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ErrorFindInfo> CREATOR = new Creator<ErrorFindInfo>() {
        @Override
        public ErrorFindInfo createFromParcel(android.os.Parcel in) {
            return new ErrorFindInfo(in);
        }

        @Override
        public ErrorFindInfo[] newArray(int size) {
            return new ErrorFindInfo[size];
        }
    };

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

    public List<ErrorFindInfoItem> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(List<ErrorFindInfoItem> questGuide) {
        this.questGuide = questGuide;
    }
}
