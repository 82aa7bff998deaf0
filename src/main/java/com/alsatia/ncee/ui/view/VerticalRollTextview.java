/*
 * Cycles through a list of one-line strings in a TextSwitcher, sliding each new line in from the
 * bottom and the old one out the top. A Handler created by setTextStillTime drives the cycle:
 * message 0 shows the next string and reposts itself after the still time. So setTextStillTime
 * must be called before start, and setStyle and init before any text is shown, since init creates
 * the child TextViews from the current style. Detaching from the window drops all pending
 * messages, and attaching again resumes the cycle if it had been started. Taps on the shown line
 * report its position in the list.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.alsatia.ncee.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直滚动的TextView
 */
public class VerticalRollTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private Context context;
    private float textSize = 16;
    private int padding = 5;
    private int textColor = Color.BLACK;
    private boolean started;
    private Handler handler;
    private OnRollItemClickListener itemClickListener;
    /**
     * setTextList copies into this list rather than keeping the caller's list.
     */
    private ArrayList<String> texts;
    /**
     * Incremented before each display, so -1 means nothing from the current list has been shown
     * yet and the first tick shows item 0.
     */
    private int currentIndex = -1;//当前显示的第几则信息

    private ViewSwitcher.ViewFactory factory;

    public VerticalRollTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        texts = new ArrayList<>();
    }

    /**
     * 设置大小样式
     *
     * @param textSize  字体大小
     * @param padding   内边距
     * @param textColor int类型的色值，eg:Color.RED
     */
    public void setStyle(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
    }


    public VerticalRollTextview(Context context) {
        this(context, null);
        this.context = context;
    }

    /**
     * The factory field stops setup from running twice. setFactory builds the switcher's two
     * TextViews through makeView, so style changes made after this do not reach them.
     */
    public void init() {
        if (factory == null) {
            factory = this;
            setFactory(this);
            setInAnimation(context, R.anim.translate_bottom_in);
            setOutAnimation(context, R.anim.translate_top_out);
        }
    }

    /**
     * 设置文字停留的时间间隔
     */
    public void setTextStillTime(final long time) {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on the
        // main thread or another thread with a Looper.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        if (texts.size() > 0) {
                            currentIndex++;
                            // With three texts the index runs 0, 1, 2, 3 and shows items 0, 1, 2,
                            // 0, wrapping by modulo.
                            setText(texts.get(currentIndex % texts.size()));
                        }
                        // Reposted even when the list is empty, so the cycle keeps polling and
                        // picks up texts set later.
                        handler.sendEmptyMessageDelayed(0, time);
                        break;
                    case 1:
                        handler.removeMessages(0);
                        break;
                }
            }
        };
    }

    /**
     * 设置文字列表
     */

    public void setTextList(List<String> texts) {
        this.texts.clear();
        this.texts.addAll(texts);
        // Restarting at -1 makes the next tick show the first new string.
        currentIndex = -1;
    }

    /**
     * 开始滚动
     */
    public void start() {
        // The started flag makes repeated calls harmless. Nothing in this class clears it, so
        // after a detach only onAttachedToWindow restarts the cycle.
        if (!started) {
            started = true;
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The hasMessages check keeps a second chain from starting when one is already queued.
        if (started && handler != null && !handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 设置监听器
     */

    public void setOnItemClickListener(OnRollItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public View makeView() {
        TextView t = new TextView(context);
        t.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        t.setMaxLines(1);
        t.setPadding(padding, padding, padding, padding);
        t.setTextColor(textColor);
        t.setTextSize(textSize);
        t.setClickable(true);
        t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentIndex is -1 only before the first tick after setTextList, and then no
                // item is reported.
                if (itemClickListener != null && texts.size() > 0 && currentIndex != -1) {
                    itemClickListener.onItemClick(currentIndex % texts.size());
                }
            }
        });
        Drawable drawable = getResources().getDrawable(R.drawable.shape_blue_color_dot);
        // Gap in pixels between the dot drawable and the text.
        t.setCompoundDrawablePadding(20);
        t.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return t;
    }

    public interface OnRollItemClickListener {
        void onItemClick(int position);
    }
}
