/*
 * Shows a passage with blanks drawn by BlankSpan and an optional styled hint at the front.
 * splitSegments breaks the content at each "[u]" token and appends four spaces to the token.
 * updateText then joins the segments, with the hint first when hasHint is set, into the text that
 * applySpans styles. Span ranges come from a running offset over that text, so segment order must
 * match text order.
 */
package com.alsatia.ncee.ui.view.fillblankview;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;

import java.util.ArrayList;
import java.util.List;
import unnamed.ScreenUtil;


public class FillBlankView extends RelativeLayout {
    private Context context;
    private TextView textView;
    private SpannableString spannable;
    /**
     * Content pieces in display order, rebuilt by both setters, with the hint at index 0 when
     * hasHint is set.
     */
    private List<String> segments;
    private boolean hasHint;
    private String text;
    private String blankToken;

    public FillBlankView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public FillBlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public FillBlankView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        blankToken = "[u]";
        View.inflate(context, R.layout.correction_text_view_layout, this);
        textView = (TextView) findViewById(R.id.text_view);
        // 9dp of extra space is added between lines, on top of normal line height.
        textView.setLineSpacing(ScreenUtil.dp2px(this.context, 9.0F), 1f);
    }

    public void setContent(String content) {
        segments = new ArrayList<>();
        hasHint = false;
        splitSegments(content);
        // An empty hint is passed; it is not inserted, since hasHint has been cleared.
        updateText("");
    }

    public void setContentWithHint(String content, String hint) {
        segments = new ArrayList<>();
        // hint must not be null; hasHint stays true once set, until setContent resets it.
        if (!TextUtils.isEmpty(hint.trim())) {
            hasHint = true;
        }
        splitSegments(content);
        updateText(hint);
    }

    /**
     * Each call while hasHint is set inserts hint at the front of the current segments, so a
     * second call adds a second copy.
     */
    public void updateText(String hint) {
        text = "";
        StringBuffer sb = new StringBuffer();
        if (hasHint) {
            segments.add(0, hint);
        }
        for (int i = 0; i < segments.size(); i++) {
            String segmentStr = segments.get(i);
            sb.append(segmentStr);
        }
        text = sb.toString();
        applySpans();
    }

    /**
     * A running offset gives each segment's start and end as its position in text.
     */
    private void applySpans() {
        spannable = new SpannableString(text);
        int index = 0;
        for (int i = 0; i < segments.size(); i++) {
            String segmentStr = segments.get(i);
            int start = index;
            int end = start + segmentStr.length();
            index = end;
            // The hint starts at offset 0, so indices found inside it are also offsets in text. It
            // is expected to hold "(", "/" and ")" in that order: the part between "(" and "/" is
            // enlarged in the accent color, while the first character and the part from "/"
            // through ")" are gray. Without "/" the range end is -1, which setSpan rejects.
            if (hasHint && i == 0) {
                int scaledTextIndexStart = segmentStr.indexOf("(") + 1;
                int scaledTextIndexEnd = segmentStr.indexOf("/");
                ScaledTextSpan span1 = new ScaledTextSpan(getResources().getColor(R.color.colorAccent), 18);
                spannable.setSpan(span1, scaledTextIndexStart, scaledTextIndexEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan whiteSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.gray_color_9));
                spannable.setSpan(whiteSpan1, 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan whiteSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.gray_color_9));
                spannable.setSpan(whiteSpan2, segmentStr.indexOf("/"), segmentStr.indexOf(")") + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The span covers the token and its four trailing spaces.
            if (segmentStr.contains(blankToken)) {
                BlankSpan span = new BlankSpan(getResources().getColor(R.color.transparence_color),
                        getResources().getColor(R.color.black_color_3), ScreenUtil.dp2px(context, 1.0F));
                spannable.setSpan(span, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }
        textView.setText(spannable);
    }

    // Splits the content into plain segments and padded blank tokens
    private void splitSegments(String content) {
        // Example: "a[u]b" gives "a", "[u]" plus four spaces, then "b"; a leading token gives an
        // empty first segment, and null or empty content adds nothing.
        if (!TextUtils.isEmpty(content)) {
            int index = content.indexOf(blankToken);
            if (index == -1) {
                segments.add(content);
            } else {
                String first = content.substring(0, index);
                String second = content.substring(index, index + blankToken.length());
                segments.add(first);
                segments.add(second + "    ");
                String third = content.substring(index + blankToken.length());
                splitSegments(third);
            }
        }
    }
}
