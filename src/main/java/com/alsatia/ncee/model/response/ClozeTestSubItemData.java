/*
 * Describes one cloze sub-question: its id and index, the expected answer and word type, an
 * analysis text, two lists of choice cards, the user's answer and platform mark, a status and a
 * score. It is parceled as an element of ClozeTestStepItemList's sub-question list. The Parcel
 * constructor and writeToParcel must keep the same eleven fields in the same order. Both
 * SenClozeChoiceData lists go through that class's CREATOR and writeToParcel.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClozeTestSubItemData implements  Parcelable{

    private String id;				/*子題目代碼*/
    private int questIdx;				/*子題目索引*/
    private String questAnswer;		/*子題目解答*/
    private String questWordSpeech;	/*題目的字詞類型*/
    private String analysis;			/*子題目解析*/
    private List<SenClozeChoiceData> sysWordSpeech;	/*系統提供的詞性字卡Data*/
    private List<SenClozeChoiceData> questChoices;	/*子題目選項Data*/
    private String  userMark;				/*題詢答後平台轉換的使用者作答結果*/
    private String  userAnswer;			/*題詢答後使用者作答結果*/
    private int currStatus;			/*子題目狀態*/
    private int score;					/*子題目分數*/
    /**
     * Reads id, questIdx, three strings, the two choice lists, two user strings, and finally
     * status and score, which is the exact order writeToParcel uses.
     */
    protected ClozeTestSubItemData(Parcel in) {

        id=in.readString();
        questIdx=in.readInt();
        questAnswer=in.readString();
        questWordSpeech=in.readString();
        analysis=in.readString();
        // sysWordSpeech and questChoices share one element type, so only their position tells them
        // apart. Swapping these reads, or the matching writes, would exchange the word-type cards
        // with the answer choices without any error.
        sysWordSpeech=in.createTypedArrayList(SenClozeChoiceData.CREATOR);
        questChoices=in.createTypedArrayList(SenClozeChoiceData.CREATOR);
        userMark=in.readString();
        userAnswer=in.readString();
        currStatus=in.readInt();
        // Score is the last value in the stream. Anything added after it must also be written
        // after score in writeToParcel.
        score=in.readInt();}

    /**
     * ClozeTestStepItemList uses this CREATOR to rebuild each sub-question in its list.
     */
    public static final Creator<ClozeTestSubItemData> CREATOR = new Creator<ClozeTestSubItemData>() {
        @Override
        public ClozeTestSubItemData createFromParcel(Parcel in) {
            return new ClozeTestSubItemData(in);
        }

        @Override
        public ClozeTestSubItemData[] newArray(int size) {
            return new ClozeTestSubItemData[size];
        }
    };
    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(questIdx);
        dest.writeString(questAnswer);
        dest.writeString(questWordSpeech);
        dest.writeString(analysis);
        // Each list is written as a count followed by its elements. A null list is marked so that
        // it reads back as null, not empty.
        dest.writeTypedList(sysWordSpeech);
        dest.writeTypedList(questChoices);
        // userMark and userAnswer are adjacent strings, so they too depend only on order. A null
        // value in either round-trips as null.
        dest.writeString(userMark);
        dest.writeString(userAnswer);
        dest.writeInt(currStatus);
        dest.writeInt(score);
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getQuestIdx() {
        return questIdx;
    }

    public void setQuestIdx(int questIdx) {
        this.questIdx = questIdx;
    }

    public String getQuestAnswer() {
        return questAnswer;
    }

    public void setQuestAnswer(String questAnswer) {
        this.questAnswer = questAnswer;
    }

    public String getQuestWordSpeech() {
        return questWordSpeech;
    }

    public void setQuestWordSpeech(String questWordSpeech) {
        this.questWordSpeech = questWordSpeech;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public List<SenClozeChoiceData> getSysWordSpeech() {
        return sysWordSpeech;
    }

    public void setSysWordSpeech(List<SenClozeChoiceData> sysWordSpeech) {
        this.sysWordSpeech = sysWordSpeech;
    }

    public List<SenClozeChoiceData> getQuestChoices() {
        return questChoices;
    }

    public void setQuestChoices(List<SenClozeChoiceData> questChoices) {
        this.questChoices = questChoices;
    }

    public String getUserMark() {
        return userMark;
    }

    public void setUserMark(String userMark) {
        this.userMark = userMark;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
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
}
