/*
 * A non-cancellable full-screen dialog plays a frame animation while a measurement loads. It can
 * also close a given dialog two seconds after setParentDialog is called, using a CountDownTimer.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alsatia.ncee.R;

/**
 * Description : 监测加载中弹框
 */
public class MeasureLoadingDialog extends Dialog {

    private Context context;

    // 加载动画
    private ImageView loadingImage;

    /**
     * Filled from the display height in onCreate, so it is 0 until the dialog has been created.
     */
    public int screenHeight;  // 屏幕高度
    public MeasureLoadingDialog parentDialog;

    public MeasureLoadingDialog(Context context) {
        super(context, R.style.BottomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager windowManager = getWindow().getWindowManager();
        int width = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        // The display width is used, and -1 is MATCH_PARENT for the height.
        getWindow().setLayout(width,-1);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.measure_dialog_layout);   // 对应的布局文件

        loadingImage = (ImageView) findViewById(R.id.measure_image);

        // The ImageView's drawable in the layout must be an AnimationDrawable, or this cast
        // throws.
        AnimationDrawable drawable = (AnimationDrawable) loadingImage.getDrawable();
        drawable.start();

    }

    public void showFullScreen() {
        show();
        // Cancel-on-touch and back-key cancel are turned off after show, so the dialog stays until
        // it is dismissed in code.
        setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        final Window window = getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public void setParentDialog(MeasureLoadingDialog dialog) {
        this.parentDialog = dialog;
        // Starting the timer here means the target is dismissed 2000 ms after this call, not after
        // show().
        timer.start();
    }

    /**
     * Runs for 2000 ms, ticking every 10 ms; the ticks do nothing.
     */
    CountDownTimer timer = new CountDownTimer(2000, 10) {
        @Override
        public void onTick(long millisUntilFinished) {
        }
        @Override
        public void onFinish() {
            // The target is dismissed only if it is still showing.
            if (parentDialog != null && parentDialog.isShowing()) {
                parentDialog.dismiss();
            }
            timer.cancel();
        }
    };
}
