/*
 * Splits its height between a top and a bottom ScrollView, with an ImageView handle between them
 * that the user drags up and down. After inflation the three children are found by id. On each
 * size change the heights are recorded and reset, so the top pane gets topHeight and the bottom
 * pane the rest. A ViewDragHelper moves the handle, clamps its top edge and, on each move, shifts
 * the same dy from one pane to the other, so the two heights keep summing to totalHeight. A touch
 * that starts inside the handle is intercepted at once, and any other touch is left to the helper.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.alsatia.ncee.R;

public class DragRelativeLayout extends RelativeLayout {

    ScrollView topView, bottomView;
    ImageView imageView;
    ViewDragHelper dragHelper;    //ViewDragHelper根据传递过来的事件 activity-》 viewgroup->view,操作相应的view
    /**
     * Both are captured in onSizeChanged and stay zero until the first size change.
     */
    int imageHeight;
    int totalHeight;

    /**
     * Pixel values read once from the DragRelativeLayout styleable in readAttributes.
     */
    private float bottomMargin;
    private float topHeight;
    private float minTop;
    final int minTopHeight = 100;
    private Context context;

    public DragRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    public DragRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DragRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        readAttributes(attrs);

    }

    /**
     * Runs in each constructor, before inflation finishes, so the child view fields are still null
     * here; the callbacks only touch them later, during drags. Attributes are read by index 0, 1
     * and 2, with pixel defaults of 90, 360 and 160.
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
                if (top > DragRelativeLayout.this.getHeight() - imageHeight - bottomMargin) {
                    top = (int) (DragRelativeLayout.this.getHeight() - imageHeight - bottomMargin);
                } else if (top < minTop) {
                    top = (int) minTop;
                }

                return top;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                //返回滑动的范围
                return DragRelativeLayout.this.getMeasuredHeight() - child.getMeasuredHeight();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);

                RelativeLayout.LayoutParams layoutParams = (LayoutParams) bottomView.getLayoutParams();
                // Dragging up gives a negative dy, so the bottom pane grows by the same amount.
                // For example, dy -50 turns a bottom height of 640 into 690, and with totalHeight
                // 1000 the top becomes 310.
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
        boolean interceptTouchEvent;
        // The bounds are strict, so a touch exactly on the handle's edge falls to the helper's own
        // intercept check. A touch inside is intercepted at once, so the scroll views never see it
        // and onTouchEvent here gets the rest of the gesture.
        if(ev.getX() > imageView.getX() && ev.getX() < imageView.getX() + imageView.getMeasuredWidth()
                && ev.getY() > imageView.getY() && ev.getY() < imageView.getY() + imageView.getHeight()){
            dragHelper.captureChildView(topView, 10000);
            interceptTouchEvent = true;
        }else {
            interceptTouchEvent = dragHelper.shouldInterceptTouchEvent(ev);
        }
        return interceptTouchEvent;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is fed to the helper, and returning true keeps the rest of the gesture
        // coming to this view.
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        topView = (ScrollView) findViewById(R.id.drag_top_view);
        imageView = (ImageView) findViewById(R.id.drag_image_view);
        bottomView = (ScrollView) findViewById(R.id.drag_bottom_view);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The handle must already be measured here, because these values feed the drag clamp and
        // the pane arithmetic.
        imageHeight = imageView.getMeasuredHeight();
        totalHeight = getMeasuredHeight();
        topView.getMeasuredHeight();

        updateLayoutHeights();
    }

    public void updateLayoutHeights() {
        // Resets the split to the configured topHeight and discards any dragged position; a height
        // of 1000 with topHeight 360 gives a top of 360 and a bottom of 640. The casts require
        // both panes to be direct children of this layout.
        RelativeLayout.LayoutParams bottomParams = (LayoutParams) bottomView.getLayoutParams();
        bottomParams.height = (int) (getHeight() - topHeight);
        bottomView.setLayoutParams(bottomParams);

        RelativeLayout.LayoutParams topParams = (LayoutParams) topView.getLayoutParams();
        topParams.height = (int) topHeight;
        topView.setLayoutParams(topParams);
    }
}
