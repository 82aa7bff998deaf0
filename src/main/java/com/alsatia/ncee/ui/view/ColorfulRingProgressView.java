package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Ring-shaped score indicator: a grey full ring with a colour-gradient arc on top covering
 * percent/100 of the circle, clockwise from 12 o'clock. The ring is the largest circle that fits
 * the view, centred.
 */
public class ColorfulRingProgressView extends View {

    private static final int BG_COLOR = 0xffe1e1e1;
    private static final int FG_COLOR_START = 0xff53c6ff;
    private static final int FG_COLOR_END = 0xff2f8cf6;
    private static final float START_ANGLE = -90;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private Shader shader;
    private float strokeWidth;
    private float percent;
    /**
     * When set, the arc is drawn plain white instead of the gradient, so the round cap of an
     * empty (0 %) arc leaves no coloured dot.
     */
    private boolean mShaderIsWhite;

    public ColorfulRingProgressView(Context context) {
        this(context, null);
    }

    public ColorfulRingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * @param percent 0 to 100; the arc covers percent * 3.6 degrees.
     */
    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    public void setmShaderIsWhite(boolean mShaderIsWhite) {
        this.mShaderIsWhite = mShaderIsWhite;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = (size - strokeWidth) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        shader = new LinearGradient(oval.left, oval.top, oval.left, oval.bottom,
                FG_COLOR_START, FG_COLOR_END, Shader.TileMode.MIRROR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setShader(null);
        paint.setColor(BG_COLOR);
        canvas.drawArc(oval, 0, 360, false, paint);
        if (mShaderIsWhite) {
            paint.setColor(Color.WHITE);
        } else {
            paint.setShader(shader);
        }
        canvas.drawArc(oval, START_ANGLE, percent * 360 / 100, false, paint);
    }
}
