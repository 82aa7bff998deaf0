/*
 * Saves one step of a section-training run: group and source IDs, the answer text, a stepType code
 * and the time taken.
 */
package com.alsatia.ncee.model.request;

public class SectionTrainSaveJsonData {

    /**
     * groupID :
     * sysID :
     * userAnswer : 默认值为-1
     * stepType : 1：词意选择
     2:拼写
     3:合并句子
     4:替换单词
     5:语句变换
     6:核心语法
     7:课文知识
     * elapsedSec : 1
     */

    private String groupID;
    private String sysID;
    /**
     * userAnswer is a String even when it carries the default -1 from the sample, so the caller
     * passes "-1" as text.
     */
    private String userAnswer;
    /**
     * stepType takes any int; only 1 to 7 are listed above, and an unset one stays 0.
     */
    private int stepType;
    private int elapsedSec;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getSysID() {
        return sysID;
    }

    public void setSysID(String sysID) {
        this.sysID = sysID;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public int getStepType() {
        return stepType;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }

    public int getElapsedSec() {
        return elapsedSec;
    }

    public void setElapsedSec(int elapsedSec) {
        this.elapsedSec = elapsedSec;
    }
}
