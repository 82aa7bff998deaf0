/*
 * Holds a practice group's identifiers, practice type, status, a service practice index and a list
 * of VocabularyWordData items, and parcels them. The Parcel constructor and writeToParcel move
 * these six fields in one shared order. The list is handed to VocabularyWordData's CREATOR and
 * writeToParcel element by element.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

public class ExerVocList extends Body<ExerVocList> implements Parcelable{

    private String groupID;
    private String taskID;
    private int practiceType;
    /**
     * currStatus is a String here while ErrorFindList stores an int, so the two are read and
     * written with different Parcel calls and need conversion before being compared.
     */
    private String currStatus;
    private int servicePracticeIdx;
    private List<VocabularyWordData> questGuide;

    /**
     * taskID comes before practiceType here, unlike ErrorFindList, and writeToParcel follows the
     * same order, so the two classes' parcels are not interchangeable.
     */
    protected ExerVocList(Parcel in) {
        groupID = in.readString();
        taskID = in.readString();
        practiceType = in.readInt();
        currStatus = in.readString();
        servicePracticeIdx = in.readInt();
        // Read last because it is written last; a null list comes back as null, not as an empty
        // list.
        questGuide = in.createTypedArrayList(VocabularyWordData.CREATOR);
    }

    public static final Creator<ExerVocList> CREATOR = new Creator<ExerVocList>() {
        @Override
        public ExerVocList createFromParcel(Parcel in) {
            return new ExerVocList(in);
        }

        @Override
        public ExerVocList[] newArray(int size) {
            return new ExerVocList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupID);
        dest.writeString(taskID);
        dest.writeInt(practiceType);
        dest.writeString(currStatus);
        dest.writeInt(servicePracticeIdx);
        dest.writeTypedList(questGuide);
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

    public String getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(String currStatus) {
        this.currStatus = currStatus;
    }

    public int getServicePracticeIdx() {
        return servicePracticeIdx;
    }

    public void setServicePracticeIdx(int servicePracticeIdx) {
        this.servicePracticeIdx = servicePracticeIdx;
    }

    public List<VocabularyWordData> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(List<VocabularyWordData> questGuide) {
        this.questGuide = questGuide;
    }
}
