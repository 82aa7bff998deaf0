/*
 * Carries a login flag and a WordBookToken for the JS side. initToken fills the token's access
 * token, refresh token and user id from UserAvatarHelper. toWritableMap then exports the flag
 * together with a nested "Token" map. initToken has to run before toWritableMap for those three
 * strings to hold the helper's values.
 */
package com.alsatia.wordbook_module.model;

import android.content.Context;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import java.io.Serializable;

import unnamed.UserAvatarHelper;

public class WordBookUser implements Serializable {
    boolean isLoggedIn;
    WordBookToken Token;

    public WordBookUser() {
        // Starts true whether or not any token has been loaded.
        this.isLoggedIn = true;
        this.Token = new WordBookToken();
    }

    /**
     * Writes straight into the fields of whichever token object is current, including one passed
     * to setToken, and overwrites earlier values on every call.
     */
    public void initToken(Context mContext) {
        Token.AccessToken = UserAvatarHelper.getInstance().getAccessToken(mContext);
        Token.RefreshToken = UserAvatarHelper.getInstance().getRefreshToken(mContext);
        Token.UserID = UserAvatarHelper.getInstance().getUserId(mContext);
    }

    public WritableMap toWritableMap() {
        WritableMap params = new WritableNativeMap();
        params.putBoolean("isLoggedIn", isLoggedIn);
        WritableMap token = new WritableNativeMap();
        token.putString("RefreshToken", Token.getRefreshToken());
        // initToken does not set either expiry value, so these come from whatever the
        // WordBookToken already holds.
        token.putInt("RefreshTokenExpires", Token.getRefreshTokenExpires());
        token.putString("AccessToken", Token.getAccessToken());
        token.putInt("AccessTokenExpires", Token.getAccessTokenExpires());
        token.putString("UserID", Token.getUserID());
        params.putMap("Token", token);
        return params;
    }

    public boolean isLoggedIn() {
        return this.isLoggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.isLoggedIn = loggedIn;
    }

    public WordBookToken getToken() {
        return this.Token;
    }

    public void setToken(WordBookToken token) {
        this.Token = token;
    }
}
