/*
 * Moves a radio button's left drawable up so that it sits beside the first line of a multi-line
 * label rather than the middle of the text block.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * Title: RadioButton Drawable与TextView第一行居中对齐
 */

public class DrawableLineTopRadio extends AppCompatRadioButton {

    private boolean drawIcon = true;
    private boolean ellipsized = false;

    public DrawableLineTopRadio(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableLineTopRadio(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableLineTopRadio(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Index 0 is the left slot, so a left compound drawable must be set or this is null.
        Drawable drawableLeft = getCompoundDrawables()[0];
        int offsetY, lineCount = getLineCount();
        // TextView centers the left drawable on the whole text block, so shifting it by half the
        // block minus half a line brings it up to the first line. One line gives 0; three lines of
        // height 40 give -120/2 + 20 + 8 = -32, which is 8 px lower than an exact match. No lines
        // gives no shift.
        if (lineCount == 1){
            offsetY = -getLineCount() * getLineHeight() / 2 + getLineHeight() / 2;
        } else if (lineCount > 1) {
            int height = (-getLineCount() * getLineHeight() / 2 + getLineHeight() / 2 + 8);
            offsetY = height;
        } else {
            offsetY = 0;
        }
        drawableLeft.setBounds(0, offsetY, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight() + offsetY);
    }
}
