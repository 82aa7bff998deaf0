/*
 * A ScrollView that reports each scroll position change to one optional listener and lets mostly
 * horizontal drags pass to its children. onInterceptTouchEvent stores the down point and compares
 * later movement against it.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    private OnScrollChangedListener listener = null;
    private float downX = .0f;
    private float downY = .0f;


    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // Forwarded after the superclass has handled the change; l and t are the new
            // horizontal and vertical offsets, oldl and oldt the previous ones.
            listener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float xa = ev.getX();
        float xb = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = xa;
                downY = xb;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: moving from a down point of (100, 100) to (140, 110) gives dx 40 and dy
                // 10, so the event is left to the child; equal or mostly vertical moves go to the
                // superclass.
                if (Math.abs(xa - downX) > Math.abs(xb - downY)) {  //如果是进行横向滑动
                    return false;   //不拦截，传递给子View
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    public interface OnScrollChangedListener {
        void onScrollChanged2(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);
    }
}
