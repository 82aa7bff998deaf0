/*
 * Pairs a studyType string with two integer scores, sysScore and userScore, and moves them through
 * an Android Parcel. The constructor reads a string and then two ints, in the same order that
 * writeToParcel writes them.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class StudyWeekReportUserMeasureData implements Parcelable{

  private String studyType;
  private int sysScore;
  private int userScore;

  /**
   * Both scores are ints, so reading them in swapped order would go unnoticed at run time and
   * would exchange sysScore and userScore.
   */
  protected StudyWeekReportUserMeasureData(Parcel in) {
    studyType = in.readString();
    sysScore = in.readInt();
    userScore = in.readInt();
  }

  /**
   * The flags are not used, because no field is itself a Parcelable.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(studyType);
    dest.writeInt(sysScore);
    dest.writeInt(userScore);
  }

  /**
   * Returns 0 because no field holds a file descriptor.
   */
  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<StudyWeekReportUserMeasureData> CREATOR =
      new Creator<StudyWeekReportUserMeasureData>() {
        @Override public StudyWeekReportUserMeasureData createFromParcel(Parcel in) {
          return new StudyWeekReportUserMeasureData(in);
        }

        @Override public StudyWeekReportUserMeasureData[] newArray(int size) {
          return new StudyWeekReportUserMeasureData[size];
        }
      };

  public String getStudyType() {
    return studyType;
  }

  public void setStudyType(String studyType) {
    this.studyType = studyType;
  }

  public int getSysScore() {
    return sysScore;
  }

  public void setSysScore(int sysScore) {
    this.sysScore = sysScore;
  }

  public int getUserScore() {
    return userScore;
  }

  public void setUserScore(int userScore) {
    this.userScore = userScore;
  }
}
