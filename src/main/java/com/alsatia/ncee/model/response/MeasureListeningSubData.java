/*
 * Models one listening sub-question: identifier, order, audio reference and duration, tips and
 * text, answer choices, status, and a further list of MeasureListeningSubSubData guide entries. It
 * is the middle layer of a tree that runs step, then sub-question, then sub-sub-question, and each
 * layer parcels its children through their CREATOR. writeToParcel and the Parcel constructor must
 * list the nine fields in the same order and with the same types, since the parcel stores values
 * only by position.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Describe: 测评听力
*/

public class MeasureListeningSubData implements Parcelable{

    private String                 id;
    private int       sortIdx;
    private String                 audio;
    private int                audioDuration;
    private String                 questTips;
    private String                 questText;
    private ArrayList<MeasureWordTagChoiceData> questChoices;
    private int                currStatus;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: id, sortIdx, audio, audioDuration, questTips, questText, questChoices,
        // currStatus, subQuestGuide. The constructor below reads this same sequence.
        dest.writeString(id);
        dest.writeInt(sortIdx);
        dest.writeString(audio);
        dest.writeInt(audioDuration);
        dest.writeString(questTips);
        dest.writeString(questText);
        // questChoices sits between two ints, so moving it would shift currStatus and every later
        // read.
        dest.writeTypedList(questChoices);
        dest.writeInt(currStatus);
        dest.writeTypedList(subQuestGuide);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MeasureListeningSubData> CREATOR = new Creator<MeasureListeningSubData>() {
        @Override
        public MeasureListeningSubData createFromParcel(Parcel in) {
            return new MeasureListeningSubData(in);
        }

        @Override
        public MeasureListeningSubData[] newArray(int size) {
            return new MeasureListeningSubData[size];
        }
    };

    /**
     * Mirrors writeToParcel step by step. For example, after the six scalar reads the next item in
     * the stream is the questChoices list, then the int status, then the nested guide list.
     */
    protected MeasureListeningSubData(Parcel in) {
        id = in.readString();
        sortIdx = in.readInt();
        audio = in.readString();
        audioDuration = in.readInt();
        questTips = in.readString();
        questText = in.readString();
        questChoices = in.createTypedArrayList(MeasureWordTagChoiceData.CREATOR);
        currStatus = in.readInt();
        // Children are built by MeasureListeningSubSubData.CREATOR, which reads its own four
        // fields. That class's write and read must therefore also stay in step for this list to
        // decode.
        subQuestGuide = in.createTypedArrayList(MeasureListeningSubSubData.CREATOR);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSortIdx() {
        return sortIdx;
    }

    public void setSortIdx(int sortIdx) {
        this.sortIdx = sortIdx;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public String getQuestTips() {
        return questTips;
    }

    public void setQuestTips(String questTips) {
        this.questTips = questTips;
    }

    public String getQuestText() {
        return questText;
    }

    public void setQuestText(String questText) {
        this.questText = questText;
    }

    public ArrayList<MeasureWordTagChoiceData> getQuestChoices() {
        return questChoices;
    }

    public void setQuestChoices(ArrayList<MeasureWordTagChoiceData> questChoices) {
        this.questChoices = questChoices;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    public ArrayList<MeasureListeningSubSubData> getSubQuestGuide() {
        return subQuestGuide;
    }

    public void setSubQuestGuide(ArrayList<MeasureListeningSubSubData> subQuestGuide) {
        this.subQuestGuide = subQuestGuide;
    }

    /**
     * Guide entries one level below this sub-question; may be null.
     */
    private ArrayList<MeasureListeningSubSubData> subQuestGuide;
}
