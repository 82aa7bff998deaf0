/*
 * Holds one cloze-test question record and moves it between Android components as a Parcel. The
 * record has English and Chinese text and titles, a video string, index and progress integers, its
 * steps and a vocabulary object. The Parcel constructor and writeToParcel are a matched pair that
 * must handle the same eleven fields in the same order. The CREATOR rebuilds the object from that
 * stream. Each step is parceled through ClozeTestStepItemList's own CREATOR and writeToParcel, so
 * the whole tree of steps and sub-questions travels in one pass.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/*
 * 完形填空題目詳細資料
 * */
public class ClozeTestQuestItemData implements Parcelable {

    private String id;                                      /*環節代碼*/
    private String originalText;
    private String originalTextCN;
    private String titleEN;
    private String titleCN;
    private String video;
    private int sortIdx;                                    /*題目索引*/
    private int currStatus;
    private int currStepIdx;
    private List<ClozeTestStepItemList> steps;
    private VocabularyList vocabulary;
    /**
     * This is the only constructor the class declares, so every instance built in code goes
     * through a Parcel. The read order mirrors writeToParcel field for field. A new field must go
     * at the same position in both methods; otherwise every later read picks up bytes meant for
     * another field.
     */
    protected ClozeTestQuestItemData(Parcel in) {

        id=in.readString();
        originalText=in.readString();
        originalTextCN=in.readString();
        titleEN=in.readString();
        titleCN=in.readString();
        video=in.readString();
        sortIdx=in.readInt();
        currStatus=in.readInt();
        currStepIdx=in.readInt();
        // A steps list that was written as null reads back as null here, not as an empty list, so
        // callers of getSteps must handle null.
        steps=in.createTypedArrayList(ClozeTestStepItemList.CREATOR);
        // VocabularyList's class loader lets the nested object's class be resolved while
        // unmarshalling. A null vocabulary round-trips as null.
        vocabulary= in.readParcelable(
                VocabularyList.class.getClassLoader());
    }

    /**
     * Parcel readers use this to rebuild instances. newArray only allocates an array of nulls.
     */
    public static final Creator<ClozeTestQuestItemData> CREATOR = new Creator<ClozeTestQuestItemData>() {
        @Override
        public ClozeTestQuestItemData createFromParcel(Parcel in) {
            return new ClozeTestQuestItemData(in);
        }

        @Override
        public ClozeTestQuestItemData[] newArray(int size) {
            return new ClozeTestQuestItemData[size];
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

    public List<ClozeTestStepItemList> getSteps() {
        return steps;
    }

    public void setSteps(List<ClozeTestStepItemList> steps) {
        this.steps = steps;
    }

    public VocabularyList getVocabulary() {
        return vocabulary;
    }

    public void setVocabulary(VocabularyList vocabulary) {
        this.vocabulary = vocabulary;
    }
    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(originalText);
        dest.writeString(originalTextCN);
        dest. writeString(titleEN);
        dest.writeString(titleCN);
        dest.writeString(video);
        dest.writeInt(sortIdx);
        dest. writeInt(currStatus);
        dest.writeInt(currStepIdx);
        // Writes the element count and then each step's fields through
        // ClozeTestStepItemList.writeToParcel. For example, two steps produce the count 2 followed
        // by both steps' data, including their sub-questions.
        dest.writeTypedList(steps);
        // writeParcelable stores the object's class name ahead of its data, which is why the
        // constructor reads it back with a class loader.
        dest.writeParcelable(vocabulary,flags);


    }
}
