/*
 * Holds one sub-question record (its id, index, text, tips, expected answer, the user's answer, a
 * score and a status) as mutable fields with getters and setters. It also lets Android copy the
 * record through a Parcel. writeToParcel and the Parcel constructor walk the same eight fields in
 * the same order, and CREATOR is how the framework rebuilds single instances and arrays.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcelable;

/**
 * 语法活动层级
 */
public class ConstructionSubQuestData implements Parcelable {
    private String id;
    private int questIdx;
    private String questText;
    private String questTips;
    private String questAnswer;
    private String userAnswer;
    private int score;
    private int currStatus;

    public String getId() {
        return id;
    }
    public void setId(String id){
        this.id = id;
    }
    public int getQuestIdx() {
        return questIdx;
    }
    public void setQuestIdx(int idx){
        this.questIdx = idx;
    }
    public String getQuestText() {
        return questText;
    }
    public void setQuestText(String text){
        this.questText = text;
    }
    public String getQuestTips() {
        return questTips;
    }
    public void setQuestTips(String tips){
        this.questTips = tips;
    }
    public String getQuestAnswer() {
        return questAnswer;
    }
    public void setQuestAnswer(String ans){
        this.questAnswer = ans;
    }
    public String getUserAnswer(){
        return userAnswer;
    }
    public void setUserAnswer(String userAns){
        this.userAnswer = userAns;
    }
    public int getScore() {
        return score;
    }
    public void setScore(int score){
        this.score = score;
    }
    public int getCurrStatus(){
        return currStatus;
    }
    public void setCurrStatus(int status) {
        this.currStatus = status;
    }

    /**
     * This is the only constructor, so every instance is built from a Parcel. Fields are read back
     * in exactly the order writeToParcel wrote them. A Parcel carries no field names, so swapping
     * two reads, for example score and currStatus, would silently exchange their values rather
     * than fail.
     */
    protected ConstructionSubQuestData(android.os.Parcel in) {
        id = in.readString();
        questIdx = in.readInt();
        questText = in.readString();
        questTips = in.readString();
        questAnswer = in.readString();
        userAnswer = in.readString();
        score = in.readInt();
        currStatus = in.readInt();
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeInt(questIdx);
        parcel.writeString(questText);
        parcel.writeString(questTips);
        parcel.writeString(questAnswer);
        parcel.writeString(userAnswer);
        parcel.writeInt(score);
        parcel.writeInt(currStatus);
    }

    @Override
    public int describeContents() {
        // Zero declares that none of the written values is a file descriptor.
        return 0;
    }

    /**
     * The Parcelable contract looks this static field up by name to recreate objects; newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Creator<ConstructionSubQuestData> CREATOR = new Creator<ConstructionSubQuestData>() {
        @Override
        public ConstructionSubQuestData createFromParcel(android.os.Parcel in) {
            return new ConstructionSubQuestData(in);
        }

        @Override
        public ConstructionSubQuestData[] newArray(int size) {
            return new ConstructionSubQuestData[size];
        }
    };
}
