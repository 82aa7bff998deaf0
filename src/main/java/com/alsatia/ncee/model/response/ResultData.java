/*
 * Mutable holder of one string list. The getter returns the stored list itself.
 */
package com.alsatia.ncee.model.response;

import java.util.ArrayList;

/**
 * Labels of a result tag list.
 */
public class ResultData {
    private ArrayList<String> arrayList;

    public ArrayList<String> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<String> arrayList) {
        this.arrayList = arrayList;
    }
}
