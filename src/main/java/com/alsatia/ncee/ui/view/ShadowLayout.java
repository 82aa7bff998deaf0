/*
 * A RelativeLayout that paints a drop shadow behind its children by drawing a transparent
 * rectangle or circle whose Paint carries a shadow layer. Each measure pass insets shadowRect from
 * the enabled sides by the blur radius plus 5 dp and also by the x and y offsets. It sets the same
 * amounts as padding, so children sit inside the shape. onDraw rebuilds the Paint from the current
 * fields before drawing, so the setters only store a value and request layout and redraw.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.alsatia.ncee.R;

public class ShadowLayout extends RelativeLayout {
    private RectF shadowRect;
    private Paint shadowPaint;
    private int shadowColor;
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowSide;
    private int shadowShape;

    /**
     * Each side flag sits in its own hex digit, so flags combine with |; e.g. LEFT | BOTTOM =
     * 0x1001 insets only the left and bottom edges.
     */
    private static final int SHADOW_SIDE_LEFT = 0x0001;
    private static final int SHADOW_SIDE_TOP = 0x0010;
    private static final int SHADOW_SIDE_RIGHT = 0x0100;
    private static final int SHADOW_SIDE_BOTTOM = 0x1000;
    private static final int SHADOW_SIDE_ALL = SHADOW_SIDE_LEFT | SHADOW_SIDE_TOP | SHADOW_SIDE_RIGHT | SHADOW_SIDE_BOTTOM;
    private static final int SHADOW_SHAPE_RECTANGLE = 1;
    private static final int SHADOW_SHAPE_CIRCLE = 1 << 4;

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadowRect = new RectF();
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowColor = 0;
        shadowRadius = 0;
        shadowDx = 0;
        shadowDy = 0;
        shadowSide = SHADOW_SIDE_ALL;
        shadowShape = SHADOW_SHAPE_RECTANGLE;
        initAttributes(attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float left, top, right, bottom;
        left = top = right = bottom = 0;
        int paddingLeft, paddingTop, paddingRight, paddingBottom;
        paddingLeft = paddingTop = paddingRight = paddingBottom = 0;
        // With density 2.0, dpToPx(5) = 10.5, so an 8 px radius gives an offset of 18.5: the rect
        // edge sits 18.5 px in and the padding is (int) 18.5 = 18.
        float offset = shadowRadius + dpToPx(5);
        right = getMeasuredWidth();
        bottom = getMeasuredHeight();
        getWidth();
        if ((shadowSide & SHADOW_SIDE_LEFT) == SHADOW_SIDE_LEFT) {
            left = offset;
            paddingLeft = (int) offset;
        }
        if ((shadowSide & SHADOW_SIDE_TOP) == SHADOW_SIDE_TOP) {
            top = offset;
            paddingTop = (int) offset;
        }
        if ((shadowSide & SHADOW_SIDE_RIGHT) == SHADOW_SIDE_RIGHT) {
            right = getMeasuredWidth() - offset;
            paddingRight = (int) offset;
        }
        if ((shadowSide & SHADOW_SIDE_BOTTOM) == SHADOW_SIDE_BOTTOM) {
            bottom = getMeasuredHeight() - offset;
            paddingBottom = (int) offset;
        }
        // The offsets only enlarge the bottom and right insets, leaving room for a shadow cast
        // downward and to the right.
        if (shadowDy != 0) {
            bottom -= shadowDy;
            paddingBottom += (int) shadowDy;
        }
        if (shadowDx != 0) {
            right -= shadowDx;
            paddingRight += (int) shadowDx;
        }
        shadowRect.left = left;
        shadowRect.top = top;
        shadowRect.right = right;
        shadowRect.bottom = bottom;
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updatePaint();
        if (shadowShape == SHADOW_SHAPE_RECTANGLE) {
            canvas.drawRect(shadowRect, shadowPaint);
        } else if (shadowShape == SHADOW_SHAPE_CIRCLE) {
            // The circle's radius is half the rect's shorter side, and it is centred in the rect;
            // any other shape value draws nothing.
            float radius = Math.min(shadowRect.width(), shadowRect.height()) / 2;
            canvas.drawCircle(shadowRect.centerX(), shadowRect.centerY(), radius, shadowPaint);
        }
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        requestLayout();
        postInvalidate();
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
        requestLayout();
        postInvalidate();
    }

    private void initAttributes(AttributeSet attrs) {
        // The shadow layer on a drawn shape is rendered through the software layer, and a
        // ViewGroup skips onDraw unless willNotDraw is cleared.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        if (ta != null) {
            // attribute indices in R.styleable.ShadowLayout: color, radius, dx, dy, shape, side
            shadowColor = ta.getColor(0, getContext().getResources().getColor(android.R.color.black));
            // dpToPx(0) returns 0.5, not 0, so an unset radius, dx or dy defaults to 0.5 px; a 0.5
            // dx or dy then passes the nonzero checks in onMeasure but adds (int) 0.5 = 0 to the
            // padding.
            shadowRadius = ta.getDimension(1, dpToPx(0));
            shadowDx = ta.getDimension(2, dpToPx(0));
            shadowDy = ta.getDimension(3, dpToPx(0));
            shadowSide = ta.getInt(5, SHADOW_SIDE_ALL);
            shadowShape = ta.getInt(4, SHADOW_SHAPE_RECTANGLE);
            ta.recycle();
        }
        updatePaint();
    }

    private void updatePaint() {
        shadowPaint.reset();
        shadowPaint.setAntiAlias(true);
        // The fill is fully transparent, so only the shape's shadow shows; reset clears the
        // previous layer before the new one is set.
        shadowPaint.setColor(0x00000000);
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    private float dpToPx(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 makes a later int cast round to the nearest pixel.
        return dp * scale + 0.5f;
    }
}
