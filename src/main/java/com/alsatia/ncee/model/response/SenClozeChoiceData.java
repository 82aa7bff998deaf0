/*
 * Holds one cloze answer choice made of a tag, English and CN text, and the ishoice flag,
 * parcelled as an element of SenClozeQuestItemData's questChoices list. The three strings are
 * written as they are, and the flag is packed into a single byte.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SenClozeChoiceData implements Parcelable {

    private String choiceTag;
    private String choiceEN;
    private String choiceCN;
    private boolean ishoice;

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

    public String getChoiceCN() {
        return choiceCN;
    }

    public void setChoiceCN(String choiceCN) {
        this.choiceCN = choiceCN;
    }

    public boolean isIshoice() {
        return ishoice;
    }

    public void setIshoice(boolean ishoice) {
        this.ishoice = ishoice;
    }

    protected SenClozeChoiceData(Parcel in) {
        choiceTag = in.readString();
        choiceEN = in.readString();
        choiceCN = in.readString();
        // Any nonzero byte reads as true. writeToParcel sends 1 for true and 0 for false, so true
        // comes back as 1 != 0.
        ishoice = in.readByte() != 0;
    }

    public static final Creator<SenClozeChoiceData> CREATOR = new Creator<SenClozeChoiceData>() {
        @Override
        public SenClozeChoiceData createFromParcel(Parcel in) {
            return new SenClozeChoiceData(in);
        }

        @Override
        public SenClozeChoiceData[] newArray(int size) {
            return new SenClozeChoiceData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(choiceTag);
        dest.writeString(choiceEN);
        dest.writeString(choiceCN);
        // This must stay the last write, because the constructor ends with the matching readByte.
        dest.writeByte((byte) (ishoice ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
