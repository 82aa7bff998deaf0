/*
 * Holds the full data for one question in a session: an id, three string lists, English and
 * Chinese title strings, a video string, a sort position, a status code, a current step index, a
 * list of ArticleTrainStepItemList steps and a VocabularyList. It is the element type of
 * ArticleTrainList's question list. writeToParcel and the Parcel constructor cover all twelve
 * fields in one fixed order. The steps list and the vocabulary object are themselves Parcelable,
 * so the whole tree below this object goes through one Parcel in a single pass.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArticleTrainQuestItemData implements Parcelable {

    /**
     * 题id
     */
    private String id;
    /**
     * 文章原文
     */
    private List<String> originalText;
    /**
     * 中文翻译
     */
    private List<String> originalTextCN;
    /**
     * 题目
     */
    private String titleEN;
    /**
     * 题目中文翻译
     */
    private String titleCN;
    /**
     * 标记文章
     */
    private List<String> markText;
    /**
     * 视频
     */
    private String video;
    /**
     * 排序索引
     */
    private int sortIdx;
    /**
     * 题目状态
     */
    private int currStatus;
    /**
     * 当前步骤索引
     */
    private int currStepIdx;
    /**
     * 子题组
     */

    private List<ArticleTrainStepItemList> steps;
    /**
     * 单词
     */
    private VocabularyList vocabulary;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getOriginalText() {
        return originalText;
    }

    public void setOriginalText(List<String> originalText) {
        this.originalText = originalText;
    }

    public List<String> getOriginalTextCN() {
        return originalTextCN;
    }

    public void setOriginalTextCN(List<String> originalTextCN) {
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

    public List<String> getMarkText() {
        return markText;
    }

    public void setMarkText(List<String> markText) {
        this.markText = markText;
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

    /**
     * currStepIdx is not checked against steps; any int is stored, including -1 or a value past
     * the list end, and a reader indexing steps with it must guard the range.
     */
    public void setCurrStepIdx(int currStepIdx) {
        this.currStepIdx = currStepIdx;
    }

    public List<ArticleTrainStepItemList> getSteps() {
        return steps;
    }

    public void setSteps(List<ArticleTrainStepItemList> steps) {
        this.steps = steps;
    }

    public VocabularyList getVocabulary() {
        return vocabulary;
    }

    /**
     * The vocabulary may be null; writeParcelable and readParcelable carry a null through, so a
     * record without vocabulary rebuilds with vocabulary still null.
     */
    public void setVocabulary(VocabularyList vocabulary) {
        this.vocabulary = vocabulary;
    }

    protected ArticleTrainQuestItemData(Parcel in) {
        id = in.readString();
        // Three string lists are read in a row (originalText, originalTextCN, markText); each
        // carries its own length prefix, so a list of 4 lines followed by one of 0 lines reads
        // back as 4 and 0 without mixing.
        originalText = in.createStringArrayList();
        originalTextCN = in.createStringArrayList();
        titleEN = in.readString();
        titleCN = in.readString();
        markText = in.createStringArrayList();
        video = in.readString();
        sortIdx = in.readInt();
        currStatus = in.readInt();
        currStepIdx = in.readInt();
        steps = in.createTypedArrayList(ArticleTrainStepItemList.CREATOR);
        // Uses VocabularyList's class loader so the class name that writeParcelable stored can be
        // resolved; the default loader may not see app classes when the Parcel is unmarshalled.
        vocabulary = in.readParcelable(VocabularyList.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeStringList(originalText);
        dest.writeStringList(originalTextCN);
        dest.writeString(titleEN);
        dest.writeString(titleCN);
        dest.writeStringList(markText);
        dest.writeString(video);
        dest.writeInt(sortIdx);
        dest.writeInt(currStatus);
        dest.writeInt(currStepIdx);
        dest.writeTypedList(steps);
        // Passes the incoming flags on to the nested object, so a write made for a return value
        // keeps that flag for the vocabulary as well.
        dest.writeParcelable(vocabulary, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArticleTrainQuestItemData> CREATOR = new Creator<ArticleTrainQuestItemData>() {
        @Override
        public ArticleTrainQuestItemData createFromParcel(Parcel in) {
            return new ArticleTrainQuestItemData(in);
        }

        @Override
        public ArticleTrainQuestItemData[] newArray(int size) {
            return new ArticleTrainQuestItemData[size];
        }
    };
}
