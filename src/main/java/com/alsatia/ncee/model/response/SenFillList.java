/*
 * Holds a practice session's progress: group and task ids, practice type, current stage, status
 * and question index, total elapsed seconds, average score, stage count, a list of
 * SenFillQuestItemData questions and a nested VocabularyList. It extends Body with its own type
 * and implements Parcelable, and CREATOR rebuilds it from a Parcel. The constructor must read the
 * eleven fields in the exact order writeToParcel writes them: the scalars first, then the typed
 * list, then the vocabulary object.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

public class SenFillList extends Body<SenFillList> implements Parcelable {

    /**
     * groupID
     * practiceType
     * taskID/课业id
     * currStageIdx
     * currStatus
     * currQuestIdx
     * totalElapsedSec
     * avgScore
     * stages
     * questGuide : list of SenFillQuestItemData
     * vocabulary
     */

    private String groupID;
    private int practiceType;
    private String taskID;
    private int currStageIdx;
    private int currStatus;
    private int currQuestIdx;
    private int totalElapsedSec;
    private int avgScore;
    private int stages;
    private List<SenFillQuestItemData> questGuide;
    private VocabularyList vocabulary;

    /**
     * Seven ints are interleaved with two Strings, groupID first and taskID third. A read in the
     * wrong slot may not fail; it just puts wrong values into later fields.
     */
    protected SenFillList(Parcel in) {
        groupID = in.readString();
        practiceType = in.readInt();
        taskID = in.readString();
        currStageIdx = in.readInt();
        currStatus = in.readInt();
        currQuestIdx = in.readInt();
        totalElapsedSec = in.readInt();
        avgScore = in.readInt();
        stages = in.readInt();
        // A list written as null comes back as null, not as an empty list.
        questGuide = in.createTypedArrayList(SenFillQuestItemData.CREATOR);
        // readParcelable needs this class loader to find VocabularyList by the class name that
        // writeParcelable stored. A null vocabulary round-trips as null.
        vocabulary = in.readParcelable(VocabularyList.class.getClassLoader());
    }

    public static final Creator<SenFillList> CREATOR = new Creator<SenFillList>() {
        @Override
        public SenFillList createFromParcel(Parcel in) {
            return new SenFillList(in);
        }

        @Override
        public SenFillList[] newArray(int size) {
            return new SenFillList[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(groupID);
        parcel.writeInt(practiceType);
        parcel.writeString(taskID);
        parcel.writeInt(currStageIdx);
        parcel.writeInt(currStatus);
        parcel.writeInt(currQuestIdx);
        parcel.writeInt(totalElapsedSec);
        parcel.writeInt(avgScore);
        parcel.writeInt(stages);
        parcel.writeTypedList(questGuide);
        // Passes flags through to the nested object. It is written last so that the constructor
        // reads it last.
        parcel.writeParcelable(vocabulary, flags);
    }

    /**
     * Returns 0, meaning no special objects such as file descriptors are flattened.
     */
    @Override
    public int describeContents() {
        return 0;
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

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public int getCurrStageIdx() {
        return currStageIdx;
    }

    public void setCurrStageIdx(int currStageIdx) {
        this.currStageIdx = currStageIdx;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    public int getCurrQuestIdx() {
        return currQuestIdx;
    }

    public void setCurrQuestIdx(int currQuestIdx) {
        this.currQuestIdx = currQuestIdx;
    }

    public int getTotalElapsedSec() {
        return totalElapsedSec;
    }

    public void setTotalElapsedSec(int totalElapsedSec) {
        this.totalElapsedSec = totalElapsedSec;
    }

    public int getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(int avgScore) {
        this.avgScore = avgScore;
    }

    public int getStages() {
        return stages;
    }

    public void setStages(int stages) {
        this.stages = stages;
    }

    public List<SenFillQuestItemData> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(List<SenFillQuestItemData> questGuide) {
        this.questGuide = questGuide;
    }

    public VocabularyList getVocabulary() {
        return vocabulary;
    }

    public void setVocabulary(VocabularyList vocabulary) {
        this.vocabulary = vocabulary;
    }
}
