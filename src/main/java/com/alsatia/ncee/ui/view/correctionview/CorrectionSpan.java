/*
 * Paints a filled rectangle in a background color behind a text range, then draws the text over it
 * in a text color. The reported width is the paint's measured width of the range. The shared paint
 * passed to draw keeps the text color after drawing.
 */
package com.alsatia.ncee.ui.view.correctionview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;

public class CorrectionSpan extends ReplacementSpan {

    private int textColor;
    private int backgroundColor;

    public CorrectionSpan(int textColor, int backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The rectangle runs from top down by the ascent-to-descent height, and its width is the
        // same measurement that getSize rounds; for example, ascent -30 and descent 8 give a
        // 38-pixel-tall box.
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        RectF rr = new RectF(x, top, x + paint.measureText(text, start, end), top + textHeight);
        paint.setColor(backgroundColor);
        canvas.drawRect(rr, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x, y, paint);


    }
}
