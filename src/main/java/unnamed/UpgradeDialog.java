/*
 * A dialog checks a server for a newer app version and shows update details if one exists. It then
 * drives the download and shows its progress. The constructor starts the check and registers this
 * object as the UpgradeListener. Each callback posts a numbered message to a Handler, which
 * updates the views on the thread that created the dialog. The dialog shows itself only when the
 * reported version code is higher than the installed one, and a forced update locks it open.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alsatia.account.ui.PromptDialog;
import com.alsatia.ncee.R;
import com.alsatia.upgrader.AppInfo;
import com.alsatia.upgrader.UpgradeListener;
import com.alsatia.upgrader.UpgradeManager;

/**
 * Description : 从服务器检查是否有新版本，有则新版本更新弹窗
 */


public class UpgradeDialog extends Dialog implements View.OnClickListener,
        UpgradeListener {

    /**
     * An optional dialog that is dismissed when a version result arrives or installation starts;
     * it also controls whether "already latest" is toasted.
     */
    private PromptDialog ownerDialog;
    private Context context;

    private TextView descTv;
    private TextView versionNameTv;
    private TextView forcedTv;
    private TextView updateButton;

    private ImageView closeIcon;
    private ProgressBar progressBar;
    private LinearLayout progressLayout;
    private LinearLayout descLayout;
    private UpgradeManager upgradeManager;
    private AppInfo appInfo;

    /**
     * Message codes are -1 error, 1 download started, 2 progress (percent in arg1), 3 download
     * succeeded and 4 install started.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Views exist only after onCreate, and an error can arrive before the dialog was
                // ever shown, so the views are null-checked here.
                case -1:
                    if (forcedTv != null) {
                        // Shows "download failed". The close icon becomes visible and clickable
                        // again so a locked dialog can be closed.
                        forcedTv.setText("下载失败");
                    }
                    if (closeIcon != null) {
                        closeIcon.setVisibility(View.VISIBLE);
                        closeIcon.setOnClickListener(UpgradeDialog.this);
                    }
                    break;
                case 1:
                    forcedTv.setText("开始下载");
                    progressLayout.setVisibility(View.VISIBLE);
                    descLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    progressLayout.setVisibility(View.VISIBLE);
                    descLayout.setVisibility(View.GONE);
                    int progress = msg.arg1;
                    progressBar.setProgress(progress);
                    // For example, arg1 of 45 shows "download progress: 45%".
                    forcedTv.setText("下载进度：".concat(String.valueOf(progress)).concat("%"));
                    break;
                case 3:
                    progressBar.setProgress(100);
                    break;
                case 4:
                    progressBar.setProgress(100);
                    forcedTv.setText("下载完成");
                    progressLayout.setVisibility(View.GONE);
                    // After install starts, the description panel replaces the progress panel.
                    descLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };


    public UpgradeDialog(@NonNull Context context, PromptDialog ownerDialog) {
        super(context, R.style.CustomDialog);
        this.context = context;
        if (ownerDialog != null) {
            this.ownerDialog = ownerDialog;
        }
        upgradeManager = UpgradeManager.getInsatnce(context);
        // The check starts as soon as the dialog is constructed; results come back through
        // onNewVersionFinded or onError.
        upgradeManager.checkUpgrade("https://api.example/apps/checkVersion", this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_version_dialog_layout);

        descTv = findViewById(R.id.check_dec_tv);
        updateButton = findViewById(R.id.update_tv);
        updateButton.setOnClickListener(this);

        closeIcon = findViewById(R.id.close_dialog);

        progressBar = findViewById(R.id.forced_progress);
        forcedTv = findViewById(R.id.forced_tv);

        progressLayout = findViewById(R.id.update_text_pro_lin);
        descLayout = findViewById(R.id.update_text_dec_lin);
        versionNameTv = findViewById(R.id.update_text_version_name);
    }


    private void showFullWidth() {
        // show() runs onCreate the first time, which assigns the views that onNewVersionFinded
        // fills right after this call.
        show();
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtil.getScreenWidth(context);
        getWindow().setAttributes(params);
    }

    @Override
    public void onError() {
        handler.sendEmptyMessage(-1);
    }

    @Override
    public void onStartDownload() {
        // 下载开始
        handler.sendEmptyMessage(1);
    }

    @Override
    public void progress(int progress) {
        final Message message = handler.obtainMessage();
        message.what = 2;
        message.arg1 = progress;
        handler.sendMessage(message);
    }

    @Override
    public void onSuccess() {
        handler.sendEmptyMessage(3);
    }

    @Override
    public void onStartInstall() {
        if (ownerDialog != null) {
            ownerDialog.dismiss();
        }
        this.dismiss();
        // Message 4 is posted after dismiss, so its view changes apply to a dialog that is no
        // longer shown.
        handler.sendEmptyMessage(4);
    }

    @Override
    public void onNewVersionFinded(AppInfo appInfo) {

        try {
            if (ownerDialog != null) {
                ownerDialog.dismiss();
            }

            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // Only a strictly higher version code counts as new. For example, latest 12 against
            // installed 12 is treated as already up to date.
            if (appInfo.getLatestVersion() > pi.versionCode) {
                // Showing comes before any setText call because the TextViews are created in
                // onCreate.
                showFullWidth();
                this.appInfo = appInfo;
                descTv.setText(appInfo.getDesc());
                versionNameTv.setText("V".concat(appInfo.getVersionName()));
                // Update type 1 is forced: outside taps and back are disabled and the close icon
                // is hidden. Otherwise the close icon dismisses the dialog.
                if (appInfo.getUpdateType() == 1) {
                    // 强制更新
                    this.setCanceledOnTouchOutside(false);
                    this.setCancelable(false);
                    closeIcon.setVisibility(View.GONE);
                } else {
                    closeIcon.setOnClickListener(this);
                }
            } else {
                // "already latest version" is toasted only when an owner dialog was given, so a
                // check without one stays silent when no update exists.
                if (ownerDialog != null) {
                    ToastUtil.showToast(context, "已是最新版本");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_dialog:
                this.dismiss();
                break;
            case R.id.update_tv:
                // appInfo is set only when a newer version was found, so taps before then are
                // ignored.
                if (appInfo != null) {
                    this.setCanceledOnTouchOutside(false);
                    this.setCancelable(false);
                    closeIcon.setVisibility(View.GONE);
                    // The dialog is locked, the close icon hidden and the button disabled, so the
                    // download cannot be started twice or abandoned partway. Only the error path
                    // shows the close icon again.
                    updateButton.setEnabled(false);
                    upgradeManager.startDownloadApk("sampleapp", appInfo, this);
                }
                break;
            default:
                break;
        }
    }

}
