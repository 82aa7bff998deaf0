/*
 * Holds the result of a measurement service and moves it through a Parcel: service id, name and
 * status code, measure id, learning start time, a task list, a MeasureReport, MeasureSuggestions
 * and ReadyExam. It extends Body with its own type as the argument. The Parcel order differs from
 * the declaration order, since serviceName is written before serviceCurrStatus and the task list
 * follows at once, so keep the constructor in step with the sequence in writeToParcel, not with
 * the field list.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.List;

public class MeasureResult extends Body<MeasureResult> implements Parcelable{

    private String serviceID;
    private int serviceCurrStatus;
    private String serviceName;
    private String measureID;
    private String learningStartTime;
    private MeasureReport measureReport;
    /**
     * Declared as List but written with writeTypedList and read with createTypedArrayList, so
     * after a round trip it is an ArrayList, or null if it was null.
     */
    private List<TaskInfoList> taskList;
    private MeasureSuggestions suggestions;
    private ReadyExam readyExam;

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public int getServiceCurrStatus() {
        return serviceCurrStatus;
    }

    public void setServiceCurrStatus(int serviceCurrStatus) {
        this.serviceCurrStatus = serviceCurrStatus;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getMeasureID() {
        return measureID;
    }

    public void setMeasureID(String measureID) {
        this.measureID = measureID;
    }

    public String getLearningStartTime() {
        return learningStartTime;
    }

    public void setLearningStartTime(String learningStartTime) {
        this.learningStartTime = learningStartTime;
    }

    public MeasureReport getMeasureReport() {
        return measureReport;
    }

    public void setMeasureReport(MeasureReport measureReport) {
        this.measureReport = measureReport;
    }

    public List<TaskInfoList> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskInfoList> taskList) {
        this.taskList = taskList;
    }

    public MeasureSuggestions getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(MeasureSuggestions suggestions) {
        this.suggestions = suggestions;
    }

    public ReadyExam getReadyExam() {
        return readyExam;
    }

    public void setReadyExam(ReadyExam readyExam) {
        this.readyExam = readyExam;
    }



    public static final Creator<MeasureResult> CREATOR = new Creator<MeasureResult>() {
        @Override
        public MeasureResult createFromParcel(Parcel source) {
            return new MeasureResult(source);
        }

        @Override
        public MeasureResult[] newArray(int size) {
            return new MeasureResult[size];
        }
    };

    /**
     * The three nested objects are read with readParcelable, each given its class's loader to
     * resolve the stored class name; a null written by writeParcelable returns null.
     */
    protected MeasureResult(Parcel in) {
        serviceID = in.readString();
        serviceName = in.readString();
        serviceCurrStatus = in.readInt();
        // Rebuilt entry by entry through TaskInfoList.CREATOR.
        taskList = in.createTypedArrayList(TaskInfoList.CREATOR);
        measureID = in.readString();
        learningStartTime = in.readString();
        measureReport = in.readParcelable(MeasureReport.class.getClassLoader());

        suggestions = in.readParcelable(MeasureSuggestions.class.getClassLoader());
        readyExam = in.readParcelable(ReadyExam.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceID);
        dest.writeString(serviceName);
        dest.writeInt(serviceCurrStatus);
        dest.writeTypedList(taskList);
        dest.writeString(measureID);
        dest.writeString(learningStartTime);
        // writeParcelable first writes the object's class name and then calls its writeToParcel
        // with the same flags.
        dest.writeParcelable(measureReport,flags);
        dest.writeParcelable(suggestions,flags);
        dest.writeParcelable(readyExam,flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
