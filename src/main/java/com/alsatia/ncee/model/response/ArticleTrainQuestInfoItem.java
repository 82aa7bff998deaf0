/*
 * Holds one question entry of a practice record: an id, a sort position, a video string, a list of
 * text lines in originalTextCN, elapsed seconds, a score and a list of ArticleTrainStepItem steps.
 * It is the element type of ArticleTrainInfo's question list. It is written and read through the
 * Parcel methods below, which must agree on order so the nested steps list lands after score.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArticleTrainQuestInfoItem implements Parcelable {

    /**
     * 题id
     */
    private String id;
    /**
     * 排序索引
     */
    private int sortIdx;
    /**
     * 视频
     */
    private String video;
    /**
     * 中文
     */
    private List<String> originalTextCN;
    /**
     * 耗时
     */
    private int elapsedSec;
    /**
     * 分数
     */
    private int score;
    /**
     * 步骤
     */

    private List<ArticleTrainStepItem> steps;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * sortIdx is only stored; nothing here reorders lists by it, so the order of a parent list is
     * whatever the sender supplied.
     */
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

    public List<String> getOriginalTextCN() {
        return originalTextCN;
    }

    public void setOriginalTextCN(List<String> originalTextCN) {
        this.originalTextCN = originalTextCN;
    }

    public int getElapsedSec() {
        return elapsedSec;
    }

    public void setElapsedSec(int elapsedSec) {
        this.elapsedSec = elapsedSec;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<ArticleTrainStepItem> getSteps() {
        return steps;
    }

    public void setSteps(List<ArticleTrainStepItem> steps) {
        this.steps = steps;
    }

    protected ArticleTrainQuestInfoItem(Parcel in) {
        id = in.readString();
        sortIdx = in.readInt();
        video = in.readString();
        // createStringArrayList pairs with writeStringList below: a null list round-trips as null
        // and an empty one as empty, so the two cases stay distinct.
        originalTextCN = in.createStringArrayList();
        elapsedSec = in.readInt();
        score = in.readInt();
        steps = in.createTypedArrayList(ArticleTrainStepItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(sortIdx);
        dest.writeString(video);
        dest.writeStringList(originalTextCN);
        dest.writeInt(elapsedSec);
        dest.writeInt(score);
        // Written last, matching the constructor, so a nested ArticleTrainStepItem list of any
        // length does not shift the fields before it.
        dest.writeTypedList(steps);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArticleTrainQuestInfoItem> CREATOR = new Creator<ArticleTrainQuestInfoItem>() {
        @Override
        public ArticleTrainQuestInfoItem createFromParcel(Parcel in) {
            return new ArticleTrainQuestInfoItem(in);
        }

        @Override
        public ArticleTrainQuestInfoItem[] newArray(int size) {
            return new ArticleTrainQuestInfoItem[size];
        }
    };
}
