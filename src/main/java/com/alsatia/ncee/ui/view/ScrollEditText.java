/*
 * An EditText that scrolls its own text while the finger stays in it. It hands the gesture to its
 * parent once the content reaches its top or bottom, or once the finger moves more than 20 px
 * without the text having scrolled. The flags and the start position are reset at each
 * ACTION_DOWN, so each decision lasts for one gesture.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ScrollEditText extends EditText {
    private int scrollRange;
    private final int scrollThreshold = 20;
    private boolean atEdge = false;
    private boolean scrolled = false;
    private float downY = 0;

    public ScrollEditText(Context context) {
        this(context, null);
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Largest vertical scroll offset: text layout height plus padding minus view height, e.g.
        // 600 + 20 + 20 - 300 = 340; the value is negative when the text fits.
        scrollRange = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom() - getMeasuredHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            atEdge = false;
            scrolled = false;
            downY = 0;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isFinished = super.onTouchEvent(event);
        if (!atEdge) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (downY == 0) {
                downY = event.getRawY();
            }
            // A move of more than 20 px counted from the first move event releases the parent, but
            // only while no scroll has happened in this gesture.
            if (Math.abs(downY - event.getRawY()) > scrollThreshold && !scrolled) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return isFinished;
    }

    @Override
    protected void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
        scrolled = true;
        // Reaching offset 0 or exactly scrollRange releases the parent and sets atEdge, so later
        // events of this gesture no longer reclaim the touch stream.
        if (vert == scrollRange || vert == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
            atEdge = true;
        }
    }
}
