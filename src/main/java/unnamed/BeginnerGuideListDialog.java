/*
 * A full-screen, transparent guide overlay whose list area and translation area are sized from
 * heights the caller measures. showFullScreen must come first, because its show() call runs
 * onCreate, which inflates the layout and finds the views that layoutViews then resizes. Tapping
 * the image writes a preference flag and dismisses the dialog; back presses do not close it.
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

public class BeginnerGuideListDialog extends Dialog {

    private Context context;

    private ImageView listImage;

    private View tranView;

    private View listView;

    private int tranOffset;//译文的偏移量

    public BeginnerGuideListDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beginne_guide_list_layout);
        listImage = (ImageView) findViewById(R.id.beginne_guide_list_imgview);
        tranView = findViewById(R.id.beginne_guide_list_tran_view);
        listView = findViewById(R.id.beginne_guide_list_view);
        listImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is cleared before dismissing, so it is written each time the guide is
                // closed by tapping the image.
                PrefsUtil.putBoolean2(context, "is_first_click_word_list", false);
                dismiss();
            }
        });
    }


    /**
     * 排列views
     *
     * @param tranHeight       译文高度
     * @param listHeight       单词列表的高度
     * @param tranOffsetHeight 译文偏移的高度
     */
    public void layoutViews(final int tranHeight, final int listHeight, int tranOffsetHeight) {
        this.tranOffset = tranOffsetHeight;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listView.getLayoutParams();
        // The list area is the given height minus the status bar: 1200 px with a 60 px status bar
        // gives 1140 px.
        layoutParams.height = listHeight - ScreenUtil.getStatusBarHeight(context);
        listView.setLayoutParams(layoutParams);
        listView.getTop();
        //设置译文view高度
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tranView.getLayoutParams();
        // The translation area takes tranHeight unchanged, with no status-bar correction.
        layoutParams2.height = tranHeight;

        tranView.setLayoutParams(layoutParams2);

    }

    /**
     * 全屏展示
     */
    public void showFullScreen() {
        // Must come before show(), since show() runs onCreate and its setContentView, after which
        // window features cannot be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        show();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.gravity = Gravity.TOP;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // Writes the top gravity and match-parent size back to the window.
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(R.color.transparence_color);
        getWindow().setDimAmount(0);
        // Back presses are ignored, so tapping the image is the in-dialog way to close it.
        setCancelable(false);
    }

}
