/*
 * Summarises tasks and moves the summary through an Android Parcel. It holds a newTask number, a
 * task count, a list of per-task details and a comment. The constructor reads two ints, a typed
 * TaskDetails list and a string in the same order that writeToParcel writes them. StudyStage and
 * StudyWeekly both embed this class as their task section.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StudyWeTaskInfo implements Parcelable{

    private int newTask;
    /**
     * Stored separately from the list; nothing here keeps it equal to the list's size.
     */
    private int taskCount;
    private List<TaskDetails> taskDetails;
    private String comment;

    protected StudyWeTaskInfo(Parcel in) {
        newTask = in.readInt();
        taskCount = in.readInt();
        // Rebuilt through TaskDetails.CREATOR, so TaskDetails must keep its own read and write
        // order matched. A null list written on the other side stays null.
        taskDetails = in.createTypedArrayList(TaskDetails.CREATOR);
        comment = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(newTask);
        dest.writeInt(taskCount);
        // Writes the element count and then each TaskDetails in list order.
        dest.writeTypedList(taskDetails);
        dest.writeString(comment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<StudyWeTaskInfo> CREATOR = new Parcelable.Creator<StudyWeTaskInfo>() {
        public StudyWeTaskInfo createFromParcel(Parcel in) {
            return new StudyWeTaskInfo(in);
        }

        public StudyWeTaskInfo[] newArray(int size) {
            return new StudyWeTaskInfo[size];
        }
    };

    public int getNewTask() {
        return newTask;
    }

    public void setNewTask(int newTask) {
        this.newTask = newTask;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public List<TaskDetails> getTaskDetails() {
        return taskDetails;
    }

    public void setTaskDetails(List<TaskDetails> taskDetails) {
        this.taskDetails = taskDetails;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }


}
