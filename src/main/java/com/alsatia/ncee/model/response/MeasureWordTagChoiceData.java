/*
 * Carries one answer choice, a tag plus an English text, and makes it parcelable so that
 * MeasureWordSubData can nest a list of them. The two strings are written and read in the same
 * order, tag first and then the English text.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class MeasureWordTagChoiceData implements Parcelable {

    private String choiceTag;
    private String choiceEN;

    /**
     * Either string may come back null when null was written, since readString mirrors
     * writeString.
     */
    protected MeasureWordTagChoiceData(Parcel in) {
        choiceTag = in.readString();
        choiceEN = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(choiceTag);
        dest.writeString(choiceEN);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MeasureWordTagChoiceData> CREATOR = new Creator<MeasureWordTagChoiceData>() {
        @Override
        public MeasureWordTagChoiceData createFromParcel(Parcel in) {
            return new MeasureWordTagChoiceData(in);
        }

        @Override
        public MeasureWordTagChoiceData[] newArray(int size) {
            return new MeasureWordTagChoiceData[size];
        }
    };
    public String getChoiceTag() {
        return choiceTag;
    }

    public void setChoiceTag(String choiceTag) {
        this.choiceTag = choiceTag;
    }

    public String getChoiceEN() {
        return choiceEN;
    }

    public void setChoiceEN(String choiceEN) {
        this.choiceEN = choiceEN;
    }
}
