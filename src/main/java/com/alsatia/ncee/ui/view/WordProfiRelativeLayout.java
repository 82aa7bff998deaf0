package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Word-list container with a familiarity panel that slides up from its bottom edge. show() opens
 * the panel for one word with its current familiarity marked; tapping a level reports the word's
 * old and new familiarity to the listener and slides the panel out again.
 */
public class WordProfiRelativeLayout extends RelativeLayout implements View.OnClickListener {

    private static final int MIN_LEVEL = 1;
    private static final int MAX_LEVEL = 5;
    private static final int SELECTED_COLOR = 0xff2f8cf6;
    private static final int NORMAL_COLOR = 0xff666666;
    private static final long SLIDE_DURATION = 200;

    private LinearLayout panel;
    private TextView[] levelViews = new TextView[MAX_LEVEL - MIN_LEVEL + 1];
    private OnWordProfiClickListener listener;

    private Object shownData;
    private String shownWordId;
    private int shownFamiliarity;

    public WordProfiRelativeLayout(Context context) {
        super(context);
        initPanel(context);
    }

    public WordProfiRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPanel(context);
    }

    public WordProfiRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPanel(context);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initPanel(Context context) {
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setPadding(dp(15), dp(10), dp(15), dp(10));
        panel.setClickable(true);
        panel.setVisibility(GONE);

        TextView title = new TextView(context);
        title.setText("熟悉度");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setTextColor(NORMAL_COLOR);
        panel.addView(title);

        LinearLayout levels = new LinearLayout(context);
        levels.setOrientation(LinearLayout.HORIZONTAL);
        for (int level = MIN_LEVEL; level <= MAX_LEVEL; level++) {
            TextView levelView = new TextView(context);
            levelView.setText(String.valueOf(level));
            levelView.setTag(level);
            levelView.setGravity(Gravity.CENTER);
            levelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            levelView.setPadding(0, dp(10), 0, dp(10));
            levelView.setOnClickListener(this);
            levels.addView(levelView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            levelViews[level - MIN_LEVEL] = levelView;
        }
        panel.addView(levels);
    }

    /**
     * The panel is added after the inflated children so it lies above the list; views attached
     * later (such as an empty layout) lie above the panel.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachPanel();
    }

    private void attachPanel() {
        if (panel.getParent() == null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            addView(panel, params);
        }
    }

    public void setOnWordProfiClickListener(OnWordProfiClickListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the panel for one word. data is handed back untouched in the click callback.
     *
     * @param familiarity the word's current familiarity, marked in the panel
     * @param position    the word's row in the list
     */
    public void show(Object data, String wordId, int familiarity, int position) {
        shownData = data;
        shownWordId = wordId;
        shownFamiliarity = familiarity;
        for (TextView levelView : levelViews) {
            levelView.setTextColor((Integer) levelView.getTag() == familiarity ? SELECTED_COLOR : NORMAL_COLOR);
        }
        attachPanel();
        // A slide-out still running is stopped; its end action (hiding the panel) then never runs.
        panel.animate().cancel();
        if (panel.getVisibility() != VISIBLE) {
            panel.setVisibility(VISIBLE);
            panel.post(new Runnable() {
                @Override
                public void run() {
                    panel.setTranslationY(panel.getHeight());
                    panel.animate().translationY(0).setDuration(SLIDE_DURATION).start();
                }
            });
        } else {
            panel.animate().translationY(0).setDuration(SLIDE_DURATION).start();
        }
    }

    /**
     * Slides the panel out; does nothing when it is not open.
     */
    public void slideOut() {
        if (panel.getVisibility() != VISIBLE) {
            return;
        }
        panel.animate().translationY(panel.getHeight()).setDuration(SLIDE_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        panel.setVisibility(GONE);
                    }
                }).start();
    }

    @Override
    public void onClick(View v) {
        int familiarity = (Integer) v.getTag();
        if (listener != null) {
            listener.onWordProfiClick(shownData, shownWordId, shownFamiliarity, familiarity);
        }
        slideOut();
    }

    public interface OnWordProfiClickListener {
        /**
         * @param oldFamiliarity the familiarity the panel was opened with
         * @param familiarity    the level the user picked
         */
        void onWordProfiClick(Object data, String wordId, int oldFamiliarity, int familiarity);
    }
}
