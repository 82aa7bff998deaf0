/*
 * A check box that, after each normal draw, runs the shared helper in DrawableLineTopTextView to
 * move its left compound drawable level with the first line of a wrapped label.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * Title: CheckBox Drawable与TextView第一行居中对齐 (the multi-choice sibling of DrawableLineTopRadio)
 */

public class DrawableLineTopCheckBox extends AppCompatCheckBox {

    public DrawableLineTopCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableLineTopCheckBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableLineTopCheckBox(Context context) {
        // Passes null attributes to the two-argument constructor, so no XML attributes apply.
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs after the box and text are drawn; a box with no left compound drawable is left
        // unchanged.
        DrawableLineTopTextView.alignLeftDrawable(this);
    }
}
