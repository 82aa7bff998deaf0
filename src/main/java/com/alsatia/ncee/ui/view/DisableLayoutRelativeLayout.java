/*
 * Lets callers freeze child positioning. While layout is disabled, each layout pass skips
 * RelativeLayout's onLayout, so children stay where they were last placed. Re-enabling requests a
 * fresh pass.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 禁止自身及子控件 重新布局
 */

public class DisableLayoutRelativeLayout extends RelativeLayout {
    private boolean layoutEnabled = true;//是否允许重新布局

    public DisableLayoutRelativeLayout(Context context) {
        super(context);
    }

    public DisableLayoutRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisableLayoutRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // While disabled, measuring still runs, but children keep the positions from the last
        // allowed pass.
        if (layoutEnabled) {
            super.onLayout(changed, l, t, r, b);
        }
    }

    public void setCanLayout(boolean layoutEnabled) {
        this.layoutEnabled = layoutEnabled;
        // Only re-enabling asks for a layout, so that changes skipped while disabled get applied;
        // disabling needs no pass.
        if (layoutEnabled) {
            requestLayout();
        }
    }

}
