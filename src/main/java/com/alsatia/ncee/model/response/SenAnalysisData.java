/*
 * Carries the progress of a task group: ids, practice type, status, total elapsed seconds, average
 * score, current question and stage indexes, a per-question guide list and a vocabulary object.
 * Reading from and writing to a Parcel handle all ten fields in a single order. The guide list is
 * rebuilt by SenAnalysisQuestData.CREATOR, and the vocabulary by its own Parcelable code through
 * the VocabularyList class loader. writeToParcel writes only the fields declared here. The
 * remaining members are get/set pairs.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.ArrayList;

public class SenAnalysisData extends Body<SenAnalysisData> implements Parcelable {
    private String groupID;//任务组ID
    private int practiceType;//任务类型
    private String taskID;//任务ID
    private int currStatus;//练习完成状态
    private int totalElapsedSec;//练习完成总耗时(秒)
    private int avgScore;//练习完成平均分
    private int currQuestIdx;//任务当前完成试题索引.
    /**
     * Stage position, tracked separately from currQuestIdx.
     */
    private int currStageIdx;//当前阶段索引
    private ArrayList<SenAnalysisQuestData> questGuide;//任务组完成情况
    private VocabularyList vocabulary;

    /**
     * Reads in the exact order writeToParcel writes. The two indexes come before the list, so
     * adding a field means inserting it at the same spot in both methods.
     */
    protected SenAnalysisData(Parcel in) {
        groupID = in.readString();
        practiceType = in.readInt();
        taskID = in.readString();
        currStatus = in.readInt();
        totalElapsedSec = in.readInt();
        avgScore = in.readInt();
        currQuestIdx = in.readInt();
        currStageIdx = in.readInt();
        // A null list round-trips as null and an empty list as empty. Each element is read by
        // SenAnalysisQuestData's CREATOR.
        questGuide = in.createTypedArrayList(SenAnalysisQuestData.CREATOR);
        // The class loader resolves the class name that writeParcelable recorded. A null
        // vocabulary comes back as null.
        vocabulary = in.readParcelable(VocabularyList.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupID);
        dest.writeInt(practiceType);
        dest.writeString(taskID);
        dest.writeInt(currStatus);
        dest.writeInt(totalElapsedSec);
        dest.writeInt(avgScore);
        dest.writeInt(currQuestIdx);
        // Written right after currQuestIdx, matching the constructor's read sequence.
        dest.writeInt(currStageIdx);
        dest.writeTypedList(questGuide);
        // Forwards flags so the vocabulary writes itself under the same context as this object.
        dest.writeParcelable(vocabulary, flags);
    }

    public static final Creator<SenAnalysisData> CREATOR = new Creator<SenAnalysisData>() {
        @Override
        public SenAnalysisData createFromParcel(Parcel in) {
            return new SenAnalysisData(in);
        }

        @Override
        public SenAnalysisData[] newArray(int size) {
            return new SenAnalysisData[size];
        }
    };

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

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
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

    public int getCurrQuestIdx() {
        return currQuestIdx;
    }

    public void setCurrQuestIdx(int currQuestIdx) {
        this.currQuestIdx = currQuestIdx;
    }

    public int getCurrStageIdx() {
        return currStageIdx;
    }

    public void setCurrStageIdx(int currStageIdx) {
        this.currStageIdx = currStageIdx;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<SenAnalysisQuestData> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(ArrayList<SenAnalysisQuestData> questGuide) {
        this.questGuide = questGuide;
    }

    public VocabularyList getVocabulary() {
        return vocabulary;
    }

    public void setVocabulary(VocabularyList vocabulary) {
        this.vocabulary = vocabulary;
    }
}
