/*
 * Turns [i], [b], [o], [l] and [n] pairs and lone [u] blanks into a SpannableString. toSpannable
 * loops on findFirstSpan, each pass first shifting earlier spans with shiftOffset and then
 * stripping one pair or turning one [u] into six spaces, until no markup is left. The collected
 * spans are then applied to the final text; each blank gets an UnderlineSpan over its six spaces
 * and the three color types share one background.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.alsatia.ncee.model.response.SpanStrEntity;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanTextFormatter {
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
     * Returns the first markup hit with a type: 0 italic, 1 bold, 3 [o], 4 [l], 5 [n], 6 blank, or
     * -1 when none. The branch follows which open tag the match contains, in the order i, b, o, l,
     * n, u, and offsets are the first index of that tag in text. A pair's end is its close tag
     * index; a blank's end is begin plus 3.
     */
    private static SpanStrEntity findFirstSpan(String text) {
        Pattern pattern = Pattern.compile("(\\[i\\].*?\\[/i\\])|" +
                "(\\[b\\].*?\\[/b\\])|" +
                "(\\[o\\].*?\\[/o\\])|" +
                "(\\[l\\].*?\\[/l\\])|" +
                "(\\[n\\].*?\\[/n\\])|" +
                "(\\[u\\])");
        Matcher matcher = pattern.matcher(text);
        SpanStrEntity entity = new SpanStrEntity();
        if (matcher.find()) {
            if (matcher.group(0).contains(SpanTextFormatter.italicOpenTag)) {
                entity.setBeginInt(text.indexOf(SpanTextFormatter.italicOpenTag));
                entity.setEndInt(text.indexOf(SpanTextFormatter.italicCloseTag));
                entity.setSpanType(0);
                return entity;
            }
            if (matcher.group(0).contains(SpanTextFormatter.boldOpenTag)) {
                entity.setBeginInt(text.indexOf(SpanTextFormatter.boldOpenTag));
                entity.setEndInt(text.indexOf(SpanTextFormatter.boldCloseTag));
                entity.setSpanType(1);
                return entity;
            }

            if (matcher.group(0).contains(SpanTextFormatter.colorOpenTag)) {
                entity.setBeginInt(text.indexOf(SpanTextFormatter.colorOpenTag));
                entity.setEndInt(text.indexOf(SpanTextFormatter.colorCloseTag));
                entity.setSpanType(3);
                return entity;
            }
            if (matcher.group(0).contains(SpanTextFormatter.lightOpenTag)) {
                entity.setBeginInt(text.indexOf(SpanTextFormatter.lightOpenTag));
                entity.setEndInt(text.indexOf(SpanTextFormatter.lightCloseTag));
                entity.setSpanType(4);
                return entity;
            }
            if (matcher.group(0).contains(SpanTextFormatter.noteOpenTag)) {
                entity.setBeginInt(text.indexOf(SpanTextFormatter.noteOpenTag));
                entity.setEndInt(text.indexOf(SpanTextFormatter.noteCloseTag));
                entity.setSpanType(5);
                return entity;
            }
            if (matcher.group(0).contains(SpanTextFormatter.underlineTag)) {
                entity.setBeginInt(text.indexOf(SpanTextFormatter.underlineTag));
                entity.setEndInt(text.indexOf(SpanTextFormatter.underlineTag) + underlineTag.length());
                entity.setSpanType(6);
                return entity;
            }
        }
        entity.setSpanType(-1);
        return entity;
    }

    /**
     * Moves an earlier span's offset across one edit, using removed's offsets from before that
     * edit. A blank swaps 3 characters for 6, so offsets past its start gain 3. For a pair,
     * offsets past the close tag lose 7 and those past the open tag lose 3. Example, pair at 1 and
     * 6 in a[b]xy[/b]z: 10 gives 3, 4 gives 1, 0 stays 0.
     */
    private static int shiftOffset(int pos, SpanStrEntity removed) {
        if (removed.getSpanType() == 6) {
            return pos > removed.getBeginInt() ? pos + 3 : pos;
        }
        if (pos > removed.getEndInt()) {
            return pos - 7;
        }
        return pos > removed.getBeginInt() ? pos - 3 : pos;
    }

    public static CharSequence toSpannable(String text) {
        ArrayList<SpanStrEntity> spanStrEntities = new ArrayList<>();
        TreeMap<Integer, Object> spansData = new TreeMap<>();
        SpanStrEntity tempEntity = findFirstSpan(text);
        while (tempEntity.getSpanType() != -1) {
            StringBuffer led_content = new StringBuffer();
            // Runs before the new entity joins the list, so it is not shifted by its own edit.
            for (SpanStrEntity prev : spanStrEntities) {
                prev.setBeginInt(shiftOffset(prev.getBeginInt(), tempEntity));
                prev.setEndInt(shiftOffset(prev.getEndInt(), tempEntity));
            }
            spanStrEntities.add(tempEntity);
            if (tempEntity.getSpanType() != 6) {
                // 去掉3个字符的开始标签和4个字符的结束标签
                led_content.append(text.substring(0, tempEntity.getBeginInt()));
                led_content.append(text.substring(tempEntity.getBeginInt() + 3, tempEntity.getEndInt()));
                led_content.append(text.substring(tempEntity.getEndInt() + 4, text.length()));
                // Example: a[o]xy[/o]z has begin 1 and end 6, becomes axyz and keeps the span 1 to
                // 3.
                tempEntity.setEndInt(tempEntity.getEndInt() - 3);
            } else {
                // [u] 替换为六个空格
                led_content.append(text.substring(0, tempEntity.getBeginInt()));
                led_content.append("      ");
                led_content.append(text.substring(tempEntity.getEndInt(), text.length()));
                // Begin plus 6 covers all six spaces, e.g. ab[u]c turns into ab, six spaces, c,
                // with the span from 2 to 8.
                tempEntity.setEndInt(tempEntity.getEndInt() + 3);
            }
            text = led_content.toString();
            // The six spaces hold no brackets, so a replaced blank is never matched again.
            tempEntity = findFirstSpan(text);
        }
        SpannableString ss = new SpannableString(text);
        for (SpanStrEntity temp : spanStrEntities) {
            // Offsets saved in earlier passes are shifted as later tags are removed. Spans whose
            // offsets fall outside the text are dropped.
            if (temp.getBeginInt() > temp.getEndInt() || temp.getEndInt() > text.length()) {//索引异常
                continue;
            }
            // Pair and blank styles use INCLUSIVE_EXCLUSIVE, so text inserted at their start joins
            // them, while the color backgrounds use EXCLUSIVE_EXCLUSIVE.
            switch (temp.getSpanType()) {
                case 0://[i]
                    // The end index stored for a paired tag is already exclusive, so it is used
                    // as is.
                    ss.setSpan(new StyleSpan(Typeface.ITALIC), temp.getBeginInt(), temp.getEndInt(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case 1:
                    ss.setSpan(new StyleSpan(Typeface.BOLD), temp.getBeginInt(), temp.getEndInt(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case 3:
                    ss.setSpan(new BackgroundColorSpan(Color.parseColor("#19FF8800")), temp.getBeginInt(), temp.getEndInt(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 4:
                    ss.setSpan(new BackgroundColorSpan(Color.parseColor("#19FF8800")), temp.getBeginInt(), temp.getEndInt(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 5:
                    ss.setSpan(new BackgroundColorSpan(Color.parseColor("#19FF8800")), temp.getBeginInt(), temp.getEndInt(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case 6:
                    // Underlining the six spaces draws a visible line where the blank stood.
                    ss.setSpan(new UnderlineSpan(), temp.getBeginInt(), temp.getEndInt(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
            }
        }
        return ss;
    }
}
