/*
 * Extends WebView with a reflective lookup of its zoom buttons controller and a check of whether
 * the page can still scroll vertically in a given direction.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import java.lang.reflect.Method;

/**
 * 继承原生的webview，增加一些功能
 */
public class ExtendedWebView extends WebView {
    private ZoomButtonsController zoomButtonsController;

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //通过反射获取webview缩放按钮控制器
    public void setZoomControlHide(View view) {
        try {
            Class<?> webview = Class.forName("android.webkit.WebView");
            Method method = webview.getMethod("getZoomButtonsController");
            zoomButtonsController = (ZoomButtonsController) method.invoke(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //判断webview在指定方向上能否继续竖直滚动，direction小于0表示向上
    public boolean canScrollInDirection(int direction) {
        boolean scrollable = false;
        int offset = computeVerticalScrollOffset();
        // Largest scroll offset. For example, a 1000 px range with a 400 px extent gives 600.
        int range = computeVerticalScrollRange() - computeVerticalScrollExtent();
        if (range == 0) {
            scrollable = false;
        } else {
            if (direction < 0) {
                if (offset > 0) {
                    scrollable = true;
                } else {
                    scrollable = false;
                }
            } else {
                // Downward scrolling needs the offset to be below range minus 1. With range 600,
                // an offset of 599 counts as the bottom. A direction of 0 is handled as downward.
                if (offset < range - 1) {
                    scrollable = true;
                } else {
                    scrollable = false;
                }
            }
        }
        return scrollable;
    }
}
