/*
 * Wraps one WordStat holding three int counters, F1 to F3. The constructor creates that WordStat,
 * so getWordBookStat is non-null until the setter is given null.
 */
package com.alsatia.wordbook_module.model;

import java.io.Serializable;

public class WordBookStat implements Serializable {
    private WordStat WordBookStat;

    /**
     * A non-static inner class, so outside code needs an enclosing instance to make one, e.g.
     * outer.new WordStat().
     */
    public class WordStat implements Serializable {
        public int F1;
        public int F2;
        public int F3;

        public int getF1() {
            return F1;
        }

        public void setF1(int f1) {
            this.F1 = f1;
        }

        public int getF2() {
            return F2;
        }

        public void setF2(int f2) {
            this.F2 = f2;
        }

        public int getF3() {
            return F3;
        }

        public void setF3(int f3) {
            this.F3 = f3;
        }
    }

    public WordBookStat() {
        this.WordBookStat = new WordStat();
    }

    public WordStat getWordBookStat() {
        return WordBookStat;
    }

    public void setWordBookStat(WordStat wordBookStat) {
        this.WordBookStat = wordBookStat;
    }

}
