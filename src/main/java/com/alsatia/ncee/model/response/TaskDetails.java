/*
 * Keeps one task's studyType, score and elapsedSec and moves them through an Android Parcel;
 * StudyWeTaskInfo holds a list of these objects. The constructor reads a string and then two ints,
 * in the same order that writeToParcel, at the end of the class, writes them.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskDetails implements Parcelable{

    private String studyType;
    private int score;
    private int elapsedSec;


    /**
     * In this class, only CREATOR calls this constructor.
     */
    protected TaskDetails(Parcel in) {
        studyType = in.readString();
        score = in.readInt();
        elapsedSec = in.readInt();
    }

    /**
     * StudyWeTaskInfo passes this to createTypedArrayList to rebuild its taskDetails list one
     * element at a time.
     */
    public static final Creator<TaskDetails> CREATOR = new Creator<TaskDetails>() {
        @Override
        public TaskDetails createFromParcel(Parcel in) {
            return new TaskDetails(in);
        }

        @Override
        public TaskDetails[] newArray(int size) {
            return new TaskDetails[size];
        }
    };

    public String getStudyType() {
        return studyType;
    }

    public void setStudyType(String studyType) {
        this.studyType = studyType;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(studyType);
        dest.writeInt(score);
        dest.writeInt(elapsedSec);
    }
}
