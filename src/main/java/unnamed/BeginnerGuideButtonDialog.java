/*
 * A full-screen, transparent guide overlay that frames a target area with an image and places a
 * tap button above it. Back presses do not close it. The caller shows it with showFullScreen,
 * whose show() call runs onCreate to inflate the layout and find the views. Only after that can
 * layoutAroundTarget be called, because the view fields are null until then. A tap on the button
 * runs the listener from setKnowListener for action type 1, writes a preference flag, and
 * dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alsatia.ncee.R;

public class BeginnerGuideButtonDialog extends Dialog {

    /**
     * Used for dp and status-bar conversions through ScreenUtil and for the preference write.
     */
    private Context context;

    private View guideBgView;

    private ImageView notKnowImage;

    private ImageView knowButton;

    /**
     * Action code saved by layoutAroundTarget; the button handler acts only on 1, and any other
     * value just dismisses.
     */
    private int actionType;

    /**
     * Called on a type-1 tap without a null check, so it must be set before such a tap.
     */
    private View.OnClickListener knowListener;

    public BeginnerGuideButtonDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beginne_guide_button_layout);
        guideBgView = findViewById(R.id.beginne_guide_bg_view);
        notKnowImage = (ImageView) findViewById(R.id.beginne_guide_i_not_know);
        knowButton = (ImageView) findViewById(R.id.beginne_guide_i_not_know_button);
    }


    /**
     * 布局在目标区域周围
     *
     * @param targetX      目标区域x坐标
     * @param targetY      目标区域y坐标
     * @param targetWidth  目标区域宽度
     * @param targetHeight 目标区域高度
     * @param actionType   按钮动作类型
     */
    public void layoutAroundTarget(final int targetX, final int targetY, int targetWidth, int targetHeight, final int actionType) {
        this.actionType = actionType;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) notKnowImage.getLayoutParams();
        // The frame image is the target size plus 30dp on each side: a 200x80 px target at density
        // 2 gives 320x200 px.
        layoutParams.height = ScreenUtil.dp2px(context, 60) + targetHeight;
        layoutParams.width = ScreenUtil.dp2px(context, 60) + targetWidth;
        // The left and top margins move the image 30dp left of and above the target, so it
        // surrounds the target. The top margin also subtracts the status bar height. At density 2,
        // targetX 100 gives a left margin of 40.
        layoutParams.setMargins(targetX - ScreenUtil.dp2px(context, 30), targetY - ScreenUtil.getStatusBarHeight(context) - ScreenUtil.dp2px(context, 30),
                targetX + notKnowImage.getMeasuredWidth() + ScreenUtil.dp2px(context, 30)
                , targetY + notKnowImage.getMeasuredHeight() - ScreenUtil.dp2px(context, 30) - ScreenUtil.getStatusBarHeight(context));
        notKnowImage.setLayoutParams(layoutParams);
        //设置点击监听
        knowButton.post(new Runnable() {
            @Override
            public void run() {
                // The top padding is targetY minus the button height minus 100dp: targetY 900,
                // height 120 and density 2 give 900 - 120 - 200 = 580 px.
                knowButton.setPadding(ScreenUtil.dp2px(context, 10), targetY - knowButton.getHeight() - ScreenUtil.dp2px(context, 100), ScreenUtil.dp2px(context, 10), 0);
                knowButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (actionType) {
                            case 1:
                                knowListener.onClick(view);
                                PrefsUtil.putBoolean2(context, "is_first_word_tran_nkown", false);
                                break;
                        }
                        // Reached for every action type, so any tap on the button closes the
                        // overlay.
                        dismiss();
                    }
                });
            }
        });
    }

    public void setKnowListener(View.OnClickListener knowListener) {
        this.knowListener = knowListener;
    }

    /**
     * 全屏展示
     */
    public void showFullScreen() {
        // Must come before show(), because show() runs onCreate and its setContentView, after
        // which window features can no longer be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        show();
        // The window is top-aligned, screen-sized, unpadded, transparent and undimmed, so the
        // screen underneath stays visible around the frame.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.gravity = Gravity.TOP;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(R.color.transparence_color);
        getWindow().setDimAmount(0);
        // Back presses are ignored; the button's dismiss closes the overlay.
        setCancelable(false);
    }

}
