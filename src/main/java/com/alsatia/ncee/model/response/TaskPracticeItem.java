/*
 * Carries two string identifiers and three int values for one practice entry, and passes them
 * through a Parcel. The Parcel constructor reads and writeToParcel writes the same five fields in
 * the same order, the strings first and then the three ints. Changing one side alone would shift
 * every later value into the wrong field.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskPracticeItem implements Parcelable {
    private String taskID;
    private String groupID;
    private int practiceType;
    private int servicePracticeIdx;
    private int currStatus;

    /**
     * This is the only constructor and it is protected, so code outside the package and its
     * subclasses gets instances through CREATOR.
     */
    protected TaskPracticeItem(Parcel in) {
        taskID = in.readString();
        groupID = in.readString();
        practiceType = in.readInt();
        servicePracticeIdx = in.readInt();
        currStatus = in.readInt();
    }

    /**
     * Android looks up this public static field by name when unparcelling, and newArray lets it
     * allocate a typed array of the requested length.
     */
    public static final Creator<TaskPracticeItem> CREATOR = new Creator<TaskPracticeItem>() {
        @Override
        public TaskPracticeItem createFromParcel(Parcel in) {
            return new TaskPracticeItem(in);
        }

        @Override
        public TaskPracticeItem[] newArray(int size) {
            return new TaskPracticeItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskID);
        dest.writeString(groupID);
        dest.writeInt(practiceType);
        dest.writeInt(servicePracticeIdx);
        dest.writeInt(currStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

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

    public int getServicePracticeIdx() {
        return servicePracticeIdx;
    }

    public void setServicePracticeIdx(int servicePracticeIdx) {
        this.servicePracticeIdx = servicePracticeIdx;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }
}
