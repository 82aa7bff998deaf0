/*
 * Animates a RelativeLayout between a collapsed size and its natural laid-out size along one axis
 * by rewriting its layout-params height or width. The first measure records each child's size with
 * margins. The first layout records child offsets and the natural open size, then applies the
 * initial collapse, the child-count or minimum-size limits, or a restored size. expand, collapse,
 * moveTo and moveToChild go through createAnimator, or jump at once when the duration is not
 * positive, and only one animation runs at a time. An ExpandStateListener gets start and end
 * callbacks for both animated and immediate moves.
 */
package com.alsatia.ncee.ui.view.expandable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.alsatia.ncee.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link RelativeLayout} that can expand and collapse with an animation.
 */
public class ExpandableRelativeLayout extends RelativeLayout {
    private int duration;
    private boolean initiallyExpanded;
    private boolean expanded;
    private int orientation;
    private TimeInterpolator interpolator = new LinearInterpolator();
    /**
     * The collapsed size in pixels along the axis; it is 0 unless setClosePosition or
     * setClosePositionIndex changes it.
     */
    private int closePosition = 0;
    /**
     * The measured size at the first layout, meaning the fully expanded size; moveTo ignores
     * targets beyond it.
     */
    private int openPosition = 0;
    /**
     * These two flags make the child recording in onMeasure and onLayout run once. Nothing here
     * sets them back to false, so children added or resized later are not recorded.
     */
    private boolean layoutDone = false;
    private boolean measured = false;
    private SavedState restoredState;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * The defaults Integer.MAX_VALUE and Integer.MIN_VALUE leave both limits off unless attributes
     * set them.
     */
    private int maxOpenChildren;
    private int minOpenSize;
    /**
     * Parallel lists indexed by child order; getChildEndPosition adds the entries at one index.
     */
    private List<Integer> childSizes = new ArrayList<>();
    private List<Integer> childPositions = new ArrayList<>();
    /**
     * Set in the animator's start callback and cleared in its end callback; while it is true,
     * expand, collapse, moveTo and moveToChild do nothing.
     */
    private boolean animating = false;
    private ExpandStateListener listener;

    public ExpandableRelativeLayout(Context context) {
        this(context, null);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableRelativeLayout(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExpandableRelativeLayout(Context context, AttributeSet attrs,
                                    int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs, defStyleAttr);
    }

    private void readAttributes(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        // Attributes are read by index in the expandableLayout styleable. The defaults are a 300
        // ms duration, not initially expanded, orientation 1 (vertical per isVertical), and
        // interpolator type 8, which Interpolators.fromType turns into the interpolator.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.expandableLayout, defStyleAttr, 0);

        duration = a.getInteger(0, 300);
        initiallyExpanded = a.getBoolean(1, false);
        orientation = a.getInteger(4, 1);
        maxOpenChildren = a.getInteger(2, Integer.MAX_VALUE);
        minOpenSize = a.getDimensionPixelSize(3, Integer.MIN_VALUE);
        int interpolatorType = a.getInteger(5, 8);
        a.recycle();

        interpolator = Interpolators.fromType(interpolatorType);

        expanded = initiallyExpanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes along the axis include the margins; for example, a child 120 tall with margins of
        // 8 above and 4 below records 132.
        if (measured == false) {
            childSizes.clear();
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                childSizes.add(isVertical() ? child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin
                        :  child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin);
            }
            measured = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The current measured size becomes openPosition here, so the layout must first be laid
        // out at full size. Child offsets come from getY or getX.
        if (layoutDone == false) {
            openPosition = getCurrentPosition();
            childPositions.clear();
            for (int i = 0; i < getChildCount(); i++) {
                childPositions.add(isVertical() ? (int) getChildAt(i).getY() : (int) getChildAt(i).getX());
            }
            // This only writes the layout params and does not request a new layout.
            if (initiallyExpanded == false) {
                setLayoutSize(closePosition);
            }
            int childCount = childSizes.size();
            // With more children than maxOpenChildren, the layout jumps to the end of the child
            // whose index equals maxOpenChildren, plus end padding; with a maximum of 2 that is
            // the third child.
            if (childCount > maxOpenChildren && childCount > 0) {
                moveToChild(maxOpenChildren, 0, null);
            }
            // A positive minOpenSize that is no larger than the natural size becomes the immediate
            // size through moveTo, which also sets expanded and fires listener callbacks.
            if (minOpenSize > 0 && openPosition >= minOpenSize && openPosition > 0) {
                moveTo(minOpenSize, 0, null);
            }
            layoutDone = true;
            // A size from onRestoreInstanceState is applied last, so it overrides the sizes set
            // above.
            if (restoredState != null) {
                setLayoutSize(restoredState.getSize());
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final SavedState ss = new SavedState(superState);
        // Only the size along the axis is saved. The first onLayout after a restore reapplies it,
        // as long as layoutDone is still false then.
        ss.setSize(getCurrentPosition());
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            SavedState ss = (SavedState) state;
            super.onRestoreInstanceState(ss.getSuperState());
            restoredState = ss;
        }
    }

    public void setListener(@NonNull ExpandStateListener listener) {
        this.listener = listener;
    }

    /**
     * Animates from the current measured size, so after a partial move it starts from there.
     */
    public void expand() {
        if (animating == false) {
            ValueAnimator animator = createAnimator(getCurrentPosition(), openPosition, duration, interpolator);
            animator.start();
        }
    }

    public void collapse() {
        if (animating == false) {
            ValueAnimator animator = createAnimator(getCurrentPosition(), closePosition, duration, interpolator);
            animator.start();
        }
    }

    /**
     * This is the duration used by expand and collapse; moveTo and moveToChild take their own.
     */
    public void setDuration(int duration) {
        if (duration < 0) {
            throw new IllegalArgumentException("Animators cannot have negative duration: " + duration);
        }
        this.duration = duration;
    }

    /**
     * Does nothing when already at the target size; otherwise it jumps without animating and fires
     * no listener callbacks.
     */
    public void setExpanded(boolean isExpanded) {
        int position = getCurrentPosition();
        if ((isExpanded && position == openPosition) || (isExpanded == false && position == closePosition)) {
            return;
        }
        this.expanded = isExpanded;
        setLayoutSize(isExpanded ? openPosition : closePosition);
        requestLayout();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setInterpolator(@NonNull TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Targets below 0 or above openPosition are ignored; for example, with openPosition 400,
     * moveTo(500, ...) does nothing. A non-positive duration jumps at once and still notifies
     * through dispatchStateChange.
     */
    public void moveTo(int position, long duration, @Nullable TimeInterpolator i) {
        if (animating == true) {
            return;
        }
        if (position < 0 || openPosition < position) {
            return;
        }
        if (duration <= 0) {
            expanded = position > closePosition;
            setLayoutSize(position);
            requestLayout();
            dispatchStateChange();
        } else {
            TimeInterpolator interpolator = (i == null ? this.interpolator : i);
            ValueAnimator animator = createAnimator(getCurrentPosition(), position, duration, interpolator);
            animator.start();
        }
    }

    /**
     * The target is the child's recorded end plus the end padding; for example, a child at y 100
     * with size 60 and bottom padding 10 gives 170. It is not capped at openPosition, and an index
     * outside the recorded children throws IllegalArgumentException.
     */
    public void moveToChild(int index, long duration, @Nullable TimeInterpolator i) {
        if (animating == true) {
            return;
        }
        int position = getChildEndPosition(index)
                + (isVertical() ? getPaddingBottom() : getPaddingRight());
        if (duration <= 0) {
            expanded = position > closePosition;
            setLayoutSize(position);
            requestLayout();
            dispatchStateChange();
        } else {
            TimeInterpolator interpolator = (i == null ? this.interpolator : i);
            ValueAnimator animator = createAnimator(getCurrentPosition(), position, duration, interpolator);
            animator.start();
        }
    }

    /**
     * Only later size reads and writes switch axis; the recorded child sizes and offsets keep the
     * axis of the first measure and layout.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Works only after the first measure and layout have filled both lists; before that, every
     * index throws.
     */
    public int getChildEndPosition(int index) {
        if (index < 0 || childSizes.size() <= index) {
            throw new IllegalArgumentException("There aren't the view having this index.");
        }
        int offset = childPositions.get(index);
        return offset + childSizes.get(index);
    }

    public int getClosePosition() {
        return closePosition;
    }

    public void setClosePosition(int size) {
        this.closePosition = size;
    }

    /**
     * Returns the last measured size, so during an animation it is the last measured frame, not
     * the animator's target.
     */
    public int getCurrentPosition() {
        return isVertical() ? getMeasuredHeight() : getMeasuredWidth();
    }

    public void setClosePositionIndex(int index) {
        this.closePosition = getChildEndPosition(index);
    }

    private boolean isVertical() {
        return orientation == 1;
    }

    /**
     * Writes the layout params only; each caller decides whether to call requestLayout.
     */
    private void setLayoutSize(int size) {
        if (isVertical()) {
            getLayoutParams().height = size;
        } else {
            getLayoutParams().width = size;
        }
    }

    private ValueAnimator createAnimator(int start, final int end, long duration, TimeInterpolator interpolator) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        // On each frame, the animated int is written into the layout params and a layout is
        // requested so the new size shows.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (isVertical()) {
                    getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                } else {
                    getLayoutParams().width = (Integer) valueAnimator.getAnimatedValue();
                }
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // onExpanding or onCollapsing fires only when end equals openPosition or
                // closePosition exactly; a move to any other size gets just onAnimationStart2.
                animating = true;
                if (listener != null) {
                    listener.onAnimationStart2();
                    if (openPosition == end) {
                        listener.onExpanding();
                    } else if (closePosition == end) {
                        listener.onCollapsing();
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Any end above closePosition counts as expanded, including partial moveTo
                // targets.
                animating = false;
                expanded = (end > closePosition);
                if (listener != null) {
                    listener.onAnimationEnd2();
                    if (end == openPosition) {
                        listener.onExpanded();
                    } else if (end == closePosition) {
                        listener.onCollapsed();
                    }
                }
            }
        });
        return animator;
    }

    /**
     * Mirrors the animator callbacks for immediate moves: the start callbacks fire now, and the
     * end callbacks fire on the next global layout, once the new size is laid out. The listener
     * removes itself first, so it fires only once.
     */
    private void dispatchStateChange() {
        if (listener != null) {
            listener.onAnimationStart2();
            if (expanded) {
                listener.onExpanding();
            } else {
                listener.onCollapsing();
            }
            globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // API levels below 16 have only removeGlobalOnLayoutListener.
                    if (Build.VERSION.SDK_INT < 16) {
                        getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
                    } else {
                        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                    }
                    listener.onAnimationEnd2();
                    if (expanded) {
                        listener.onExpanded();
                    } else {
                        listener.onCollapsed();
                    }
                }
            };
            getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }
}
