/*
 * Records one user answer in a fill-in exercise: the attempt it belongs to, which blank it fills
 * and the answer given, plus two integer flags exchanged with the server. Each field has a plain
 * getter and setter with no checks, and the int fields are 0 until set.
 */
package com.alsatia.ncee.model;

/**
 * Description: (填空题目用户操作数据结构)
 */

public class FillUserAnswerData {
    private String no;      // 本次完型答题的ID
    private int wordIndex;  // 具体哪一个空
    private String answer;  // 用户填写的答案 如果是 音频试题 就是答案索引


    /**
     *  服务器会使用
     */
    private int operationflag ;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getWordIndex() {
        return wordIndex;
    }

    public void setWordIndex(int wordIndex) {
        this.wordIndex = wordIndex;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getOperationflag() {
        return operationflag;
    }

    public void setOperationflag(int operationflag) {
        this.operationflag = operationflag;
    }



    /**   服务器返回给服务器的参数 0 本地记录 1提交过 有提示单词 2提交过 没有提示单词
     */

    private int hasCueWord ;

    public int getHasCueWord() {
        return hasCueWord;
    }

    public void setHasCueWord(int hasCueWord) {
        this.hasCueWord = hasCueWord;
    }
}
