/*
 * Combines the Body response wrapper with Parcelable, so one object serves both as an answer body
 * and as parcelled data. Only currStatus can be changed after construction.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

/**
 * Section-training exercise: its group, task, type, status, current paragraph and paragraphs.
 * Parcelable; only the fields declared here are parcelled, not Body state.
 */
public class SectionTrainData extends Body<SectionTrainData> implements Parcelable {
    private String groupID;
    private String taskID;
    private int practiceType;
    private int currStatus;
    private int currQuestIdx;
    private List<SectionTrainParagraphData> questGuide;

    public String getGroupID() {
        return groupID;
    }

    public String getTaskID() {
        return taskID;
    }

    public int getPracticeType() {
        return practiceType;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    /**
     * The only setter, so currStatus is the only field that can differ from what the object was
     * created or unparcelled with.
     */
    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    public int getCurrQuestIdx() {
        return currQuestIdx;
    }

    public List<SectionTrainParagraphData> getQuestGuide() {
        return questGuide;
    }

    /**
     * The implicit super call leaves the Body part at whatever Body's no-arg constructor sets.
     * Only the six fields below come from the parcel, in the same order as writeToParcel.
     */
    protected SectionTrainData(Parcel in) {
        groupID = in.readString();
        taskID = in.readString();
        practiceType = in.readInt();
        currStatus = in.readInt();
        currQuestIdx = in.readInt();
        // Requires SectionTrainParagraphData.CREATOR. A null questGuide round-trips as null.
        questGuide = in.createTypedArrayList(SectionTrainParagraphData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupID);
        dest.writeString(taskID);
        dest.writeInt(practiceType);
        dest.writeInt(currStatus);
        dest.writeInt(currQuestIdx);
        // Written last because the constructor reads the list after the three ints.
        dest.writeTypedList(questGuide);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SectionTrainData> CREATOR = new Creator<SectionTrainData>() {
        @Override
        public SectionTrainData createFromParcel(Parcel in) {
            return new SectionTrainData(in);
        }

        @Override
        public SectionTrainData[] newArray(int size) {
            return new SectionTrainData[size];
        }
    };
}
