/*
 * Draws a run of text in a given colour at the paint's text size plus a fixed delta. The width
 * reported to the layout is measured at the unscaled size, before draw adds the delta.
 */
package com.alsatia.ncee.ui.view.fillblankview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class ScaledTextSpan extends ReplacementSpan
{
    private int textSizeDelta;
    private int color;
    private int width;

    public ScaledTextSpan(int color, int textSizeDelta)
    {
        this.color = color;
        this.textSizeDelta = textSizeDelta;
    }

    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt)
    {
        this.width = (int) paint.measureText(text, start, end);
        return this.width;
    }

    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setColor(this.color);
        // The delta is added to the paint's current size on each draw, so 40 plus 4 gives 44; the
        // change is made on the paint passed in.
        paint.setTextSize(paint.getTextSize() + (float)this.textSizeDelta);
        canvas.drawText(text, start, end, x, (float)y, paint);
    }
}
