package com.alsatia.ncee.ui;

import android.content.Context;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import unnamed.ToastUtil;

/**
 * Share callback used by every share button: tells the user how the share ended.
 * Starting a share shows nothing.
 */
public class ShareResultListener implements UMShareListener {

    private Context context;

    public ShareResultListener(Context context) {
        this.context = context;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtil.showToast(context, "分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtil.showToast(context, "分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtil.showToast(context, "分享取消");
    }
}
