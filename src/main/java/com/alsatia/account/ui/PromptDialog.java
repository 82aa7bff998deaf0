/*
 * A small dialog that shows an image, optionally spinning, and a line of text, and it can close
 * another dialog half a second later. onCreate sizes the window to 85% of the screen width,
 * records half the screen height in maxHeight, and looks up the views, so showImage and
 * setDescription work only after the dialog has been created. startDismissCountdown stores the
 * dialog to close and starts a 500 ms timer. When the timer finishes it dismisses that linked
 * dialog, not this one, if that dialog is still showing.
 */
package com.alsatia.account.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.R2;

public class PromptDialog extends Dialog {

    private ImageView promptImage;
    private TextView describeText;

    /**
     * Kept for loading the spin animation in showImage.
     */
    private Context context;
    /**
     * Zero until onCreate sets it to half the screen height.
     */
    public int maxHeight;
    public PromptDialog linkedDialog;
    private long duration;

    public PromptDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Uses R2.Style.DialogStyle when no theme is given.
     */
    public PromptDialog(Context context) {
        super(context, R2.Style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager m = getWindow().getWindowManager();
        // For example, a 1080 px wide and 1920 px high display gives a width of 918 and a
        // maxHeight of 960.
        int width = (int) (m.getDefaultDisplay().getWidth() * 0.85); //设置dialog的宽度为当前手机屏幕的0.85
        maxHeight = (int) (m.getDefaultDisplay().getHeight() * 0.5); // 记录手机屏幕高度的0.5
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除Dialog的标题栏
        setContentView(R2.Layout2.account_dialog_prompt);
        duration = 100;
        describeText = (TextView) findViewById(R2.Id.account_describe_tv);
        promptImage = (ImageView) findViewById(R2.Id.account_prompt_iv);
    }

    public void showImage(Drawable drawable, boolean shouldAnim) {
        promptImage.setImageDrawable(drawable);
        // The animation is reloaded on each call; passing false stops any rotation that is
        // running.
        if (shouldAnim) {
            Animation mLoadingAnim = AnimationUtils.loadAnimation(context, R2.Anim.sending_rotate_animation);
            if (mLoadingAnim != null) promptImage.startAnimation(mLoadingAnim);
            else {
                promptImage.setAnimation(mLoadingAnim);
                promptImage.startAnimation(mLoadingAnim);
            }
        } else promptImage.clearAnimation();
    }

    public void setDescription(String strDescribe) {
        describeText.setText(strDescribe);
    }

    public void startDismissCountdown(PromptDialog linkedDialog) {
        // Replaces any dialog linked earlier, so only the latest one is dismissed when the timer
        // finishes.
        this.linkedDialog = linkedDialog;
        dismissTimer.start();
    }

    /**
     * Only onFinish acts; the 10 ms ticks do nothing.
     */
    CountDownTimer dismissTimer = new CountDownTimer(500, 10) {

        public void onTick(long millisUntilFinished) {

        }

        public void onFinish() {
            // Dismisses the linked dialog only if one was given and it is still showing.
            if (linkedDialog!=null&&linkedDialog.isShowing()) linkedDialog.dismiss();
            dismissTimer.cancel();
        }

    };

}
