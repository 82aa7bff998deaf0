/*
 * Acts as the entry screen and routes the user by saved state: a stored access token goes straight
 * to the main screen, and a cleared "first_open_app" flag goes to login. Only on a true first open
 * does it build a pager of three full-screen guide images, a row of dots that follows the current
 * page, and register and login buttons. Both buttons clear the flag and open AccountActivity, with
 * action 1 for register and 0 for login. The activity registers itself with AccountManager, whose
 * listener callback goToMain passes the token on and opens the main screen.
 */
package com.alsatia.ncee.ui.main;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alsatia.account.ui.AccountManager;
import com.alsatia.account.ui.AccountActivity;
import com.alsatia.ncee.MainActivity;
import com.alsatia.ncee.R;
import com.alsatia.ncee.download.DownloadServiceClient;
import com.alsatia.ncee.ui.base.BaseActivity;

import java.util.ArrayList;

import unnamed.AuthHeaderStore;
import unnamed.PrefsUtil;
import unnamed.ViewListPagerAdapter;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, AccountManager.AccountListener {
    /**
     * Each drawable becomes one guide page, and the dot count is derived from this array's length.
     */
    private static int[] guideImages = new int[]{R.drawable.ydy_01, R.drawable.ydy_02, R.drawable.ydy_03};
    private ArrayList<ImageView> pageViews;
    private ViewListPagerAdapter pagerAdapter;


    /**
     * vp轮播
     */
    @BindView(R.id.activity_guide_ViewPager)
    ViewPager mViewPager;

    /**
     * 注册按钮
     */
    @BindView(R.id.activity_guide_register_btn)
    TextView mRegisterBtn;

    /**
     * 登录按钮
     */
    @BindView(R.id.activity_guide_login_btn)
    TextView mLoginBtn;

    @BindView(R.id.activity_guide_dot_layout)
    LinearLayout mDotLayout;

    private ImageView[] dotViews;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    public AccountManager accountHelper;

    @Override
    public void initViews() {
        // The launcher: a logged-in user goes on to main, and after the first open (a guide
        // button clears "first_open_app") login opens in place of the guide.
        String accessToken = PrefsUtil.get(this, "access_token", "");
        if (!TextUtils.isEmpty(accessToken)) {
            // The token is put into the shared header store before leaving, so requests that read
            // AuthHeaderStore.getHeaders() carry it.
            AuthHeaderStore.setAccessToken(accessToken);
            goToMain();
            // Returning here skips all pager and dot setup, so pageViews and dotViews stay null on
            // this path.
            return;
        }
        if (!PrefsUtil.getBoolean(this, "first_open_app", true)) {
            Intent loginIntent = new Intent(GuideActivity.this, AccountActivity.class);
            loginIntent.putExtra("action", 0);
            startActivity(loginIntent);
            // finish removes the guide from the back stack, so back from login does not show it.
            finish();
            return;
        }
        // The listener is set only on the guide path, so the AccountManager callback reaches this
        // activity only when the guide was shown.
        accountHelper = AccountManager.getInstance();
        accountHelper.setListener(this);
        pageViews = new ArrayList<>();
        // A single LayoutParams instance is shared by every page view.
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setImageResource(guideImages[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            pageViews.add(imageView);
        }
        pagerAdapter = new ViewListPagerAdapter(pageViews);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        initDots();
        requestAppPermissions();
    }

    @Override
    public void initData() {
    }

    private void initDots() {
        // Dots are 20 by 20 pixels with 10 pixels on each side, so each takes 40 pixels of width;
        // three dots span 120 pixels.
        LinearLayout.LayoutParams vl = new LinearLayout.LayoutParams(20, 20);
        vl.setMargins(10, 0, 10, 0);
        // The array is sized from guideImages while the loop runs over pageViews; both have the
        // same length because pageViews is built one-for-one from guideImages.
        dotViews = new ImageView[guideImages.length];
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(vl);
            imageView.setImageResource(R.drawable.shape_dot_selector);
            // Only the first dot starts selected, because the pager opens on page 0.
            if (i == 0) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
            dotViews[i] = imageView;
            mDotLayout.addView(imageView);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Selecting page 2 sets dot 2 selected and dots 0 and 1 unselected, so exactly one dot is
        // selected at a time.
        for (int index = 0; index < dotViews.length; index++) {
            if (i == index) {
                dotViews[index].setSelected(true);
            } else {
                dotViews[index].setSelected(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @OnClick({R.id.activity_guide_register_btn, R.id.activity_guide_login_btn})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_guide_register_btn:
                // Clearing the flag makes every later launch without a token skip the guide and
                // open login directly.
                PrefsUtil.putBoolean2(this, "first_open_app", false);
                Intent registerIntent = new Intent(GuideActivity.this, AccountActivity.class);
                registerIntent.putExtra("action", 1);
                startActivity(registerIntent);
                // The guide is not finished here, so back from the account screen returns to it.
                break;
            case R.id.activity_guide_login_btn:
                PrefsUtil.putBoolean2(this, "first_open_app", false);
                Intent loginIntent = new Intent(GuideActivity.this, AccountActivity.class);
                loginIntent.putExtra("action", 0);
                startActivity(loginIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public void goToMain() {
        // The token is read again from preferences, not taken from the field used in initViews, so
        // this also works when the listener callback triggers it.
        DownloadServiceClient.getInstance(this).setAccessToken(PrefsUtil.get(getApplicationContext(), "access_token", ""));
        startActivity(new Intent(GuideActivity.this, MainActivity.class));
        finish();
    }
}
