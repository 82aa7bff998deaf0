/*
 * Holds a construction practice session: group and task identifiers, practice type, status, total
 * elapsed seconds, average score, current question index and the list of questions. It extends
 * Body parameterized by itself and implements Parcelable. The Parcel constructor and writeToParcel
 * handle the eight fields in the same order. Each ConstructionQuestData in questGuide is parceled
 * through its own CREATOR and writeToParcel, which in turn parcels that question's sub-questions.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alsatia.ncee.model.base.Body;

import java.util.ArrayList;

public class ConstructionData extends Body<ConstructionData> implements Parcelable {
	private String groupID;
	private int practiceType;
	private String taskID;
	private int currStatus;
	private int totalElapsedSec;
	private int avgScore;
	private int currQuestIdx;
	private ArrayList<ConstructionQuestData> questGuide;

	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this object.
	 */
	public ArrayList<ConstructionQuestData> getQuestGuide() {
		return questGuide;
	}

	public void setQuestGuide(ArrayList<ConstructionQuestData> questGuide) {
		this.questGuide = questGuide;
	}

	/**
	 * Strings and ints interleave here: groupID, practiceType, taskID, then four ints. Reading an
	 * int where writeToParcel put a string misaligns every later field, so both methods must
	 * change together.
	 */
	protected ConstructionData(Parcel in) {
		groupID = in.readString();
		practiceType = in.readInt();
		taskID = in.readString();
		currStatus = in.readInt();
		totalElapsedSec = in.readInt();
		avgScore = in.readInt();
		currQuestIdx = in.readInt();
		// A questGuide written as null reads back as null, not as an empty list.
		questGuide = in.createTypedArrayList(ConstructionQuestData.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(groupID);
		dest.writeInt(practiceType);
		dest.writeString(taskID);
		dest.writeInt(currStatus);
		dest.writeInt(totalElapsedSec);
		dest.writeInt(avgScore);
		dest.writeInt(currQuestIdx);
		// For example, three questions write the count 3 and then each question's fields and
		// sub-questions in turn.
		dest.writeTypedList(questGuide);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Rebuilds a session from a Parcel. newArray only allocates an array of nulls.
	 */
	public static final Creator<ConstructionData> CREATOR = new Creator<ConstructionData>() {
		@Override
		public ConstructionData createFromParcel(Parcel in) {
			return new ConstructionData(in);
		}

		@Override
		public ConstructionData[] newArray(int size) {
			return new ConstructionData[size];
		}
	};

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public int getPracticeType() {
		return practiceType;
	}

	public void setPracticeType(int practiceType) {
		this.practiceType = practiceType;
	}

	public String getTaskID() {
		return taskID;
	}

	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}

	public int getCurrStatus() {
		return currStatus;
	}

	public void setCurrStatus(int currStatus) {
		this.currStatus = currStatus;
	}

	public int getTotalElapsedSec() {
		return totalElapsedSec;
	}

	public void setTotalElapsedSec(int totalElapsedSec) {
		this.totalElapsedSec = totalElapsedSec;
	}

	public int getAvgScore() {
		return avgScore;
	}

	public void setAvgScore(int avgScore) {
		this.avgScore = avgScore;
	}

	public int getCurrQuestIdx() {
		return currQuestIdx;
	}

	public void setCurrQuestIdx(int currQuestIdx) {
		this.currQuestIdx = currQuestIdx;
	}
}
