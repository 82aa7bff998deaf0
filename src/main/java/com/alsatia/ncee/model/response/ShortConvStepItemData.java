/*
 * Carries one step's name, index and status and moves them through an Android Parcel, so a step
 * can be passed between components. The Parcel constructor reads the values in the same order that
 * writeToParcel writes them: one string, then two ints.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ShortConvStepItemData implements Parcelable {

  private String stepName;
  private int stepIdx;
  private int currStatus;

  /**
   * CREATOR calls this constructor. If these reads were reordered without also reordering the
   * writes, values would land in the wrong fields without any error.
   */
  protected ShortConvStepItemData(Parcel in) {
    stepName = in.readString();
    stepIdx = in.readInt();
    currStatus = in.readInt();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(stepName);
    dest.writeInt(stepIdx);
    dest.writeInt(currStatus);
  }

  /**
   * Returns 0 because none of the three fields holds a file descriptor.
   */
  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<ShortConvStepItemData> CREATOR = new Creator<ShortConvStepItemData>() {
    @Override public ShortConvStepItemData createFromParcel(Parcel in) {
      return new ShortConvStepItemData(in);
    }

    @Override public ShortConvStepItemData[] newArray(int size) {
      return new ShortConvStepItemData[size];
    }
  };

  public String getStepName() {
    return stepName;
  }

  public void setStepName(String stepName) {
    this.stepName = stepName;
  }

  public int getStepIdx() {
    return stepIdx;
  }

  public void setStepIdx(int stepIdx) {
    this.stepIdx = stepIdx;
  }

  public int getCurrStatus() {
    return currStatus;
  }

  public void setCurrStatus(int currStatus) {
    this.currStatus = currStatus;
  }
}
