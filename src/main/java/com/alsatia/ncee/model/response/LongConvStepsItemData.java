/*
 * Represents one step of a long-conversation question: a name, a step index, a sub-question count,
 * a status and the step's LongConvSubItemData list. writeToParcel emits the string, three ints and
 * the list. The Parcel constructor consumes them in that order and hands the list elements to
 * LongConvSubItemData.CREATOR.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LongConvStepsItemData implements Parcelable {
    private String stepName;
    private int stepIdx;
    /**
     * subQCount is a separately stored value; it is neither derived from nor checked against
     * subQuestsGuide.size().
     */
    private int subQCount;
    private int currStatus;
    private List<LongConvSubItemData> subQuestsGuide;

    /**
     * stepIdx, subQCount and currStatus are all ints, so swapping any two of them in only one
     * method would raise no error but would mix up their values.
     */
    protected LongConvStepsItemData(Parcel in) {
        stepName = in.readString();
        stepIdx = in.readInt();
        subQCount = in.readInt();
        currStatus = in.readInt();
        // A null subQuestsGuide survives the round trip as null, so callers iterating it after
        // unparcelling must handle that case.
        subQuestsGuide = in.createTypedArrayList(LongConvSubItemData.CREATOR);
    }

    public static final Creator<LongConvStepsItemData> CREATOR = new Creator<LongConvStepsItemData>() {
        @Override
        public LongConvStepsItemData createFromParcel(Parcel in) {
            return new LongConvStepsItemData(in);
        }

        @Override
        public LongConvStepsItemData[] newArray(int size) {
            return new LongConvStepsItemData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stepName);
        dest.writeInt(stepIdx);
        dest.writeInt(subQCount);
        dest.writeInt(currStatus);
        dest.writeTypedList(subQuestsGuide);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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

    public int getSubQCount() {
        return subQCount;
    }

    public void setSubQCount(int subQCount) {
        this.subQCount = subQCount;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    public List<LongConvSubItemData> getSubQuestsGuide() {
        return subQuestsGuide;
    }

    public void setSubQuestsGuide(List<LongConvSubItemData> subQuestsGuide) {
        this.subQuestsGuide = subQuestsGuide;
    }
}
