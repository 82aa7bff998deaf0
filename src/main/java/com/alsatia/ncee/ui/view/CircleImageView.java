/*
 * Draws an image view clipped to the largest circle centered in its bounds. The circle path is
 * cached, and onSizeChanged drops it so onDraw rebuilds it for the new size. Each draw saves the
 * canvas, sets a smoothing filter, clips to the circle, lets the image view draw and then
 * restores.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Region;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CircleImageView extends AppCompatImageView {

    private Paint paint = null;

    private PaintFlagsDrawFilter drawFilter = null;// 抗锯齿画笔

    private Path clipPath = null;// 剪切区域

    public CircleImageView(Context context) {
        super(context);

        initPaint(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint(context, attrs);
    }

    private void initPaint(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        // While set on the canvas, this adds anti-aliasing and bitmap filtering to every draw.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);
        // The background is drawn before onDraw and is not clipped, so a transparent one keeps
        // anything from showing outside the circle.
        setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The path is built from the size at first draw and is rebuilt after the view changes
        // size.
        if (clipPath == null) {
            clipPath = new Path();
            // Radius is half the shorter side: a 200x100 view gets center (100, 50) and radius 50.
            clipPath.addCircle(width / 2.0f, height / 2.0f,
                    Math.min(width / 2.0f, height / 2.0f), Path.Direction.CCW);
            clipPath.close();
        }
        int saveCount = canvas.save();// 保存画布原始状态

        canvas.setDrawFilter(drawFilter);// 平滑操作
        canvas.clipPath(clipPath, Region.Op.INTERSECT);// 剪切画布
        super.onDraw(canvas);// 调用该方法完成正常draw操作

        // Restoring removes the clip and filter, so later drawing on this canvas is not affected.
        canvas.restoreToCount(saveCount);// 还原画布
    }

}
