/*
 * Bottom sheet for sharing a web link, offering two share targets and a cancel button. Callers
 * first pass the link through setShareContent and an Activity through setActivity, then open the
 * sheet with showAtBottom. A tap on either target builds a UMWeb from the stored URL, title and
 * description with the share_icon thumbnail and shares it through ShareAction on that Activity for
 * the chosen SHARE_MEDIA. The outcome goes to a ShareResultListener, and the dialog then dismisses
 * at once. Cancel only dismisses.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.ShareResultListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 选择分享到平台的弹出选单
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private TextView wechatButton;
    private TextView momentsButton;
    private TextView cancelButton;
    /**
     * Used for the screen size in showAtBottom and passed to each ShareResultListener.
     */
    private Context context;
    /**
     * Needed by UMImage and ShareAction; it must be set through setActivity before a share target
     * is tapped.
     */
    private Activity activity;

    private String shareUrl;
    private String shareDescription;
    private String shareTitle;
    /**
     * Rebuilt on every share tap, so each share uses whatever content was last set.
     */
    private UMWeb mShareWeb;
    UMImage shareImage;

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);//弹出设置界面底部
        // Requested before setContentView, since window features can't be requested after content
        // is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去标题
        this.getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        setContentView(R.layout.dialog_share_view);

        wechatButton = (TextView)findViewById(R.id.dialog_share_wxhy);
        momentsButton = (TextView)findViewById(R.id.dialog_share_wxpyq);
        cancelButton = (TextView)findViewById(R.id.dialog_share_cancel);

        wechatButton.setOnClickListener(this);
        momentsButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

    }

    /**
     * The window is sized after show() because it is then already set up; width is the full screen
     * width and height is 150 dp converted to pixels by ScreenUtil.
     */
    public void showAtBottom() {
        setCanceledOnTouchOutside(true);//外部点击取消
        show();
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = ScreenUtil.getScreenWidth(context); //宽度为当前屏幕的宽度
        p.height = ScreenUtil.dp2px(context, 150.0F);
        getWindow().setAttributes(p);     //设置生效
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setShareContent(String url, String title, String description){
        this.shareTitle = title;
        this.shareUrl = url;
        this.shareDescription = description;
    }

    @Override
    public void onClick(View v) {
        // The two share branches differ only in their SHARE_MEDIA target; any view id not listed
        // falls through without action.
        switch (v.getId()){
            case R.id.dialog_share_wxhy:
                // The thumbnail is always the bundled share_icon drawable, whatever link is
                // shared.
                shareImage = new UMImage(activity, R.drawable.share_icon);
                mShareWeb = new UMWeb(shareUrl);
                mShareWeb.setTitle(shareTitle);
                mShareWeb.setThumb(shareImage);
                mShareWeb.setDescription(shareDescription);
                // dismiss follows straight after share() rather than inside the callback, so the
                // sheet closes without waiting for the share outcome.
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(mShareWeb)
                        .setCallback(new ShareResultListener(context))
                        .share();
                dismiss();
                break;
            case R.id.dialog_share_wxpyq:

                shareImage = new UMImage(activity, R.drawable.share_icon);
                mShareWeb = new UMWeb(shareUrl);
                mShareWeb.setTitle(shareTitle);
                mShareWeb.setThumb(shareImage);
                mShareWeb.setDescription(shareDescription);
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(mShareWeb)
                        .setCallback(new ShareResultListener(context))
                        .share();
                dismiss();
                break;
            case R.id.dialog_share_cancel:
                dismiss();
                break;
        }
    }
}
