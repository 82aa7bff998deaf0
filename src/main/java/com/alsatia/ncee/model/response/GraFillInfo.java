/*
 * Holds a group id, a task id, a practice type and a list of GraFillItemInfo entries, extends Body
 * typed with itself, and implements Parcelable. The Parcel constructor reads the four fields back
 * in the order writeToParcel writes them, and each list entry is written and rebuilt by
 * GraFillItemInfo's own parcel code.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

public class GraFillInfo extends Body<GraFillInfo> implements Parcelable {

    private String groupID;
    private String taskID;
    private int practiceType;
    /**
     * Declared as List but rebuilt by createTypedArrayList, so after a round trip through a Parcel
     * it is an ArrayList, or null if null was written.
     */
    private List<GraFillItemInfo> questGuide;

    protected GraFillInfo(Parcel in) {
        groupID = in.readString();
        taskID = in.readString();
        practiceType = in.readInt();
        questGuide = in.createTypedArrayList(GraFillItemInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupID);
        dest.writeString(taskID);
        dest.writeInt(practiceType);
        dest.writeTypedList(questGuide);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GraFillInfo> CREATOR = new Creator<GraFillInfo>() {
        @Override
        public GraFillInfo createFromParcel(Parcel in) {
            return new GraFillInfo(in);
        }

        @Override
        public GraFillInfo[] newArray(int size) {
            return new GraFillInfo[size];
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

    /**
     * Returns the stored list itself, not a copy, so caller edits show up here.
     */
    public List<GraFillItemInfo> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(List<GraFillItemInfo> questGuide) {
        this.questGuide = questGuide;
    }


}
