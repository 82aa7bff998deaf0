/*
 * Holds one sub-question entry of a step as eight Strings: id, graPoint, graPointUrl, questAnswer,
 * analysis, questIdx, userAnswer and score. It is parceled as eight consecutive strings in
 * declaration order, which the Parcel constructor reads back in that same order. It is the element
 * type of GraFillStepItemList's list.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class GraFillSubItemData implements Parcelable {
    /**
     *  id : 231001
     * graPoint : 0
     * graPointUrl : 0
     * questAnswer : 1
     * analysis : 1
     * questIdx : 0
     * userAnswer : 0
     * score : 0
     */

    private String id;
    private String graPoint;
    private String graPointUrl;
    private String questAnswer;
    private String analysis;
    /**
     * Even the index and the score are text, so numeric use such as summing scores or sorting by
     * questIdx needs parsing first. A null value stays null through a parcel round trip.
     */
    private String questIdx;
    private String userAnswer;
    private String score;

    /**
     * All eight reads are readString, so swapping two lines here would not fail at run time but
     * would silently move values between fields. Keep this order identical to writeToParcel.
     */
    protected GraFillSubItemData(Parcel in) {
        id = in.readString();
        graPoint = in.readString();
        graPointUrl = in.readString();
        questAnswer = in.readString();
        analysis = in.readString();
        questIdx = in.readString();
        userAnswer = in.readString();
        score = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(graPoint);
        dest.writeString(graPointUrl);
        dest.writeString(questAnswer);
        dest.writeString(analysis);
        dest.writeString(questIdx);
        dest.writeString(userAnswer);
        dest.writeString(score);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GraFillSubItemData> CREATOR = new Creator<GraFillSubItemData>() {
        @Override
        public GraFillSubItemData createFromParcel(Parcel in) {
            return new GraFillSubItemData(in);
        }

        @Override
        public GraFillSubItemData[] newArray(int size) {
            return new GraFillSubItemData[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGraPoint() {
        return graPoint;
    }

    public void setGraPoint(String graPoint) {
        this.graPoint = graPoint;
    }

    public String getGraPointUrl() {
        return graPointUrl;
    }

    public void setGraPointUrl(String graPointUrl) {
        this.graPointUrl = graPointUrl;
    }

    public String getQuestAnswer() {
        return questAnswer;
    }

    public void setQuestAnswer(String questAnswer) {
        this.questAnswer = questAnswer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getQuestIdx() {
        return questIdx;
    }

    public void setQuestIdx(String questIdx) {
        this.questIdx = questIdx;
    }

    /**
     * Returns whatever was last set or read from a parcel; nothing here compares it with
     * questAnswer.
     */
    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
