/*
 * Holds state as public fields and flattens it into a React Native map with toWritableMap. The
 * counters F1 to F3 come from the nested WordBookStat, whose inner WordStat the constructor
 * creates.
 */
package com.alsatia.wordbook_module.model;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import java.io.Serializable;

public class WordBookLeakFilling implements Serializable {
    public WordBookStat WordBookStat;
    public int currStatus;
    public String error;
    public String userWordBookID;
    public boolean Judgment;
    public int currentStarLevel;
    public String currentInitial;
    public boolean HiddenRightBtn;

    /**
     * Defaults: currentStarLevel -1, currentInitial "a-b", error "", and userWordBookID left null.
     */
    public WordBookLeakFilling() {
        this.WordBookStat = new WordBookStat();
        this.error = "";
        this.Judgment = false;
        this.currentStarLevel = -1;
        this.currentInitial = "a-b";
        this.HiddenRightBtn = false;
    }

    public WritableMap toWritableMap() {
        WritableMap params = new WritableNativeMap();
        WritableMap wordBookStat = new WritableNativeMap();
        // Reads through WordBookStat.getWordBookStat(), so both the outer object and its inner
        // WordStat must be non-null when this runs.
        wordBookStat.putInt("F1", WordBookStat.getWordBookStat().getF1());
        wordBookStat.putInt("F2", WordBookStat.getWordBookStat().getF2());
        wordBookStat.putInt("F3", WordBookStat.getWordBookStat().getF3());
        params.putMap("WordBookStat", wordBookStat);
        // Stays null unless set, so the map then holds a null for this key; currStatus is not put
        // into the map.
        params.putString("userWordBookID", userWordBookID);
        params.putString("error", error);
        params.putBoolean("Judgment", Judgment);
        params.putInt("currentStarLevel", currentStarLevel);
        params.putString("currentInitial", currentInitial);
        params.putBoolean("HiddenRightBtn", HiddenRightBtn);
        return params;
    }
}
