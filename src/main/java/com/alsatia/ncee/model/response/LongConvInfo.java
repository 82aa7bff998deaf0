/*
 * Carries long-conversation data and flattens it into a Parcel: group and task ids, practice type,
 * elapsed seconds, score and a list of guide items. writeToParcel writes the five scalars first
 * and then the typed list. The Parcel constructor reads them back in the same order and hands each
 * list element to LongConvItemInfo.CREATOR. Only the fields declared here are written, and no
 * superclass method is called while parcelling.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

/**
 * @description:(长对话数据结构)
 */

public class LongConvInfo extends Body<LongConvInfo> implements Parcelable {
    private String groupID;
    private String taskID;
    private int practiceType;
    private int elapsedSec;
    private int score;
    private List<LongConvItemInfo> questGuide;

    protected LongConvInfo(Parcel in) {
        groupID = in.readString();
        taskID = in.readString();
        practiceType = in.readInt();
        elapsedSec = in.readInt();
        score = in.readInt();
        // createTypedArrayList returns null when writeTypedList was given a null list, so
        // questGuide may be null after unparcelling. An empty list comes back as an empty
        // ArrayList.
        questGuide = in.createTypedArrayList(LongConvItemInfo.CREATOR);
    }

    public static final Creator<LongConvInfo> CREATOR = new Creator<LongConvInfo>() {
        @Override
        public LongConvInfo createFromParcel(Parcel in) {
            return new LongConvInfo(in);
        }

        @Override
        public LongConvInfo[] newArray(int size) {
            return new LongConvInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupID);
        dest.writeString(taskID);
        dest.writeInt(practiceType);
        dest.writeInt(elapsedSec);
        dest.writeInt(score);
        // The list must stay last to mirror the constructor, which reads it only after the three
        // ints.
        dest.writeTypedList(questGuide);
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

    public List<LongConvItemInfo> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(List<LongConvItemInfo> questGuide) {
        this.questGuide = questGuide;
    }
}
