/*
 * Holds one word book's data, with each field mapped by Gson @SerializedName to a capitalized JSON
 * key. toWritableMap copies the fields into a React Native map for the JS bridge, nested under the
 * key "currentBook".
 */
package com.alsatia.wordbook_module.model;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WordBookInfo implements Serializable {
    /**
     * Gson reads and writes this field under "UserWordBookID"; each field below follows the same
     * pattern with its own key.
     */
    @SerializedName("UserWordBookID")
    private String userWordBookID;
    @SerializedName("WordBookType")
    private int wordBookType;
    @SerializedName("WordBookName")
    private String wordBookName;
    @SerializedName("CurrStatus")
    private int currStatus;
    @SerializedName("TotalWords")
    private int totalWords;
    @SerializedName("TimeMark")
    private String timeMark;
    @SerializedName("TestType")
    private int testType;

    @SerializedName("Progress")
    private int progress;

    /**
     * The strings start as "" so toWritableMap puts empty strings rather than nulls when they were
     * never set; the int fields default to 0.
     */
    public WordBookInfo() {
        this.userWordBookID ="";
        this.wordBookName ="";
        this.timeMark ="";
    }
    /**
     * Produces {currentBook: {UserID, UserWordBookID, WordBookType, ...}}, using the same key
     * names as the JSON mapping.
     */
    public WritableMap toWritableMap() {
        WritableMap params = new WritableNativeMap();
        WritableMap currentBook = new WritableNativeMap();
        // No field backs UserID, so it is always an empty string here.
        currentBook.putString("UserID", "");
        currentBook.putString("UserWordBookID", this.getUserWordBookID());
        currentBook.putInt("WordBookType", this.getWordBookType());
        currentBook.putString("WordBookName", this.getWordBookName());
        currentBook.putInt("CurrStatus", this.getCurrStatus());
        currentBook.putInt("TotalWords", this.getTotalWords());
        currentBook.putString("TimeMark", this.getTimeMark());
        currentBook.putInt("TestType", this.getTestType());
        currentBook.putInt("Progress", this.getProgress());
        // JS receives an outer map whose only key is "currentBook".
        params.putMap("currentBook", currentBook);
        return params;
    }
    public String getUserWordBookID() {
        return this.userWordBookID;
    }

    public void setUserWordBookID(String userWordBookID) {
        this.userWordBookID = userWordBookID;
    }

    public int getWordBookType() {
        return this.wordBookType;
    }

    public void setWordBookType(int wordBookType) {
        this.wordBookType = wordBookType;
    }

    public String getWordBookName() {
        return this.wordBookName;
    }

    public void setWordBookName(String wordBookName) {
        this.wordBookName = wordBookName;
    }

    public int getCurrStatus() {
        return this.currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    public int getTotalWords() {
        return this.totalWords;
    }

    public void setTotalWords(int totalWords) {
        this.totalWords = totalWords;
    }

    public String getTimeMark() {
        return this.timeMark;
    }

    public void setTimeMark(String timeMark) {
        this.timeMark = timeMark;
    }

    public int getTestType() {
        return this.testType;
    }

    public void setTestType(int testType) {
        this.testType = testType;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) { this.progress = progress; }
}
