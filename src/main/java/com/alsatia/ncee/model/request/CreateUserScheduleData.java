/*
 * Carries a measure identifier, a test cycle and a version as plain mutable fields with paired
 * getters and setters, and no setter checks its input.
 */
package com.alsatia.ncee.model.request;

public class CreateUserScheduleData {
    private String measureID;
    private int testCycle;//长度
    /**
     * An unset version or testCycle stays at the int default of 0.
     */
    private int version;

    public String getMeasureID() {
        return measureID;
    }

    public void setMeasureID(String measureID) {
        this.measureID = measureID;
    }

    public int getTestCycle() {
        return testCycle;
    }

    public void setTestCycle(int testCycle) {
        this.testCycle = testCycle;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
