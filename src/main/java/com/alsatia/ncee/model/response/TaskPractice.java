/*
 * Holds a study type string and a list of TaskPracticeItem entries, and lets Android rebuild it
 * from a Parcel through CREATOR. writeToParcel and the Parcel constructor handle the same two
 * fields in the same order, so the string must come before the list on both sides.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TaskPractice implements Parcelable {
    private String studyType;
    private List<TaskPracticeItem> questGuide;

    /**
     * Reads the fields in the order writeToParcel wrote them, and rebuilds the list item by item
     * through TaskPracticeItem.CREATOR.
     */
    protected TaskPractice(Parcel in) {
        studyType = in.readString();
        questGuide = in.createTypedArrayList(TaskPracticeItem.CREATOR);
    }

    public static final Creator<TaskPractice> CREATOR = new Creator<TaskPractice>() {
        @Override
        public TaskPractice createFromParcel(Parcel in) {
            return new TaskPractice(in);
        }

        @Override
        public TaskPractice[] newArray(int size) {
            return new TaskPractice[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(studyType);
        dest.writeTypedList(questGuide);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getStudyType() {
        return studyType;
    }

    public void setStudyType(String studyType) {
        this.studyType = studyType;
    }

    public List<TaskPracticeItem> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(List<TaskPracticeItem> questGuide) {
        this.questGuide = questGuide;
    }
}
