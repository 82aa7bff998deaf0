/*
 * Wraps a single elapsed-seconds count, which is 0 when never set.
 */
package com.alsatia.ncee.model.request;

public class ElapsedSecData {

    private int elapsedSec;

    public int getElapsedSec() {
        return elapsedSec;
    }

    public void setElapsedSec(int elapsedSec) {
        this.elapsedSec = elapsedSec;
    }
}
