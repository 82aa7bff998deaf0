package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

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
        alignLeftDrawable(this);
    }

    /**
     * Moves the view's left drawable beside its first line, with the offset DrawableLineTopRadio
     * uses: 0 for one line; for n lines the icon moves up by (n-1)/2 line heights plus 8 px down.
     * Bounds are changed after super.onDraw, so the new offset shows from the next draw on.
     */
    static void alignLeftDrawable(TextView view) {
        Drawable drawableLeft = view.getCompoundDrawables()[0];
        if (drawableLeft == null) {
            return;
        }
        int offsetY, lineCount = view.getLineCount();
        if (lineCount > 1) {
            offsetY = -lineCount * view.getLineHeight() / 2 + view.getLineHeight() / 2 + 8;
        } else {
            offsetY = 0;
        }
        drawableLeft.setBounds(0, offsetY, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight() + offsetY);
    }
}
