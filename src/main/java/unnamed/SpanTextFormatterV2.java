/*
 * Turns [u], [i], [b], [o], [l] and [n] pairs into a SpannableString. toSpannable strips one pair
 * per pass found by findFirstSpan and, after building the shorter text, moves the offsets of spans
 * found earlier with shiftOffset so all of them end up in the final tag-free text. Underline pairs
 * get an UnderlineSpan, [o] a foreground color, and [l] and [n] the same background.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.alsatia.ncee.model.response.SpanStrEntity;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanTextFormatterV2 {
    private static String italicOpenTag = "[i]";
    private static String italicCloseTag = "[/i]";
    private static String boldOpenTag = "[b]";
    private static String boldCloseTag = "[/b]";
    private static String underlineOpenTag = "[u]";
    private static String underlineCloseTag = "[/u]";
    private static String colorOpenTag = "[o]";
    private static String colorCloseTag = "[/o]";
    private static String lightOpenTag = "[l]";
    private static String lightCloseTag = "[/l]";
    private static String noteOpenTag = "[n]";
    private static String noteCloseTag = "[/n]";

    /**
     * Returns the first pair as open and close tag indexes with a type: 0 italic, 1 bold, 2
     * underline, 3 [o], 4 [l], 5 [n], or -1 when none. Although [u] comes first in the pattern,
     * the branch is picked by which open tag the match contains, tested in the order i, b, u, o,
     * l, n, and offsets are the first index of that tag in text.
     */
    private static SpanStrEntity findFirstSpan(String text) {
        Pattern pattern = Pattern.compile("(\\[u\\].*?\\[/u\\])|(\\[i\\].*?\\[/i\\])|(\\[b\\].*?\\[/b\\])|(\\[o\\].*?\\[/o\\])|" +
                "(\\[l\\].*?\\[/l\\])|(\\[n\\].*?\\[/n\\])");
        Matcher matcher = pattern.matcher(text);
        SpanStrEntity entity = new SpanStrEntity();
        if (matcher.find()) {
            if (matcher.group(0).contains(SpanTextFormatterV2.italicOpenTag)) {
                entity.setBeginInt(text.indexOf(SpanTextFormatterV2.italicOpenTag));
                entity.setEndInt(text.indexOf(italicCloseTag));
                entity.setSpanType(0);
                return entity;
            }
            if (matcher.group(0).contains(SpanTextFormatterV2.boldOpenTag)) {
                entity.setBeginInt(text.indexOf(SpanTextFormatterV2.boldOpenTag));
                entity.setEndInt(text.indexOf(boldCloseTag));
                entity.setSpanType(1);
                return entity;
            }
            if (matcher.group(0).contains(SpanTextFormatterV2.underlineOpenTag)) {
                entity.setBeginInt(text.indexOf(SpanTextFormatterV2.underlineOpenTag));
                entity.setEndInt(text.indexOf(underlineCloseTag));
                entity.setSpanType(2);
                return entity;
            }

            if (matcher.group(0).contains(SpanTextFormatterV2.colorOpenTag)) {
                entity.setBeginInt(text.indexOf(SpanTextFormatterV2.colorOpenTag));
                entity.setEndInt(text.indexOf(colorCloseTag));
                entity.setSpanType(3);
                return entity;
            }
            if (matcher.group(0).contains(SpanTextFormatterV2.lightOpenTag)) {
                entity.setBeginInt(text.indexOf(SpanTextFormatterV2.lightOpenTag));
                entity.setEndInt(text.indexOf(lightCloseTag));
                entity.setSpanType(4);
                return entity;
            }
            if (matcher.group(0).contains(SpanTextFormatterV2.noteOpenTag)) {
                entity.setBeginInt(text.indexOf(SpanTextFormatterV2.noteOpenTag));
                entity.setEndInt(text.indexOf(noteCloseTag));
                entity.setSpanType(5);
                return entity;
            }
        }
        entity.setSpanType(-1);
        return entity;
    }

    /**
     * Maps an offset across removal of a pair whose open tag starts at openInt and close tag at
     * closeInt. Offsets from the end of the close tag on lose 7, offsets from the first inner
     * character on lose 3, and earlier ones stay. Example with openInt 1, closeInt 6 as in
     * a[b]xy[/b]z: 10 gives 3, 6 gives 3, 4 gives 1 and 1 stays 1; offsets 2 and 3, inside the
     * open tag, also stay.
     */
    private static int shiftOffset(int offset, int openInt, int closeInt) {
        if (offset >= closeInt + 4) {
            return offset - 7;
        }
        if (offset >= openInt + 3) {
            return offset - 3;
        }
        return offset;
    }

    public static CharSequence toSpannable(String text) {
        ArrayList<SpanStrEntity> spanStrEntities = new ArrayList<>();
        TreeMap<Integer, Object> spansData = new TreeMap<>();
        SpanStrEntity tempEntity = findFirstSpan(text);
        while (tempEntity.getSpanType() != -1) {
            StringBuffer led_content = new StringBuffer();
            spanStrEntities.add(tempEntity);
            led_content.append(text.substring(0, tempEntity.getBeginInt()));
            if (tempEntity.getSpanType() != 6) {
                // 去掉3个字符的开始标签和4个字符的结束标签
                led_content.append(text.substring(tempEntity.getBeginInt() + 3, tempEntity.getEndInt()));
                led_content.append(text.substring(tempEntity.getEndInt() + 4, text.length()));
                // Only entries before the newly added last one are moved; tempEntity still holds
                // its pre-edit tag indexes here, which shiftOffset needs.
                for (int i = 0; i < spanStrEntities.size() - 1; i++) {
                    SpanStrEntity prev = spanStrEntities.get(i);
                    prev.setBeginInt(shiftOffset(prev.getBeginInt(), tempEntity.getBeginInt(), tempEntity.getEndInt()));
                    prev.setEndInt(shiftOffset(prev.getEndInt(), tempEntity.getBeginInt(), tempEntity.getEndInt()));
                }
                // Turns the close tag index into the exclusive end of the inner text, e.g.
                // a[b]xy[/b]z gives axyz with span 1 to 3.
                tempEntity.setEndInt(tempEntity.getEndInt() - 3);
            }
            text = led_content.toString();
            // The loop ends when findFirstSpan reports -1, that is, no complete pair is left.
            tempEntity = findFirstSpan(text);
        }
        SpannableString ss = new SpannableString(text);
        for (SpanStrEntity temp : spanStrEntities) {
            // Offsets from earlier passes are adjusted for tags removed after them. Ranges
            // that are reversed or run past the end are skipped here, and any other failure is
            // caught below.
            if (temp.getBeginInt() > temp.getEndInt() || temp.getEndInt() > text.length()) {
                continue;
            }
            try {
                // The [o] type colors the text itself; [l] and [n] shade the background with
                // EXCLUSIVE_EXCLUSIVE, so text typed at either edge does not join them.
                switch (temp.getSpanType()) {
                    case 0:
                        ss.setSpan(new StyleSpan(Typeface.ITALIC), temp.getBeginInt(), temp.getEndInt(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        break;
                    case 1:
                        ss.setSpan(new StyleSpan(Typeface.BOLD), temp.getBeginInt(), temp.getEndInt(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        break;
                    case 2:
                        ss.setSpan(new UnderlineSpan(), temp.getBeginInt(), temp.getEndInt(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        break;
                    case 3:
                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ccFF8800")), temp.getBeginInt(), temp.getEndInt(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        break;
                    case 4:
                        ss.setSpan(new BackgroundColorSpan(Color.parseColor("#19FF8800")), temp.getBeginInt(), temp.getEndInt(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    case 5:
                        ss.setSpan(new BackgroundColorSpan(Color.parseColor("#19FF8800")), temp.getBeginInt(), temp.getEndInt(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                LogUtil.error(e.getMessage() + "StringSUtile数组越界异常");
            }

        }
        return ss;
    }
}
