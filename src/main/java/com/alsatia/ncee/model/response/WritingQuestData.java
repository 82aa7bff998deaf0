/*
 * Holds one writing question: its text, tips, suggested length, model essay, media strings, sort
 * order, writing type, letter head and foot, the user's answer, a list of suggestions, status and
 * score. The Parcel constructor and writeToParcel move these sixteen values in one fixed order.
 * CREATOR exposes that constructor to the framework, which lets WritingData parcel its list of
 * these items. The suggestions list is itself parceled through WriteSaveSuggesData's CREATOR and
 * writeToParcel.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class WritingQuestData implements Parcelable {

    /**
     * 题目ID
     */
    private String id;
    /**
     * 题目
     */
    private String questText;
    /**
     * 提示
     */
    private String questTips;
    /**
     * 建议字数
     */
    private String letterTips;
    /**
     * 范文内容
     */
    private String modelEssay;
    /**
     * 视频封面
     */
    private String videoImg;
    /**
     * 题序
     */
    private int sortIdx;
    /**
     * 	例题(图片)
     */
    private String example;
    /**
     * 视频
     */
    private String video;
    /**
     * 写作类型
     */
    private int writingType;
    /**
     * 写信头部
     */
    private String letterHead;
    /**
     * 写信尾部
     */
    private String letterFoot;
    /**
     * 用户答案
     */
    private String userAnswer;
    /**
     * 写作建议
     */
    private ArrayList<WriteSaveSuggesData> suggestions;
    /**
     * 状态
     */
    private int currStatus;
    /**
     * 分数
     */
    private int score;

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

    public String getQuestTips() {
        return questTips;
    }

    public void setQuestTips(String questTips) {
        this.questTips = questTips;
    }

    public String getLetterTips() {
        return letterTips;
    }

    public void setLetterTips(String letterTips) {
        this.letterTips = letterTips;
    }

    public String getModelEssay() {
        return modelEssay;
    }

    public void setModelEssay(String modelEssay) {
        this.modelEssay = modelEssay;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public int getSortIdx() {
        return sortIdx;
    }

    public void setSortIdx(int sortIdx) {
        this.sortIdx = sortIdx;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getWritingType() {
        return writingType;
    }

    public void setWritingType(int writingType) {
        this.writingType = writingType;
    }

    public String getLetterHead() {
        return letterHead;
    }

    public void setLetterHead(String letterHead) {
        this.letterHead = letterHead;
    }

    public String getLetterFoot() {
        return letterFoot;
    }

    public void setLetterFoot(String letterFoot) {
        this.letterFoot = letterFoot;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    /**
     * Returns the list reference itself, so edits made through it affect this question.
     */
    public ArrayList<WriteSaveSuggesData> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(ArrayList<WriteSaveSuggesData> suggestions) {
        this.suggestions = suggestions;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Reads the values in the exact order writeToParcel writes them. The ints at sortIdx and
     * writingType sit between strings, so moving either would make a readString consume int bytes
     * and misalign the remaining reads.
     */
    protected WritingQuestData(Parcel in) {
        id = in.readString();
        questText = in.readString();
        questTips = in.readString();
        letterTips = in.readString();
        modelEssay = in.readString();
        videoImg = in.readString();
        sortIdx = in.readInt();
        example = in.readString();
        video = in.readString();
        writingType = in.readInt();
        letterHead = in.readString();
        letterFoot = in.readString();
        userAnswer = in.readString();
        // Reads the length-prefixed suggestion list, building each element through
        // WriteSaveSuggesData.CREATOR. A list written as null is restored as null.
        suggestions = in.createTypedArrayList(WriteSaveSuggesData.CREATOR);
        currStatus = in.readInt();
        score = in.readInt();
    }

    /**
     * This field must stay public, static and named CREATOR, because the framework looks it up by
     * that name when reading WritingQuestData objects, such as the items in WritingData's list.
     */
    public static final Creator<WritingQuestData> CREATOR = new Creator<WritingQuestData>() {
        @Override
        public WritingQuestData createFromParcel(Parcel in) {
            return new WritingQuestData(in);
        }

        @Override
        public WritingQuestData[] newArray(int size) {
            return new WritingQuestData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form holds no file descriptors.
        return 0;
    }

    /**
     * Writes each field once, in the order the Parcel constructor reads them; the flags argument
     * is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(questText);
        dest.writeString(questTips);
        dest.writeString(letterTips);
        dest.writeString(modelEssay);
        dest.writeString(videoImg);
        dest.writeInt(sortIdx);
        dest.writeString(example);
        dest.writeString(video);
        dest.writeInt(writingType);
        dest.writeString(letterHead);
        dest.writeString(letterFoot);
        dest.writeString(userAnswer);
        // The suggestions are written between userAnswer and currStatus, the same position where
        // the Parcel constructor expects them.
        dest.writeTypedList(suggestions);
        dest.writeInt(currStatus);
        dest.writeInt(score);
    }
}
