/*
 * Models one analysis question with an id, English and CN text, a sort index, a video string, two
 * status ints and a list of SenAnalysisSubQuestData, and makes it Parcelable. writeToParcel writes
 * the eight fields in declaration order. The Parcel constructor, reached through CREATOR, reads
 * them in that same order, and each nested sub-question is rebuilt with SenAnalysisSubQuestData's
 * CREATOR. The setters store values without checks, so currStatus and currQuestIdx hold whatever
 * the caller or the parcel supplies.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SenAnalysisQuestData implements Parcelable {

    private String id;
    private String questText;
    private String questTextCN;
    private int sortIdx;
    private String video;
    private int currStatus;
    private int currQuestIdx;
    /**
     * Although it has the same name as the field in SenAnalysisInfoGuideData, this list holds
     * SenAnalysisSubQuestData items and is rebuilt with that class's CREATOR.
     */
    private ArrayList<SenAnalysisSubQuestData> subQuestGuide;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestText() {
        return questText;
    }

    public void setQuestText(String questText) {
        this.questText = questText;
    }

    public String getQuestTextCN() {
        return questTextCN;
    }

    public void setQuestTextCN(String questTextCN) {
        this.questTextCN = questTextCN;
    }

    public int getSortIdx() {
        return sortIdx;
    }

    public void setSortIdx(int sortIdx) {
        this.sortIdx = sortIdx;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    public int getCurrQuestIdx() {
        return currQuestIdx;
    }

    public void setCurrQuestIdx(int currQuestIdx) {
        this.currQuestIdx = currQuestIdx;
    }

    public ArrayList<SenAnalysisSubQuestData> getSubQuestGuide() {
        return subQuestGuide;
    }

    public void setSubQuestGuide(ArrayList<SenAnalysisSubQuestData> subQuestGuide) {
        this.subQuestGuide = subQuestGuide;
    }

    /**
     * The reads must mirror writeToParcel exactly: three strings, an int, a string, two ints, then
     * the typed list. If video and currStatus were swapped on one side only, readString would
     * consume the int's bytes and shift every field after it.
     */
    protected SenAnalysisQuestData(Parcel in) {
        id = in.readString();
        questText = in.readString();
        questTextCN = in.readString();
        sortIdx = in.readInt();
        video = in.readString();
        currStatus = in.readInt();
        currQuestIdx = in.readInt();
        subQuestGuide = in.createTypedArrayList(SenAnalysisSubQuestData.CREATOR);
    }



    /**
     * Android looks up the static CREATOR field by name to unparcel this class. newArray lets a
     * typed array of this class be rebuilt.
     */
    public static final Creator<SenAnalysisQuestData> CREATOR = new Creator<SenAnalysisQuestData>() {
        @Override
        public SenAnalysisQuestData createFromParcel(Parcel in) {
            return new SenAnalysisQuestData(in);
        }

        @Override
        public SenAnalysisQuestData[] newArray(int size) {
            return new SenAnalysisQuestData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString and writeTypedList accept null, and the constructor reads null back. Unset text
     * fields and a missing sub-question list therefore survive the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.questText);
        dest.writeString(this.questTextCN);
        dest.writeInt(this.sortIdx);
        dest.writeString(this.video);
        dest.writeInt(this.currStatus);
        dest.writeInt(this.currQuestIdx);
        dest.writeTypedList(this.subQuestGuide);
    }
}
