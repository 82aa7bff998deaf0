/*
 * Carries one exercise's vocabulary (an id, a task id and a list of VocabularyWordData) between
 * Android components in a Parcel. CREATOR hands the parcel to the protected constructor, which
 * reads the two strings and then the list in the order writeToParcel wrote them.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Vocabulary of an exercise: its id, task and words.
 * Parcelable; fields are parcelled in declaration order and read back in the same order.
 */
public class VocabularyList implements Parcelable {
    private String id;
    private String taskID;
    private List<VocabularyWordData> wordsList;

    public String getId() {
        return id;
    }

    public String getTaskID() {
        return taskID;
    }

    public List<VocabularyWordData> getWordsList() {
        return wordsList;
    }

    protected VocabularyList(Parcel in) {
        id = in.readString();
        taskID = in.readString();
        // Each word is rebuilt through VocabularyWordData.CREATOR, so that class must read its
        // fields in the order it writes them. A null list written by writeTypedList is read back
        // as null.
        wordsList = in.createTypedArrayList(VocabularyWordData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(taskID);
        dest.writeTypedList(wordsList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VocabularyList> CREATOR = new Creator<VocabularyList>() {
        @Override
        public VocabularyList createFromParcel(Parcel in) {
            return new VocabularyList(in);
        }

        @Override
        public VocabularyList[] newArray(int size) {
            return new VocabularyList[size];
        }
    };
}
