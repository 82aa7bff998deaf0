/*
 * Builds, in code, a horizontal bar of two equal-width text buttons and sends each tap to one
 * listener: the first button calls onCache and the second calls onHandIn. Every constructor calls
 * initView, so both buttons exist before any setter runs, and setButtonEnable changes both at
 * once.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 写作页底部栏目: two equal buttons, "暂存" (save the draft) and "交卷" (hand the essay in).
 * Both are enabled and disabled together; disabled buttons are dimmed and ignore taps.
 */
public class WritingBottomView extends LinearLayout implements View.OnClickListener {

    private TextView cacheButton;
    private TextView handInButton;
    private OnButtonClickListener listener;

    public WritingBottomView(Context context) {
        super(context);
        initView(context);
    }

    public WritingBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WritingBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        // Added first, so the cache button sits to the left of the hand-in button.
        cacheButton = addButton(context, "暂存", 0xff666666);
        handInButton = addButton(context, "交卷", 0xff2f8cf6);
    }

    private TextView addButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        // 12 dp converted to pixels for the screen density and truncated; for example, density 3
        // gives 36 px above and below the text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        button.setPadding(0, padding, 0, padding);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setBackgroundColor(Color.WHITE);
        button.setOnClickListener(this);
        // Width 0 with weight 1 makes the two buttons split the bar's width evenly.
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public void setButtonEnable(boolean enabled) {
        cacheButton.setEnabled(enabled);
        handInButton.setEnabled(enabled);
        // A disabled view gets no clicks, so onClick is not reached for it; alpha 0.4 makes the
        // state visible.
        cacheButton.setAlpha(enabled ? 1f : 0.4f);
        handInButton.setAlpha(enabled ? 1f : 0.4f);
    }

    public void setOnButtoClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            // Taps made before a listener is set are dropped.
            return;
        }
        if (v == cacheButton) {
            listener.onCache();
        } else if (v == handInButton) {
            listener.onHandIn();
        }
    }

    public interface OnButtonClickListener {
        void onCache();

        void onHandIn();
    }
}
