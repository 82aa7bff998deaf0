/*
 * Renders text marked with [b]...[/b], [u]...[/u] and [l]...[/l] pairs in one styled TextView.
 * setContent clears the segment list, parseTags splits the input into plain and tagged TextSegment
 * entries, and their words are joined into content with the markers gone. applySpans then walks
 * the same segments with a running offset to place bold, underline or background spans. segments,
 * content and spannable are shared state rebuilt by each setContent call, so applySpans shows
 * whatever the last parse left.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.correctionview.TextSegment;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtil;

public class MultisStyleTextView extends RelativeLayout {

    /**
     * Markers are assigned in init; segment tags hold these exact strings, and applySpans matches
     * on them.
     */
    private String   boldTag        ;
    private String   boldEndTag  ;
    private String   underlineTag    ;
    private String   underlineEndTag ;
    private String   highlightTag;
    private String   highlightEndTag;
    private TextView textView;
    private String   content;
    /**
     * Ordered pieces of the last parsed text; each segment's word length decides where the next
     * span starts.
     */
    private List<TextSegment> segments;
    private SpannableString   spannable;

    private Context context;
    public MultisStyleTextView(Context context) {
        super(context);
        this.context = context;
        init(context, null, -1);
    }

    public MultisStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs, -1);
    }

    public MultisStyleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        underlineTag = "[u]";
        underlineEndTag = "[/u]";
        boldTag = "[b]";;
        boldEndTag = "[/b]";
        highlightTag = "[l]";
        highlightEndTag = "[/l]";

        // The layout supplies the inner TextView, id text_view, that receives the styled text.
        inflate(context, R.layout.correction_text_view_layout, this);
        textView = (TextView) findViewById(R.id.text_view);
        segments = new ArrayList<TextSegment>();

    }


    /**
     * Exposes the inner TextView directly, so setText on it bypasses tag parsing.
     */
    public TextView getTextView() {
        return textView;
    }

    /**
     * 解析带标签的文本并显示
     */
    public void setContent(String str){
        LogUtil.info("str = " + str);
        // Clearing is required because parseTags only appends.
        segments.clear();
        content = str;
        parseTags(str);

        // The tags are removed by joining the segment texts, so span offsets in applySpans line up
        // with this string. Text after the last closing tag is added as a final plain segment.
        String str1 = "";
        for (int i = 0; i < segments.size(); i++) {
            str1 += segments.get(i).getWord();
        }
        content = str1;

        applySpans();
    }

    public void applySpans() {
        // Offsets come from summing segment word lengths in order, so content must be exactly the
        // joined words.
        spannable = new SpannableString(content);
        int start = 0;
        for (int i = 0; i < segments.size(); i++) {
            TextSegment wordInfo = segments.get(i);
            // Example for "ab[b]cd[/b]e": segments "ab", "cd" tagged bold and "e" give ranges 0-2,
            // 2-4 and 4-5, so the bold span covers "cd" in "abcde".
            int end = wordInfo.getWord().length() + start;
            LogUtil.info("wordInfo = " + wordInfo.getWord() + " " + wordInfo.getTag());
            // Plain segments have no tag and get no span, but still advance start.
            if (! TextUtils.isEmpty(wordInfo.getTag())) {
                if (wordInfo.getTag().equals(underlineTag)) {    //下划线
                    UnderlineSpan uspan = new UnderlineSpan();
                    spannable.setSpan(uspan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (wordInfo.getTag().equals(boldTag)){    //加粗
                    StyleSpan bspan = new StyleSpan(Typeface.BOLD);
                    spannable.setSpan(bspan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (wordInfo.getTag().equals("i")) {   //斜体
                    StyleSpan bspan = new StyleSpan(Typeface.ITALIC);
                    spannable.setSpan(bspan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else if (wordInfo.getTag().equals(highlightTag)) {//处理高亮
                    BackgroundColorSpan span = new BackgroundColorSpan(
                            getResources().getColor(R.color.colorPrimary_90));
                    spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (wordInfo.getTag().equals("o")) {   //删除
                    BackgroundColorSpan span = new BackgroundColorSpan(
                            getResources().getColor(R.color.colorPrimary_90));
                    spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (wordInfo.getTag().equals("n")) {   //新增
                    BackgroundColorSpan span = new BackgroundColorSpan(
                            getResources().getColor(R.color.colorPrimary_90));
                    spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
            // Advancing start for every segment, tagged or not, keeps later spans aligned.
            start = end;

        }
        textView.setText(spannable);

    }

    /**
     * Recursive: each call handles only the earliest opening marker, adds the text before it as a
     * plain segment and the text up to the first matching end marker as a tagged segment, then
     * parses what follows that end marker. Input with no markers becomes one plain segment; null
     * or empty input adds nothing.
     */
    private void parseTags(String tagText) {
        if (TextUtils.isEmpty(tagText)) {
            return;
        }
        int uIndex = tagText.indexOf(underlineTag);
        int bIndex = tagText.indexOf(boldTag);
        int lIndex = tagText.indexOf(highlightTag);
        if (uIndex == -1 && bIndex == -1 && lIndex == -1) {
            TextSegment rest = new TextSegment();
            rest.setWord(tagText);
            segments.add(rest);
            return;
        }
        int index = minIndex(uIndex, bIndex, lIndex);
        if (index == -1) {
            return;
        }
        LogUtil.info("uIndex = " + uIndex + " bIndex " + bIndex + " lIndex " +lIndex );

        // The three markers differ, so no two can start at the same index; only one of the three
        // branches below matches the minimum.
        if (uIndex == minIndex(uIndex, bIndex, lIndex)) {
            String firstText = tagText.substring(0, uIndex);
            // The first end marker anywhere in the text is used, so the closing tag has to come
            // after its opening tag.
            int uEndIndex = tagText.indexOf(underlineEndTag);
            String labelText = tagText.substring(uIndex + underlineTag.length(), uEndIndex);

            TextSegment seg1 = new TextSegment();
            seg1.setWord(firstText);
            // The text before the marker is added even when empty; input that starts with [b]
            // gives a first segment of length 0, which adds no offset.
            segments.add(seg1);

            TextSegment seg2 = new TextSegment();
            seg2.setWord(labelText);
            seg2.setTag(underlineTag);
            segments.add(seg2);

            // Each call consumes one tag pair, so recursion depth grows with the number of tagged
            // pieces.
            String nowTag = tagText.substring(uEndIndex + underlineEndTag.length());
            parseTags(nowTag);
        }

        if (bIndex == minIndex(uIndex, bIndex, lIndex)) {
            String firstText = tagText.substring(0, bIndex);
            int uEndIndex = tagText.indexOf(boldEndTag);
            String labelText = tagText.substring(bIndex + boldTag.length(), uEndIndex);

            TextSegment seg1 = new TextSegment();
            seg1.setWord(firstText);
            segments.add(seg1);

            TextSegment seg2 = new TextSegment();
            seg2.setWord(labelText);
            seg2.setTag(boldTag);
            segments.add(seg2);

            String nowTag = tagText.substring(uEndIndex + boldEndTag.length());
            parseTags(nowTag);
        }

        if (lIndex == minIndex(uIndex, bIndex, lIndex)) {
            String firstText = tagText.substring(0, lIndex);
            int uEndIndex = tagText.indexOf(highlightEndTag);
            String labelText = tagText.substring(lIndex + highlightTag.length(), uEndIndex);

            TextSegment seg1 = new TextSegment();
            seg1.setWord(firstText);
            segments.add(seg1);

            TextSegment seg2 = new TextSegment();
            seg2.setWord(labelText);
            seg2.setTag(highlightTag);
            segments.add(seg2);

            String nowTag = tagText.substring(uEndIndex + highlightEndTag.length());
            parseTags(nowTag);
        }


    }

    // 返回三个下标中不为-1的最小值，全为-1时返回-1
    private int minIndex(int uIndex, int bIndex, int lIndex) {

        // Example: minIndex(-1, 5, 3) takes the uIndex == -1 branch below and returns 3.
        if (uIndex == -1 && bIndex == -1 && lIndex == -1) {
            return -1;
        } else if (uIndex == -1 && bIndex == -1) {
            return lIndex;
        } else if (uIndex == -1 && lIndex == -1) {
            return bIndex;
        } else if (bIndex == -1 && lIndex == -1) {
            return uIndex;
        } else if (uIndex == -1) {
            return bIndex < lIndex ? bIndex : lIndex;
        } else if (bIndex == -1) {
            return uIndex < lIndex ? uIndex : lIndex;
        } else if (lIndex == -1) {
            return uIndex < bIndex ? uIndex : bIndex;
        } else {
            return uIndex < bIndex ? uIndex < lIndex ? uIndex : lIndex : bIndex < lIndex ? bIndex : lIndex;

        }

    }
}
