/*
 * Hosts the two-step password reset in a single fragment container. It starts with
 * FindPasswordFragment. When that fragment reports a validation token through
 * ValidateCodeListener, it switches to ResetPasswordVerifyFragment, created with that token.
 */
package com.alsatia.account.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alsatia.account.ui.base.BaseActivity;

import unnamed.R2;

public class ResetPasswordActivity extends BaseActivity implements FindPasswordFragment.ValidateCodeListener {
    private FindPasswordFragment step1Fragment;
    private ResetPasswordVerifyFragment step2Fragment;

    /**
     * Opens find password (the "forgot password" link of UpdatePwdActivity).
     */
    public static void start2(Context context) {
        context.startActivity(new Intent(context, ResetPasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout2.activity_reset_password);

        showStep1();
    }


    @Override
    public int getLayoutId() {
        return R2.Layout2.activity_reset_password;
    }


    @Override
    public void initView() {

    }


    @Override
    public void initData() {

    }

    public void showStep1() {
        if (step1Fragment == null) {
            step1Fragment = new FindPasswordFragment();
        }
        switchFragment(R2.Id.fragment_reset_password, step1Fragment);
    }


    /**
     * The step-2 fragment is created only once. A later call reuses it together with the token it
     * was first built with.
     */
    public void showStep2(String token) {
        if (step2Fragment == null) {
            step2Fragment = ResetPasswordVerifyFragment.newInstance(token);
        }
        switchFragment(R2.Id.fragment_reset_password, step2Fragment);
    }

    @Override
    public void onValidated(String token) {
        showStep2(token);
    }
}
