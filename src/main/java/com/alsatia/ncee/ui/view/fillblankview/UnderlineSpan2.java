/*
 * Draws a run of text in a given colour over a stroked line and tells an optional listener where
 * it was drawn; SenFillView uses it for blanks in SHOW mode. The width saved in getSize becomes
 * the line length in draw, so getSize must run before draw.
 */
package com.alsatia.ncee.ui.view.fillblankview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.util.Log;

public class UnderlineSpan2 extends ReplacementSpan
{
    private UnderlineDrawListener drawListener;

    private int textColor;
    private int lineColor;

    private final Paint linePaint;
    private int width;

    public UnderlineSpan2(int color, int lineColor, int lineStrokeWidth)
    {
        this.textColor = color;
        this.lineColor = lineColor;

        this.linePaint = new Paint();
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setColor(lineColor);
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStrokeWidth(lineStrokeWidth);
    }

    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt)
    {
        // Truncates the measured width, so 42.7 gives 42 and the line can end up to a pixel short
        // of the text.
        this.width = (int) paint.measureText(text, start, end);
        return this.width;
    }

    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint)
    {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Places the line one full font height (bottom minus top) below the line top, which is
        // lower than BlankSpan's descent-minus-ascent offset.
        float heightGap = fontMetrics.bottom - fontMetrics.top;
        canvas.drawLine(x, top + heightGap, x + this.width, top + heightGap, this.linePaint);
        paint.setColor(this.textColor);
        canvas.drawText(text, start, end, x, y, paint);
        Log.i("TAG","draw() x = "+x+" y = "+y);
        if (this.drawListener != null)
        {
            this.drawListener.onDraw(x, y);
        }
    }

    /**
     * Width from the latest getSize call, or 0 if none has run yet.
     */
    public int getWidth()
    {
        return width;
    }

    public void setDrawListener(UnderlineDrawListener drawListener)
    {
        this.drawListener = drawListener;
    }

    public interface UnderlineDrawListener
    {
        void onDraw(float x, float y);
    }
}
