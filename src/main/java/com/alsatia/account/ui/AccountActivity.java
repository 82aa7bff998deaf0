package com.alsatia.account.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alsatia.account.ui.base.BaseActivity;
import com.alsatia.ncee.MainActivity;
import com.alsatia.ncee.download.DownloadServiceClient;
import com.alsatia.ncee.jpush.PushManager;

import unnamed.AuthHeaderStore;
import unnamed.AuthTokenResponse;
import unnamed.PrefsUtil;
import unnamed.R;

/**
 * Login and register. The "action" extra picks the first page: 0 login (account and SMS login
 * tabs), 1 register. Register goes on to setting the password. A finished login stores the
 * tokens, binds the push client to them and goes to the main screen, through GuideActivity when
 * it opened this screen.
 */
public class AccountActivity extends BaseActivity implements OnLoginListener,
        LoginFragment.RegisterClickListener, RegisterFragment.RegisterCallback {

    public static final int ACTION_LOGIN = 0;
    public static final int ACTION_REGISTER = 1;

    private LoginFragment loginFragment;
    private RegisterFragment registerFragment;
    private ResetPasswordVerifyFragment setPasswordFragment;
    private Fragment currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        if (getIntent().getIntExtra("action", ACTION_LOGIN) == ACTION_REGISTER) {
            showRegister();
        } else {
            showLogin();
        }
    }

    public void showLogin() {
        if (loginFragment == null) {
            loginFragment = LoginFragment.newInstance();
        }
        showFragment(loginFragment);
    }

    public void showRegister() {
        if (registerFragment == null) {
            registerFragment = RegisterFragment.newInstance();
        }
        showFragment(registerFragment);
    }

    /**
     * Pages stay added and are hidden or shown, so the login page keeps its tabs (and their
     * fragments) while register is shown.
     */
    private void showFragment(Fragment to) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentFragment != null && currentFragment != to) {
            transaction.hide(currentFragment);
        }
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            transaction.add(R.id.activity_account_container, to, to.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
        currentFragment = to;
    }

    @Override
    public void onRegisterClicked() {
        showRegister();
    }

    @Override
    public void onLoginRequested() {
        showLogin();
    }

    /**
     * The code is checked and the user exists; the password is set next with the validate
     * token, which also logs the user in.
     */
    @Override
    public void onRegistered(String validateToken) {
        if (setPasswordFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(setPasswordFragment).commitAllowingStateLoss();
            if (currentFragment == setPasswordFragment) {
                currentFragment = null;
            }
        }
        setPasswordFragment = ResetPasswordVerifyFragment.newInstance(validateToken);
        showFragment(setPasswordFragment);
    }

    @Override
    public void onLoginSuccess(AuthTokenResponse authResponse) {
        PrefsUtil.put(this, "access_token", authResponse.getAccessToken());
        PrefsUtil.put(this, "access_token_expires", authResponse.getAccessTokenExpires());
        PrefsUtil.put(this, "refresh_token", authResponse.getRefreshToken());
        PrefsUtil.put(this, "user_id", authResponse.getUserId());
        AuthHeaderStore.setAccessToken(authResponse.getAccessToken());
        PushManager.setAlias(this);
        if (!AccountManager.getInstance().goToMain()) {
            DownloadServiceClient.getInstance(this).setAccessToken(authResponse.getAccessToken());
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
