/*
 * Shows a single guide image over the full screen in a transparent window. A tap on the image
 * stores false under is_first_vp_guide and closes the dialog. showFullScreenTransparent requests
 * no title before show(), then stretches the window to fill the screen with no padding, background
 * or dim. It also disables cancelling, so the tap is the only way out.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alsatia.ncee.R;

public class VpGuideDialog extends Dialog {

    private Context context;
    private ImageView guideImage;

    public VpGuideDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vp_guide_dialog);

        guideImage = (ImageView)findViewById(R.id.vp_guide_image);
        guideImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Records in preferences that this guide has been seen before closing.
                PrefsUtil.putBoolean2(getContext(), "is_first_vp_guide", false);
                dismiss();
            }
        });
    }

    /**
     * dialog 全屏透明
     */
    public void showFullScreenTransparent(){
        // Must precede show(), which runs onCreate and setContentView; feature requests fail after
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        show();

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.TOP;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(R.color.transparence_color);
        // Zero dim leaves the screen behind fully visible around the guide image.
        getWindow().setDimAmount(0.0f);
        // The back key and outside touches can't close it; only tapping the image does.
        setCancelable(false);
    }
}
