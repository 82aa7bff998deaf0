package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Title: TextView 左侧Drawable与第一行居中对齐 (the plain-text sibling of DrawableLineTopRadio)
 */

public class DrawableLineTopTextView extends AppCompatTextView {

    public DrawableLineTopTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableLineTopTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableLineTopTextView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawableLeft = getCompoundDrawables()[0];
        if (drawableLeft == null) {
            return;
        }
        // Same offset as DrawableLineTopRadio: 0 for one line; for n lines the icon moves up by
        // (n-1)/2 line heights plus 8 px down, so it sits beside the first line.
        int offsetY, lineCount = getLineCount();
        if (lineCount > 1) {
            offsetY = -lineCount * getLineHeight() / 2 + getLineHeight() / 2 + 8;
        } else {
            offsetY = 0;
        }
        // Bounds are changed after super.onDraw, so the new offset shows from the next draw on.
        drawableLeft.setBounds(0, offsetY, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight() + offsetY);
    }
}
