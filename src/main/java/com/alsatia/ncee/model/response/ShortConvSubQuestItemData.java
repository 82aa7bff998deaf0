/*
 * Holds one sub-question and moves it through an Android Parcel. It carries the question text, the
 * translated text, the choices, the answer, the analysis, the user's answer and a score.
 * writeToParcel and the Parcel constructor must stay in step: seven strings and one typed list of
 * CommonChoiceData, in the same sequence, with the list in fourth position. The score is kept as a
 * string, not a number.
 */
package com.alsatia.ncee.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShortConvSubQuestItemData implements Parcelable {

  private String id;
  private String questText;
  private String questTextCN;
  private List<Integer> questKeyWordIdx;
  private List<CommonChoiceData> questChoices;
  private String questAnswer;
  private String analysis;
  private String userAnswer;
  /**
   * Held as a string, so any numeric use must parse it first.
   */
  private String score;

  protected ShortConvSubQuestItemData(Parcel in) {
    id = in.readString();
    questText = in.readString();
    questTextCN = in.readString();
    // Each element is rebuilt through CommonChoiceData.CREATOR. A null list written by
    // writeTypedList comes back as null, not as an empty list.
    questChoices = in.createTypedArrayList(CommonChoiceData.CREATOR);
    questAnswer = in.readString();
    analysis = in.readString();
    userAnswer = in.readString();
    score = in.readString();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(questText);
    dest.writeString(questTextCN);
    // Writes the list's length and then each element, which is the layout createTypedArrayList
    // expects on the read side.
    dest.writeTypedList(questChoices);
    dest.writeString(questAnswer);
    dest.writeString(analysis);
    dest.writeString(userAnswer);
    dest.writeString(score);
  }

  @Override public int describeContents() {
    return 0;
  }

  public static final Creator<ShortConvSubQuestItemData> CREATOR =
      new Creator<ShortConvSubQuestItemData>() {
        @Override public ShortConvSubQuestItemData createFromParcel(Parcel in) {
          return new ShortConvSubQuestItemData(in);
        }

        @Override public ShortConvSubQuestItemData[] newArray(int size) {
          return new ShortConvSubQuestItemData[size];
        }
      };

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getQuestText() {
    return questText;
  }

  public void setQuestText(String questText) {
    this.questText = questText;
  }

  public String getQuestTextCN() {
    return questTextCN;
  }

  public void setQuestTextCN(String questTextCN) {
    this.questTextCN = questTextCN;
  }

  public List<Integer> getQuestKeyWordIdx() {
    return questKeyWordIdx;
  }

  public void setQuestKeyWordIdx(List<Integer> questKeyWordIdx) {
    this.questKeyWordIdx = questKeyWordIdx;
  }

  public List<CommonChoiceData> getQuestChoices() {
    return questChoices;
  }

  public void setQuestChoices(List<CommonChoiceData> questChoices) {
    this.questChoices = questChoices;
  }

  public String getQuestAnswer() {
    return questAnswer;
  }

  public void setQuestAnswer(String questAnswer) {
    this.questAnswer = questAnswer;
  }

  public String getAnalysis() {
    return analysis;
  }

  public void setAnalysis(String analysis) {
    this.analysis = analysis;
  }

  public String getUserAnswer() {
    return userAnswer;
  }

  public void setUserAnswer(String userAnswer) {
    this.userAnswer = userAnswer;
  }

  public String getScore() {
    return score;
  }

  public void setScore(String score) {
    this.score = score;
  }
}
