/*
 * Small prompt dialog with an icon and a message, sized in onCreate to 85% of the display width
 * with height wrapping its content. The icon can spin while something loads, and the views are
 * found in onCreate, so setIcon and setMessage need the dialog created first. showAfter starts a
 * one-second timer whose end dismisses the dialog passed in, not this one.
 */
package unnamed;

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

import com.alsatia.ncee.R;

/**
 * 矩形提示框
 */

public class RectPromptDialog extends Dialog {

    private TextView messageView;
    private ImageView iconView;
    private Context context;
    private long delayMillis;
    public int maxHeight;
    public RectPromptDialog followingDialog;
    /**
     * Runs one 1000 ms countdown with 10 ms ticks; the ticks do nothing and only onFinish acts.
     */
    CountDownTimer autoDismissTimer = new CountDownTimer(1000L, 10L){

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Closes the dialog handed to showAfter; the isShowing check skips one that is already
            // closed.
            if(null != followingDialog && followingDialog.isShowing()){
                followingDialog.dismiss();
            }
            autoDismissTimer.cancel();
        }
    };
    public RectPromptDialog(Context context){
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public RectPromptDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager m = getWindow().getWindowManager();
        // For example, a 1080-pixel-wide display gives a window width of (int)(1080 * 0.85) = 918.
        int width = (int) (m.getDefaultDisplay().getWidth() * 0.85);
        // Half the display height, so 1920 gives 960; stored in a public field that callers can
        // read.
        maxHeight = (int) (m.getDefaultDisplay().getHeight() * 0.5);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rect_prompt);  //加载布局文件
        delayMillis =  100L;
        messageView = (TextView) findViewById(R.id.dialgo_rect_describe_tv);
        iconView = (ImageView) findViewById(R.id.dialgo_rect_prompt_iv);
    }

    /**
     * iconView is assigned in onCreate, so this must not be called before the dialog is created.
     */
    public void setIcon(Drawable drawable, boolean isLoading){
        iconView.setImageDrawable(drawable);
        if(isLoading){
            // Loading starts the rotate animation on the icon, and the non-loading branch clears
            // any running one, so a reused dialog stops spinning.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.sending_rotate_animation);
            if(null != animation){
                iconView.startAnimation(animation);
            }else{
                iconView.setAnimation(animation);
                iconView.startAnimation(animation);
            }
        }else {
            iconView.clearAnimation();
        }
    }

    public void setMessage(String message){
        messageView.setText(message);
    }

    /**
     * Stores the target that the timer will dismiss about one second from now; a later call
     * replaces that target.
     */
    public void showAfter(RectPromptDialog dialog){
        followingDialog = dialog;
        autoDismissTimer.start();
    }
}
