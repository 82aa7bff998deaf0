/*
 * Holds one audio paragraph: its text, translation, media address, sort position, status and
 * current step index, with an ordered list of practice steps and a vocabulary object attached. It
 * crosses Android components as a Parcel. The constructor reads the nine fields in exactly the
 * order writeToParcel writes them, and hands the steps list and the vocabulary to their own types'
 * Parcelable code. The getters return the stored list and object themselves, so changes made
 * through them show up in this instance.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SectionTrainParagraphData implements Parcelable {
    private String id;//语音ID
    private String originalText;//语音原文
    private String originalTextCN;//语音译文
    private String video;//语音url
    private int sortIdx;
    private int currStatus;
    /**
     * Position within steps of the step in progress. This class does not check it against the size
     * of steps.
     */
    private int currStepIdx;
    private ArrayList<SectionTrainQuestGuideStepsData> steps;
    private VocabularyList vocabulary;

    protected SectionTrainParagraphData(Parcel in) {
        id = in.readString();
        originalText = in.readString();
        originalTextCN = in.readString();
        video = in.readString();
        sortIdx = in.readInt();
        currStatus = in.readInt();
        currStepIdx = in.readInt();
        // Steps are recreated one by one by SectionTrainQuestGuideStepsData.CREATOR. A null list
        // round-trips as null and an empty list as empty.
        steps = in.createTypedArrayList(SectionTrainQuestGuideStepsData.CREATOR);
        // The class loader lets the Parcel resolve the class name that writeParcelable stored. A
        // null vocabulary reads back as null.
        vocabulary = in.readParcelable(VocabularyList.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order below must match the constructor. Strings and ints are read by position, so a
        // swapped pair would misread every later field.
        dest.writeString(id);
        dest.writeString(originalText);
        dest.writeString(originalTextCN);
        dest.writeString(video);
        dest.writeInt(sortIdx);
        dest.writeInt(currStatus);
        dest.writeInt(currStepIdx);
        dest.writeTypedList(steps);
        // Passes flags through so the vocabulary writes itself under the same parcelling context
        // as this object.
        dest.writeParcelable(vocabulary, flags);
    }

    public static final Creator<SectionTrainParagraphData> CREATOR = new Creator<SectionTrainParagraphData>() {
        @Override
        public SectionTrainParagraphData createFromParcel(Parcel in) {
            return new SectionTrainParagraphData(in);
        }

        @Override
        public SectionTrainParagraphData[] newArray(int size) {
            return new SectionTrainParagraphData[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOriginalText() {
        return originalText;
    }

    public void setOriginalText(String originalText) {
        this.originalText = originalText;
    }

    public String getOriginalTextCN() {
        return originalTextCN;
    }

    public void setOriginalTextCN(String originalTextCN) {
        this.originalTextCN = originalTextCN;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getSortIdx() {
        return sortIdx;
    }

    public void setSortIdx(int sortIdx) {
        this.sortIdx = sortIdx;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    public int getCurrStepIdx() {
        return currStepIdx;
    }

    public void setCurrStepIdx(int currStepIdx) {
        this.currStepIdx = currStepIdx;
    }

    public ArrayList<SectionTrainQuestGuideStepsData> getSteps() {
        return steps;
    }

    public void setSteps(ArrayList<SectionTrainQuestGuideStepsData> steps) {
        this.steps = steps;
    }

    public VocabularyList getVocabulary() {
        return vocabulary;
    }

    public void setVocabulary(VocabularyList vocabulary) {
        this.vocabulary = vocabulary;
    }

}
