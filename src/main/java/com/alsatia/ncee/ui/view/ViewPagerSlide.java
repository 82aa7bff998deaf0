/*
 * A ViewPager whose swipe paging stays off until setSlide(true). While off, it neither intercepts
 * nor consumes touches, so views inside its pages still get them and setCurrentItem still changes
 * pages.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止滑动的ViewPager
 */
public class ViewPagerSlide extends ViewPager {
    private boolean slideEnabled = false;//是否可以滑动
    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean enabled) {
        this.slideEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Short-circuits, so when disabled ViewPager's own touch handling is not called at all.
        return slideEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return slideEnabled && super.onInterceptTouchEvent(event);
    }
}
