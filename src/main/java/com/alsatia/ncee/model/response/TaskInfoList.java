/*
 * Identifies one task by its taskID string, serviceTaskIdx and currStatus, and moves them through
 * an Android Parcel. The constructor and writeToParcel handle a string and then two ints in one
 * shared order.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskInfoList implements Parcelable{

  private String taskID;
  private int serviceTaskIdx;
  private int currStatus;

  /**
   * Both ints are matched by position only, so serviceTaskIdx and currStatus must keep the same
   * order in both methods.
   */
  protected TaskInfoList(Parcel in) {
    taskID = in.readString();
    serviceTaskIdx = in.readInt();
    currStatus = in.readInt();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(taskID);
    dest.writeInt(serviceTaskIdx);
    dest.writeInt(currStatus);
  }

  /**
   * Returns 0 because no field holds a file descriptor.
   */
  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<TaskInfoList> CREATOR = new Creator<TaskInfoList>() {
    @Override public TaskInfoList createFromParcel(Parcel in) {
      return new TaskInfoList(in);
    }

    @Override public TaskInfoList[] newArray(int size) {
      return new TaskInfoList[size];
    }
  };

  public String getTaskID() {
    return taskID;
  }

  public void setTaskID(String taskID) {
    this.taskID = taskID;
  }

  public int getServiceTaskIdx() {
    return serviceTaskIdx;
  }

  public void setServiceTaskIdx(int serviceTaskIdx) {
    this.serviceTaskIdx = serviceTaskIdx;
  }

  public int getCurrStatus() {
    return currStatus;
  }

  public void setCurrStatus(int currStatus) {
    this.currStatus = currStatus;
  }
}
