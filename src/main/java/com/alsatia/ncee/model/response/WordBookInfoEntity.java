/*
 * Adds three strings and five ints to WordBookInfo and is made Serializable. The string fields
 * start as empty strings, so their getters return non-null values until a setter stores null. The
 * int fields start at 0.
 */
package com.alsatia.ncee.model.response;

import com.alsatia.wordbook_module.model.WordBookInfo;

import java.io.Serializable;

/**
 * There is no explicit constructor, so the implicit public no-argument one applies and the field
 * initializers set the defaults.
 */
public class WordBookInfoEntity extends WordBookInfo implements Serializable {

    private String userWordBookID = "";
    private int wordBookType;
    private String wordBookName = "";
    private int currStatus;
    private int totalWords;
    private String timeMark = "";
    /**
     * progress and testType have no bounds checks, and their setters store any int exactly as
     * given.
     */
    private int progress;
    private int testType;

    public String getUserWordBookID() {
        return userWordBookID;
    }

    public void setUserWordBookID(String userWordBookID) {
        this.userWordBookID = userWordBookID;
    }

    public int getWordBookType() {
        return wordBookType;
    }

    public void setWordBookType(int wordBookType) {
        this.wordBookType = wordBookType;
    }

    public String getWordBookName() {
        return wordBookName;
    }

    public void setWordBookName(String wordBookName) {
        this.wordBookName = wordBookName;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(int currStatus) {
        this.currStatus = currStatus;
    }

    public int getTotalWords() {
        return totalWords;
    }

    public void setTotalWords(int totalWords) {
        this.totalWords = totalWords;
    }

    public String getTimeMark() {
        return timeMark;
    }

    public void setTimeMark(String timeMark) {
        this.timeMark = timeMark;
    }

    public int getTestType() {
        return testType;
    }

    public void setTestType(int testType) {
        this.testType = testType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
