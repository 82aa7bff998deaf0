/*
 * Provides a vertical splitter: an ImageView handle divides a top ScrollView from a bottom
 * LinearLayout, and dragging the handle moves height from one pane to the other. After inflation
 * the children are found by id. Each size change records the handle and total heights and resets
 * the top pane to topHeight, with the bottom pane taking the remainder. The ViewDragHelper alone
 * decides when a drag starts, clamps the handle's top edge, and on each move adjusts both panes so
 * their heights still add up to totalHeight.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.alsatia.ncee.R;

public class DragRelativeLayoutSL extends RelativeLayout {

    /**
     * Found by id in onFinishInflate and null until then.
     */
    ScrollView topView;
    ImageView imageView;
    LinearLayout bottomView;

    ViewDragHelper dragHelper;    //ViewDragHelper根据传递过来的事件 activity-》 viewgroup->view,操作相应的view
    /**
     * Recorded in onSizeChanged and zero before the first size change.
     */
    int imageHeight;
    int totalHeight;

    /**
     * Pixel sizes from the DragRelativeLayout styleable: the gap kept under the handle, the
     * starting top pane height and the highest allowed handle top.
     */
    private float bottomMargin;
    private float topHeight;
    private float minTop;
    private Context context;

    public DragRelativeLayoutSL(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    public DragRelativeLayoutSL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DragRelativeLayoutSL(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        readAttributes(attrs);

    }

    /**
     * Called from each constructor while the children are not yet inflated; the callbacks read
     * them only once a drag runs. The defaults apply when an attribute is absent.
     */
    void readAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.DragRelativeLayout);

        bottomMargin = array.getDimension(0, 90f);
        topHeight = array.getDimension(1, 360f);
        minTop = array.getDimension(2, 160f);
        array.recycle();

        //要捕获哪个view，该view如何移动
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {

            //决定哪个view需要被拖动
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == imageView;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                //返回的是child 真实需要安排的top位置，这里对屏幕比例进行处理，改写为期望的，滑到手机屏幕以下/最高位置
                if (top > DragRelativeLayoutSL.this.getHeight() - imageHeight - bottomMargin) {
                    top = (int) (DragRelativeLayoutSL.this.getHeight() - imageHeight - bottomMargin);
                } else if (top < minTop) {
                    top = (int) minTop;
                }

                return top;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                //返回滑动的范围
                return DragRelativeLayoutSL.this.getMeasuredHeight() - child.getMeasuredHeight();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);

                RelativeLayout.LayoutParams layoutParams = (LayoutParams) bottomView.getLayoutParams();
                // Each move adds -dy to the bottom pane and gives the top pane what remains: with
                // dy 30, a bottom of 500 shrinks to 470, and with totalHeight 1200 the top grows
                // to 730.
                layoutParams.height += dy * -1;
                bottomView.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutParams1 = (LayoutParams) topView.getLayoutParams();
                layoutParams1.height = totalHeight - layoutParams.height;
                topView.setLayoutParams(layoutParams1);

            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper intercepts only once a drag on the handle passes its touch slop, so until
        // then touches still reach the panes.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the gesture's later events arriving here for the helper.
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        topView = (ScrollView) findViewById(R.id.drag_top_view);
        imageView = (ImageView) findViewById(R.id.drag_image_view);
        bottomView = (LinearLayout) findViewById(R.id.drag_bottom_view);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The handle must be measured by this point, since these values feed the clamp and the
        // pane heights.
        imageHeight = imageView.getMeasuredHeight();
        totalHeight = getMeasuredHeight();
        topView.getMeasuredHeight();

        updateLayoutHeights();
    }

    public void updateLayoutHeights() {
        // The casts require both panes to be direct children of this RelativeLayout. The sum
        // matches totalHeight, so later drags keep it: a height of 1200 with topHeight 360 gives a
        // top of 360 and a bottom of 840.
        RelativeLayout.LayoutParams bottomParams = (LayoutParams) bottomView.getLayoutParams();
        bottomParams.height = (int) (getHeight() - topHeight);
        bottomView.setLayoutParams(bottomParams);

        RelativeLayout.LayoutParams topParams = (LayoutParams) topView.getLayoutParams();
        topParams.height = (int) topHeight;
        topView.setLayoutParams(topParams);
    }
}
