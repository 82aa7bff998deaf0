/*
 * Callback through which a host receives the token response after a successful login.
 */
package com.alsatia.account.ui;

import unnamed.AuthTokenResponse;

/**
 * 登录监听器
 */
public interface OnLoginListener {

    void onLoginSuccess(AuthTokenResponse authResponse) ;
}
