/*
 * Holds one question unit of a listening practice: the original text and its Chinese translation,
 * an optional video and image, and the audio with its duration. It also keeps ordering and status
 * values and ordered lists of steps and sub-questions. It moves between components as a Parcelable
 * whose constructor and writeToParcel handle thirteen values in one order: id, both text lists,
 * video, videoImg and audio, then the ints and the two lists. Nested steps and sub-questions are
 * rebuilt through their own creators.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ShortConvQuestItemData implements Parcelable{
    private String id;	//	单元id
    /**
     * Typed as ArrayList because createStringArrayList returns an ArrayList, which lets the
     * constructor assign it directly.
     */
    private ArrayList<String> originalText;	//	听力原文
    private ArrayList<String> originalTextCN;	//	原文中文
    private String video;
    private String videoImg;

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    private String audio;	//	题目音频
    private int audioDuration;	//	音频时长
    private int sortIdx;	//	排序标识
    private int currStatus;	//	当前练习状态
    /**
     * stepsCount and currStepIdx are plain ints set apart from the steps list. Nothing in this
     * class ties them to steps.size(), so a caller indexing steps with currStepIdx should check
     * the bounds first.
     */
    private int stepsCount;	//	进度总数
    private int currStepIdx;	//	进度坐标
    private List<ShortConvStepItemData> steps;	//	按顺序显示每一个步骤的内容
    private List<ShortConvSubQuestItemData> subQuestGuide;

    /**
     * Reads in write order; each list comes back null if null was written, and otherwise as a new
     * ArrayList.
     */
    protected ShortConvQuestItemData(Parcel in) {
        id = in.readString();
        originalText = in.createStringArrayList();
        originalTextCN = in.createStringArrayList();
        video = in.readString();
        videoImg = in.readString();
        audio = in.readString();
        audioDuration = in.readInt();
        sortIdx = in.readInt();
        currStatus = in.readInt();
        stepsCount = in.readInt();
        currStepIdx = in.readInt();
        steps = in.createTypedArrayList(ShortConvStepItemData.CREATOR);
        subQuestGuide = in.createTypedArrayList(ShortConvSubQuestItemData.CREATOR);
    }

    /**
     * Writes in the constructor's read order; steps and sub-questions are written through their
     * own writeToParcel methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeStringList(originalText);
        dest.writeStringList(originalTextCN);
        dest.writeString(video);
        dest.writeString(videoImg);
        dest.writeString(audio);
        dest.writeInt(audioDuration);
        dest.writeInt(sortIdx);
        dest.writeInt(currStatus);
        dest.writeInt(stepsCount);
        dest.writeInt(currStepIdx);
        dest.writeTypedList(steps);
        dest.writeTypedList(subQuestGuide);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild units from a Parcel, including inside ShorConvList's typed list;
     * newArray only allocates an array of nulls.
     */
    public static final Creator<ShortConvQuestItemData> CREATOR = new Creator<ShortConvQuestItemData>() {
        @Override
        public ShortConvQuestItemData createFromParcel(Parcel in) {
            return new ShortConvQuestItemData(in);
        }

        @Override
        public ShortConvQuestItemData[] newArray(int size) {
            return new ShortConvQuestItemData[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the stored ArrayList itself, so edits through it change this object.
     */
    public ArrayList<String> getOriginalText() {
        return originalText;
    }

    public void setOriginalText(ArrayList<String> originalText) {
        this.originalText = originalText;
    }

    public ArrayList<String> getOriginalTextCN() {
        return originalTextCN;
    }

    public void setOriginalTextCN(ArrayList<String> originalTextCN) {
        this.originalTextCN = originalTextCN;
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

    public List<ShortConvStepItemData> getSteps() {
        return steps;
    }

    public void setSteps(List<ShortConvStepItemData> steps) {
        this.steps = steps;
    }

    public List<ShortConvSubQuestItemData> getSubQuestGuide() {
        return subQuestGuide;
    }

    public void setSubQuestGuide(List<ShortConvSubQuestItemData> subQuestGuide) {
        this.subQuestGuide = subQuestGuide;
    }
}
