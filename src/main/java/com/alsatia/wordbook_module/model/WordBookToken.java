package com.alsatia.wordbook_module.model;

import java.io.Serializable;

/**
 * The user's tokens as the word book sends them to JavaScript; public field names double as
 * payload keys. Expiry values stay 0 unless set.
 */
public class WordBookToken implements Serializable {
    public String RefreshToken;
    public int RefreshTokenExpires;
    public String AccessToken;
    public int AccessTokenExpires;
    public String UserID;

    public String getRefreshToken() {
        return RefreshToken;
    }

    public int getRefreshTokenExpires() {
        return RefreshTokenExpires;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public int getAccessTokenExpires() {
        return AccessTokenExpires;
    }

    public String getUserID() {
        return UserID;
    }
}
