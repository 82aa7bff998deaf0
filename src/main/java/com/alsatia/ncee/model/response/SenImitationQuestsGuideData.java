/*
 * Carries one guided sentence-imitation question: its text, sort position, the sentence split into
 * a list of strings, current index and status values, and a list of nested sub-question records.
 * writeToParcel flattens these fields in a fixed order and the Parcel constructor reads them back
 * in that same order. The nested list is handled by SenImitationSubQuestsGuideData.CREATOR.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SenImitationQuestsGuideData implements Parcelable {
    /**
     * id : 04d29b6c0949407f99977d1eac50e06b
     * qText : 他在101房间集合一组学生，要来电影院观看一部电影，
     * sortIdx : 1
     * sentence : ["他的朋友","今晚","在电影院","观看电影。"]
     * currQuestIdx : 0
     * currStatus : 2
     * subQuestGuide : []
     */

    private String id;
    private String questText;
    private int sortIdx;
    private ArrayList<String> sentence;
    private int currQuestIdx;
    private int currStatus;
    private ArrayList<SenImitationSubQuestsGuideData> subQuestGuide;

    /**
     * Reads seven values in exactly the order writeToParcel writes them. A sentence or
     * subQuestGuide list that was written as null comes back as null, not as an empty list.
     */
    protected SenImitationQuestsGuideData(Parcel in) {
        id = in.readString();
        questText = in.readString();
        sortIdx = in.readInt();
        sentence = in.createStringArrayList();
        currQuestIdx = in.readInt();
        currStatus = in.readInt();
        // Each element is rebuilt by the nested class's own Parcel constructor, so that class's
        // field order must also stay stable.
        subQuestGuide = in.createTypedArrayList(SenImitationSubQuestsGuideData.CREATOR);
    }

    public static final Creator<SenImitationQuestsGuideData> CREATOR = new Creator<SenImitationQuestsGuideData>() {
        @Override
        public SenImitationQuestsGuideData createFromParcel(Parcel in) {
            return new SenImitationQuestsGuideData(in);
        }

        @Override
        public SenImitationQuestsGuideData[] newArray(int size) {
            return new SenImitationQuestsGuideData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(questText);
        dest.writeInt(sortIdx);
        dest.writeStringList(sentence);
        dest.writeInt(currQuestIdx);
        dest.writeInt(currStatus);
        // Calls each element's writeToParcel in list order, so the nested list comes back in the
        // same order.
        dest.writeTypedList(subQuestGuide);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<SenImitationSubQuestsGuideData> getSubQuestsGuide() {
        return subQuestGuide;
    }

    public void setSubQuestsGuide(ArrayList<SenImitationSubQuestsGuideData> subQuestGuide) {
        this.subQuestGuide = subQuestGuide;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads the same questText field as getQuestText. The two accessor pairs are interchangeable,
     * and a write through either one is seen by both.
     */
    public String getqText() {
        return questText;
    }

    public void setqText(String qText) {
        this.questText = qText;
    }

    public int getSortIdx() {
        return sortIdx;
    }

    public void setSortIdx(int sortIdx) {
        this.sortIdx = sortIdx;
    }

    public int getCurrQuestIdx() {
        return currQuestIdx;
    }

    public void setCurrQuestIdx(int currQuestIdx) {
        this.currQuestIdx = currQuestIdx;
    }

    public String getQuestText() {
        return questText;
    }

    public void setQuestText(String questText) {
        this.questText = questText;
    }

    public ArrayList<String> getSentence() {
        return sentence;
    }

    public void setSentence(ArrayList<String> sentence) {
        this.sentence = sentence;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }
}
