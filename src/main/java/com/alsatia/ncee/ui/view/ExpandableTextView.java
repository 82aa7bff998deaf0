/*
 * Shows a block of text capped at a set number of lines that the user can open to full height by
 * tapping the text or the toggle label. setText marks the view for a one-time two-pass measure.
 * onMeasure first lays the text out without a line limit to learn its line count and full height.
 * If the text is longer than maxLines, it caps the text while the view is in the capped state,
 * shows the toggle and records the capped height. onClick flips the state and runs
 * ExpandAnimation, which resizes the container and the text each frame while child touches are
 * intercepted.
 */
package com.alsatia.ncee.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;

/**
 * 可折叠TextView
 */
public class ExpandableTextView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = ExpandableTextView.class.getSimpleName();

    private int maxLines;//收起时的最大行数
    private int animDuration;//动画持续时间
    /**
     * Measured height of the whole view with the text capped to maxLines. onClick animates back to
     * this value.
     */
    private int expandedHeight;//收起状态下的测量高度
    /**
     * Height of every text line plus the compound padding, taken from the unbounded layout pass in
     * onMeasure.
     */
    private int fullTextHeight; //全文高度
    /**
     * While true, onInterceptTouchEvent takes all touches, so taps during the animation reach
     * neither child.
     */
    private boolean animating;//动画是否在进行中
    private float alphaFactor;

    /**
     * When true the text is capped and the toggle reads "展开". onClick inverts it, and the listener
     * receives the inverse.
     */
    private boolean expanded = true;//为true时处于收起状态，提示显示“展开”
    /**
     * Set by setText and cleared by the next onMeasure that runs while the view is visible, so the
     * costly two-pass measure runs once per text.
     */
    private boolean needsMeasure;
    /**
     * Container height minus text height in the capped state. ExpandAnimation subtracts it to turn
     * a container height into a text max height.
     */
    private int heightOffset;

    //向下或向上箭头资源
    private Drawable expandDrawable;
    private Drawable collapseDrawable;

    protected TextView textView;//文本
    protected TextView toggleView;//展开折叠提示

    private OnExpandStateChangeListener listener;

    /**
     * When non-null, onClick stores the new state under position so that a list can keep the state
     * for each row.
     */
    private SparseBooleanArray checkedStates;

    private int position;

    public ExpandableTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(attributeSet);
    }

    @TargetApi(11)
    public ExpandableTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initAttributes(attributeSet);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    /**
     * 展开状态改变监听器
     */
    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    /**
     * 点击切换展开或收起，并执行高度动画
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // The toggle stays GONE when the text fits within maxLines, and then taps change nothing.
        if (this.toggleView.getVisibility() != View.VISIBLE) {
            return;
        }
        this.expanded = !this.expanded;
        this.toggleView.setText(this.expanded?"展开":"收起");

        // 收起时在文字末尾显示省略号
        if (!this.expanded) {
            this.textView.setEllipsize(TextUtils.TruncateAt.END);
        }

        if (this.checkedStates != null) {
            this.checkedStates.put(this.position, this.expanded);
        }

        // Cleared only in onAnimationEnd. Until then, onInterceptTouchEvent blocks further taps.
        this.animating = true;

        if (expanded) {//收起
            // Animates from the current height back to the capped height recorded in onMeasure.
            ExpandAnimation animation = new ExpandAnimation(this, getHeight(), expandedHeight);
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {//设置动画监听器
                @Override
                public void onAnimationStart(Animation animation) {
                    setViewAlpha(textView, alphaFactor);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Drops the fill-after animation once the final height has been written into
                    // the layout params by the last frame.
                    clearAnimation();
                    animating = false;
                    if (listener != null) {
                        listener.onExpandStateChanged(textView, !expanded);
                    }
                }
            });
            // Cancels any animation still running before the new one starts from the current
            // height.
            clearAnimation();
            startAnimation(animation);
        } else {//展开
            // Adds the hidden part of the text to the current height. For example, a 120 px
            // container with 80 px of capped text and 200 px of full text targets 240 px.
            ExpandAnimation animation = new ExpandAnimation(this, getHeight(),
                    getHeight() + fullTextHeight - textView.getHeight());
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    // Dims the text to alphaFactor at the start. applyTransformation then raises
                    // it back to 1 as the animation advances.
                    setViewAlpha(textView, alphaFactor);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    clearAnimation();
                    animating = false;
                    if (listener != null) {
                        listener.onExpandStateChanged(textView, !expanded);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            clearAnimation();
            startAnimation(animation);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.animating;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs a plain measure unless setText has just marked the view. While GONE, needsMeasure
        // stays set until the view is shown.
        if (!this.needsMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        this.needsMeasure = false;
        this.toggleView.setVisibility(GONE);
        // Removes the cap so that the first pass reports the true line count and layout.
        this.textView.setMaxLines(Integer.MAX_VALUE);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Text that fits returns here with the toggle still GONE and no cap applied.
        if (this.textView.getLineCount() <= this.maxLines) {
            return;
        }

        this.fullTextHeight = getTextHeight(this.textView);

        if (this.expanded) {
            this.textView.setMaxLines(this.maxLines);
        }

        this.toggleView.setVisibility(VISIBLE);
        // Second pass so the measured size reflects the capped text and the now visible toggle.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (this.expanded) {
            // The actual child heights are only known after layout, so the offset is read in a
            // posted task instead of from the measured values.
            this.textView.post(new Runnable() {

                public void run() {
                    heightOffset = getHeight() - ExpandableTextView.this.textView.getHeight();
                }
            });
            this.expandedHeight = getMeasuredHeight();
        }
    }

    public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Resets the height and max height left behind by a previous ExpandAnimation, then requests a
     * fresh two-pass measure. Empty or null text hides the whole view.
     */
    public void setText(@Nullable CharSequence text) {
        this.needsMeasure = true;
        clearAnimation();
        if (getLayoutParams() != null) {
            getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        textView.setMaxHeight(Integer.MAX_VALUE);
        textView.setText(text);
        requestLayout();
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    @Nullable
    public CharSequence getText() {
        // Returns an empty string before onFinishInflate has found the child views.
        if (this.textView == null) {
            return "";
        }
        return this.textView.getText();
    }

    private void initAttributes(AttributeSet attributeSet) {
        Context context = getContext();
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.ExpandableTextView);
        this.maxLines = array.getInt(0, 2);
        this.animDuration = array.getInt(1, 300);
        this.alphaFactor = array.getFloat(2, 0.7F);
        this.expandDrawable = array.getDrawable(3);
        this.collapseDrawable = array.getDrawable(4);
        if (this.expandDrawable == null) {
            this.expandDrawable = getDrawableCompat(getContext(), R.drawable.ic_expand_small_holo_light);
        }
        if (this.collapseDrawable == null) {
            this.collapseDrawable = getDrawableCompat(getContext(), R.drawable.ic_collapse_small_holo_light);
        }
        array.recycle();
        // Hidden until setText receives non-empty text.
        setVisibility(GONE);
    }

    /**
     * 初始化文本和展开折叠提示
     */
    private void initViews() {
        // The inflated content must contain TextViews with ids expandable_text and
        // expand_collapse. Both are wired to onClick, so tapping either one toggles the view.
        this.textView = (TextView) findViewById(R.id.expandable_text);
        this.textView.setOnClickListener(this);

        this.toggleView = (TextView) findViewById(R.id.expand_collapse);
        this.toggleView.setText(this.expanded?"展开":"收起");
        this.toggleView.setOnClickListener(this);
    }

    /**
     * 收起展开动画
     */
    class ExpandAnimation extends Animation {

        private final int startHeight;
        private final int endHeight;
        private final View view;

        /**
         * start and end are heights of the whole container in pixels, and the duration comes from
         * the outer animDuration.
         */
        public ExpandAnimation(View view, int start, int end) {
            this.view = view;
            this.startHeight = start;
            this.endHeight = end;
            setDuration(ExpandableTextView.this.animDuration);
        }

        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            // Linear interpolation between the two heights. For example, 120 to 240 at time 0.5
            // gives 180, and with heightOffset 40 the text max height becomes 140.
            int v = (int) (this.startHeight + (this.endHeight - this.startHeight) * interpolatedTime);
            ExpandableTextView.this.textView.setMaxHeight(v - ExpandableTextView.this.heightOffset);

            // Skips the fade when alphaFactor is exactly 1, since the start value would already be
            // 1.
            if (Float.compare(alphaFactor, 1.0F) != 0) {
                ExpandableTextView.setViewAlpha(ExpandableTextView.this.textView, alphaFactor + interpolatedTime * (1.0F - alphaFactor));
            }
            // Writes the height into the layout params each frame. setText later restores
            // WRAP_CONTENT.
            this.view.getLayoutParams().height = v;
            this.view.requestLayout();
        }

        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        public boolean willChangeBounds() {
            return true;
        }
    }

    private static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= 11;
    }

    private static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= 21;
    }

    @TargetApi(11)
    private static void setViewAlpha(View view, float alpha) {
        if (isHoneycombOrLater()) {
            view.setAlpha(alpha);
        } else {
            AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
            animation.setDuration(0);
            animation.setFillAfter(true);
            view.startAnimation(animation);
        }
    }

    @TargetApi(21)
    private static Drawable getDrawableCompat(@NonNull Context context, @DrawableRes int resId) {
        Resources resources = context.getResources();

        if (isLollipopOrLater()) {
            return resources.getDrawable(resId, context.getTheme());
        } else {
            return resources.getDrawable(resId);
        }
    }

    /**
     * 获取TextView真实的高度
     *
     * @param textView
     * @return
     */
    private static int getTextHeight(@NonNull TextView textView) {
        Layout layout = textView.getLayout();
        int lineBottom = layout.getLineTop(textView.getLineCount());
        int padding = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        return lineBottom + padding;
    }
}
