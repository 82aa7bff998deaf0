/*
 * Mutable bean with a getter and setter for each field. Until set, the ints are 0, fragment is
 * null and haveAddExcess is false.
 */
package com.alsatia.ncee.model.response;

/**
 * One span found in a text: its range, type, text fragment, and whether extra characters were added.
 */
public class SpanStrEntity {
    /**
     * Start of the range. Nothing here checks that it is not greater than endInt.
     */
    private int beginInt;
    private int endInt;
    private int spanType;
    /**
     * Set independently of beginInt and endInt, so its length is not kept in sync with the range.
     */
    private String fragment;
    private boolean haveAddExcess;

    public int getBeginInt() {
        return beginInt;
    }

    public void setBeginInt(int beginInt) {
        this.beginInt = beginInt;
    }

    public int getEndInt() {
        return endInt;
    }

    public void setEndInt(int endInt) {
        this.endInt = endInt;
    }

    public int getSpanType() {
        return spanType;
    }

    public void setSpanType(int spanType) {
        this.spanType = spanType;
    }

    public String getFragment() {
        return fragment;
    }

    public void setFragment(String fragment) {
        this.fragment = fragment;
    }

    public boolean isHaveAddExcess() {
        return haveAddExcess;
    }

    public void setHaveAddExcess(boolean haveAddExcess) {
        this.haveAddExcess = haveAddExcess;
    }
}
