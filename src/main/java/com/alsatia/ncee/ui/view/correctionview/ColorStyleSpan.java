/*
 * Draws a text range unchanged and strokes a horizontal line under it in the span's own color and
 * stroke width. getSize caches the measured width, and draw uses that width as the line's length,
 * so draw depends on an earlier getSize for the same range.
 */
package com.alsatia.ncee.ui.view.correctionview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class ColorStyleSpan extends ReplacementSpan {

    private final Paint paint = new Paint();
    private int textWidth;

    public ColorStyleSpan(int color, int width) {

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(width);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        textWidth = (int)paint.measureText(text, start, end);
        return textWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textHeight = fontMetrics.bottom -fontMetrics.top;
        // The line's y is top plus the font's full top-to-bottom height, so it sits below the
        // baseline y where the text is drawn.
        canvas.drawLine(x, top + textHeight, x + textWidth, top + textHeight, this.paint);
        canvas.drawText(text, start, end, x, y, paint);
    }
}
