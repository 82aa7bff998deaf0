/*
 * Provides an overlay that shows either a loading spinner or an empty state made of an image, a
 * text and up to two buttons. The show methods switch the visible parts, and hideLoading hides the
 * whole overlay. Button clicks are routed through onClick to three optional listeners, with both
 * buy buttons sharing one. A click with no listener set does nothing.
 */
package com.alsatia.ncee.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alsatia.ncee.R;

/**
 * 空界面布局
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {
    private Context context;
    /**
     * The outer container for both states, so hiding it hides the empty and loading views
     * together.
     */
    private RelativeLayout emptyRootLayout;
    private RelativeLayout emptyLayout;
    private RelativeLayout loadingLayout;

    private ImageView emptyImage;
    private ImageView loadingImage;
    private TextView networkButton;
    private TextView buyButton;
    private TextView cleanBuyButton;
    private TextView cleanButton;
    private LinearLayout twoButtonLayout;
    private TextView emptyText;

    public EmptyLayout(Context context) {
        super(context);
        init(context);
    }

    public EmptyLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmptyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        // With this as the inflate root, the layout's content is attached directly to this view.
        // Every button's clicks go through onClick.
        View view = View.inflate(context, R.layout.view_empty_layout, this);
        emptyRootLayout = view.findViewById(R.id.view_empty_layout_empty_root_rl);
        emptyLayout = view.findViewById(R.id.view_empty_layout_empty_rl);
        loadingLayout = view.findViewById(R.id.view_empty_layout_loading_rl);
        twoButtonLayout = view.findViewById(R.id.view_empty_layout_two_button_ll);
        emptyImage = view.findViewById(R.id.view_empty_layout_empty_iv);
        loadingImage = view.findViewById(R.id.view_empty_layout_loading_iv);
        networkButton = view.findViewById(R.id.view_empty_layout_network_button);
        buyButton = view.findViewById(R.id.view_empty_layout_buy_button);
        emptyText = view.findViewById(R.id.view_empty_layout_empty_tv);
        cleanButton = view.findViewById(R.id.view_empty_layout_clean_btn);
        cleanBuyButton = view.findViewById(R.id.view_empty_layout_clean_buy_btn);

        networkButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        cleanBuyButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both buy buttons report to the same BuyListener.
        switch (view.getId()) {
            case R.id.view_empty_layout_network_button:
                if (networkListener != null) {
                    networkListener.onRetryClick();
                }
                break;
            case R.id.view_empty_layout_buy_button:
            case R.id.view_empty_layout_clean_buy_btn:
                if (buyListener != null) {
                    buyListener.onBuyClick();
                }
                break;
            case R.id.view_empty_layout_clean_btn:
                if (cleanListener != null) {
                    cleanListener.onCleanClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示单按钮
     *
     * @param resId
     * @param text
     * @param button
     */
    public void showEmptyWithNetworkButton(int resId, String text, String button) {
        // Each show method sets every visibility it controls, so states can be switched in any
        // order without leaving stale buttons. The texts of the two-button pair are left
        // unchanged.
        emptyRootLayout.setVisibility(VISIBLE);
        emptyLayout.setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        emptyImage.setImageResource(resId);
        emptyText.setText(text);
        networkButton.setText(button);
        networkButton.setVisibility(VISIBLE);
        buyButton.setVisibility(GONE);
        twoButtonLayout.setVisibility(GONE);
    }

    public void showEmptyWithBuyButton(int resId, String text, String button) {
        // The same as the retry state, except that the visible button calls BuyListener instead of
        // the retry listener.
        emptyRootLayout.setVisibility(VISIBLE);
        emptyLayout.setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        emptyImage.setImageResource(resId);
        emptyText.setText(text);
        buyButton.setText(button);
        networkButton.setVisibility(GONE);
        buyButton.setVisibility(VISIBLE);
        twoButtonLayout.setVisibility(GONE);
    }

    public void showEmpty(int resId, String text) {
        // Shows the image and text with every button hidden.
        emptyRootLayout.setVisibility(VISIBLE);
        emptyLayout.setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        emptyImage.setImageResource(resId);
        emptyText.setText(text);
        networkButton.setVisibility(GONE);
        buyButton.setVisibility(GONE);
        twoButtonLayout.setVisibility(GONE);
    }

    //显示两个按钮
    public void showEmptyWithTwoButtons(int resId, String text, String cleanBtn, String buyBtn) {
        // The clean button calls CleanListener and the second button calls BuyListener.
        emptyRootLayout.setVisibility(VISIBLE);
        emptyLayout.setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        emptyImage.setImageResource(resId);
        emptyText.setText(text);
        cleanButton.setText(cleanBtn);
        cleanBuyButton.setText(buyBtn);
        networkButton.setVisibility(GONE);
        // The single buy button is hidden; the visible pair, which carries the buy text, lives in
        // twoButtonLayout.
        buyButton.setVisibility(GONE);
        twoButtonLayout.setVisibility(VISIBLE);
    }

    /**
     * 显示刷新界面
     */
    public void showLoading() {
        // Shows the spinner in place of the empty content, and the rotation restarts on each call.
        emptyRootLayout.setVisibility(VISIBLE);
        emptyLayout.setVisibility(GONE);
        loadingLayout.setVisibility(VISIBLE);
        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.sending_rotate_animation);
        if (rotate != null) {
            loadingImage.startAnimation(rotate);
        } else {
            loadingImage.setAnimation(rotate);
            loadingImage.startAnimation(rotate);
        }

    }

    /**
     * 隐藏刷新界面
     */
    public void hideLoading() {
        // Hiding the root also hides any empty state that was showing, and the rotation is
        // stopped.
        emptyRootLayout.setVisibility(GONE);
        loadingImage.clearAnimation();
    }

    /**
     * Each slot holds one listener: setting it replaces the previous one, and null silences that
     * button.
     */
    private NetworkRetryListener networkListener;
    private BuyListener buyListener;
    private CleanListener cleanListener;

    public void setEmptyLayoutListener(NetworkRetryListener listener) {
        this.networkListener = listener;
    }

    public void setEmptyLayoutBuyListener(BuyListener listener) {
        this.buyListener = listener;
    }

    public void setEmptyLayoutCleanListener(CleanListener listener) {
        this.cleanListener = listener;
    }

    /**
     * 单按钮回调
     */
    public interface NetworkRetryListener {
        void onRetryClick();
    }

    /**
     * 购买按钮回调
     */
    public interface BuyListener {
        void onBuyClick();
    }

    public interface CleanListener {
        void onCleanClick();
    }

}
