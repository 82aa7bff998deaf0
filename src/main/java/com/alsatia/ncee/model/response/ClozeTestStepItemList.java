/*
 * Carries one step of a cloze-test question: its name, index, status, the index of its current
 * sub-question, and its sub-question list. It is parceled so it can travel inside
 * ClozeTestQuestItemData's typed step list. The Parcel constructor reads the five fields in
 * exactly the order writeToParcel writes them.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClozeTestStepItemList implements  Parcelable{

    private String stepName;				/*環節名稱*/
    private int stepIdx;				/*環節索引*/
    private int currStatus;				/*環節狀態*/
    private int currQuestIdx;			/*目標題目索引編號*/
    private List<ClozeTestSubItemData> subQuestGuide;/*完形填空題目清單*/
    /**
     * Reads stepName, then three ints, then the sub-question list. The three ints look alike in
     * the parcel, so reordering them in only one of the two methods silently swaps their values
     * instead of failing.
     */
    protected ClozeTestStepItemList(Parcel in) {

        stepName=in.readString();
        stepIdx=in.readInt();
        currStatus=in.readInt();
        currQuestIdx=in.readInt();
        // Each sub-question is rebuilt with ClozeTestSubItemData.CREATOR. A list written as null
        // comes back as null.
        subQuestGuide=in.createTypedArrayList(ClozeTestSubItemData.CREATOR);

    }

    /**
     * ClozeTestQuestItemData passes this CREATOR to createTypedArrayList to rebuild its steps.
     */
    public static final Creator<ClozeTestStepItemList> CREATOR = new Creator<ClozeTestStepItemList>() {
        @Override
        public ClozeTestStepItemList createFromParcel(Parcel in) {
            return new ClozeTestStepItemList(in);
        }

        @Override
        public ClozeTestStepItemList[] newArray(int size) {
            return new ClozeTestStepItemList[size];
        }
    };

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public int getStepIdx() {
        return stepIdx;
    }

    public void setStepIdx(int stepIdx) {
        this.stepIdx = stepIdx;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    public int getCurrQuestIdx() {
        return currQuestIdx;
    }

    public void setCurrQuestIdx(int currQuestIdx) {
        this.currQuestIdx = currQuestIdx;
    }

    public List<ClozeTestSubItemData> getSubQuestGuide() {
        return subQuestGuide;
    }

    public void setSubQuestGuide(List<ClozeTestSubItemData> subQuestGuide) {
        this.subQuestGuide = subQuestGuide;
    }
    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(stepName);
        dest.writeInt(stepIdx);
        dest.writeInt(currStatus);
        dest.writeInt(currQuestIdx);
        // Writes the count and then each sub-question through ClozeTestSubItemData.writeToParcel.
        // This nested data must be the last thing written, matching the last read in the
        // constructor.
        dest.writeTypedList(subQuestGuide);

    }
}
