/*
 * Holds one question unit: an id, titleEN and titleCN titles, originalText and originalTextCN, a
 * video string, a sort index, a status code, a total elapsed time kept as text, an average score,
 * a current step index, a list of GraFillStepItemList steps and a VocabularyList. It implements
 * Parcelable, writing thirteen values in a fixed order that the Parcel constructor reads back in
 * the same order. The steps are nested through their own CREATOR and the vocabulary through
 * writeParcelable.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GraFillQuestItemData implements Parcelable {
    /**
     * id : 123001
     * titleEN : Unit 1 My classmates and I Grammar
     * titleCN : Unit 1 My classmates and I Grammar
     * originalText : 111
     * originalTextCN : 111
     * video : 111
     * sortIdx : 0
     * currStatus : 1
     * totalElapsedSec : 111
     * avgScore : 0
     * currStepIdx : 0
     * steps : [{"stepName":"step1","stepIdx":0,"currStatus":1,"subQuestGuide":[{"id":"231001","graPoint":"0","graPointUrl":"0","questAnswer":"1","analysis":"1","questIdx":0,"userAnswer":"0","score":"0"},{"id":"231002","graPoint":"0","graPointUrl":"0","questAnswer":"2","analysis":"2","questIdx":1,"userAnswer":"0","score":"0"},{"id":"231003","graPoint":"0","graPointUrl":"0","questAnswer":"3","analysis":"3","questIdx":2,"userAnswer":"0","score":"0"}]},{"stepName":"step2","stepIdx":1,"currStatus":1,"subQuestGuide":[{"id":"231001","graPoint":"0","graPointUrl":"0","questAnswer":"1","analysis":"1","questIdx":0,"userAnswer":"0","score":"0"},{"id":"231002","graPoint":"0","graPointUrl":"0","questAnswer":"2","analysis":"2","questIdx":1,"userAnswer":"0","score":"0"},{"id":"231003","graPoint":"0","graPointUrl":"0","questAnswer":"3","analysis":"3","questIdx":2,"userAnswer":"0","score":"0"}]},{"stepName":"step3","stepIdx":2,"currStatus":1,"subQuestGuide":[{"id":"231001","graPoint":"0","graPointUrl":"0","questAnswer":"1","analysis":"1","questIdx":0,"userAnswer":"0","score":"0"},{"id":"231002","graPoint":"0","graPointUrl":"0","questAnswer":"2","analysis":"2","questIdx":1,"userAnswer":"0","score":"0"},{"id":"231003","graPoint":"0","graPointUrl":"0","questAnswer":"3","analysis":"3","questIdx":2,"userAnswer":"0","score":"0"}]}]
     */

    private String id;
    private String titleEN;
    private String titleCN;
    private String originalText;
    private String originalTextCN;
    private String video;
    private int sortIdx;
    private int currStatus;
    /**
     * Kept and parceled as a String, unlike the int avgScore and currStepIdx beside it, so any
     * arithmetic on it needs parsing first.
     */
    private String totalElapsedSec;
    private int avgScore;
    /**
     * Not checked against steps in this class. Before using it as an index into steps, a caller
     * must confirm steps is non-null and longer than the value; for example, currStepIdx 2 needs
     * three steps, as in the sample above.
     */
    private int currStepIdx;
    private List<GraFillStepItemList> steps;
    /**
     * Parceled differently from steps: writeParcelable records the concrete class name along with
     * the data, so reading it back needs a class loader.
     */
    private VocabularyList vocabulary;

    /**
     * Reads six strings, two ints, one string, two ints, the steps list and then the vocabulary,
     * in that exact order. A new field must be added at the same position here and in
     * writeToParcel.
     */
    protected GraFillQuestItemData(Parcel in) {
        id = in.readString();
        titleEN = in.readString();
        titleCN = in.readString();
        originalText = in.readString();
        originalTextCN = in.readString();
        video = in.readString();
        sortIdx = in.readInt();
        currStatus = in.readInt();
        totalElapsedSec = in.readString();
        avgScore = in.readInt();
        currStepIdx = in.readInt();
        steps = in.createTypedArrayList(GraFillStepItemList.CREATOR);
        // The VocabularyList class loader resolves the class name that writeParcelable stored. A
        // null vocabulary was written as a null name and reads back as null.
        vocabulary = in.readParcelable(VocabularyList.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(titleEN);
        dest.writeString(titleCN);
        dest.writeString(originalText);
        dest.writeString(originalTextCN);
        dest.writeString(video);
        dest.writeInt(sortIdx);
        dest.writeInt(currStatus);
        dest.writeString(totalElapsedSec);
        dest.writeInt(avgScore);
        dest.writeInt(currStepIdx);
        dest.writeTypedList(steps);
        // Passes flags through so the nested object receives the same write flags as this one.
        dest.writeParcelable(vocabulary, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createTypedArrayList in GraFillList calls this to rebuild each element of its list.
     */
    public static final Creator<GraFillQuestItemData> CREATOR = new Creator<GraFillQuestItemData>() {
        @Override
        public GraFillQuestItemData createFromParcel(Parcel in) {
            return new GraFillQuestItemData(in);
        }

        @Override
        public GraFillQuestItemData[] newArray(int size) {
            return new GraFillQuestItemData[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitleEN() {
        return titleEN;
    }

    public void setTitleEN(String titleEN) {
        this.titleEN = titleEN;
    }

    public String getTitleCN() {
        return titleCN;
    }

    public void setTitleCN(String titleCN) {
        this.titleCN = titleCN;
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

    public String getTotalElapsedSec() {
        return totalElapsedSec;
    }

    public void setTotalElapsedSec(String totalElapsedSec) {
        this.totalElapsedSec = totalElapsedSec;
    }

    public int getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(int avgScore) {
        this.avgScore = avgScore;
    }

    public int getCurrStepIdx() {
        return currStepIdx;
    }

    public void setCurrStepIdx(int currStepIdx) {
        this.currStepIdx = currStepIdx;
    }

    /**
     * Returns the stored list itself, so changes by the caller show up in later parcels.
     */
    public List<GraFillStepItemList> getSteps() {
        return steps;
    }

    public void setSteps(List<GraFillStepItemList> steps) {
        this.steps = steps;
    }

    public VocabularyList getVocabulary() {
        return vocabulary;
    }

    public void setVocabulary(VocabularyList vocabulary) {
        this.vocabulary = vocabulary;
    }
}
