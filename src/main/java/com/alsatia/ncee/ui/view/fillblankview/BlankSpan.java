/*
 * Draws a run of text in a fixed colour over a stroked line, and reports each draw position to an
 * optional listener so that a caller can place something at that spot. The width that getSize
 * measures is stored and reused as the line length in draw. So draw depends on getSize having run
 * first, which the text layout does when it measures the span.
 */
package com.alsatia.ncee.ui.view.fillblankview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;

public class BlankSpan extends ReplacementSpan
{
    private BlankDrawListener drawListener;

    private int textColor;
    private int lineColor;

    private final Paint linePaint;
    private int width;

    public BlankSpan(int textColor, int lineColor, int lineStrokeWidth)
    {
        this.textColor = textColor;
        this.lineColor = lineColor;

        this.linePaint = new Paint();
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setColor(lineColor);
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStrokeWidth(lineStrokeWidth);
    }

    public void setDrawListener(BlankDrawListener drawListener)
    {
        this.drawListener = drawListener;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm)
    {
        // Rounds the measured width up, so a width of 42.3 reserves 43 pixels instead of being cut
        // to 42.
        this.width = (int)Math.ceil((double)paint.measureText(text, start, end));
        return this.width;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint)
    {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The line sits one text height (descent minus ascent) below the line top; for example, an
        // ascent of -14 and a descent of 4 put it 18 pixels down.
        float heightGap = fontMetrics.descent - fontMetrics.ascent;
        canvas.drawLine(x, top + heightGap, x + this.width, top + heightGap, this.linePaint);
        // The colour is set on the paint passed in, so it stays on that paint after this call.
        paint.setColor(this.textColor);
        canvas.drawText(text, start, end, x, y, paint);
        if (this.drawListener != null)
        {
            // Passes the span's left x and baseline y in canvas coordinates; this runs on every
            // redraw, not just the first.
            this.drawListener.onDraw(x, y);
        }
    }

    public interface BlankDrawListener
    {
        void onDraw(float x, float y);
    }
}
