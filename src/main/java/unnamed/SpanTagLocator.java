/*
 * Converts text marked with [u], [i], [b], [o], [l] and [n] pairs into a SpannableString.
 * toSpannable strips one pair per pass as found by findFirstSpan, first moving the offsets of
 * earlier spans with shiftOffset, so all stored offsets end up in the final tag-free text.
 * Underline pairs get an UnderlineSpan, and [o], [l] and [n] all get the same background color.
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

public class SpanTagLocator {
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
   * Returns the first pair as begin (open tag index) and end (close tag index) with a type: 1
   * italic, 2 bold, 3 underline, 4 [o], 5 [l], 6 [n], or -1 for none. Though the pattern lists [u]
   * first, the branch is picked by which open tag the matched text contains, tested in the order
   * i, b, u, o, l, n, and offsets come from the first occurrence of that tag in text.
   */
  public static SpanStrEntity findFirstSpan(String text) {
    Pattern pattern = Pattern.compile("(\\[u\\].*?\\[/u\\])|(\\[i\\].*?\\[/i\\])|(\\[b\\].*?\\[/b\\])|(\\[o\\].*?\\[/o\\])|" +
        "(\\[l\\].*?\\[/l\\])|(\\[n\\].*?\\[/n\\])");
    Matcher matcher = pattern.matcher(text);
    SpanStrEntity entity = new SpanStrEntity();
    if (matcher.find()) {
      if (matcher.group(0).contains(SpanTagLocator.italicOpenTag)) {
        entity.setBeginInt(text.indexOf(SpanTagLocator.italicOpenTag));
        entity.setEndInt(text.indexOf(italicCloseTag));
        entity.setSpanType(1);
        return entity;
      }
      if (matcher.group(0).contains(SpanTagLocator.boldOpenTag)) {
        entity.setBeginInt(text.indexOf(SpanTagLocator.boldOpenTag));
        entity.setEndInt(text.indexOf(boldCloseTag));
        entity.setSpanType(2);
        return entity;
      }
      if (matcher.group(0).contains(SpanTagLocator.underlineOpenTag)) {
        entity.setBeginInt(text.indexOf(SpanTagLocator.underlineOpenTag));
        entity.setEndInt(text.indexOf(underlineCloseTag));
        entity.setSpanType(3);
        return entity;
      }
      if (matcher.group(0).contains(SpanTagLocator.colorOpenTag)) {
        entity.setBeginInt(text.indexOf(SpanTagLocator.colorOpenTag));
        entity.setEndInt(text.indexOf(colorCloseTag));
        entity.setSpanType(4);
        return entity;
      }
      if (matcher.group(0).contains(SpanTagLocator.lightOpenTag)) {
        entity.setBeginInt(text.indexOf(SpanTagLocator.lightOpenTag));
        entity.setEndInt(text.indexOf(lightCloseTag));
        entity.setSpanType(5);
        return entity;
      }
      if (matcher.group(0).contains(SpanTagLocator.noteOpenTag)) {
        entity.setBeginInt(text.indexOf(SpanTagLocator.noteOpenTag));
        entity.setEndInt(text.indexOf(noteCloseTag));
        entity.setSpanType(6);
        return entity;
      }
    }
    entity.setSpanType(-1);
    return entity;
  }

  public static CharSequence toSpannable(String text) {
    //逐个去除标签并记录位置
    ArrayList<SpanStrEntity> spanStrEntities = new ArrayList<>();
    TreeMap<Integer, Object> spansData = new TreeMap<>();
    SpanStrEntity tempEntity = findFirstSpan(text);
    while (tempEntity.getSpanType() != -1) {
      StringBuffer led_content = new StringBuffer();
      // Earlier spans are shifted before the new one is added, so it is not moved by its own
      // removal; tempEntity still holds the tag indexes from before the edit.
      for (SpanStrEntity prev : spanStrEntities) {
        prev.setBeginInt(shiftOffset(prev.getBeginInt(), tempEntity));
        prev.setEndInt(shiftOffset(prev.getEndInt(), tempEntity));
      }
      spanStrEntities.add(tempEntity);
      // 去掉3个字符的开始标签和4个字符的结束标签
      led_content.append(text.substring(0, tempEntity.getBeginInt()));
      led_content.append(text.substring(tempEntity.getBeginInt() + 3, tempEntity.getEndInt()));
      led_content.append(text.substring(tempEntity.getEndInt() + 4, text.length()));
      // The close tag index minus the 3-character open tag is the exclusive end in the new text,
      // e.g. a[i]xy[/i]z gives axyz with span 1 to 3.
      tempEntity.setEndInt(tempEntity.getEndInt() - 3);
      text = led_content.toString();
      tempEntity = findFirstSpan(text);
    }
    SpannableString ss = new SpannableString(text);
    for (SpanStrEntity temp : spanStrEntities) {
      // Spans pushed out of range by the shifting are skipped rather than passed to setSpan.
      if (temp.getBeginInt() > temp.getEndInt() || temp.getEndInt() > text.length()) {
        continue;
      }
      // setSpan can still throw for unexpected offsets. Those
      // spans are logged and skipped, so the rest are still applied.
      try {
        switch (temp.getSpanType()) {
          case 1:
            ss.setSpan(new StyleSpan(Typeface.ITALIC), temp.getBeginInt(), temp.getEndInt(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            break;
          case 2:
            ss.setSpan(new StyleSpan(Typeface.BOLD), temp.getBeginInt(), temp.getEndInt(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            break;
          case 3:
            ss.setSpan(new UnderlineSpan(), temp.getBeginInt(), temp.getEndInt(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            break;
          case 4:
            ss.setSpan(new BackgroundColorSpan(Color.parseColor("#19FF8800")), temp.getBeginInt(), temp.getEndInt(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            break;
          case 5:
            ss.setSpan(new BackgroundColorSpan(Color.parseColor("#19FF8800")), temp.getBeginInt(), temp.getEndInt(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            break;
          case 6:
            ss.setSpan(new BackgroundColorSpan(Color.parseColor("#19FF8800")), temp.getBeginInt(), temp.getEndInt(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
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

  /**
   * Maps an offset across the removal of one pair at removed's begin and end. Offsets after the
   * close tag index lose all 7 tag characters, those after the open tag index lose 3, and others
   * stay. Example with begin 1, end 6 in a[b]xy[/b]z: 10 becomes 3, 6 becomes 3 and 1 stays 1.
   */
  private static int shiftOffset(int pos, SpanStrEntity removed) {
    if (pos > removed.getEndInt()) {
      return pos - 7;
    }
    if (pos > removed.getBeginInt()) {
      return pos - 3;
    }
    return pos;
  }
}
