/*
 * A ViewPager whose swipe paging stays off until setSlide(true), as in ViewPagerSlide. In
 * addition, the one-argument setCurrentItem jumps to the page without the smooth-scroll animation.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止滑动的ViewPager，直接滚动到对应位置的page，无动画
 */

public class ViewPagerSlideAnim extends ViewPager {
    private boolean slideEnabled = false;//是否可以滑动
    public ViewPagerSlideAnim(Context context) {
        super(context);
    }

    public ViewPagerSlideAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean enabled) {
        this.slideEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled skips ViewPager's drag handling entirely and leaves
        // touches for child views.
        return slideEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return slideEnabled && super.onInterceptTouchEvent(event);
    }

    /**
     * 设置无动画
     * @param item
     */
    @Override
    public void setCurrentItem(int item) {
        // Only this overload is changed; callers of setCurrentItem(item, true) still get the
        // animation.
        super.setCurrentItem(item, false);
    }
}
