package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One answer choice, with its tag and English and Chinese text.
 */
public class CommonChoiceData implements  Parcelable{

    private String choiceTag;					/*選項論述標籤*/
    private String choiceEN;					/*選項論述英文*/
    private String choiceCN;					/*選項論述中文*/
    private List<Integer> choiceKeyWordIdx;	/*選項論述關鍵字索引*/


    /**
     * The three strings and the keyword index list are read, so the constructor and writeToParcel
     * must agree on these four in this order.
     */
    protected CommonChoiceData(Parcel in) {

        choiceTag=in.readString();
        choiceEN=in.readString();
        choiceCN=in.readString();
        choiceKeyWordIdx=in.readArrayList(Integer.class.getClassLoader());

    }

    public static final Creator<CommonChoiceData> CREATOR = new Creator<CommonChoiceData>() {
        @Override
        public CommonChoiceData createFromParcel(Parcel in) {
            return new CommonChoiceData(in);
        }

        @Override
        public CommonChoiceData[] newArray(int size) {
            return new CommonChoiceData[size];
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

    public String getChoiceCN() {
        return choiceCN;
    }

    public void setChoiceCN(String choiceCN) {
        this.choiceCN = choiceCN;
    }

    public List<Integer> getChoiceKeyWordIdx() {
        return choiceKeyWordIdx;
    }

    public void setChoiceKeyWordIdx(List<Integer> choiceKeyWordIdx) {
        this.choiceKeyWordIdx = choiceKeyWordIdx;
    }
    @Override
    public int describeContents(){
        return 0;
    }

    /**
     * The same three strings and keyword index list, in the same order the constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(choiceTag);
        dest.writeString(choiceEN);
        dest.writeString(choiceCN);
        dest.writeList(choiceKeyWordIdx);

    }
}
