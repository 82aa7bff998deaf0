/*
 * Describes the progress state of a long-conversation list. It holds ids, current status and
 * question index, total elapsed seconds, average score, and question and stage counts, plus a list
 * of ShortConvQuestItemData guides and a nested VocabularyList. writeToParcel writes nine scalar
 * fields, then the list, then the vocabulary object, and the Parcel constructor reads them in that
 * same sequence. The getters and setters do no validation, so counts and indexes hold whatever the
 * server or a caller set.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @description(长对话列表数据结构)
 */

public class LongConvList implements Parcelable {
    private String groupID;
    private int practiceType;
    private String taskID;
    private int currStatus;
    private int currQIdx;
    private int totalElapsedSec;
    private int avgScore;
    private int qCount;
    private int stages;
    /**
     * The element type is ShortConvQuestItemData, whose CREATOR rebuilds this list when
     * unparcelling.
     */
    private List<ShortConvQuestItemData> questsGuide;
    private VocabularyList vocabulary;

    protected LongConvList(Parcel in) {
        groupID = in.readString();
        // practiceType sits between the two strings, matching its write position. The scalar order
        // is neither alphabetical nor grouped by type, so both methods have to be kept aligned by
        // hand.
        practiceType = in.readInt();
        taskID = in.readString();
        currStatus = in.readInt();
        currQIdx = in.readInt();
        totalElapsedSec = in.readInt();
        avgScore = in.readInt();
        qCount = in.readInt();
        stages = in.readInt();
        questsGuide = in.createTypedArrayList(ShortConvQuestItemData.CREATOR);
        // readParcelable first reads the class name that writeParcelable stored, and it needs a
        // class loader that can find that class; VocabularyList's own loader provides it. A null
        // vocabulary is written as a null name and read back as null.
        vocabulary = in.readParcelable(VocabularyList.class.getClassLoader());
    }

    public static final Creator<LongConvList> CREATOR = new Creator<LongConvList>() {
        @Override
        public LongConvList createFromParcel(Parcel in) {
            return new LongConvList(in);
        }

        @Override
        public LongConvList[] newArray(int size) {
            return new LongConvList[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupID);
        dest.writeInt(practiceType);
        dest.writeString(taskID);
        dest.writeInt(currStatus);
        dest.writeInt(currQIdx);
        dest.writeInt(totalElapsedSec);
        dest.writeInt(avgScore);
        dest.writeInt(qCount);
        dest.writeInt(stages);
        dest.writeTypedList(questsGuide);
        // The flags are passed through so the nested object sees the same write context as this
        // one, for example PARCELABLE_WRITE_RETURN_VALUE.
        dest.writeParcelable(vocabulary, flags);
    }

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

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    public int getCurrQIdx() {
        return currQIdx;
    }

    public void setCurrQIdx(int currQIdx) {
        this.currQIdx = currQIdx;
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

    public int getqCount() {
        return qCount;
    }

    public void setqCount(int qCount) {
        this.qCount = qCount;
    }

    public int getStages() {
        return stages;
    }

    public void setStages(int stages) {
        this.stages = stages;
    }

    public List<ShortConvQuestItemData> getQuestsGuide() {
        return questsGuide;
    }

    public void setQuestsGuide(List<ShortConvQuestItemData> questsGuide) {
        this.questsGuide = questsGuide;
    }

    public VocabularyList getVocabulary() {
        return vocabulary;
    }

    public void setVocabulary(VocabularyList vocabulary) {
        this.vocabulary = vocabulary;
    }
}
