/*
 * A small dialog with no dim and a transparent background shows a text line and an icon, and the
 * icon can spin. setDismissTarget closes another ToastDialog. The timer dismisses that same target
 * once 500 ms have run out.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsatia.ncee.R;

/**
 * Description : 消息提示弹窗
 */


public class ToastDialog extends Dialog {

    private Context context;

    private TextView descTv;
    private ImageView iconView;

    /**
     * This is the dialog that setDismissTarget closed and that the timer's onFinish dismisses
     * again if it is showing.
     */
    public ToastDialog dismissTarget;

    public ToastDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        // The transparent background and zero dim amount leave only the layout's own content
        // visible over the screen behind.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setDimAmount(0.0f);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_tip_tv_iv_toast);
        descTv = findViewById(R.id.describe_tv);
        iconView = findViewById(R.id.toast_iv);
    }

    /**
     * The icon view exists only after onCreate, so this must be called after the dialog is
     * created. Passing false stops any running rotation.
     */
    public void showIcon(Drawable drawable, boolean isPlay) {

        iconView.setImageDrawable(drawable);
        if (isPlay) {
            Animation myAnimation = AnimationUtils.loadAnimation(context, R.anim.sending_rotate_animation);
            if (myAnimation != null) {
                iconView.startAnimation(myAnimation);
            } else {
                iconView.setAnimation(myAnimation);
                iconView.startAnimation(myAnimation);
            }
        } else {
            iconView.clearAnimation();
        }
    }

    public void setDescription(String desc) {
        descTv.setText(desc);
    }

    public void setDismissTarget(ToastDialog dialog) {
        // The given dialog must not be null; it is dismissed at once, not after a delay.
        this.dismissTarget = dialog;
        this.dismissTarget.dismiss();
    }

    /**
     * Counts down 500 ms with 10 ms ticks that do nothing.
     */
    CountDownTimer timer = new CountDownTimer(500, 10) {
        @Override
        public void onTick(long millisUntilFinished) {
        }
        @Override
        public void onFinish() {
            if (dismissTarget != null && dismissTarget.isShowing()) {
                dismissTarget.dismiss();
            }
            timer.cancel();
        }
    };

}
