/*
 * Models one question in a long-conversation exercise and its step list. It holds an id,
 * expectation text, original text and its CN version, audio and video strings, sort index, score,
 * status and step progress, plus a list of LongConvStepsItemData. Parcelling writes six strings,
 * five ints and the step list in that order, and the Parcel constructor reads them back the same
 * way. Nested steps are rebuilt through LongConvStepsItemData.CREATOR, which in turn rebuilds
 * their LongConvSubItemData children.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LongConvQuestItemData implements Parcelable {
    private String id;
    private String expectation;
    private String originalText;
    private String originalTextCN;
    private String audio;
    private String video;
    private int sortIdx;
    private int score;
    private int currStatus;
    /**
     * stepsCount and currStepIdx are stored apart from steps. Nothing here keeps stepsCount equal
     * to steps.size() or keeps currStepIdx inside the list's bounds, so readers should check both
     * before indexing.
     */
    private int stepsCount;
    private int currStepIdx;
    private List<LongConvStepsItemData> steps;

    /**
     * The six readString calls come first. If writeToParcel swapped, for example, originalText and
     * originalTextCN, the two would silently trade values on the receiving side, because both are
     * strings and the Parcel holds no names.
     */
    protected LongConvQuestItemData(Parcel in) {
        id = in.readString();
        expectation = in.readString();
        originalText = in.readString();
        originalTextCN = in.readString();
        audio = in.readString();
        video = in.readString();
        sortIdx = in.readInt();
        score = in.readInt();
        currStatus = in.readInt();
        stepsCount = in.readInt();
        currStepIdx = in.readInt();
        // A null steps list is restored as null, and an empty one as an empty ArrayList.
        steps = in.createTypedArrayList(LongConvStepsItemData.CREATOR);
    }

    public static final Creator<LongConvQuestItemData> CREATOR = new Creator<LongConvQuestItemData>() {
        @Override
        public LongConvQuestItemData createFromParcel(Parcel in) {
            return new LongConvQuestItemData(in);
        }

        @Override
        public LongConvQuestItemData[] newArray(int size) {
            return new LongConvQuestItemData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(expectation);
        dest.writeString(originalText);
        dest.writeString(originalTextCN);
        dest.writeString(audio);
        dest.writeString(video);
        dest.writeInt(sortIdx);
        dest.writeInt(score);
        dest.writeInt(currStatus);
        dest.writeInt(stepsCount);
        dest.writeInt(currStepIdx);
        // The step list is written last, after currStepIdx, to match the constructor.
        dest.writeTypedList(steps);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExpectation() {
        return expectation;
    }

    public void setExpectation(String expectation) {
        this.expectation = expectation;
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

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    public int getStepsCount() {
        return stepsCount;
    }

    public void setStepsCount(int stepsCount) {
        this.stepsCount = stepsCount;
    }

    public int getCurrStepIdx() {
        return currStepIdx;
    }

    public void setCurrStepIdx(int currStepIdx) {
        this.currStepIdx = currStepIdx;
    }

    public List<LongConvStepsItemData> getSteps() {
        return steps;
    }

    public void setSteps(List<LongConvStepsItemData> steps) {
        this.steps = steps;
    }
}
