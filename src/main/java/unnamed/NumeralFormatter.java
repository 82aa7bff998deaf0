/*
 * Formats small integers for display, either as a Chinese numeral for 1 to 9 or as a fixed list of
 * twenty filled circled digits.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 数字格式化
 */

public class NumeralFormatter {

    /**
     * 用汉字表示1到9
     *
     * @param number 数字
     * @return 对应中文字符
     */
    public static String chineseNumeral(int number) {
        // Stays empty for any number outside 1–9 (0, negatives, 10 and up), so callers get ""
        // rather than an exception.
        String text = "";
        switch (number) {
            case 1:
                text = "一";
                break;
            case 2:
                text = "二";
                break;
            case 3:
                text = "三";
                break;
            case 4:
                text = "四";
                break;
            case 5:
                text = "五";
                break;
            case 6:
                text = "六";
                break;
            case 7:
                text = "七";
                break;
            case 8:
                text = "八";
                break;
            case 9:
                text = "九";
                break;
        }
        return text;
    }

    /**
     * 圆圈样式的数字(一到二十)
     *
     * @return 所有数字
     */
    public static ArrayList<String> circledNumbers() {
        // A fresh list is built on each call, so a caller may change it freely. Index i holds the
        // glyph for i+1: get(0) is "❶", get(19) is "⓴", and get(20) throws
        // IndexOutOfBoundsException.
        ArrayList<String> circledNumber = new ArrayList<>();
        circledNumber.add("❶");
        circledNumber.add("❷");
        circledNumber.add("❸");
        circledNumber.add("❹");
        circledNumber.add("❺");
        circledNumber.add("❻");
        circledNumber.add("❼");
        circledNumber.add("❽");
        circledNumber.add("❾");
        circledNumber.add("❿");
        circledNumber.add("⓫");
        circledNumber.add("⓬");
        circledNumber.add("⓭");
        circledNumber.add("⓮");
        circledNumber.add("⓯");
        circledNumber.add("⓰");
        circledNumber.add("⓱");
        circledNumber.add("⓲");
        circledNumber.add("⓳");
        circledNumber.add("⓴");
        return circledNumber;
    }
}
