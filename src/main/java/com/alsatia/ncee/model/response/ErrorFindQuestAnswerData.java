/*
 * Pairs a word index with a description string and parcels the two in a fixed order.
 * ErrorFindQuestSubItemData keeps a list of these and parcels it through this class's CREATOR and
 * writeToParcel.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrorFindQuestAnswerData implements Parcelable{

    private int wordIdx;
    private String description;

    /**
     * Reads wordIdx then description, matching writeToParcel; as the only constructor it means
     * outside this package and subclasses, instances come from CREATOR.
     */
    protected ErrorFindQuestAnswerData(Parcel in) {
        wordIdx = in.readInt();
        description = in.readString();
    }

    public static final Creator<ErrorFindQuestAnswerData> CREATOR = new Creator<ErrorFindQuestAnswerData>() {
        @Override
        public ErrorFindQuestAnswerData createFromParcel(Parcel in) {
            return new ErrorFindQuestAnswerData(in);
        }

        @Override
        public ErrorFindQuestAnswerData[] newArray(int size) {
            return new ErrorFindQuestAnswerData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(wordIdx);
        dest.writeString(description);
    }

    public int getWordIdx() {
        return wordIdx;
    }

    public void setWordIdx(int wordIdx) {
        this.wordIdx = wordIdx;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
