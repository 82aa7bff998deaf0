/*
 * Holds a record of group and task identifier strings, a practice type code, elapsed seconds, a
 * score and a list of ArticleTrainQuestInfoItem entries, and moves it through an Android Parcel.
 * writeToParcel and the Parcel constructor walk the same six fields in the same order. CREATOR is
 * what the platform calls to rebuild an instance, so a field added later must go into both methods
 * at the same position.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

public class ArticleTrainInfo extends Body<ArticleTrainInfo> implements Parcelable {

    /**
     * 组id
     */

    private String groupID;

    /**
     * 任务id
     */

    private String taskID;

    /**
     * 练习类别
     */
    private int practiceType;
    /**
     * 耗时
     */
    private int elapsedSec;
    /**
     * 分数
     */
    private int score;
    /**
     * 题集
     */

    private List<ArticleTrainQuestInfoItem> questGuide;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public int getPracticeType() {
        return practiceType;
    }

    public void setPracticeType(int practiceType) {
        this.practiceType = practiceType;
    }

    public int getElapsedSec() {
        return elapsedSec;
    }

    public void setElapsedSec(int elapsedSec) {
        this.elapsedSec = elapsedSec;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<ArticleTrainQuestInfoItem> getQuestGuide() {
        return questGuide;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getQuestGuide and in the next writeToParcel.
     */
    public void setQuestGuide(List<ArticleTrainQuestInfoItem> questGuide) {
        this.questGuide = questGuide;
    }

    /**
     * The only constructor declared; it reads fields back in exactly the order writeToParcel wrote
     * them, since a Parcel carries no field names, so swapping the two readString calls would
     * silently exchange groupID and taskID.
     */
    protected ArticleTrainInfo(Parcel in) {
        groupID = in.readString();
        taskID = in.readString();
        practiceType = in.readInt();
        elapsedSec = in.readInt();
        score = in.readInt();
        // A list written as null by writeTypedList comes back here as null, not as an empty list,
        // so callers of getQuestGuide may still see null.
        questGuide = in.createTypedArrayList(ArticleTrainQuestInfoItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupID);
        dest.writeString(taskID);
        dest.writeInt(practiceType);
        dest.writeInt(elapsedSec);
        dest.writeInt(score);
        dest.writeTypedList(questGuide);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArticleTrainInfo> CREATOR = new Creator<ArticleTrainInfo>() {
        @Override
        public ArticleTrainInfo createFromParcel(Parcel in) {
            return new ArticleTrainInfo(in);
        }

        @Override
        public ArticleTrainInfo[] newArray(int size) {
            return new ArticleTrainInfo[size];
        }
    };
}
