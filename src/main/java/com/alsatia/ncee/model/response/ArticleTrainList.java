/*
 * Holds a record of group and task identifiers, a practice type code, a status code, total elapsed
 * seconds, an average score, a current question index and a list of ArticleTrainQuestItemData, and
 * carries it across an Android Parcel. writeToParcel and the Parcel constructor must keep the same
 * field order. Here practiceType sits between groupID and taskID, unlike the order
 * ArticleTrainInfo uses, so the two parcel layouts are not interchangeable. CREATOR lets the
 * platform rebuild instances.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

public class ArticleTrainList extends Body<ArticleTrainList> implements Parcelable {

    /**
     * 组id
     */

    private String groupID;
    /**
     * 练习类别
     */
    private int practiceType;
    /**
     * 任务id
     */

    private String taskID;
    /**
     * 当前状态
     */
    private int currStatus;
    /**
     * 总耗时
     */
    private int totalElapsedSec;
    /**
     * 平均分数
     */
    private int avgScore;
    /**
     * 当前索引
     */
    private int currQuestIdx;
    /**
     * 数据
     */

    private List<ArticleTrainQuestItemData> questGuide;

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

    /**
     * Nothing here ties currQuestIdx to the size of questGuide; a value such as 5 with a
     * three-item list is stored and parcelled as given, so any bounds check falls to the caller.
     */
    public void setCurrQuestIdx(int currQuestIdx) {
        this.currQuestIdx = currQuestIdx;
    }

    public List<ArticleTrainQuestItemData> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(List<ArticleTrainQuestItemData> questGuide) {
        this.questGuide = questGuide;
    }

    /**
     * Reads back in the written order: string, int, string, four ints, then the typed list;
     * groupID "g", practiceType 2 and taskID "t" come back correctly only because writeToParcel
     * emitted them in that same sequence.
     */
    protected ArticleTrainList(Parcel in) {
        groupID = in.readString();
        practiceType = in.readInt();
        taskID = in.readString();
        currStatus = in.readInt();
        totalElapsedSec = in.readInt();
        avgScore = in.readInt();
        currQuestIdx = in.readInt();
        // Each element is rebuilt through ArticleTrainQuestItemData.CREATOR; a null list written
        // with writeTypedList reads back as null.
        questGuide = in.createTypedArrayList(ArticleTrainQuestItemData.CREATOR);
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
        dest.writeTypedList(questGuide);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArticleTrainList> CREATOR = new Creator<ArticleTrainList>() {
        @Override
        public ArticleTrainList createFromParcel(Parcel in) {
            return new ArticleTrainList(in);
        }

        @Override
        public ArticleTrainList[] newArray(int size) {
            return new ArticleTrainList[size];
        }
    };
}
