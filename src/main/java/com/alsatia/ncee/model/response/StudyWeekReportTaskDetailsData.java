/*
 * Keeps one task's question type, score and elapsed seconds as three ints and moves them through
 * an Android Parcel. The constructor reads the ints in the same order that writeToParcel writes
 * them, so the two methods must change together.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class StudyWeekReportTaskDetailsData implements Parcelable{

  private int questType;
  private int score;
  /**
   * Stored as given; nothing here converts it or checks its range.
   */
  private int elapsedSec;

  /**
   * All three values are ints, so swapping two reads would not fail. It would silently put, for
   * example, the score into questType.
   */
  protected StudyWeekReportTaskDetailsData(Parcel in) {
    questType = in.readInt();
    score = in.readInt();
    elapsedSec = in.readInt();
  }

  /**
   * The flags are not used, because no field is itself a Parcelable.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(questType);
    dest.writeInt(score);
    dest.writeInt(elapsedSec);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<StudyWeekReportTaskDetailsData> CREATOR =
      new Creator<StudyWeekReportTaskDetailsData>() {
        @Override public StudyWeekReportTaskDetailsData createFromParcel(Parcel in) {
          return new StudyWeekReportTaskDetailsData(in);
        }

        @Override public StudyWeekReportTaskDetailsData[] newArray(int size) {
          return new StudyWeekReportTaskDetailsData[size];
        }
      };

  public int getQuestType() {
    return questType;
  }

  public void setQuestType(int questType) {
    this.questType = questType;
  }

  public int getScore() {
    return score;
  }

  public void setScore(int score) {
    this.score = score;
  }

  public int getElapsedSec() {
    return elapsedSec;
  }

  public void setElapsedSec(int elapsedSec) {
    this.elapsedSec = elapsedSec;
  }
}
