/*
 * Holds a practice group's identifiers, type, status, elapsed time, score, question and stage
 * positions, a stage count, a list of GraChoiceQuestData and a VocabularyList. The Parcel
 * constructor and writeToParcel move these eleven fields in one shared order. The question list
 * goes through GraChoiceQuestData's CREATOR element by element. The vocabulary object goes through
 * readParcelable and writeParcelable, which also record its class name. CREATOR being declared
 * before the fields has no effect on parcel order.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.ArrayList;

public class GraChoiceData extends Body<GraChoiceData>
        implements Parcelable {

    /**
     * Static and initialised when the class loads, before any instance exists; Android finds it by
     * the name CREATOR when unparceling this class.
     */
    public static final Creator<GraChoiceData> CREATOR = new Creator<GraChoiceData>() {
        @Override
        public GraChoiceData createFromParcel(Parcel in) {
            return new GraChoiceData(in);
        }

        @Override
        public GraChoiceData[] newArray(int size) {
            return new GraChoiceData[size];
        }
    };

    private String groupID;
    private int practiceType;
    private String taskID;
    private int currStatus;
    /**
     * These are ints here, whereas ErrorFindQuestItemData keeps its elapsed time and score as
     * strings.
     */
    private int totalElapsedSec;
    private int avgScore;
    private int currQuestIdx;
    private int currStageIdx;
    private int stages;
    /**
     * Declared as ArrayList rather than List, matching the type that createTypedArrayList returns.
     */
    private ArrayList<GraChoiceQuestData> questGuide;
    /**
     * A single nested Parcelable rather than a list; writeParcelable records its class name first,
     * so it may be null.
     */
    private VocabularyList vocabulary;

    protected GraChoiceData(Parcel in) {
        groupID = in.readString();
        practiceType = in.readInt();
        taskID = in.readString();
        currStatus = in.readInt();
        totalElapsedSec = in.readInt();
        avgScore = in.readInt();
        currQuestIdx = in.readInt();
        currStageIdx = in.readInt();
        stages = in.readInt();
        questGuide = in.createTypedArrayList(GraChoiceQuestData.CREATOR);
        // Passes VocabularyList's class loader so the recorded class name resolves to the app's
        // class; a null value that was written reads back as null.
        vocabulary = in.readParcelable(VocabularyList.class.getClassLoader());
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

    public int getStages() {
        return stages;
    }

    public void setStages(int stages) {
        this.stages = stages;
    }

    public ArrayList<GraChoiceQuestData> getQuestGuide() {
        return questGuide;
    }

    public void setQuestGuide(ArrayList<GraChoiceQuestData> questGuide) {
        this.questGuide = questGuide;
    }

    public VocabularyList getVocabulary() {
        return vocabulary;
    }

    public void setVocabulary(VocabularyList vocabulary) {
        this.vocabulary = vocabulary;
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
        dest.writeInt(currStageIdx);
        dest.writeInt(stages);
        dest.writeTypedList(questGuide);
        // Passes the same flags on to VocabularyList and must stay last, to match the
        // constructor's final readParcelable.
        dest.writeParcelable(vocabulary, flags);
    }
}
