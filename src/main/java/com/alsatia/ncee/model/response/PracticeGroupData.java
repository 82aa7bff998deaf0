package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One exercise group of a practice list, with its task, order index and status.
 * Parcelable; fields are parcelled in declaration order and read back in the same order.
 */
public class PracticeGroupData implements Parcelable {
    private String groupID;
    private String taskID;
    private int sortIdx;
    private int currStatus;

    public String getGroupID() {
        return groupID;
    }

    public String getTaskID() {
        return taskID;
    }

    public int getSortIdx() {
        return sortIdx;
    }

    public int getCurrStatus() {
        return currStatus;
    }

    protected PracticeGroupData(Parcel in) {
        groupID = in.readString();
        taskID = in.readString();
        sortIdx = in.readInt();
        currStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupID);
        dest.writeString(taskID);
        dest.writeInt(sortIdx);
        dest.writeInt(currStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PracticeGroupData> CREATOR = new Creator<PracticeGroupData>() {
        @Override
        public PracticeGroupData createFromParcel(Parcel in) {
            return new PracticeGroupData(in);
        }

        @Override
        public PracticeGroupData[] newArray(int size) {
            return new PracticeGroupData[size];
        }
    };
}
