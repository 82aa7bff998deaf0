/*
 * Builds the about screen: it fills the title bar, shows the installed version name, and wires the
 * user-agreement link and the back button to one click handler. The agreement opens in WebActivity
 * with a fixed address and a localized title. onResume and onPause bracket the visit as one named
 * page in Umeng analytics.
 */
package com.alsatia.ncee.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.WebActivity;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import unnamed.ApkUtil;

/**
 * 关于我们页面
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 应用版本号
     */
    @BindView(R.id.activity_about_us_app_version)
    TextView mVersionTv;

    /**
     * 用户协议
     */
    @BindView(R.id.activity_about_us_user_protocol)
    TextView mUserProtocol;

    /**
     * iframe标题文字
     */
    @BindView(R.id.title_iframe_title_tv)
    TextView mTitleTv;

    /**
     * iframe返回按钮
     */
    @BindView(R.id.title_iframe_back_btn)
    ImageButton mBackButton;

    /**
     * 页面打开逻辑
     */
    public static void start(Activity activity) {
        // The transition bundle comes from the calling activity, so the caller must be a live
        // Activity, not any Context.
        ActivityCompat.startActivity(activity, new Intent(activity, AboutUsActivity.class),
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle());
    }

    private Context activityContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initViews() {
        activityContext = this;
        mTitleTv.setText(getString(R.string.about_us));
        // The version name is read from the package manager data for this app's own package and
        // prefixed with "V", so a version name of 2.3 shows as "V2.3".
        mVersionTv.setText("V" + ApkUtil.getVersionName(getApplicationContext(), getPackageName()));
        mUserProtocol.setOnClickListener(this);
        mBackButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_about_us_user_protocol:{
                Bundle bundle = new Bundle();
                Intent intent = new Intent(this, WebActivity.class);
                // The URL and title are not put on the intent directly; they go into a Bundle
                // stored under the extra "webActivity", so the receiver has to unwrap that bundle
                // to find "adUrl" and "title".
                bundle.putString("adUrl", "http://www.edu-portal.example/Protocol/UserAgreement?lb_platform=app");
                bundle.putString("title", getResources().getString(R.string.user_protocol_title));
                intent.putExtra("webActivity" ,bundle);
                startActivity(intent);
            }
            break;
            // The back arrow in the title bar takes the same path as the system back key.
            case R.id.title_iframe_back_btn:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd pass the identical page name, because Umeng pairs the two
        // calls by that name to time the visit.
        MobclickAgent.onPageStart("我的-设置-关于我们");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的-设置-关于我们");
    }
}
