/*
 * Holds one set of practice questions and the user's progress through it: the current question and
 * stage, total time, average score, per-question content, an attached vocabulary object and a long
 * usedTime. It is passed between components as a Parcelable whose constructor and writeToParcel
 * handle the eleven fields in one fixed order. The question list is built through
 * ShortConvQuestItemData's creator, and the vocabulary through VocabularyList's class loader. Both
 * nested types must therefore stay Parcelable, each with its own matching read and write order.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

/**
 * 小队闯关列表-听力对话，听力短文，翻译，
 */
public class ShorConvList extends Body<ShorConvList> implements Parcelable {
    private String groupID;
    private int practiceType;	//练习类型	12-短对话 篇章阅读：16 快速阅读：17   教授：18
    private String taskID;	//任务ID
    private int currStatus;	//本套题的进度
    private int currQuestIdx;//	当前题目的ID
    private int totalElapsedSec;//	常复习、小练习不计时,本句消耗时间 单位(s)
    /**
     * The getter passes -1 through unchanged, so callers that show, compare or average avgScore
     * must treat it as a separate case, not as a real score.
     */
    private int avgScore;//	平均分(换算成10分制) 常复习、小练习不计分，无平均分，直接返回-1
    private int currStageIdx;	//当前的阶段
    private List<ShortConvQuestItemData> questGuide;//	数组	对应每个Item的进度信息
    private VocabularyList vocabulary;
    /**
     * Kept as a long and written with writeLong, so it takes eight bytes in the Parcel; changing
     * its type means changing the read and the write together.
     */
    private long usedTime;

    /**
     * Mirrors writeToParcel step for step. usedTime is read last with readLong; reading it with
     * readInt would take only four of its eight bytes and shift the position for whatever is read
     * after this object.
     */
    protected ShorConvList(Parcel in) {
        groupID = in.readString();
        practiceType = in.readInt();
        taskID = in.readString();
        currStatus = in.readInt();
        currQuestIdx = in.readInt();
        totalElapsedSec = in.readInt();
        avgScore = in.readInt();
        currStageIdx = in.readInt();
        questGuide = in.createTypedArrayList(ShortConvQuestItemData.CREATOR);
        // vocabulary comes back null when null was written.
        vocabulary = in.readParcelable(VocabularyList.class.getClassLoader());
        usedTime = in.readLong();
    }

    /**
     * Writes in the constructor's read order; the flags are passed on to the nested vocabulary
     * object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupID);
        dest.writeInt(practiceType);
        dest.writeString(taskID);
        dest.writeInt(currStatus);
        dest.writeInt(currQuestIdx);
        dest.writeInt(totalElapsedSec);
        dest.writeInt(avgScore);
        dest.writeInt(currStageIdx);
        dest.writeTypedList(questGuide);
        dest.writeParcelable(vocabulary,flags);
        dest.writeLong(usedTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild instances from a Parcel; newArray only allocates an array of nulls.
     */
    public static final Creator<ShorConvList> CREATOR = new Creator<ShorConvList>() {
        @Override
        public ShorConvList createFromParcel(Parcel in) {
            return new ShorConvList(in);
        }

        @Override
        public ShorConvList[] newArray(int size) {
            return new ShorConvList[size];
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

    public int getCurrStageIdx() {
        return currStageIdx;
    }

    public void setCurrStageIdx(int currStageIdx) {
        this.currStageIdx = currStageIdx;
    }

    /**
     * Returns the stored list itself, so edits through it change this object.
     */
    public List<ShortConvQuestItemData> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(List<ShortConvQuestItemData> questGuide) {
        this.questGuide = questGuide;
    }

    public VocabularyList getVocabulary() {
        return vocabulary;
    }

    public void setVocabulary(VocabularyList vocabulary) {
        this.vocabulary = vocabulary;
    }

    public long getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(long usedTime) {
        this.usedTime = usedTime;
    }
}
