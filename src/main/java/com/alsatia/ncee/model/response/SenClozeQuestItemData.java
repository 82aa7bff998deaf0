/*
 * Models one cloze question: source text and its CN text, English and CN titles, a summary, a
 * video string, a sort index, a status, the current step index, a list of SenClozeChoiceData
 * choices, a list of SenClozeStepItemList steps and a VocabularyList. The two lists go through
 * writeTypedList and their element CREATORs. The vocabulary goes through writeParcelable and
 * readParcelable, which also record and look up its class. SenClozeList nests a list of these, so
 * any change to this layout changes what each enclosing parcel contains.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SenClozeQuestItemData implements Parcelable {

    private String id;
    private String originalText;
    private String originalTextCN;
    private String titleEN;
    private String titleCN;
    private String summary;
    private String video;
    private int sortIdx;
    private int currStatus;
    /**
     * currStepIdx is a plain int, and nothing here ties it to the size of steps, so it must be
     * checked before it is used as an index into that list.
     */
    private int currStepIdx;
    private List<SenClozeChoiceData> questChoices;
    private List<SenClozeStepItemList> steps;
    /**
     * This is the only field parcelled as a whole Parcelable object rather than as a typed list,
     * string or primitive.
     */
    private VocabularyList vocabulary;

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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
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

    public List<SenClozeChoiceData> getQuestChoices() {
        return questChoices;
    }

    public void setQuestChoices(List<SenClozeChoiceData> questChoices) {
        this.questChoices = questChoices;
    }

    public List<SenClozeStepItemList> getSteps() {
        return steps;
    }

    public void setSteps(List<SenClozeStepItemList> steps) {
        this.steps = steps;
    }

    public VocabularyList getVocabulary() {
        return vocabulary;
    }

    public void setVocabulary(VocabularyList vocabulary) {
        this.vocabulary = vocabulary;
    }

    /**
     * Reads seven strings, three ints, two typed lists and one Parcelable, in exactly the order
     * writeToParcel writes them.
     */
    protected SenClozeQuestItemData(Parcel in) {
        id = in.readString();
        originalText = in.readString();
        originalTextCN = in.readString();
        titleEN = in.readString();
        titleCN = in.readString();
        summary = in.readString();
        video = in.readString();
        sortIdx = in.readInt();
        currStatus = in.readInt();
        currStepIdx = in.readInt();
        questChoices = in.createTypedArrayList(SenClozeChoiceData.CREATOR);
        steps = in.createTypedArrayList(SenClozeStepItemList.CREATOR);
        // readParcelable needs a class loader to resolve the class name that writeParcelable
        // stored, so VocabularyList's own loader is passed. A null vocabulary is written as a null
        // marker and reads back as null.
        vocabulary = in.readParcelable(VocabularyList.class.getClassLoader());
    }

    public static final Creator<SenClozeQuestItemData> CREATOR = new Creator<SenClozeQuestItemData>() {
        @Override
        public SenClozeQuestItemData createFromParcel(Parcel in) {
            return new SenClozeQuestItemData(in);
        }

        @Override
        public SenClozeQuestItemData[] newArray(int size) {
            return new SenClozeQuestItemData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(originalText);
        dest.writeString(originalTextCN);
        dest.writeString(titleEN);
        dest.writeString(titleCN);
        dest.writeString(summary);
        dest.writeString(video);
        dest.writeInt(sortIdx);
        dest.writeInt(currStatus);
        dest.writeInt(currStepIdx);
        dest.writeTypedList(questChoices);
        dest.writeTypedList(steps);
        // Unlike the typed lists, this writes VocabularyList's class name before its contents, and
        // the readParcelable call in the constructor depends on that. The flags are passed on to
        // that nested write.
        dest.writeParcelable(vocabulary, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
