/*
 * Turns text marked with [i], [b], [o], [l] and [n] pairs and lone [u] blanks into a
 * SpannableString. toSpannable calls findFirstSpan repeatedly, each pass stripping one pair or
 * blank and moving the offsets of spans already found with shiftIndex, so every stored offset ends
 * up in the final text. Each [u] becomes six "u" characters covered by a BlankSpan, and spans are
 * applied in the order found.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.alsatia.ncee.model.response.SpanStrEntity;
import com.alsatia.ncee.ui.view.fillblankview.BlankSpan;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpaceSpanFormatter {
    private static String italicOpenTag = "[i]";
    private static String italicCloseTag = "[/i]";
    private static String boldOpenTag = "[b]";
    private static String boldCloseTag = "[/b]";
    private static String colorOpenTag = "[o]";
    private static String colorCloseTag = "[/o]";
    private static String lightOpenTag = "[l]";
    private static String lightCloseTag = "[/l]";
    private static String noteOpenTag = "[n]";
    private static String noteCloseTag = "[/n]";
    private static String underlineTag = "[u]";

    /**
     * Returns the first markup hit as begin and end offsets with a type: 1 italic, 2 bold, 3 [o],
     * 4 [l], 5 [n], 6 blank, or -1 when nothing matches. The branch is picked by which open tag
     * the matched text contains, tested in the order i, b, o, l, n, u, and offsets come from the
     * first occurrence of that tag anywhere in text. For a pair, end is the close tag's index; for
     * [u], end is begin plus 3.
     */
    public static SpanStrEntity findFirstSpan(String text) {
        Pattern pattern = Pattern.compile("(\\[i\\].*?\\[/i\\])|" +
                "(\\[b\\].*?\\[/b\\])|" +
                "(\\[o\\].*?\\[/o\\])|" +
                "(\\[l\\].*?\\[/l\\])|" +
                "(\\[n\\].*?\\[/n\\])|" +
                "(\\[u\\])");
        Matcher matcher = pattern.matcher(text);
        SpanStrEntity entity = new SpanStrEntity();
        if (matcher.find()) {
            if (matcher.group(0).contains(SpaceSpanFormatter.italicOpenTag)) {
                entity.setBeginInt(text.indexOf(SpaceSpanFormatter.italicOpenTag));
                entity.setEndInt(text.indexOf(SpaceSpanFormatter.italicCloseTag));
                entity.setSpanType(1);
                // 提取从[i]开始到[/i]之前的文本
                String subText = text.substring(text.indexOf(SpaceSpanFormatter.italicOpenTag),
                        text.indexOf(SpaceSpanFormatter.italicCloseTag));
                entity.setFragment(subText);
                return entity;
            }
            if (matcher.group(0).contains(SpaceSpanFormatter.boldOpenTag)) {
                entity.setBeginInt(text.indexOf(SpaceSpanFormatter.boldOpenTag));
                entity.setEndInt(text.indexOf(SpaceSpanFormatter.boldCloseTag));
                entity.setSpanType(2);
                return entity;
            }

            if (matcher.group(0).contains(SpaceSpanFormatter.colorOpenTag)) {
                entity.setBeginInt(text.indexOf(SpaceSpanFormatter.colorOpenTag));
                entity.setEndInt(text.indexOf(SpaceSpanFormatter.colorCloseTag));
                entity.setSpanType(3);
                return entity;
            }
            if (matcher.group(0).contains(SpaceSpanFormatter.lightOpenTag)) {
                entity.setBeginInt(text.indexOf(SpaceSpanFormatter.lightOpenTag));
                entity.setEndInt(text.indexOf(SpaceSpanFormatter.lightCloseTag));
                entity.setSpanType(4);
                return entity;
            }
            if (matcher.group(0).contains(SpaceSpanFormatter.noteOpenTag)) {
                entity.setBeginInt(text.indexOf(SpaceSpanFormatter.noteOpenTag));
                entity.setEndInt(text.indexOf(SpaceSpanFormatter.noteCloseTag));
                entity.setSpanType(5);
                return entity;
            }
            if (matcher.group(0).contains(SpaceSpanFormatter.underlineTag)) {
                entity.setBeginInt(text.indexOf(SpaceSpanFormatter.underlineTag));
                entity.setEndInt(text.indexOf(SpaceSpanFormatter.underlineTag) + underlineTag.length());
                entity.setSpanType(6);
                return entity;
            }
        }
        entity.setSpanType(-1);
        return entity;
    }

    /**
     * Moves an earlier span's offset across one edit at begin..end. For a blank, offsets past
     * begin gain 3 because three tag characters become six. Otherwise up to 3 is removed for the
     * open tag and up to 4 for the close tag, so offsets inside a tag snap to its edge. Example
     * with begin 2, end 8: p 1 stays 1, p 5 becomes 2, p 10 becomes 5, p 20 becomes 13.
     */
    private static int shiftIndex(int p, int begin, int end, boolean expand) {
        if (expand) {
            return p > begin ? p + 3 : p;
        }
        return p - Math.min(Math.max(p - begin, 0), 3) - Math.min(Math.max(p - end, 0), 4);
    }

    public static CharSequence toSpannable(String text) {
        //逐个去除标签并记录位置
        ArrayList<SpanStrEntity> spanStrEntities = new ArrayList<>();
        TreeMap<Integer, Object> spansData = new TreeMap<>();
        SpanStrEntity tempEntity = findFirstSpan(text);
        // Each pass removes one tag, and the "u" placeholders hold no brackets, so the loop stops
        // once no markup is left.
        while (tempEntity.getSpanType() != -1) {
            StringBuffer led_content = new StringBuffer();
            spanStrEntities.add(tempEntity);
            boolean expand = tempEntity.getSpanType() == 6;
            // Shifts every span found earlier but not the one just added at the end of the list,
            // because their offsets still refer to the text before this edit.
            for (int i = 0; i < spanStrEntities.size() - 1; i++) {
                SpanStrEntity prev = spanStrEntities.get(i);
                prev.setBeginInt(shiftIndex(prev.getBeginInt(), tempEntity.getBeginInt(), tempEntity.getEndInt(), expand));
                prev.setEndInt(shiftIndex(prev.getEndInt(), tempEntity.getBeginInt(), tempEntity.getEndInt(), expand));
            }
            if (tempEntity.getSpanType() != 6) {
                // 去掉3个字符的开始标签和4个字符的结束标签
                led_content.append(text.substring(0, tempEntity.getBeginInt()));
                led_content.append(text.substring(tempEntity.getBeginInt() + 3, tempEntity.getEndInt()));
                led_content.append(text.substring(tempEntity.getEndInt() + 4, text.length()));
                // With the open tag gone, the close tag's index falls 3 places and becomes the
                // exclusive end of the inner text. Example: a[b]xy[/b]z has begin 1 and end 6; the
                // text becomes axyz and the span runs 1 to 3, covering xy.
                tempEntity.setEndInt(tempEntity.getEndInt() - 3);
            } else {
                // [u] 替换为六个占位字符，之后由填空样式覆盖
                led_content.append(text.substring(0, tempEntity.getBeginInt()));
                led_content.append("uuuuuu");
                led_content.append(text.substring(tempEntity.getEndInt(), text.length()));
                // End becomes begin plus 6 so the span covers all six placeholders: ab[u]c has
                // begin 2 and end 5, giving abuuuuuuc with a span from 2 to 8.
                tempEntity.setEndInt(tempEntity.getEndInt() + 3);
            }
            text = led_content.toString();
            tempEntity = findFirstSpan(text);
        }
        SpannableString ss = new SpannableString(text);
        for (SpanStrEntity temp : spanStrEntities) {
            // Out-of-range spans are skipped, and the catch below logs any that setSpan
            // rejects.
            if (temp.getBeginInt() > temp.getEndInt() || temp.getEndInt() > text.length()) {
                continue;
            }
            try {
                // Types 1, 2, 3 and 6 use INCLUSIVE_EXCLUSIVE, so text inserted at a span's start
                // joins it; the gray backgrounds for 4 and 5 use EXCLUSIVE_EXCLUSIVE and do not
                // grow at either edge.
                switch (temp.getSpanType()) {
                    case 1:
                        ss.setSpan(new StyleSpan(Typeface.ITALIC), temp.getBeginInt(), temp.getEndInt(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        break;
                    case 2:
                        // bold
                        ss.setSpan(new StyleSpan(Typeface.BOLD), temp.getBeginInt(), temp.getEndInt(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        break;
                    case 3:
                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ccFF8800")), temp.getBeginInt(), temp.getEndInt(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        break;
                    case 4:
                        ss.setSpan(new BackgroundColorSpan(Color.parseColor("#999999")), temp.getBeginInt(), temp.getEndInt(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case 5:
                        ss.setSpan(new BackgroundColorSpan(Color.parseColor("#999999")), temp.getBeginInt(), temp.getEndInt(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case 6:
                        ss.setSpan(new BlankSpan(Color.parseColor("#00ffffff"), Color.parseColor("#333333"), 2), temp.getBeginInt(), temp.getEndInt(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                LogUtil.error(e.getMessage() + "StringSpaceUtile数组越界异常");
            }

        }
        return ss;
    }
}
