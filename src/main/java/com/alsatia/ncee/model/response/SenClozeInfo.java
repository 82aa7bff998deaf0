/*
 * Carries a cloze payload made of group and task ids, a practice type, elapsed seconds, a score
 * and a list of SenClzoeQuestInfoItem entries. It extends Body parameterised with itself and
 * implements Parcelable. writeToParcel and the Parcel constructor handle only the six fields
 * declared here, in the order groupID, taskID, practiceType, elapsedSec, score, questGuide.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

public class SenClozeInfo extends Body<SenClozeInfo> implements Parcelable {

    private String groupID;
    private String taskID;
    private int practiceType;
    private int elapsedSec;
    private int score;
    /**
     * Declared as List, but unparcelling fills it with the ArrayList that createTypedArrayList
     * returns. A list passed to the setter may be any List implementation and is written element
     * by element.
     */
    private List<SenClzoeQuestInfoItem> questGuide;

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

    public List<SenClzoeQuestInfoItem> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(List<SenClzoeQuestInfoItem> questGuide) {
        this.questGuide = questGuide;
    }

    /**
     * Reads two strings, three ints, then the list, the same sequence writeToParcel writes.
     * elapsedSec and score are read as raw ints, so zero and negative values pass through
     * unchanged.
     */
    protected SenClozeInfo(Parcel in) {
        groupID = in.readString();
        taskID = in.readString();
        practiceType = in.readInt();
        elapsedSec = in.readInt();
        score = in.readInt();
        questGuide = in.createTypedArrayList(SenClzoeQuestInfoItem.CREATOR);
    }

    public static final Creator<SenClozeInfo> CREATOR = new Creator<SenClozeInfo>() {
        @Override
        public SenClozeInfo createFromParcel(Parcel in) {
            return new SenClozeInfo(in);
        }

        @Override
        public SenClozeInfo[] newArray(int size) {
            return new SenClozeInfo[size];
        }
    };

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
}
