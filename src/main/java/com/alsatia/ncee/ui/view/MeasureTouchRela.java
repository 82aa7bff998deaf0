/*
 * RelativeLayout whose parent can force it to take every touch event away from its children by
 * calling setIntercept.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MeasureTouchRela extends RelativeLayout {

    private boolean intercept = false;

    public MeasureTouchRela(Context context) {
        super(context);
    }
    public MeasureTouchRela(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MeasureTouchRela(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the flag is set, it returns true for every event, so the children never see the
        // touch. Otherwise the default RelativeLayout rule applies.
        return intercept ? intercept : super.onInterceptTouchEvent(ev);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }
}
