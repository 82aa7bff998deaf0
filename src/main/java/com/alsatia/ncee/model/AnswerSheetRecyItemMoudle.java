package com.alsatia.ncee.model;

/**
 * 答题卡数据类
 */

public class AnswerSheetRecyItemMoudle {

    /**
     *  显示的内容
     */
    public String showText ;

    /**
     * 题目个选项是否是正确的   第一个选项是下面答案器的key值
     */
    public Boolean anwswerIsRight ;

    /**
     * 是有有具体的几个答案
     */
    public boolean isChoiceQuest ;
}
