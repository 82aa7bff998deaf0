/*
 * Holds two lists of MethodCourse, mtdCourse and exCourse, and moves them through an Android
 * Parcel. Both lists use the same CREATOR, so only the read order in the constructor decides which
 * list gets which elements. That order matches the write order in writeToParcel.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TaskCourseType implements Parcelable{

  private List<MethodCourse> mtdCourse;
  private List<MethodCourse> exCourse;

  /**
   * Swapping these two reads would compile and run without error, but it would exchange the two
   * lists.
   */
  protected TaskCourseType(Parcel in) {
    mtdCourse = in.createTypedArrayList(MethodCourse.CREATOR);
    exCourse = in.createTypedArrayList(MethodCourse.CREATOR);
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // Each list is written as its length followed by its elements. A null list is written as -1
    // and reads back as null.
    dest.writeTypedList(mtdCourse);
    dest.writeTypedList(exCourse);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<TaskCourseType> CREATOR = new Creator<TaskCourseType>() {
    @Override public TaskCourseType createFromParcel(Parcel in) {
      return new TaskCourseType(in);
    }

    @Override public TaskCourseType[] newArray(int size) {
      return new TaskCourseType[size];
    }
  };

  public List<MethodCourse> getMtdCourse() {
    return mtdCourse;
  }

  public void setMtdCourse(List<MethodCourse> mtdCourse) {
    this.mtdCourse = mtdCourse;
  }

  public List<MethodCourse> getExCourse() {
    return exCourse;
  }

  public void setExCourse(List<MethodCourse> exCourse) {
    this.exCourse = exCourse;
  }
}
