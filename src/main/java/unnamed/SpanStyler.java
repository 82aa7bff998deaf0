package unnamed;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * Static helpers that wrap a whole string in a SpannableString and style the range [start, end)
 * with a colour, a relative size, or both. start and end must lie within the text, or setSpan
 * throws. Each call returns a new span object.
 */
public class SpanStyler {

    public static SpannableString colorSpan(String text, int color, int start, int end) {
        SpannableString colorSpan = new SpannableString(text);
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of the range takes the style
        // and text inserted at the end does not.
        colorSpan.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return colorSpan;
    }

    public static CharSequence relativeSizeSpan(String text, int start, int end, float proportion) {
        SpannableString relativeSizeSpan = new SpannableString(text);
        relativeSizeSpan.setSpan(new RelativeSizeSpan(proportion), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return relativeSizeSpan;
    }

    public static SpannableString emphasizeSpan(String text, int color, int start, int end) {
        SpannableString emphasizeSpan = new SpannableString(text);
        // Emphasis is a fixed 1.2× size plus the given colour over the same range.
        // sizeAndColorSpan does the same with a size chosen by the caller.
        emphasizeSpan.setSpan(new RelativeSizeSpan(1.2f), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        emphasizeSpan.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return emphasizeSpan;
    }

    public static SpannableString sizeAndColorSpan(String text, int color, float size, int start, int end) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new RelativeSizeSpan(size), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }
}
