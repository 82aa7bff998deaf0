/*
 * Draws a text range unchanged and strikes a horizontal line through it in a fixed color with a
 * 4-pixel stroke. getSize caches the measured width, and draw uses it as the line's length, so
 * draw depends on an earlier getSize for the same range.
 */
package com.alsatia.ncee.ui.view.correctionview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class DeleteSpan extends ReplacementSpan {

    private final Paint paint = new Paint();
    private int textWidth;
    private float lineOffset;

    public DeleteSpan(float l) {

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FF8800"));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(4);
        lineOffset = l;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        textWidth = (int) paint.measureText(text, start, end);
        return textWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        // The line's y is top plus half the font's top-to-bottom height, near mid-glyph; for
        // example, top 0 and height 40 put it at 20.
        canvas.drawLine(x, top + textHeight / 2, x + textWidth, top + textHeight / 2, this.paint);
        canvas.drawText(text, start, end, x, y, paint);
    }
}
