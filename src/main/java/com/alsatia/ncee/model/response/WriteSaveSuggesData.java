/*
 * Pairs one paragraph of a written answer with the suggestion text for it, and lets the pair
 * travel in a Parcel. CREATOR builds it through the protected constructor, which reads paragraph
 * and then suggestions, just as writeToParcel wrote them.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Suggestions for one paragraph of a written answer.
 * Parcelable; fields are parcelled in declaration order and read back in the same order.
 */
public class WriteSaveSuggesData implements Parcelable {
    private String paragraph;
    private String suggestions;

    public String getParagraph() {
        return paragraph;
    }

    public String getSuggestions() {
        return suggestions;
    }

    protected WriteSaveSuggesData(Parcel in) {
        paragraph = in.readString();
        // Both fields are plain strings with no tag in the parcel. Swapping these two reads would
        // silently give each field the other's text.
        suggestions = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paragraph);
        dest.writeString(suggestions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WriteSaveSuggesData> CREATOR = new Creator<WriteSaveSuggesData>() {
        @Override
        public WriteSaveSuggesData createFromParcel(Parcel in) {
            return new WriteSaveSuggesData(in);
        }

        @Override
        public WriteSaveSuggesData[] newArray(int size) {
            return new WriteSaveSuggesData[size];
        }
    };
}
